package com.dalvonex.app.presentation.features.editprofile

import com.dalvonex.app.presentation.features.BackendSession
import com.dalvonex.app.presentation.features.waitFor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.ui.dialog.MessageDialog2
import app.ui.dialog.NumberPickerDialog2
import app.binding.PickerPanelBinding
import com.dalvonex.app.R
import com.dalvonex.app.data.response.home.ProfileResponse
import com.dalvonex.app.data.response.home.SelfieResponse
import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.applicationFields.ItemValues
import com.dalvonex.app.domain.model.applicationFields.PartialWork
import com.dalvonex.app.presentation.features.editprofile.base.viewmodel.EditProfileViewModel
import com.dalvonex.app.presentation.features.editprofile.verification.viewmodel.VerificationViewModel
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import com.google.gson.Gson
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import navigation.ProfileFragmentDirections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.dalvonex.app.presentation.features.startProviders
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Own-profile editing and selfie verification against stubs/backend, signed in by OTP as a new user. */
@RunWith(RobolectricTestRunner::class) @GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditProfileFlowTest {
    private lateinit var session: BackendSession
    private val context get() = session.context
    private val log get() = session.log
    private val repository get() = session.repository
    private val ref get() = session.ref

    @Before
    fun signIn() { session = BackendSession("9876500001") }

    @After
    fun tearDown() = session.close()

    /** The first value the LiveData takes that the condition accepts, with the main looper run meanwhile. */
    private fun <T> LiveData<T>.await(accept: (T) -> Boolean = { it != null }): T {
        var seen: T? = null
        observeForever { if (seen == null && it != null && accept(it)) seen = it }
        val end = System.currentTimeMillis() + 30_000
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
        // The providers the manifest declares (ML Kit's among them), which Robolectric does not start by itself.
        startProviders()
        val viewModel = VerificationViewModel(repository)

        // The ML Kit stand-in finds no face; the upload still goes to the server, which hands back the photo's URL.
        val uploaded = (viewModel.uploadImage(context, Uri.fromFile(selfie), true)
            .await { it !is ApiResponse.Loading } as ApiResponse.Success<*>).data as Map<*, *>
        assertEquals(false, uploaded["isFaceDetected"])
        val photo = uploaded["photo"] as String

        val answer = (viewModel.verifySelfie(hashMapOf("selfie_url" to photo), BackendSession.KEY, BackendSession.IV, true)
            .await { it !is ApiResponse.Loading } as ApiResponse.Success<*>).data as SelfieResponse
        assertEquals("verified", answer.verification_status)
        assertTrue(log.toString().contains("POST /users/verify_selfie_v1 -> 200"))
    }

    // About's height row: the height picked in its dialog is saved at the server
    @Test
    fun heightPickedInAboutIsSaved() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val nav = activity.getNavController()
        val shared = ViewModelProvider(activity)[SharedViewModel::class.java]
        waitFor("routed") { nav.currentDestination?.id != R.id.splashScreenFragment }
        nav.navigate(ProfileFragmentDirections.openProfileDetails())
        waitFor("edit profile") { shared.profileResponse != null && shared.applicationFields != null }
        activity.findViewById<View>(R.id.about_row).performClick()
        waitFor("about") { activity.findViewById<View?>(R.id.input_zip) != null }
        activity.findViewById<View>(R.id.input_zip).performClick()
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val pickerDialog = { all(activity.supportFragmentManager).filterIsInstance<NumberPickerDialog2>().firstOrNull()?.view }
        waitFor("height picker") { pickerDialog() != null }
        // The member has no height yet: the picker opens on the first, 4'0", which the screen then shows
        assertEquals(null, shared.profileResponse!!.user.general_information.height)
        PickerPanelBinding.bind(pickerDialog()!!).actionButton.performClick()
        assertEquals("4'0\"", activity.findViewById<TextView>(R.id.input_zip).text.toString())
        activity.findViewById<View>(R.id.submit_button).performClick()
        waitFor("saved") { nav.currentDestination?.id == R.id.editProfileFragment }
        val viewModel = EditProfileViewModel(repository)
        viewModel.loadUserDetails(ref)
        assertEquals(48, (viewModel.userDetailsLiveData.await() as ProfileResponse).user.general_information.height)
    }

    @Test
    fun philosophySavedOnlyWithEveryAnswer() {
        runBlocking { repository.saveSelfProfile(hashMapOf("data" to mapOf("general_information" to mapOf("date_of_birth" to "1995-06-05")))).collect { } }
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val nav = activity.getNavController()
        waitFor("routed") { nav.currentDestination?.id != R.id.splashScreenFragment }
        nav.navigate(ProfileFragmentDirections.openProfileDetails())
        waitFor("edit profile") { activity.findViewById<TextView?>(R.id.philosophy_value)?.text == activity.getString(R.string.not_selected) }
        waitFor("fields") { ViewModelProvider(activity)[SharedViewModel::class.java].applicationFields != null }
        activity.findViewById<View>(R.id.philosophy_row).performClick()
        waitFor("philosophy") { activity.findViewById<View?>(R.id.ItemFive) != null }

        // Saving with the questions unanswered shows the app's own message and posts nothing
        activity.findViewById<View>(R.id.cancelButton2).performClick()
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val dialog = { all(activity.supportFragmentManager).filterIsInstance<MessageDialog2>().firstOrNull()?.view }
        waitFor("required message") { dialog()?.findViewById<TextView>(R.id.message_text)?.text == "All fields are mandatory." }
        dialog()!!.findViewById<View>(R.id.confirm_button).performClick()
        assertTrue(!log.toString().contains("update_philosophy_info"))

        for (row in listOf(R.id.ItemOne, R.id.ItemTwo, R.id.ItemThree, R.id.ItemFour, R.id.ItemFive))
            activity.findViewById<View>(row).findViewById<View>(R.id.option_one).performClick()
        activity.findViewById<View>(R.id.actionButton).performClick()
        waitFor("saved and shown") { activity.findViewById<TextView?>(R.id.philosophy_value)?.text == "5" }
        assertTrue(log.toString().contains("POST /users/update_philosophy_info -> 200"))

        // About shows the member's phone with its country code and her date of birth, read-only
        activity.findViewById<View>(R.id.about_row).performClick()
        waitFor("about") { activity.findViewById<TextView?>(R.id.input_extra)?.text.toString() == "+91 9876500001" }
        assertEquals("1995-06-05", activity.findViewById<TextView>(R.id.input_tag).text.toString())
    }
}
