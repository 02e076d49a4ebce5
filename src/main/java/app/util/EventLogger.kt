/*
 * Sends analytics events to Firebase Analytics and, when the Facebook SDK is initialised, to a
 * Facebook AppEventsLogger, and wraps AppsFlyer setup and identifiers. trackEvent loads the user's
 * ref id, age, faith and gender from dataStore on first use, keeps them in fields until reset
 * clears them, and builds its parameter bundle from them on an IO coroutine. dataStore must be
 * assigned before trackEvent runs or before the advertising-id fallback is read. The advertising
 * id is fetched once and cached, with a fallback id persisted in dataStore.
 */
package app.util

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.appsflyer.AppsFlyerLib
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class EventLogger(val context: Context) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so callers
     * must set it before trackEvent or fetchAdvertisingId use it.
     */
    lateinit var dataStore: DataStore
    private var refId: String = ""
    /**
     * -1 and empty strings mark a field as not yet loaded; trackEvent reloads each field from
     * dataStore while it still holds that marker, and reset restores the markers.
     */
    private var ownAge: Int = -1
    private var ownFaith: String = ""
    private var ownGender: String = ""
    private var pubnubError: String? = ""

    /**
     * Created on first use by trackEvent, logEvent or trackScreen.
     */
    private var analytics: FirebaseAnalytics? = null
    // The Facebook logger exists only once the Facebook SDK has been initialised.
    var logger: AppEventsLogger? = if (FacebookSdk.isInitialized()) AppEventsLogger.newLogger(context, context.getString(R.string.com_facebook_sdk_application_id)) else null
        private set
    private var advertisingId: String? = null

    private var appsFlyer = AppsFlyerLib.getInstance()

    /**
     * Returns the cached id when set; otherwise blocks the calling thread while querying Google
     * Play services, caches the result and returns it. Any exception is logged and yields null
     * without caching, so the next call tries again.
     */
    fun fetchAdvertisingId(): String? {
        return advertisingId ?: runBlocking {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                var id = adInfo.id

                // An all-zero advertising id is replaced by a stored or newly generated one
                if (!id.isNullOrEmpty() && AppUtils.isZeroValue(id)) {
                    id = runBlocking {
                        dataStore.getValue(DataStore.CUSTOM_UNIQUE_ID, "")
                    }
                    if (id.isNullOrEmpty()) {
                        id = AppUtils.generateUuid()
                        dataStore.setValue(DataStore.CUSTOM_UNIQUE_ID, id)
                    }
                }
                // A null id from Play services is stored as null too, so a later call queries
                // again.
                advertisingId = id
                advertisingId
            } catch (e: Exception) {
                Logger.log("Error fetching Advertising ID: ${e.message}", e, "error")
                null
            }
        }
    }

    /**
     * Empty string when AppsFlyer has no uid yet.
     */
    fun getAppsFlyerUid(): String = appsFlyer.getAppsFlyerUID(context) ?: ""

    /**
     * Starts the AppsFlyer SDK, then fills the advertising-id cache, blocking the caller until
     * that lookup finishes.
     */
    fun initAppsFlyer() {
        appsFlyer.init("YOUR_APPSFLYER_DEV_KEY", null, context)
            .start(context)
        fetchAdvertisingId()
    }

    fun setAppsFlyerUserId(appFlyerUserId: String) {
        appsFlyer.setCustomerUserId(appFlyerUserId)
    }

    fun updateUninstallToken(fcmToken: String) {
        appsFlyer.updateServerUninstallToken(context, fcmToken)
    }

    fun trackEvent(
        eventName: String,
        logToLogger: Boolean = true,
        error: String = "",
        convoId: Int = 0,
        paymentBundle: Bundle = bundleOf()
    ) {
        // Runs on a new IO-dispatched scope, so the call returns at once and events from separate
        // calls may be logged out of order.
        CoroutineScope(Dispatchers.IO).launch {
            if (refId == "") {
                refId = dataStore.getValue(DataStore.REF_ID, "")
            }

            if (ownAge == -1) {
                ownAge = dataStore.getValue(DataStore.OWN_AGE, -1)
            }

            if (ownFaith == "") {
                ownFaith = dataStore.getValue(DataStore.OWN_FAITH, "")
            }

            if (ownGender == "") {
                ownGender = dataStore.getValue(DataStore.OWN_GENDER, "")
            }

            // The pubnubError key is added only when error is non-empty; for example error
            // "timeout" with convoId 7 gives six keys, while an empty error gives five.
            pubnubError = error

            val params = if (!pubnubError.isNullOrEmpty()) {
                bundleOf(
                    "ref" to refId,
                    "age" to ownAge,
                    "faith" to ownFaith,
                    "gender" to ownGender,
                    "pubnubError" to error,
                    "convo_id" to convoId
                )
            } else {
                bundleOf(
                    "ref" to refId,
                    "age" to ownAge,
                    "faith" to ownFaith,
                    "gender" to ownGender,
                    "convo_id" to convoId
                )
            }

            // The user id is set only when the instance is first created here, using the refId
            // loaded above; if logEvent or trackScreen created it first, setUserId is not called.
            if (analytics == null) {
                analytics = FirebaseAnalytics.getInstance(context)
                analytics!!.setUserId(refId)
            }

            // A non-empty paymentBundle replaces the profile params and goes to Firebase only, not
            // to the Facebook logger.
            if (!paymentBundle.isEmpty()) {
                analytics!!.logEvent(eventName, paymentBundle)
            } else {
                if (logToLogger) {
                    analytics!!.logEvent(eventName, params)
                    logger?.logEvent(eventName, params)
                } else {
                    // With logToLogger false the event still reaches both sinks, just without
                    // params.
                    analytics!!.logEvent(eventName, null)
                    logger?.logEvent(eventName)
                }
            }
        }
    }

    /** Logs a plain event to analytics and the Facebook logger. */
    fun logEvent(eventName: String, params: Bundle? = null) {
        // Runs on the caller's thread, unlike trackEvent, and attaches no profile fields.
        if (analytics == null) analytics = FirebaseAnalytics.getInstance(context)
        analytics!!.logEvent(eventName, params)
        logger?.logEvent(eventName, params)
    }

    fun trackScreen(screenName: String, className: String) {
        CoroutineScope(Dispatchers.IO).launch {

            if (analytics == null)
                analytics = FirebaseAnalytics.getInstance(context)

            // Uses Firebase's standard screen_view event and parameter keys.
            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                putString(FirebaseAnalytics.Param.SCREEN_CLASS, className)
            }
            analytics!!.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        }
    }

    /**
     * Clears only the cached profile fields so the next trackEvent reloads them from dataStore;
     * analytics, its user id and the advertising id are kept.
     */
    fun reset() {
        refId = ""
        ownAge = -1
        ownFaith = ""
        ownGender = ""
    }
}
