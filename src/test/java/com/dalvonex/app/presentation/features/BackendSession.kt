package com.dalvonex.app.presentation.features

import app.di.AppModule
import app.util.DeviceInfo
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Looper
import androidx.lifecycle.LiveData
import app.util.EventLogger
import app.util.BillingManager
import backend.Backend
import com.android.vending.billing.InAppBillingService
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.data.response.login.VerifyOtpResponse
import com.dalvonex.app.domain.model.ApiResponse
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.google.firebase.FirebaseApp
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.io.File
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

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
        trustBackend()
        installPlayStore()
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

    /** Another member's call from their own device, signed in there by OTP: a JSON POST to the server with their token. */
    fun postAs(phone: String, path: String, json: String) {
        val post = { p: String, body: String, token: String -> OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:${backend.port()}/V1/$p")
            .header("Authorization", token).post(body.toRequestBody("application/json".toMediaType())).build()).execute().body!!.string() }
        post("sessions/login_with_phone_number", "{\"phone_code\":\"91\",\"mobile_number\":\"$phone\"}", "")
        val otp = Regex("OTP 91$phone (\\d+)").findAll(log.toString()).last().groupValues[1]
        val login = post("sessions/verify_number_login_v1", "{\"phone_code\":\"91\",\"mobile_number\":\"$phone\",\"otp\":\"$otp\"}", "")
        post(path, json, JsonParser.parseString(login).asJsonObject["auth_token"].asString)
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

/** This test JVM, and no app code, trusts stubs/backend's self-signed certificate (its https file URLs): as the default trust
 * store, which each OkHttp client made afterwards reads (Picasso), and as the default SSL context of URL connections (Glide). */
fun trustBackend() {
    val store = KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("backend", Backend.certificate()) }
    val file = File.createTempFile("backend-trust", ".p12").apply { deleteOnExit() }
    file.outputStream().use { store.store(it, "backend".toCharArray()) }
    System.setProperty("javax.net.ssl.trustStore", file.path)
    System.setProperty("javax.net.ssl.trustStorePassword", "backend")
    System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    val context = SSLContext.getInstance("TLS").apply { init(null, TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(store) }.trustManagers, null) }
    SSLContext.setDefault(context)
    HttpsURLConnection.setDefaultSSLSocketFactory(context.socketFactory)
}

/** The device's Play Store, which Android devices have and Robolectric does not: its billing service (the stand-in
 * `InAppBillingService` in stubs/java) is listed for the billing library's bind intent, and a bind to it hands the library
 * that binder. */
fun installPlayStore() {
    val context = RuntimeEnvironment.getApplication()
    val service = ComponentName(InAppBillingService.PACKAGE, InAppBillingService::class.java.name)
    shadowOf(context.packageManager).addServiceIfNotPresent(service)
    shadowOf(context.packageManager).addIntentFilterForService(service, IntentFilter(InAppBillingService.ACTION))
    shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
        Intent(InAppBillingService.ACTION).setPackage(InAppBillingService.PACKAGE).setComponent(service), service, InAppBillingService())
}

/** The first value after [since] that the LiveData takes, with the main looper run meanwhile. */
fun <T> LiveData<T>.await(since: T? = null): T {
    var seen: T? = null
    observeForever { if (it != null && it !== since) seen = it }
    val end = System.currentTimeMillis() + 30_000
    while (seen == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    return seen ?: throw AssertionError("no value")
}

/** What Android does as the app starts and Robolectric does not: each content provider that the manifest declares is
 * created, highest initOrder first (Firebase's builds the default FirebaseApp from the app's google-services values, Facebook's
 * initialises its SDK, ML Kit's and Picasso's take the context). The default FirebaseApp, ML Kit's context and the billing
 * manager (BillingManager) that an earlier test left in this JVM are dropped first, as a new process holds none of them. */
@Suppress("UNCHECKED_CAST")
fun startProviders() {
    val context = RuntimeEnvironment.getApplication()
    FirebaseApp.getApps(context).forEach { it.delete() }
    MlKitContext::class.java.declaredFields.single { it.type == MlKitContext::class.java }.apply { isAccessible = true }.set(null, null)
    BillingManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers.sortedByDescending { it.initOrder }
        .forEach { Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it) }
}

/** Runs the main looper until [condition] holds: 15 s of the looper's clock, and on a loaded machine up to 30 s of wall time for the background calls. */
fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    var step = 0
    while (true) {
        if (step++ < 300) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) else shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (step >= 300 && System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        Thread.sleep(10)
    }
}
