package com.dalvonex.app.presentation.features

import app.di.AppModule
import app.util.DeviceInfo
import android.os.Looper
import androidx.lifecycle.LiveData
import app.util.EventLogger
import backend.Backend
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.data.response.login.VerifyOtpResponse
import com.dalvonex.app.domain.model.ApiResponse
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A new user signed in by OTP against an in-process stubs/backend, with the app's own Repository wired from AppModule. */
class BackendSession(phone: String) {
    val context = RuntimeEnvironment.getApplication()
    val dataStore = AppModule.provideDataStore(context)
    val log = ByteArrayOutputStream()
    val backend: Backend = Backend.start(0, PrintStream(log, true))
    val repository: Repository
    val ref: String

    init {
        System.setProperty("server.url", "http://127.0.0.1:${backend.port()}")
        val tracker = EventLogger(context).also { it.dataStore = dataStore }
        val client = AppModule.provideOkHttpClient(AppModule.provideInterceptor(DeviceInfo(context, tracker), dataStore, tracker),
            context, AppModule.provideLoggingInterceptor())
        val retrofit = AppModule.provideRetrofit(client)
        repository = Repository(DeviceInfo(context, tracker), tracker, AppModule.provideUnAuthorisedRestApiService(retrofit),
            AppModule.provideAuthorisedRestApiService(dataStore, retrofit), AppModule.provideDownloaderService(),
            AppModule.provideNotificationService(client))
        ref = runBlocking {
            repository.sendOtp(hashMapOf("phone_code" to "91", "mobile_number" to phone), KEY, IV, false).last()
            val otp = Regex("OTP 91$phone (\\d+)").find(log.toString())!!.groupValues[1]
            val verified = (repository.verifyOtp(hashMapOf("phone_code" to "91", "mobile_number" to phone, "otp" to otp)).last()
                    as ApiResponse.Success<*>).data as VerifyOtpResponse
            dataStore.setValue(DataStore.AUTH_TOKEN, verified.auth_token!!)
            dataStore.setValue(DataStore.REF_ID, verified.ref!!)
            while (dataStore.getValue(DataStore.AUTH_TOKEN, "") != verified.auth_token) Thread.sleep(10)
            verified.ref!!
        }
    }

    /** Signed out as the app does it: the stored token and the interceptor's cached copy go. */
    fun close(): Unit = runBlocking {
        dataStore.setValue(DataStore.AUTH_TOKEN, "")
        while (dataStore.getValue(DataStore.AUTH_TOKEN, "x") != "") Thread.sleep(10)
        AppModule.provideUnAuthorisedRestApiService(AppModule.provideRetrofit(OkHttpClient()))
        backend.stop()
        System.clearProperty("server.url")
    }

    companion object {
        const val KEY = "0123456789abcdef"
        const val IV = "fedcba9876543210"
    }
}

/** The first value after [since] that the LiveData takes, with the main looper run meanwhile. */
fun <T> LiveData<T>.await(since: T? = null): T {
    var seen: T? = null
    observeForever { if (it != null && it !== since) seen = it }
    val end = System.currentTimeMillis() + 10_000
    while (seen == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    return seen ?: throw AssertionError("no value")
}
