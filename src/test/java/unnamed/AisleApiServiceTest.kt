/*
 * Starts a Backend on free ports with its log in memory, points server.url at it, logs in through
 * UnAuthorisedRestApiService and checks that an authorised AisleApiService call answers 200.
 * tearDown stops the backend and clears the property.
 */
package unnamed

import app.di.AppModule
import backend.Backend
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.di.AppApplication
import com.dalvonex.app.restapi.UnAuthorisedRestApiService
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.io.ByteArrayOutputStream
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class AisleApiServiceTest {
    /**
     * Nullable so tearDown still runs when start failed.
     */
    private var backend: Backend? = null

    @After
    fun tearDown() {
        backend?.stop()
        System.clearProperty("server.url")
    }

    // Legacy login: OTP, token stored through PrefsManager, then an authorised call of the legacy service
    @Test
    fun legacyLoginThenAuthorisedCall() {
        val log = ByteArrayOutputStream()
        backend = Backend.start(0, PrintStream(log, true))
        System.setProperty("server.url", "http://127.0.0.1:${backend!!.port()}")
        val app = AppApplication.instance
        AisleApiService.init(app, app.dataStore)
        // A login starts with no cached token, as the app's login service provider leaves it
        val retrofit = AppModule.provideRetrofit(OkHttpClient())
        AppModule.provideUnAuthorisedRestApiService(retrofit)
        // Adds an RxJava 2 call adapter, which the Observable results read by blockingFirst need.
        val login = retrofit.newBuilder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
            .create(UnAuthorisedRestApiService::class.java)
        login.sendOtp(hashMapOf("phone_code" to "91", "mobile_number" to "9876543210")).blockingFirst()
        // Backend logs OTP, the phone's digits, then the code: 91 and 9876543210 give OTP
        // 919876543210 followed by six digits.
        val otp = Regex("OTP 919876543210 (\\d+)").find(log.toString())!!.groupValues[1]
        val registration = login.checkOtp(hashMapOf("phone_code" to "91", "mobile_number" to "9876543210", "otp" to otp))
            .blockingFirst().body()!!
        PrefsManager.getInstance().putString("AUTH_TOKEN", registration.authToken)
        // Polls every 10 ms until the data store reads back the token put through PrefsManager.
        runBlocking { while (app.dataStore.getValue(DataStore.AUTH_TOKEN, "") != registration.authToken) Thread.sleep(10) }

        val own = AisleApiService.getInstance().getOwnInfo().blockingFirst()
        assertEquals(200, own.code())
    }
}
