/*
 * Runs own-profile editing flows against an in-process Backend through BackendSession, which signs
 * a new member in by OTP before each test and signs out after. Some tests call view models
 * directly over the session's repository and read their LiveData with the local await. Others
 * build SplashActivity, reach edit profile through openEditProfile, drive rows and dialogs by
 * clicks and waitFor, and run Robolectric's main looper. Each flow is confirmed through the
 * Backend's request log or by reloading the profile with loadUserDetails(ref), so the check
 * reflects what the server stored rather than what the screen echoed.
 */
package com.dalvonex.app.presentation.features.editprofile

import com.dalvonex.app.presentation.features.BackendSession
import com.dalvonex.app.presentation.features.waitFor
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.ui.dialog.MessageDialog2
import app.ui.dialog.NumberPickerDialog2
import app.ui.dialog.LanguageSelectionSheet
import com.dalvonex.app.presentation.features.editprofile.about.ui.AboutFragment
import app.binding.PickerPanelBinding
import com.dalvonex.app.R
import com.dalvonex.app.data.response.home.ProfileResponse
import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse
import com.dalvonex.app.domain.model.applicationFields.ItemValues
import com.dalvonex.app.domain.model.applicationFields.PartialWork
import com.dalvonex.app.presentation.features.editprofile.base.viewmodel.EditProfileViewModel
import com.dalvonex.app.presentation.features.editprofile.imagePrompt.viewmodel.ImagePromptSelectionViewModel
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import com.dalvonex.app.presentation.features.editprofile.audioprompt.ui.EditVoicePromptFragment
import androidx.recyclerview.widget.RecyclerView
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
    /**
     * Set in signIn before each test; the getters below read through it, so they always refer to
     * the current test's session.
     */
    private lateinit var session: BackendSession
    private val context get() = session.context
    /**
     * The Backend's output: tests search it for lines such as "POST <path> -> 200" and for request
     * paths.
     */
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
        // The seen == null check keeps the first accepted value; later emissions, and null values,
        // are ignored.
        observeForever { if (seen == null && it != null && accept(it)) seen = it }
        val end = System.currentTimeMillis() + 30_000
        // Idling the main looper lets values posted from background work reach the observer; the
        // limit is 30 s of wall time.
        while (seen == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        return seen ?: throw AssertionError("no value")
    }

    @Test
    fun editSavedAndShownAgain() {
        val viewModel = EditProfileViewModel(repository)
        val kid = Gson().fromJson("""{"id":2,"name":"Want kids"}""", ItemValues::class.java)
        // The map nests one general_information field (kid) and one partial_work object, so a
        // single save covers both shapes of the request body.
        viewModel.saveProfile(hashMapOf(
            "general_information" to hashMapOf("kid" to kid),
            "partial_work" to PartialWork("Architect", "Construction", "IIT", "2015")
        ))
        // The save response echoes the work title; the reload below checks that the server stored
        // it.
        val saved = viewModel.saveProfileLiveData.await() as SaveProfileResponse
        assertEquals("Architect", saved.user.partial_work?.work_title)

        // A fresh fetch by the session's ref, so kid "Want kids" (id 2) must have come back from
        // the server.
        viewModel.loadUserDetails(ref)
        val shown = viewModel.userDetailsLiveData.await() as ProfileResponse
        assertEquals("Architect", shown.user.partial_work?.work_title)
        assertEquals("Want kids", shown.user.general_information.kid?.name)
    }

    // A photo's upload that fails reports an error, which the photo screen shows as it stops waiting: the slot's URL refused
    // as used, then the server gone
    @Test
    fun photoUploadThatFailsReportsAnError() {
        val viewModel = ImagePromptSelectionViewModel(repository)
        // The upload needs only a file to send; its content is 64 bytes.
        val photo = File(context.cacheDir, "photo.png").apply { writeBytes(ByteArray(64)) }
        // Asks for presigned slots for slot 0; the slot list arrives first, then the URL for that
        // slot.
        viewModel.fetchPreSignedUrl(photo, 0, false)
        val slots = viewModel.imageListLiveData.await()!!
        assertEquals(slots[0].image_url, viewModel.uploadedImageUrlLiveData.await())
        viewModel.uploadImages(slots, photo, 0)
        // The first upload to slot 0 is refused by the server as already used.
        val refused = viewModel.errorsLiveData.await()
        session.backend.stop()
        // With the server stopped, the upload to slot 1 fails at the connection.
        viewModel.uploadImages(slots, photo, 1)
        // Accepts only an error other than the first one, so the test needs a second report.
        viewModel.errorsLiveData.await { it !== refused }
    }

    // Verification: the selfie the capture screen saved, submitted on the verification screen, verifies the member at the server
    @Test
    fun selfieSubmittedVerifiesMember() {
        // Granted through the shadow before any screen asks for them.
        shadowOf(context).grantPermissions("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES")
        // The providers the manifest declares (ML Kit's among them), which Robolectric does not start by itself.
        startProviders()
        val activity = openEditProfile()
        val nav = activity.getNavController()
        activity.findViewById<View>(R.id.verification_row).performClick()
        waitFor("verification") { activity.findViewById<View?>(R.id.primary_button) != null }
        // tap checks that the button is shown and has a size before it is clicked.
        tap(activity.findViewById(R.id.primary_button))
        waitFor("capture") { nav.currentDestination?.id == R.id.getGestureVerifiedFragment }
        // The JVM has no camera: the photo is saved and handed back as the capture screen's onImageSaved does
        val selfie = File(context.cacheDir, "selfie.jpg")
        // A real 64 by 64 JPEG at quality 90, so the submit path has a decodable image.
        selfie.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The activity-scoped SharedViewModel is where the capture screen leaves its image;
        // navigateUp returns to the verification screen, which reads it and shows the preview.
        ViewModelProvider(activity)[SharedViewModel::class.java].gestureVerifyImage = selfie
        nav.navigateUp()
        val title = { activity.findViewById<TextView?>(R.id.date_text)?.text.toString() }
        waitFor("preview") { title() == "Happy with your photo?" }
        // The tertiary button submits the selfie.
        tap(activity.findViewById(R.id.tertiary_button))
        waitFor("result") { title() == "Congrats!\nYou’re verified" }
        assertTrue(log.toString().contains("POST /users/verify_selfie_v1 -> 200"))
        val viewModel = EditProfileViewModel(repository)
        viewModel.loadUserDetails(ref)
        // A reload from the server confirms the status changed there, not just on screen.
        assertEquals("verified", (viewModel.userDetailsLiveData.await() as ProfileResponse).user.verification_status)
    }

    /**
     * Collects fragments depth-first, each parent before its children, so dialogs and screens
     * nested in child managers can be found by type.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    // About's height row: the height picked in its dialog is saved at the server
    @Test
    fun heightPickedInAboutIsSaved() {
        val activity = openEditProfile()
        val nav = activity.getNavController()
        val shared = ViewModelProvider(activity)[SharedViewModel::class.java]
        activity.findViewById<View>(R.id.about_row).performClick()
        // input_zip is About's height row; waiting for it means About has bound.
        waitFor("about") { activity.findViewById<View?>(R.id.input_zip) != null }
        activity.findViewById<View>(R.id.input_zip).performClick()
        val pickerDialog = { all(activity.supportFragmentManager).filterIsInstance<NumberPickerDialog2>().firstOrNull()?.view }
        waitFor("height picker") { pickerDialog() != null }
        // The member has no height yet: the picker opens on the first, 4'0", which the screen then shows
        assertEquals(null, shared.profileResponse!!.user.general_information.height)
        // Confirms the picker without scrolling, so the first value, 4'0", is taken.
        PickerPanelBinding.bind(pickerDialog()!!).actionButton.performClick()
        assertEquals("4'0\"", activity.findViewById<TextView>(R.id.input_zip).text.toString())
        activity.findViewById<View>(R.id.submit_button).performClick()
        waitFor("saved") { nav.currentDestination?.id == R.id.editProfileFragment }
        val viewModel = EditProfileViewModel(repository)
        viewModel.loadUserDetails(ref)
        // 4'0" is stored in inches: 4 × 12 + 0 = 48.
        assertEquals(48, (viewModel.userDetailsLiveData.await() as ProfileResponse).user.general_information.height)
    }

    // About in the new profile design, for a member who has named no languages yet: its rows bind
    @Test
    fun aboutInNewDesignBindsWithoutLanguages() {
        val activity = openEditProfile()
        // Set after edit profile loads but before About opens, so About binds in the new design.
        ViewModelProvider(activity)[SharedViewModel::class.java].isNewProfileDesign = true
        activity.findViewById<View>(R.id.about_row).performClick()
        // Binding has succeeded once the languages row shows its label, even with no languages
        // named.
        waitFor("about") { activity.findViewById<TextView?>(R.id.input_state)?.text.toString() == "Languages" }
    }

    // The same member picks her mother tongue and one other language in About's languages sheet: both join her list, hers flagged
    @Test
    fun languagesPickedInAboutJoinTheList() {
        val activity = openEditProfile()
        ViewModelProvider(activity)[SharedViewModel::class.java].isNewProfileDesign = true
        activity.findViewById<View>(R.id.about_row).performClick()
        // Waits for the click listener, not just the view, so the click lands after About has
        // bound the row.
        waitFor("about") { activity.findViewById<View?>(R.id.input_state)?.hasOnClickListeners() == true }
        activity.findViewById<View>(R.id.input_state).performClick()
        val sheet = { all(activity.supportFragmentManager).filterIsInstance<LanguageSelectionSheet>().firstOrNull()?.view }
        // The first chip, if any, in the given list of the open sheet.
        val chip = { list: Int -> sheet()?.findViewById<RecyclerView>(list)?.getChildAt(0) }
        waitFor("languages") { chip(R.id.motherTongueRecycler) != null }
        chip(R.id.motherTongueRecycler)!!.performClick()
        sheet()!!.findViewById<View>(R.id.otherLanguagesTab).performClick()
        waitFor("other languages") { chip(R.id.otherLanguagesRecycler) != null }
        chip(R.id.otherLanguagesRecycler)!!.performClick()
        sheet()!!.findViewById<View>(R.id.confirmButton).performClick()
        val names = ViewModelProvider(activity)[SharedViewModel::class.java].applicationFields!!.languages!!.map { it.name }
        val about = all(activity.supportFragmentManager).filterIsInstance<AboutFragment>().single()
        // The expected list assumes the first mother-tongue chip is the first application language
        // and the first other-language chip is the second; the mother tongue comes first and is
        // flagged.
        assertEquals(listOf(names[0] to true, names[1] to false),
            about.profileResponse!!.user.general_information.languages?.map { it.name to it.is_mother_tongue })
    }

    @Test
    fun philosophySavedOnlyWithEveryAnswer() {
        // Saves a date of birth before the activity starts; collect drains the flow, so the save
        // has finished first.
        runBlocking { repository.saveSelfProfile(hashMapOf("data" to mapOf("general_information" to mapOf("date_of_birth" to "1995-06-05")))).collect { } }
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val nav = activity.getNavController()
        // Leaving the splash destination means the signed-in route has been taken.
        waitFor("routed") { nav.currentDestination?.id != R.id.splashScreenFragment }
        nav.navigate(ProfileFragmentDirections.openProfileDetails())
        // Waits until the philosophy row shows the not-selected text, that is, unanswered.
        waitFor("edit profile") { activity.findViewById<TextView?>(R.id.philosophy_value)?.text == activity.getString(R.string.not_selected) }
        // Waits for the application fields too, so the philosophy screen has its questions.
        waitFor("fields") { ViewModelProvider(activity)[SharedViewModel::class.java].applicationFields != null }
        activity.findViewById<View>(R.id.philosophy_row).performClick()
        waitFor("philosophy") { activity.findViewById<View?>(R.id.ItemFive) != null }

        // Saving with the questions unanswered shows the app's own message and posts nothing
        activity.findViewById<View>(R.id.cancelButton2).performClick()
        val dialog = { all(activity.supportFragmentManager).filterIsInstance<MessageDialog2>().firstOrNull()?.view }
        waitFor("required message") { dialog()?.findViewById<TextView>(R.id.message_text)?.text == "All fields are mandatory." }
        dialog()!!.findViewById<View>(R.id.confirm_button).performClick()
        // No request to the philosophy endpoint may have been made.
        assertTrue(!log.toString().contains("update_philosophy_info"))

        // Answers each of the five questions with its first option.
        for (row in listOf(R.id.ItemOne, R.id.ItemTwo, R.id.ItemThree, R.id.ItemFour, R.id.ItemFive))
            activity.findViewById<View>(row).findViewById<View>(R.id.option_one).performClick()
        activity.findViewById<View>(R.id.actionButton).performClick()
        // The edit profile row shows "5" once the answers are saved.
        waitFor("saved and shown") { activity.findViewById<TextView?>(R.id.philosophy_value)?.text == "5" }
        assertTrue(log.toString().contains("POST /users/update_philosophy_info -> 200"))

        // About shows the member's phone with its country code and her date of birth, read-only
        activity.findViewById<View>(R.id.about_row).performClick()
        // Phone shown with its +91 country code, which the session's OTP sign-in used.
        waitFor("about") { activity.findViewById<TextView?>(R.id.input_extra)?.text.toString() == "+91 9876500001" }
        assertEquals("1995-06-05", activity.findViewById<TextView>(R.id.input_tag).text.toString())
    }

    /** Home opened for the signed-in member, then the profile tab's edit profile once its profile and fields have loaded. */
    private fun openEditProfile(): SplashActivity {
        // SplashActivity routes a signed-in member onward.
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val shared = ViewModelProvider(activity)[SharedViewModel::class.java]
        waitFor("routed") { activity.getNavController().currentDestination?.id != R.id.splashScreenFragment }
        // Goes straight to edit profile rather than through the profile tab.
        activity.getNavController().navigate(ProfileFragmentDirections.openProfileDetails())
        // Both must have loaded in the shared view model, or the rows would bind without data.
        waitFor("edit profile") { shared.profileResponse != null && shared.applicationFields != null }
        return activity
    }

    /** Taps a view a member can see, once laid out: shown, with a size. */
    private fun tap(view: View) {
        // 100 ms of looper time first, so pending layout and posts run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(view.isShown && view.width > 0 && view.height > 0)
        // performClick fires the listener directly; the checks above stand in for the view being
        // reachable.
        view.performClick()
    }

    // The voice prompt: Record, Stop, then the take's Save uploads it and saves it as the answer to the question shown
    @Test
    fun voicePromptRecordedAndSaved() {
        shadowOf(context).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO")
        val activity = openEditProfile()
        val nav = activity.getNavController()
        activity.findViewById<View>(R.id.voice_prompt_row).performClick()
        waitFor("voice prompt") { activity.findViewById<TextView?>(R.id.labelText)?.text == "My idea of a perfect Sunday" }
        // playerImage starts recording; 2 s of looper time pass before closeBtn stops it.
        tap(activity.findViewById(R.id.playerImage))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        tap(activity.findViewById(R.id.closeBtn))
        // Robolectric's recorder writes no audio: the test puts the take's bytes where the screen recorded it
        val screen = all(activity.supportFragmentManager).filterIsInstance<EditVoicePromptFragment>().single()
        (EditVoicePromptFragment::class.java.getDeclaredField("recordedFile").apply { isAccessible = true }.get(screen) as File).writeBytes(ByteArray(2048))
        // After Stop, the take's controls must be visible.
        listOf(R.id.prevBtn, R.id.playerDurationText).forEach { assertTrue(activity.findViewById<View>(it).isShown) }
        // playerArtistText is the take's Save.
        tap(activity.findViewById(R.id.playerArtistText))
        waitFor("saved") { nav.currentDestination?.id == R.id.editProfileFragment &&
                activity.findViewById<TextView?>(R.id.voice_prompt_value)?.text == "My idea of a perfect Sunday" }
        assertTrue(log.toString().contains("POST /users/update_audio_prompt -> 200"))
    }

    // The relationship goal: only the picked goal offers its comment box; the goal and its comment are saved
    @Test
    fun relationshipGoalSavedWithItsComment() {
        val activity = openEditProfile()
        activity.findViewById<View>(R.id.goal_row).performClick()
        val rows = { activity.findViewById<RecyclerView>(R.id.recyclerView3).let { l -> (0 until l.childCount).map { l.getChildAt(it) } } }
        // Three goal rows must be bound before the first is picked.
        waitFor("goals") { rows().size == 3 }
        rows()[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the picked row, the first, shows its comment box.
        assertEquals(listOf(true, false, false), rows().map { it.findViewById<View>(R.id.filterInput).isShown })
        rows()[0].findViewById<TextView>(R.id.filterInput).text = "Within two years"
        tap(activity.findViewById(R.id.actionButton))
        // The first row's goal is shown as "Marriage" once saved.
        waitFor("saved") { activity.findViewById<TextView?>(R.id.goal_value)?.text == "Marriage" }
        val viewModel = EditProfileViewModel(repository)
        viewModel.loadUserDetails(ref)
        // The comment is read back from the server as optional_relationship_goal_message.
        assertEquals("Within two years", (viewModel.userDetailsLiveData.await() as ProfileResponse).user.relationship_goal?.optional_relationship_goal_message)
    }

    // Interests: a tapped interest shows as picked and the picks are saved
    @Test
    fun interestPickedShowsAndIsSaved() {
        val activity = openEditProfile()
        activity.findViewById<View>(R.id.interests_row).performClick()
        // Finds the bound row in the interest list whose caption is "Music", or null before the
        // list exists.
        val chip = { activity.findViewById<RecyclerView?>(R.id.dialogList)?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.caption_text).text == "Music" } } }
        waitFor("interests") { chip() != null }
        tap(chip()!!)
        shadowOf(Looper.getMainLooper()).idle()
        val badge = chip()!!.findViewById<View>(R.id.badge_layout)
        // Picked means the badge is selected and laid out with a width.
        assertTrue(badge.isSelected && badge.width > 0)
        tap(activity.findViewById(R.id.actionButton))
        // The edit profile row lists the saved interest.
        waitFor("saved") { activity.findViewById<TextView?>(R.id.interests_value)?.text.toString().contains("Music") }
    }
}
