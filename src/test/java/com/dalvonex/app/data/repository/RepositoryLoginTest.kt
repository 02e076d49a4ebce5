/*
 * Tests the Repository and the request interceptor that AppModule builds. The first test logs in
 * against the local Backend: it sends an OTP, reads the code from the backend's log, verifies it,
 * stores the returned token and makes an authorised call. The second test puts a final interceptor
 * after the app's own to give fixed answers, and checks the headers added and the values stored
 * for answer codes 403, 503 and 401. Both tests share one DataStore instance, and tearDown stops
 * any backend and clears server.url.
 */
package com.dalvonex.app.data.repository

import org.robolectric.RuntimeEnvironment
import app.di.AppModule
import app.util.EventLogger
import app.util.DeviceInfo
import backend.Backend
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.response.home.OwnInfo
import com.dalvonex.app.data.response.login.VerifyOtpResponse
import com.dalvonex.app.domain.model.ApiResponse
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class RepositoryLoginTest {
    private val context = RuntimeEnvironment.getApplication()
    private val dataStore = AppModule.provideDataStore(context)
    /**
     * The logger is given the same DataStore the interceptor writes to.
     */
    private val tracker = EventLogger(context).also { it.dataStore = dataStore }
    private val interceptor = AppModule.provideInterceptor(DeviceInfo(context, tracker), dataStore, tracker)
    private var backend: Backend? = null

    @After
    fun tearDown() {
        // Only the login test starts a backend; the null check covers the test that does not.
        backend?.stop()
        System.clearProperty("server.url")
    }

    // Waits until the asynchronous write is readable (a default equal to the value would end the wait at once)
    private fun store(key: androidx.datastore.preferences.core.Preferences.Key<String>, value: String) = runBlocking {
        dataStore.setValue(key, value)
        while (dataStore.getValue(key, "\u0000") != value) Thread.sleep(10)
    }

    // The interceptor stores from a coroutine of its own: waits until the value is readable (a removed key reads as empty), for 10 s at most
    private fun awaitStored(key: androidx.datastore.preferences.core.Preferences.Key<String>, value: String) = runBlocking {
        // Polls every 10 ms until the value matches or the deadline passes, then asserts, so a
        // value that never arrives fails with the stored value shown.
        val end = System.currentTimeMillis() + 30_000
        while (dataStore.getValue(key, "") != value && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals(value, dataStore.getValue(key, ""))
    }

    @Test
    fun loginWithOtpThenAuthorisedCall() = runBlocking {
        val log = ByteArrayOutputStream()
        // A PrintStream with auto-flush writes the backend's log into the buffer, where the OTP is
        // read below.
        backend = Backend.start(0, PrintStream(log, true))
        System.setProperty("server.url", "http://127.0.0.1:${backend!!.port()}")
        // Clears any token left from earlier runs, so the OTP requests go out without one.
        store(DataStore.AUTH_TOKEN, "")
        val client = AppModule.provideOkHttpClient(interceptor, context, AppModule.provideLoggingInterceptor())
        val retrofit = AppModule.provideRetrofit(client)
        val repository = Repository(DeviceInfo(context, tracker), tracker, AppModule.provideUnAuthorisedRestApiService(retrofit),
            AppModule.provideAuthorisedRestApiService(dataStore, retrofit), AppModule.provideDownloaderService(),
            AppModule.provideNotificationService(client))

        // last() collects the flow to its final emission, the result after any earlier states.
        val sent = repository.sendOtp(hashMapOf("phone_code" to "91", "mobile_number" to "9876543210"),
            "0123456789abcdef", "fedcba9876543210", false).last()
        assertTrue(sent.toString(), sent is ApiResponse.Success)
        // Reads the code that the backend logged for phone code 91 with number 9876543210; the
        // test depends on that log line.
        val otp = Regex("OTP 919876543210 (\\d+)").find(log.toString())!!.groupValues[1]
        val verified = repository.verifyOtp(hashMapOf("phone_code" to "91", "mobile_number" to "9876543210", "otp" to otp)).last()
        val token = ((verified as ApiResponse.Success<*>).data as VerifyOtpResponse).auth_token!!
        // Stores the token and waits until it can be read, so the authorised call that follows
        // carries it.
        store(DataStore.AUTH_TOKEN, token)

        val own = repository.getOwnInfo().last()
        assertTrue(own.toString(), own is ApiResponse.Success<OwnInfo>)
    }

    // The interceptor's rules, with the server answer given by a last interceptor
    @Test
    fun interceptorRules() = runBlocking {
        store(DataStore.AUTH_TOKEN, "tok-1")
        var seen: Request? = null
        fun call(code: Int, body: String): Response {
            // A new client for each call: the app's interceptor runs first, and the second
            // interceptor records the request as the app's interceptor left it and answers without
            // a network.
            val client = OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(Interceptor { chain ->
                seen = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("m")
                    .body(body.toResponseBody("application/json".toMediaType())).build()
            }).build()
            return client.newCall(Request.Builder().url("http://127.0.0.1/V1/x").build()).execute()
        }
        call(403, """{"profile_state":"banned_state"}""").close()
        // The stored token and the device type are added as headers to every request.
        assertEquals("tok-1", seen!!.header("Authorization"))
        assertEquals("android", seen!!.header("device-type"))
        // A 403 body's profile_state is stored, asynchronously, which is why the test waits.
        awaitStored(DataStore.PROFILE_STATE, "banned_state")
        val body503 = """{"status":503,"profile_state":"review_state"}"""
        // The caller still reads the whole 503 body, so whatever the interceptor reads from it,
        // the body stays readable.
        assertEquals(body503, call(503, body503).body!!.string())
        // A 503 answer stores the status as the string "503" and also stores the body's
        // profile_state.
        awaitStored(DataStore.SERVICE_UNAVAILABLE, "503")
        awaitStored(DataStore.PROFILE_STATE, "review_state")
        call(401, "{}").close()
        // A 401 answer clears the stored token to empty.
        awaitStored(DataStore.AUTH_TOKEN, "")
    }
}
