package com.dalvonex.app.presentation.features.settings

import com.dalvonex.app.presentation.features.BackendSession
import android.os.Looper
import androidx.lifecycle.LiveData
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.presentation.features.settings.help_center.viewmodel.HelpCenterViewModel
import com.dalvonex.app.presentation.features.settings.preference.viewmodel.PreferencesViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings screens' view models against stubs/backend, signed in by OTP as a new user. */
@RunWith(RobolectricTestRunner::class)
class SettingsFlowTest {
    private lateinit var session: BackendSession
    private val log get() = session.log
    private val repository get() = session.repository

    @Before
    fun signIn() { session = BackendSession("9876500002") }

    @After
    fun tearDown() = session.close()

    private fun <T> LiveData<T>.await(): T {
        var seen: T? = null
        observeForever { if (seen == null && it != null) seen = it }
        val end = System.currentTimeMillis() + 10_000
        while (seen == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        return seen ?: throw AssertionError("no value")
    }

    @Test
    fun preferencesSavedAndSignOut() {
        val preferences = PreferencesViewModel(repository)
        preferences.updatePreference(hashMapOf("distance_limit" to 30, "age_from" to 25, "age_to" to 32))
        assertTrue(preferences.updateLiveData.await()!!.status)
        // Reopening the screen reloads the settings from the server, which carry the new values.
        PreferencesViewModel(repository).let { reopened ->
            reopened.loadUserSettings()
            val setting = reopened.userSettingsLiveData.await()!!
            assertEquals(30, setting.distance_limit)
            assertEquals(25 to 32, setting.interested_in.age_from to setting.interested_in.age_to)
        }
        // An age range the server refuses comes back as its message on the error stream.
        preferences.updatePreference(hashMapOf("age_from" to 40, "age_to" to 30))
        assertEquals("age_from is above age_to", preferences.errorLiveData.await()!!.message)

        val helpCenter = HelpCenterViewModel(repository)
        helpCenter.signOutUser()
        assertTrue(helpCenter.signOutResult.await()!!.status)
        assertTrue(log.toString().contains("POST /signout_api -> 200"))
    }
}
