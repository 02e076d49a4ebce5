/*
 * Robolectric tests that build a SharedViewModel on the app's AppModule wiring and check two
 * session rules. resetState clears the signed-in user's data but keeps the FCM token. saveState
 * and restoreState carry the session across a Bundle while dropping the opened-from-notification
 * flag.
 */
package com.dalvonex.app.presentation.common.viewmodel

import android.os.Bundle
import app.di.AppModule
import app.util.DeviceInfo
import app.util.EventLogger
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.data.response.home.OwnInfo
import com.dalvonex.app.domain.model.Profile
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The session rules the shared state holds: what sign-out clears and what a saved state brings back
@RunWith(RobolectricTestRunner::class)
class SharedViewModelStateTest {
    private val context = RuntimeEnvironment.getApplication()
    private val dataStore = AppModule.provideDataStore(context)
    /**
     * EventLogger gets the same DataStore that the interceptor and services use.
     */
    private val tracker = EventLogger(context).also { it.dataStore = dataStore }

    private fun sharedViewModel(): SharedViewModel {
        // The client and services are built as AppModule builds them, with the real interceptor,
        // DataStore and EventLogger.
        val client = AppModule.provideOkHttpClient(
            AppModule.provideInterceptor(DeviceInfo(context, tracker), dataStore, tracker), context,
            AppModule.provideLoggingInterceptor())
        val retrofit = AppModule.provideRetrofit(client)
        return SharedViewModel(Profile(), Repository(DeviceInfo(context, tracker), tracker,
            AppModule.provideUnAuthorisedRestApiService(retrofit), AppModule.provideAuthorisedRestApiService(dataStore, retrofit),
            AppModule.provideDownloaderService(), AppModule.provideNotificationService(client)))
    }

    @Test
    fun signOutClearsTheSessionButKeepsTheDeviceToken() {
        val model = sharedViewModel()
        model.fcmToken = "fcm-1"
        // This own info marks the profile deactivated and 100% complete, so both derived flags can
        // be seen to flip on reset.
        model.ownInfo = Gson().fromJson(
            """{"user_id":7,"profile_state":"deactivated","first_name":"Asha","verification_status":"verified","percentage_profile_complete":100}""",
            OwnInfo::class.java)
        model.hasPremiumSubscription = true
        model.phoneCodeId = 3
        model.sortOption = "recently_active"
        model.primaryFilterItems.add("age")
        model.allLikes.add(Profile())
        model.nextCursorAll = "c2"
        assertTrue(model.isDeactivated)
        assertFalse(model.isProfileIncomplete)

        model.resetState()

        assertNull(model.userId)
        assertNull(model.firstName)
        assertFalse(model.isDeactivated)
        assertTrue(model.isProfileIncomplete)
        assertFalse(model.hasPremiumSubscription)
        // phoneCodeId returns to -1 and sortOption to "all".
        assertEquals(-1, model.phoneCodeId)
        assertEquals("all", model.sortOption)
        assertTrue(model.primaryFilterItems.isEmpty())
        assertTrue(model.allLikes.isEmpty())
        assertNull(model.nextCursorAll)
        assertEquals("", model.selfieVerificationMessage)
        assertEquals("fcm-1", model.fcmToken)
    }

    @Test
    fun savedStateComesBackWithoutTheNotificationFlags() {
        val model = sharedViewModel()
        model.userId = 7
        model.authToken = "tok-7"
        model.sortOption = "recently_active"
        model.hasOpenedFromPN = true
        model.hasClickedLikesTabPN = true
        val state = Bundle()
        model.saveState(state)

        // A new model receives the saved state, so nothing comes from the first model's fields.
        val restored = sharedViewModel()
        restored.restoreState(state)

        assertEquals(7, restored.userId)
        assertEquals("tok-7", restored.authToken)
        assertEquals("recently_active", restored.sortOption)
        // hasOpenedFromPN comes back false even though it was saved true, while
        // hasClickedLikesTabPN is kept.
        assertFalse(restored.hasOpenedFromPN)
        assertTrue(restored.hasClickedLikesTabPN)
        // After restoreState the Bundle is empty: restoring takes the entries out of it.
        assertTrue(state.isEmpty)
    }
}
