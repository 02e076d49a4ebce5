package com.dalvonex.app.legacy

import android.os.Looper
import app.util.AppUtils
import app.di.AppModule
import backend.Backend
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.di.AppApplication
import com.dalvonex.app.presentation.features.installPlayStore
import com.dalvonex.app.presentation.features.trustBackend
import com.dalvonex.app.restapi.AuthorisedRestApiService
import com.dalvonex.app.restapi.UnAuthorisedRestApiService
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import unnamed.AisleApiService
import unnamed.PrefsManager
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** A user signed in by OTP against stubs/backend, as the legacy screens expect before they open. */
abstract class LegacySession {
    lateinit var backend: Backend
    val log = ByteArrayOutputStream()
    /** The member signed in: a new account unless a test names a seeded one. */
    open val mobile = "9876543210"

    @Before
    fun signIn() {
        backend = Backend.start(0, PrintStream(log, true))
        System.setProperty("server.url", "http://127.0.0.1:${backend.port()}")
        trustBackend()
        installPlayStore()
        val app = AppApplication.instance
        AisleApiService.init(app, app.dataStore)
        // A login starts with no cached token, as the app's login service provider leaves it
        val retrofit = AppModule.provideRetrofit(OkHttpClient())
        AppModule.provideUnAuthorisedRestApiService(retrofit)
        login = retrofit.newBuilder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(UnAuthorisedRestApiService::class.java)
        val token = tokenOf(mobile)
        PrefsManager.getInstance().putString("AUTH_TOKEN", token)
        // Each test starts with no recent click (the clock starts again, the guard's memory does not)
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        runBlocking { while (app.dataStore.getValue(DataStore.AUTH_TOKEN, "") != token) Thread.sleep(10) }
    }

    private lateinit var login: UnAuthorisedRestApiService

    private fun tokenOf(mobile: String): String {
        login.sendOtp(hashMapOf("phone_code" to "91", "mobile_number" to mobile)).blockingFirst()
        val otp = Regex("OTP 91$mobile (\\d+)").findAll(log.toString()).last().groupValues[1]
        return login.checkOtp(hashMapOf("phone_code" to "91", "mobile_number" to mobile, "otp" to otp)).blockingFirst().body()!!.authToken
    }

    /** Another member signed in on their own device: calls carry that member's token. */
    fun apiAs(mobile: String): AuthorisedRestApiService {
        val token = tokenOf(mobile)
        val client = OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", token).build()) }.build()
        return AppModule.provideRetrofit(client).newBuilder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
            .create(AuthorisedRestApiService::class.java)
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("server.url")
    }

    /** Runs the main looper until the condition holds (server answers arrive on other threads). */
    fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out; server log:\n$log" }
            Thread.sleep(20)
        }
    }
}
