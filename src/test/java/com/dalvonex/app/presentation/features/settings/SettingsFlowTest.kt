package com.dalvonex.app.presentation.features.settings

import android.os.Looper
import androidx.lifecycle.LiveData
import app.di.AppModule
import app.util.DeviceInfo
import app.util.EventLogger
import backend.Backend
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.data.response.login.VerifyOtpResponse
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.presentation.features.settings.help_center.viewmodel.HelpCenterViewModel
import com.dalvonex.app.presentation.features.settings.preference.viewmodel.PreferencesViewModel
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The settings screens' view models against stubs/backend, signed in by OTP as a new user. */
@RunWith(RobolectricTestRunner::class)
class SettingsFlowTest {
    private val context = RuntimeEnvironment.getApplication()
    private val dataStore = AppModule.provideDataStore(context)
    private val tracker = EventLogger(context).also { it.dataStore = dataStore }
    private val log = ByteArrayOutputStream()
    private lateinit var backend: Backend
    private lateinit var repository: Repository

    @Before
    fun signIn() = runBlocking {
        backend = Backend.start(0, PrintStream(log, true))
        System.setProperty("server.url", "http://127.0.0.1:${backend.port()}")
        val client = AppModule.provideOkHttpClient(AppModule.provideInterceptor(DeviceInfo(context, tracker), dataStore, tracker),
            context, AppModule.provideLoggingInterceptor())
        val retrofit = AppModule.provideRetrofit(client)
        repository = Repository(DeviceInfo(context, tracker), tracker, AppModule.provideUnAuthorisedRestApiService(retrofit),
            AppModule.provideAuthorisedRestApiService(dataStore, retrofit), AppModule.provideDownloaderService(),
            AppModule.provideNotificationService(client))
        repository.sendOtp(hashMapOf("phone_code" to "91", "mobile_number" to "9876500002"), "0123456789abcdef", "fedcba9876543210", false).last()
        val otp = Regex("OTP 919876500002 (\\d+)").find(log.toString())!!.groupValues[1]
        val verified = (repository.verifyOtp(hashMapOf("phone_code" to "91", "mobile_number" to "9876500002", "otp" to otp)).last()
                as ApiResponse.Success<*>).data as VerifyOtpResponse
        dataStore.setValue(DataStore.AUTH_TOKEN, verified.auth_token!!)
        while (dataStore.getValue(DataStore.AUTH_TOKEN, "") != verified.auth_token) Thread.sleep(10)
    }

    @After
    fun tearDown(): Unit = runBlocking {
        dataStore.setValue(DataStore.AUTH_TOKEN, "")
        while (dataStore.getValue(DataStore.AUTH_TOKEN, "x") != "") Thread.sleep(10)
        // Drops the interceptor's cached copy of the token, as the app does when it signs out.
        AppModule.provideUnAuthorisedRestApiService(AppModule.provideRetrofit(OkHttpClient()))
        backend.stop()
        System.clearProperty("server.url")
    }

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
