/*
 * Drives the app end to end under Robolectric against an in-process backend, whose printed log the
 * tests read for OTP codes and request outcomes. Each test launches SplashActivity, clicks views
 * found by id, and polls with waitFor until the navigation destination or some view state changes.
 * The backend URL is put in a system property before the app's DataStore is built, and setUp and
 * tearDown clear the stored token so that every test starts signed out. Helpers walk the fragment
 * tree recursively to reach dialogs and onboarding steps held in child fragment managers.
 */
package com.dalvonex.app.presentation.features.login

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import app.photo.upload.PhotoUploadFragment
import com.dalvonex.app.domain.model.profile.Photo
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import java.io.File
import com.dalvonex.app.presentation.features.waitFor
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.AppModule
import backend.Backend
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.presentation.features.newOnboarding.ui.NewEmailInfoFragment
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import com.google.gson.JsonParser
import com.dalvonex.app.presentation.features.startProviders
import com.dalvonex.app.presentation.features.trustBackend
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A new user from the launcher through the app's own screens: welcome, phone, OTP read from the backend's log, onboarding, home. */
@RunWith(RobolectricTestRunner::class) @GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginFlowTest {
    /**
     * Collects everything the backend prints. The PrintStream flushes automatically, so each line
     * is in this buffer as soon as it is printed, which the OTP regexes and log checks rely on.
     */
    private val log = ByteArrayOutputStream()
    /**
     * Kotlin runs property initializers in declaration order, so the server.url property is set
     * here before dataStore below is created. The port passed is 0, and the real one is read back
     * through port().
     */
    private val backend = Backend.start(0, PrintStream(log, true)).also {
        System.setProperty("server.url", "http://127.0.0.1:${it.port()}")
        trustBackend()
    }

    /**
     * Each test instance builds its store over the Robolectric application.
     */
    private val dataStore = AppModule.provideDataStore(RuntimeEnvironment.getApplication())

    // The store and the cached token outlive a test: each starts and ends signed out
    private fun signOut() = runBlocking {
        // Writes the empty token and then polls every 10 ms until the value reads back empty.
        // Because the default is "-", a missing key keeps the loop waiting instead of passing.
        dataStore.setValue(DataStore.AUTH_TOKEN, "")
        while (dataStore.getValue(DataStore.AUTH_TOKEN, "-") != "") Thread.sleep(10)
        // The returned service is dropped, so this is called only for its effect on AppModule.
        AppModule.provideUnAuthorisedRestApiService(AppModule.provideRetrofit(OkHttpClient()))
        // Makes runBlocking, and so signOut, return Unit rather than the service.
        Unit
    }

    /**
     * Providers are started before the token is cleared.
     */
    @Before
    fun setUp() { startProviders(); signOut() }

    @After
    fun tearDown() {
        // Clearing the property after stopping the server leaves the next test instance to publish
        // its own port.
        backend.stop()
        System.clearProperty("server.url")
        signOut()
    }

    // Runs the main looper (and its clock) until the condition holds; network answers arrive on other threads.
    @Test
    fun phoneAndOtpSignInThenEachOnboardingStepTheServerListsReachesHome() {
        // setup() takes the activity through create, start and resume.
        val launched = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val activity = launched.get()
        val nav = activity.getNavController()
        waitFor("welcome") { nav.currentDestination?.id == R.id.loginFragment }
        activity.findViewById<TextView>(R.id.button).performClick()
        waitFor("phone screen") { nav.currentDestination?.id == R.id.phoneNumberFragment }
        // The codes load asynchronously, so typing waits until the button shows one.
        waitFor("phone codes") { activity.findViewById<TextView>(R.id.phoneCodeButton).text.isNotEmpty() }
        // A banned number gets the server's refusal and stays on the phone screen
        activity.findViewById<EditText>(R.id.phoneNumberInput).setText("9900000007")
        activity.findViewById<TextView>(R.id.phoneContinueButton).performClick()
        waitFor("not-allowed message") { activity.findViewById<TextView>(R.id.phoneNumberError).text.toString() == "This phone number is not allowed" }
        assertEquals(R.id.phoneNumberFragment, nav.currentDestination?.id)
        // Emptying the field here lets the later Continue click hit the empty-number check once
        // +44 is chosen.
        activity.findViewById<EditText>(R.id.phoneNumberInput).setText("")
        activity.findViewById<TextView>(R.id.phoneCodeButton).performClick()
        // The country list must show exactly three rows; the third one is expected to set +44.
        waitFor("countries") { activity.findViewById<RecyclerView?>(R.id.recyclerView)?.childCount == 3 }
        activity.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(2).performClick()
        waitFor("code chosen") { activity.findViewById<TextView?>(R.id.phoneCodeButton)?.text.toString() == "+44" }

        activity.findViewById<TextView>(R.id.phoneContinueButton).performClick()
        // Asserted without waitFor, so the empty-number message must be set during the click
        // itself, with no server round trip.
        assertEquals(activity.getString(R.string.phone_number_empty), activity.findViewById<TextView>(R.id.phoneNumberError).text.toString())
        activity.findViewById<EditText>(R.id.phoneNumberInput).setText("98765")
        activity.findViewById<TextView>(R.id.phoneContinueButton).performClick()
        // Five digits fail the length check the same synchronous way.
        assertEquals(activity.getString(R.string.phone_number_invalid), activity.findViewById<TextView>(R.id.phoneNumberError).text.toString())
        activity.findViewById<EditText>(R.id.phoneNumberInput).setText("9876543210")
        activity.findViewById<TextView>(R.id.phoneContinueButton).performClick()
        waitFor("OTP screen") { nav.currentDestination?.id == R.id.otpFragment }

        // Reads the code logged for country code 44 plus the number. last() takes the newest when
        // several codes were sent.
        val otp = Regex("OTP 449876543210 (\\d+)").findAll(log.toString()).last().groupValues[1]
        val error = activity.findViewById<TextView>(R.id.otpError)
        // Only the first five digits are entered, which gives the incomplete-code message.
        activity.findViewById<EditText>(R.id.otpInput).setText(otp.take(5))
        activity.findViewById<TextView>(R.id.otpVerifyButton).performClick()
        assertEquals(activity.getString(R.string.otp_incomplete), error.text.toString())
        // Makes a six-digit code that is certainly wrong: for example 999999 becomes (999999 + 1)
        // % 1000000 = 0, formatted as "000000".
        activity.findViewById<EditText>(R.id.otpInput).setText(String.format("%06d", (otp.toInt() + 1) % 1_000_000))
        activity.findViewById<TextView>(R.id.otpVerifyButton).performClick()
        waitFor("wrong-code message") { error.text.toString() == activity.getString(R.string.otp_wrong) }

        activity.findViewById<EditText>(R.id.otpInput).setText(otp)
        activity.findViewById<TextView>(R.id.otpVerifyButton).performClick()
        // A non-empty stored token marks a successful login.
        waitFor("token") { runBlocking { dataStore.getValue(DataStore.AUTH_TOKEN, "") }.isNotEmpty() }
        // The trailing space keeps the match on the whole number.
        assertTrue(log.toString().contains("LOGIN 449876543210 "))
        waitFor("onboarding") { nav.currentDestination?.id == R.id.newOnBoardingFragment }

        // First step: basic info, with location permission denied so the field hides; the answer is posted
        waitFor("basic info") { activity.findViewById<EditText>(R.id.firstNameInput) != null }
        activity.findViewById<TextView>(R.id.location).performClick()
        // Answers every permission of the last request as denied.
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        waitFor("location hidden") { activity.findViewById<TextView>(R.id.location).visibility == View.GONE }
        activity.findViewById<EditText>(R.id.firstNameInput).setText("Asha")
        (activity.findViewById<RadioGroup>(R.id.genderGroup).getChildAt(1) as RadioButton).isChecked = true
        activity.findViewById<EditText>(R.id.dayInput).setText("05")
        activity.findViewById<EditText>(R.id.monthInput).setText("06")
        activity.findViewById<EditText>(R.id.yearInput).setText("1995")
        activity.findViewById<View>(R.id.nextButton).performClick()
        waitFor("age dialog") { findLeftButton(activity) != null }
        // The age asked is the one the day, month and year entered mean
        val age = java.time.Period.between(java.time.LocalDate.of(1995, 6, 5), java.time.LocalDate.now()).years
        // single() fails if there are zero or several message dialogs.
        assertTrue(all(activity.supportFragmentManager).filterIsInstance<app.ui.dialog.MessageDialogFragment2>().single().message.startsWith("Are you $age years old?"))
        findLeftButton(activity)!!.performClick()
        // Waits for the backend log to record the profile post with status 200.
        waitFor("profile posted") { log.toString().contains("user/submit_profile -> 200") }
        // Photos: two picked in the gallery (queued as its multi-select queues them, taken up as the screen resumes), uploaded,
        // held under the server's https URLs; with them Continue goes on
        waitFor("photo step") { all(activity.supportFragmentManager).any { it is PhotoUploadFragment && it.isResumed } }
        val grid = all(activity.supportFragmentManager).filterIsInstance<PhotoUploadFragment>().single()
        for (name in listOf("one.jpg", "two.jpg")) {
            val picked = File(activity.cacheDir, name)
            // A 64 by 64 JPEG is written to the cache dir so that the upload has a real file to
            // read.
            picked.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // Queued on the activity-scoped SharedViewModel, where the grid fragment reads it.
            ViewModelProvider(activity)[SharedViewModel::class.java].pendingPhotos.add(Photo(photo = Uri.fromFile(picked).toString(), original_image_path = name))
        }
        launched.pause().resume()
        // Upload has finished once both photos carry server URLs; photo is assumed non-null for
        // every entry.
        waitFor("photos uploaded") { grid.photos.count { it.photo!!.startsWith("https://") } == 2 }
        // This button sits in the parent fragment's view, not in the grid's view.
        grid.requireParentFragment().requireView().findViewById<View>(R.id.mediaImage).performClick()
        // Then each step the server listed at sign-in, in its order; the last one completes the profile
        pick(activity, "How tall", R.id.primaryButton)
        // The step's text contains a literal line break, so the search string must contain one
        // too.
        pick(activity, "your\nstatus", R.id.primaryButton, R.id.recyList)
        pick(activity, "religion", R.id.primaryButton, R.id.recyList)
        pick(activity, "mother tongue", R.id.actionButton, R.id.selectedRecycler)
        pick(activity, "other languages", R.id.actionButton, R.id.languageRecycler)
        pick(activity, "your habits", R.id.btnContinue, R.id.rvList1, R.id.rvList2)
        pick(activity, "lifestyle choices", R.id.btnContinue, R.id.rvList1, R.id.rvList2)
        pick(activity, "relationship goals", R.id.iconImage, R.id.itemList)
        // Email is the last step and is not handled by pick, because its button has to be clicked
        // only after the address is typed.
        waitFor("email") { all(activity.supportFragmentManager).any { it is NewEmailInfoFragment && it.isResumed } }
        val email = all(activity.supportFragmentManager).filterIsInstance<NewEmailInfoFragment>().single().requireView()
        email.findViewById<EditText>(R.id.inputField).setText("asha@example.com")
        email.findViewById<View>(R.id.primaryButton).performClick()
        // Complete per the server: the community message, then home; launched again with the stored token, home at once
        waitFor("community message") { activity.findViewById<View>(R.id.retryButton)?.visibility == View.VISIBLE }
        assertEquals("Treat every member with kindness and respect, in your invites and in every conversation.", activity.findViewById<TextView>(R.id.messageFooter).text.toString())
        // Each step's answer is saved at the server
        val token = runBlocking { dataStore.getValue(DataStore.AUTH_TOKEN, "") }
        // Asks the backend directly, sending the raw stored token as the Authorization header, and
        // goes down to user.general_information.
        val saved = JsonParser.parseString(OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:${backend.port()}/V1/users/profile_info").header("Authorization", token).build())
            .execute().body!!.string()).asJsonObject["user"].asJsonObject["general_information"].asJsonObject
        // filterNot leaves only the keys that are missing, so a failure names exactly which
        // answers were not saved.
        assertEquals(emptyList<String>(), listOf("height", "marital_status_v1", "faith", "languages", "smoking_v2", "drinking_v2", "workout", "diet", "personal_email").filterNot { saved.has(it) })
        activity.findViewById<View>(R.id.retryButton).performClick()
        waitFor("home") { nav.currentDestination?.id == R.id.homeFragment }
        // A fresh activity is built while the token is still stored and must land on home without
        // signing in.
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get().getNavController()
        waitFor("home again") { again.currentDestination?.id == R.id.homeFragment }
    }

    // A birth date one day short of 18 years takes the new member to the underage screen; no profile is posted
    @Test
    fun memberOneDayShortOfEighteenIsUnderage() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val nav = activity.getNavController()
        waitFor("welcome") { nav.currentDestination?.id == R.id.loginFragment }
        activity.findViewById<TextView>(R.id.button).performClick()
        // Nullable lookups are used because the phone screen may not be inflated yet.
        waitFor("phone codes") { activity.findViewById<TextView?>(R.id.phoneCodeButton)?.text?.isNotEmpty() == true }
        activity.findViewById<EditText>(R.id.phoneNumberInput).setText("9876500017")
        activity.findViewById<TextView>(R.id.phoneContinueButton).performClick()
        waitFor("OTP screen") { nav.currentDestination?.id == R.id.otpFragment }
        // \d* accepts whatever country code precedes the number in the log line.
        activity.findViewById<EditText>(R.id.otpInput).setText(Regex("OTP \\d*9876500017 (\\d+)").findAll(log.toString()).last().groupValues[1])
        activity.findViewById<TextView>(R.id.otpVerifyButton).performClick()
        waitFor("basic info") { activity.findViewById<EditText>(R.id.firstNameInput) != null }
        activity.findViewById<TextView>(R.id.location).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        waitFor("location hidden") { activity.findViewById<TextView>(R.id.location).visibility == View.GONE }
        // For example, if today is some day in 2024, born is that day in 2006 plus one day, so the
        // member turns 18 tomorrow.
        val born = java.time.LocalDate.now().minusYears(18).plusDays(1)
        activity.findViewById<EditText>(R.id.firstNameInput).setText("Asha")
        (activity.findViewById<RadioGroup>(R.id.genderGroup).getChildAt(1) as RadioButton).isChecked = true
        activity.findViewById<EditText>(R.id.dayInput).setText(String.format("%02d", born.dayOfMonth))
        activity.findViewById<EditText>(R.id.monthInput).setText(String.format("%02d", born.monthValue))
        activity.findViewById<EditText>(R.id.yearInput).setText(born.year.toString())
        activity.findViewById<View>(R.id.nextButton).performClick()
        waitFor("age dialog") { findLeftButton(activity) != null }
        findLeftButton(activity)!!.performClick()
        // Success is an UnderAgeFragment appearing anywhere in the fragment tree.
        waitFor("underage screen") { all(activity.supportFragmentManager).any { it is com.dalvonex.app.presentation.features.profileState.UnderAgeFragment } }
        // No submit_profile line at all may appear in the backend log.
        assertTrue(!log.toString().contains("user/submit_profile"))
    }

    /**
     * Depth first: each fragment comes before the fragments in its own child manager, at any
     * depth.
     */
    private fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
        fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * Returns the left button of the first message dialog whose view already exists. It is null
     * while no dialog view is available.
     */
    private fun findLeftButton(activity: SplashActivity): View? =
        all(activity.supportFragmentManager).filterIsInstance<app.ui.dialog.MessageDialogFragment2>()
            .firstNotNullOfOrNull { it.view?.findViewById<View>(R.id.leftButton) }

    // The onboarding step that shows [text]: the first row of each list is picked, then [button] posts the choice
    private fun pick(activity: SplashActivity, text: String, button: Int, vararg lists: Int) {
        // Filled in inside the waitFor lambda, so that the matching view is kept once the
        // condition holds.
        var step: View? = null
        waitFor(text) {
            // Only resumed fragments that are not being removed count, which skips the step that
            // is leaving. The view must contain the text and every listed RecyclerView must
            // already have rows.
            step = all(activity.supportFragmentManager).filter { it.isResumed && !it.isRemoving }.mapNotNull { it.view }.firstOrNull { v ->
                ArrayList<View>().also { v.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() &&
                    lists.all { (v.findViewById<RecyclerView?>(it)?.childCount ?: 0) > 0 } }
            step != null
        }
        // After each row click the main looper is run for 100 ms, so the selection is handled
        // before the next click.
        lists.forEach { step!!.findViewById<RecyclerView>(it).getChildAt(0).performClick(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        // The two-list steps' option rows hold views of their Continue's id too: that one is found by its description
        val described = ArrayList<View>().also { step!!.findViewsWithText(it, "Continue", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        (described.singleOrNull { it.id == button } ?: step!!.findViewById(button)).performClick()
    }
}
