/*
 * Strips deprecated events and deprecated event parameters from outgoing app events, driven by a
 * JSON object read from fetched app settings. Calling enable turns filtering on and loads the
 * rules; until then, filterParameters and filterEvents leave their input unchanged. Each public
 * entry point first checks CrashShield for this object and passes any Throwable to it instead of
 * letting it propagate. State is shared across calls in the enabled flag, the per-event rules and
 * the set of deprecated event names.
 */
package analytics

import appevents.AppEvent
import com.facebook.g_2
import crash.CrashShield
import org.json.JSONArray
import org.json.JSONObject
import sdkinternal.AppSettingsManager
import sdkinternal.FetchedAppSettings
import sdkinternal.ParamUtils

object DeprecatedParamFilter {
    private var enabled = false
    private val rules: MutableList<DeprecatedParamRule> = ArrayList<DeprecatedParamRule>()
    private val deprecatedEvents: MutableSet<String> = HashSet<String>()

    @JvmStatic
    fun enable() {
        if (CrashShield.isObjectCrashing(DeprecatedParamFilter::class.java)) {
            return
        }
        try {
            enabled = true
            loadConfig()
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, DeprecatedParamFilter::class.java)
        }
    }

    // Reads the deprecated events and parameters from the fetched app settings.
    @Synchronized
    private fun loadConfig() {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            // A null settings result or an empty raw string returns before rules is cleared, so
            // earlier rules stay in place.
            val appSettings: FetchedAppSettings? = AppSettingsManager.queryAppSettings(g_2.m(), false)
            if (appSettings == null) {
                return
            }
            val rawSuggestedEventsSetting: String? = appSettings.getRawSettings()
            if (rawSuggestedEventsSetting == null || rawSuggestedEventsSetting.length <= 0) {
                return
            }
            val jsonObject: JSONObject = JSONObject(rawSuggestedEventsSetting)
            // Only rules is cleared here; names already added to deprecatedEvents remain.
            rules.clear()
            val iter: Iterator<String> = jsonObject.keys()
            while (iter.hasNext()) {
                val key: String = iter.next()
                val innerJSONObject: JSONObject? = jsonObject.getJSONObject(key)
                if (innerJSONObject == null) {
                    continue
                }
                // Each key is an event name: a key whose object has is_deprecated_event set to
                // true joins deprecatedEvents, and any other key gets a rule, with an empty
                // parameter list when deprecated_param is missing. For example,
                // {'buy':{'deprecated_param':['x']}} yields a rule that removes x from buy events.
                if (innerJSONObject.optBoolean("is_deprecated_event")) {
                    deprecatedEvents.add(key)
                } else {
                    val jsonArray: JSONArray? = innerJSONObject.optJSONArray("deprecated_param")
                    val deprecatedParams: List<String> = ArrayList<String>()
                    val rule: DeprecatedParamRule = DeprecatedParamRule(key, deprecatedParams)
                    if (jsonArray != null) {
                        rule.deprecateParams = ParamUtils.jsonArrayToList(jsonArray)
                    }
                    rules.add(rule)
                }
            }
        } catch (e: Exception) {
            // Malformed settings are ignored.
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, this)
        }
    }

    @JvmStatic
    fun filterParameters(parameters: MutableMap<String, *>, eventName: String) {
        if (CrashShield.isObjectCrashing(DeprecatedParamFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Keys are copied first so that removing from parameters inside the loop does not
            // disturb iteration, and rules is copied so that a reload cannot change the list being
            // walked.
            val paramKeys: List<String> = ArrayList<String>(parameters.keys)
            for (rule in ArrayList<DeprecatedParamRule>(rules)) {
                if (rule.eventName != eventName) {
                    continue
                }
                for (key: String in paramKeys) {
                    if (rule.deprecateParams.contains(key)) {
                        parameters.remove(key)
                    }
                }
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, DeprecatedParamFilter::class.java)
        }
    }

    @JvmStatic
    fun filterEvents(events: MutableList<AppEvent>) {
        if (CrashShield.isObjectCrashing(DeprecatedParamFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Removal goes through the iterator so the list can shrink while it is being walked;
            // events are matched by exact name.
            val iterator: MutableIterator<AppEvent> = events.iterator()
            while (iterator.hasNext()) {
                val event: AppEvent = iterator.next()
                if (deprecatedEvents.contains(event.name)) {
                    iterator.remove()
                }
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, DeprecatedParamFilter::class.java)
        }
    }

    class DeprecatedParamRule(var eventName: String, var deprecateParams: List<String>)
}
