package com.dalvonex.app.presentation.features.editprofile

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.LiveData
import app.di.AppModule
import app.util.DeviceInfo
import app.util.EventLogger
import backend.Backend
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.data.response.home.ProfileResponse
import com.dalvonex.app.data.response.home.SelfieResponse
import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse
import com.dalvonex.app.data.response.login.VerifyOtpResponse
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.applicationFields.ItemValues
import com.dalvonex.app.domain.model.applicationFields.PartialWork
import com.dalvonex.app.presentation.features.editprofile.base.viewmodel.EditProfileViewModel
import com.dalvonex.app.presentation.features.editprofile.verification.viewmodel.VerificationViewModel
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.google.mlkit.common.internal.MlKitInitProvider
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import retrofit2.Retrofit

/** Own-profile editing and selfie verification against stubs/backend, signed in by OTP as a new user. */
@RunWith(RobolectricTestRunner::class) @GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditProfileFlowTest {
    private val context = RuntimeEnvironment.getApplication()
    private val dataStore = AppModule.provideDataStore(context)
    private val tracker = EventLogger(context).also { it.dataStore = dataStore }
    private val log = ByteArrayOutputStream()
    private lateinit var backend: Backend
    private lateinit var repository: Repository
    private lateinit var ref: String
    private lateinit var retrofit: Retrofit

    @Before
    fun signIn() = runBlocking {
        backend = Backend.start(0, PrintStream(log, true))
        System.setProperty("server.url", "http://127.0.0.1:${backend.port()}")
        val client = AppModule.provideOkHttpClient(AppModule.provideInterceptor(DeviceInfo(context, tracker), dataStore, tracker),
            context, AppModule.provideLoggingInterceptor())
        retrofit = AppModule.provideRetrofit(client)
        ShadowLog.stream = System.out
        repository = Repository(DeviceInfo(context, tracker), tracker, AppModule.provideUnAuthorisedRestApiService(retrofit),
            AppModule.provideAuthorisedRestApiService(dataStore, retrofit), AppModule.provideDownloaderService(),
            AppModule.provideNotificationService(client))
        repository.sendOtp(hashMapOf("phone_code" to "91", "mobile_number" to "9876500001"), KEY, IV, false).last()
        val otp = Regex("OTP 919876500001 (\\d+)").find(log.toString())!!.groupValues[1]
        val verified = ((repository.verifyOtp(hashMapOf("phone_code" to "91", "mobile_number" to "9876500001", "otp" to otp)).last()
                as ApiResponse.Success<*>).data as VerifyOtpResponse)
        ref = verified.ref!!
        dataStore.setValue(DataStore.AUTH_TOKEN, verified.auth_token!!)
        while (dataStore.getValue(DataStore.AUTH_TOKEN, "") != verified.auth_token) Thread.sleep(10)
    }

    @After
    fun tearDown(): Unit = runBlocking {
        // Signed out as the app does it: the stored token and the interceptor's cached copy go.
        dataStore.setValue(DataStore.AUTH_TOKEN, "")
        while (dataStore.getValue(DataStore.AUTH_TOKEN, "x") != "") Thread.sleep(10)
        AppModule.provideUnAuthorisedRestApiService(retrofit)
        backend.stop()
        System.clearProperty("server.url")
    }

    /** The first value the LiveData takes that the condition accepts, with the main looper run meanwhile. */
    private fun <T> LiveData<T>.await(accept: (T) -> Boolean = { it != null }): T {
        var seen: T? = null
        observeForever { if (seen == null && it != null && accept(it)) seen = it }
        val end = System.currentTimeMillis() + 10_000
        while (seen == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        return seen ?: throw AssertionError("no value")
    }

    @Test
    fun editSavedAndShownAgain() {
        val viewModel = EditProfileViewModel(repository)
        val kid = Gson().fromJson("""{"id":2,"name":"Want kids"}""", ItemValues::class.java)
        viewModel.saveProfile(hashMapOf(
            "general_information" to hashMapOf("kid" to kid),
            "partial_work" to PartialWork("Architect", "Construction", "IIT", "2015")
        ))
        val saved = viewModel.saveProfileLiveData.await() as SaveProfileResponse
        assertEquals("Architect", saved.user.partial_work?.work_title)

        viewModel.loadUserDetails(ref)
        val shown = viewModel.userDetailsLiveData.await() as ProfileResponse
        assertEquals("Architect", shown.user.partial_work?.work_title)
        assertEquals("Want kids", shown.user.general_information.kid?.name)
    }

    @Test
    fun verificationWithStandIns() {
        val selfie = File(context.cacheDir, "selfie.jpg")
        selfie.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The provider the manifest declares for ML Kit, which Robolectric does not start by itself.
        Robolectric.setupContentProvider(MlKitInitProvider::class.java, "com.dalvonex.app.mlkitinitprovider")
        val viewModel = VerificationViewModel(repository)

        // The ML Kit stand-in finds no face; the upload still goes to the server, which hands back the photo's URL.
        val uploaded = (viewModel.uploadImage(context, Uri.fromFile(selfie), true)
            .await { it !is ApiResponse.Loading } as ApiResponse.Success<*>).data as Map<*, *>
        assertEquals(false, uploaded["isFaceDetected"])
        val photo = uploaded["photo"] as String

        val answer = (viewModel.verifySelfie(hashMapOf("selfie_url" to photo), KEY, IV, true)
            .await { it !is ApiResponse.Loading } as ApiResponse.Success<*>).data as SelfieResponse
        assertEquals("verified", answer.verification_status)
        assertTrue(log.toString().contains("POST /users/verify_selfie_v1 -> 200"))
    }

    private companion object {
        const val KEY = "0123456789abcdef"
        const val IV = "fedcba9876543210"
    }
}
