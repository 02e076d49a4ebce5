/*
 * Robolectric tests that launch the splash activity for a member signed in by a BackendSession and
 * open settings screens from the profile tab's menu. They drive each screen with taps and check
 * both what it shows and the requests recorded in the session log. Helpers find fragments anywhere
 * in the fragment tree, find shown TextViews by exact text, and tap the row holding a title once
 * it appears. Several tests launch the activity a second time to check that state saved at the
 * server comes back. Others call view models or the repository directly, for a server error,
 * contact uploads from a test content provider, and the web view's file chooser.
 */
package com.dalvonex.app.presentation.features.settings

import com.dalvonex.app.presentation.features.BackendSession
import com.dalvonex.app.presentation.features.waitFor
import com.dalvonex.app.presentation.features.startProviders
import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.WRITE_CONTACTS
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.MediaStore
import android.os.Environment
import android.os.Looper
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.discover.DiscoverFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialog.AccountPrivacySheet
import app.ui.dialog.ActionSheetFragment
import app.binding.ScreenDetailBinding
import com.dalvonex.app.presentation.features.settings.hide_contacts.ui.HiddenContactsListFragment
import com.dalvonex.app.presentation.features.settings.hide_contacts.viewmodel.HideContactsViewModel
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.VideoInformation
import com.dalvonex.app.presentation.features.settings.safety_tips.ui.SafetyTipsFragment
import com.dalvonex.app.data.response.contacts.FetchContactList
import android.view.ViewGroup
import app.binding.SliderButtonBinding
import app.binding.SliderSwitchBinding
import app.profile.ProfileFragment
import app.ui.dialog.AgeRangeDialog
import app.ui.dialog.DistanceDialog
import app.ui.dialog.MessageDialogFragment2
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.presentation.features.settings.preference.ui.PreferencesFragment
import com.google.android.material.tabs.TabLayout
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import java.time.Duration
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import com.dalvonex.app.presentation.features.settings.preference.viewmodel.PreferencesViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** The settings screens against stubs/backend, opened from the profile tab by a member signed in by OTP. */
@RunWith(RobolectricTestRunner::class)
class SettingsFlowTest {
    private lateinit var session: BackendSession
    private val log get() = session.log
    private val repository get() = session.repository

    // A complete member, whom the launch routes to home
    @Before
    fun signIn() { session = BackendSession("9900000004"); startProviders() }

    @After
    fun tearDown() = session.close()

    /**
     * Returns the first non-null value seen and ignores later ones; throws after 30 seconds
     * without one.
     */
    private fun <T> LiveData<T>.await(): T {
        var seen: T? = null
        // observeForever delivers the current value at once if there is one, then each later
        // value, without needing a lifecycle owner.
        observeForever { if (seen == null && it != null) seen = it }
        val end = System.currentTimeMillis() + 30_000
        // Values posted from background threads arrive only when the main looper runs, hence idle
        // inside the loop.
        while (seen == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        return seen ?: throw AssertionError("no value")
    }

    private fun launchHome(): SplashActivity {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // waitFor polls until the navigation controller reaches home, where a complete member's
        // launch routes.
        waitFor("home") { activity.getNavController().currentDestination?.id == R.id.homeFragment }
        return activity
    }

    /**
     * Depth-first walk: each fragment is followed by all of its descendants, so dialogs and nested
     * screens inside other fragments are found too.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * Only a TextView that is shown and whose text equals the given text exactly matches. Groups
     * are searched child by child and the first match wins; any other view gives null.
     */
    private fun text(v: View?, text: String): TextView? = when (v) {
        is TextView -> v.takeIf { it.isShown && it.text.toString() == text }
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { text(v.getChildAt(it), text) }
        else -> null
    }

    /** Taps the row titled [title] (a menu or list row: its title's parent) once it shows in [root]. */
    private fun tapRow(root: () -> View?, title: String) {
        // root is called anew on each poll, since the screen may not exist yet when the wait
        // starts.
        waitFor(title) { text(root(), title) != null }
        (text(root(), title)!!.parent as View).performClick()
    }

    /** Settings as the profile tab opens them: its menu row [row]. */
    private fun openFromProfileTab(activity: SplashActivity, row: String) {
        // getTabAt(4) is the fifth tab, the profile tab whose fragment holds the menu.
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(4)!!.select()
        tapRow({ all(activity.supportFragmentManager).filterIsInstance<ProfileFragment>().singleOrNull()?.view }, row)
    }

    /**
     * reified lets filterIsInstance check T at run time. Returns the first matching fragment's
     * view, or null while none is added.
     */
    private inline fun <reified T : Fragment> shown(activity: SplashActivity): View? =
        all(activity.supportFragmentManager).filterIsInstance<T>().firstOrNull()?.view

    /**
     * Age and distance chosen in preferences are saved at the server and shown again after a
     * relaunch; a refused range comes back as an error.
     */
    @Test
    fun preferencesSavedAfterReopening() {
        // A var because the relaunch below replaces it.
        var activity = launchHome()
        openFromProfileTab(activity, "Preferences")
        val screen = { shown<PreferencesFragment>(activity) }
        tapRow(screen, "Age")
        waitFor("age dialog") { shown<AgeRangeDialog>(activity) != null }
        // Sets the range to 25–32, then the first button saves it.
        SliderSwitchBinding.bind(shown<AgeRangeDialog>(activity)!!).run { rangeSlider.setValues(25f, 32f); firstButton.performClick() }
        // A logged 200 for the update marks the age as saved at the server.
        waitFor("age saved") { log.toString().contains("POST /setting/update_preferences -> 200") }
        tapRow(screen, "Distance")
        waitFor("distance dialog") { shown<DistanceDialog>(activity) != null }
        SliderButtonBinding.bind(shown<DistanceDialog>(activity)!!).run { slider.value = 30f; firstButton.performClick() }
        // Splitting on the marker gives n+1 pieces for n occurrences, so 3 pieces means the second
        // update has also succeeded.
        waitFor("distance saved") { log.toString().split("POST /setting/update_preferences -> 200").size == 3 }

        // The app started again loads the preferences from the server, which kept both
        activity = launchHome()
        openFromProfileTab(activity, "Preferences")
        // The reopened screen must show the age as "25-32" and the distance as "30 km".
        waitFor("saved values") { text(screen(), "25-32") != null && text(screen(), "30 km") != null }

        // An age range the server refuses comes back as its message on the error stream.
        val preferences = PreferencesViewModel(repository)
        // age_from 40 above age_to 30 is the case the server refuses.
        preferences.updatePreference(hashMapOf("age_from" to 40, "age_to" to 30))
        assertEquals("age_from is above age_to", preferences.errorLiveData.await()!!.message)
    }

    /**
     * Signing out from the help center lands on login with the token cleared. A second member who
     * signs in sees her own feed and ref.
     */
    @Test
    fun signOutLandsOnLoginAndTheNextMemberSeesHerOwnHome() {
        val activity = launchHome()
        openFromProfileTab(activity, "Help Center")
        // Waits until the logout view exists and is enabled before tapping it.
        waitFor("help center") { activity.findViewById<View>(R.id.logout)?.isEnabled == true }
        activity.findViewById<View>(R.id.logout).performClick()
        val dialog = { shown<MessageDialogFragment2>(activity) }
        waitFor("logout dialog") { dialog() != null }
        // The right button confirms the logout dialog.
        dialog()!!.findViewById<View>(R.id.rightButton).performClick()
        waitFor("login") { activity.getNavController().currentDestination?.id == R.id.loginFragment }
        assertTrue(log.toString().contains("POST /signout_api -> 200"))
        assertEquals("", runBlocking { session.dataStore.getValue(DataStore.AUTH_TOKEN, "") })
        // getBackStackEntry throws when home is not on the back stack; runCatching turns that into
        // null, so null means home was removed.
        assertEquals(null, runCatching { activity.getNavController().getBackStackEntry(R.id.homeFragment) }.getOrNull())

        // Another member signs in within the same run: home shows her feed (his cached one is gone), and the shared ref is hers
        activity.findViewById<View>(R.id.button).performClick()
        // A non-empty code button shows the phone codes have arrived from the server.
        waitFor("phone screen with the server's codes") { activity.findViewById<TextView?>(R.id.phoneCodeButton)?.text?.isNotEmpty() == true }
        activity.findViewById<EditText>(R.id.phoneNumberInput).setText("9900000001")
        activity.findViewById<View>(R.id.phoneContinueButton).performClick()
        waitFor("OTP screen") { activity.getNavController().currentDestination?.id == R.id.otpFragment }
        // The OTP is read from the session log for this number.
        activity.findViewById<EditText>(R.id.otpInput).setText(Regex("OTP 919900000001 (\\d+)").find(log.toString())!!.groupValues[1])
        activity.findViewById<View>(R.id.otpVerifyButton).performClick()
        waitFor("her feed") { shown<DiscoverFragment>(activity)?.findViewById<TextView>(R.id.subtitleText)?.text.toString() == "Arjun" }
        // The shared ref must equal the one logged for this login, not the earlier member's.
        assertEquals(Regex("LOGIN 919900000001 (\\S+)").find(log.toString())!!.groupValues[1],
            ViewModelProvider(activity)[SharedViewModel::class.java].ref)
    }

    /** The help center as the profile tab's menu opens it. */
    private fun helpCenter(): SplashActivity {
        val activity = launchHome()
        openFromProfileTab(activity, "Help Center")
        waitFor("help center") { activity.findViewById<View>(R.id.hideContacts)?.isEnabled == true }
        return activity
    }

    /**
     * Hides two of three uploaded contacts, unhides one from the hidden list, checks both lists at
     * the server, then disconnects all.
     */
    @Test
    fun hideTwoContactsAndUnhideOne() {
        // Seeds three contacts at the server, each with one number built from its index.
        runBlocking { repository.sendContacts(hashMapOf("contact_data" to listOf("Ravi", "Meera", "Kiran")
            .mapIndexed { i, name -> mapOf("name" to name, "phone_numbers" to listOf("90000000$i")) })).last() }
        val activity = helpCenter()
        // Without the contacts permission the help center opens the hide-contacts screen, which asks for it
        activity.findViewById<View>(R.id.hideContacts).performClick()
        // Without the permission, the tap lands on the hide-contacts screen.
        waitFor("hide contacts") { activity.getNavController().currentDestination?.id == R.id.hideContactsFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        // After going back, the permissions are granted so the next tap reaches the contacts list.
        shadowOf(activity.application).grantPermissions(READ_CONTACTS, WRITE_CONTACTS)
        waitFor("help center") { activity.findViewById<View>(R.id.hideContacts)?.isEnabled == true }
        activity.findViewById<View>(R.id.hideContacts).performClick()
        val contacts = { activity.findViewById<RecyclerView?>(R.id.contactsRecyclerView) }
        waitFor("contacts") { contacts()?.childCount == 3 }
        // Ticks the first two of the three rows.
        for (row in 0..1) contacts()!!.getChildAt(row).findViewById<View>(R.id.hideCheckBox).performClick()
        activity.findViewById<View>(R.id.hideButton).performClick()
        // One visible row left means the two ticked contacts were hidden.
        waitFor("two hidden") { contacts()!!.childCount == 1 }

        // Next opens the hidden list; a contact unhidden there is back on the contacts list
        activity.findViewById<View>(R.id.nextButton).performClick()
        val hidden = { activity.findViewById<RecyclerView?>(R.id.itemsList) }
        // The hidden list holds the two hidden contacts.
        waitFor("hidden list") { hidden()?.childCount == 2 }
        // Unticks the first hidden row, so that contact is shown again.
        hidden()!!.getChildAt(0).findViewById<View>(R.id.showCheckBox).performClick()
        activity.findViewById<View>(R.id.actionButton3).performClick()
        waitFor("unhidden") { activity.getNavController().currentDestination?.id == R.id.contactsListFragment && contacts()?.childCount == 2 }
        // Reads the lists straight from the server to check what was saved.
        val saved = runBlocking { (repository.getContactsList().last() as ApiResponse.Success<FetchContactList>).data }
        // Of the two hidden contacts only the second stays hidden. The unhidden one is visible
        // again, ahead of the contact that was never hidden.
        assertEquals(listOf("Meera"), saved.hidden_contacts.map { it.name })
        assertEquals(listOf("Ravi", "Kiran"), saved.visible_contacts.map { it.name })
        // Opened again, the hidden list holds only the contact still hidden
        activity.findViewById<View>(R.id.nextButton).performClick()
        waitFor("one hidden") { hidden()?.childCount == 1 }
        // Disconnecting all from there deletes them at the server and goes back to the help center
        ScreenDetailBinding.bind(shown<HiddenContactsListFragment>(activity)!!).thumbnailImage.performClick()
        waitFor("disconnect sheet") { shown<ActionSheetFragment>(activity) != null }
        // Confirms in the sheet, which brings up the disconnect dialog.
        shown<ActionSheetFragment>(activity)!!.findViewById<View>(R.id.confirmButton).performClick()
        waitFor("disconnect dialog") { shown<MessageDialogFragment2>(activity) != null }
        // The left button confirms the disconnect.
        shown<MessageDialogFragment2>(activity)!!.findViewById<View>(R.id.leftButton).performClick()
        waitFor("back on the help center") { activity.getNavController().currentDestination?.id == R.id.helpCenterFragment }
        assertTrue(log.toString().contains("POST /contact/delete_imported_contacts -> 200"))
    }

    /** The device's phone book: 1,001 contacts, each with one number. */
    class PhoneBook : ContentProvider() {
        /**
         * A read-only test provider: inserts, updates and deletes change nothing and report
         * nothing done.
         */
        override fun onCreate() = true
        /**
         * The Contacts URI gives 1,001 rows with ids 0 to 1000, names padded to four digits, all
         * marked as having a number. Any other URI, the phone lookup, gives one number made of 91
         * and the first selection argument padded to eight digits: id 7 gives 9100000007. That
         * lookup needs a numeric first argument, or it throws.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            if (uri == ContactsContract.Contacts.CONTENT_URI) MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.HAS_PHONE_NUMBER)).apply { for (i in 0..1000) addRow(arrayOf("$i", "Friend %04d".format(i), "1")) }
            else MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)).apply { addRow(arrayOf("91%08d".format(args!![0].toInt()))) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    // A phone book longer than the upload's page of 1,000 reaches the server whole, from either hide-contacts view model
    @Test
    fun everyContactOfALongPhoneBookIsUploaded() {
        // Registers the provider under the contacts authority, so the app's contact queries reach
        // it.
        Robolectric.buildContentProvider(PhoneBook::class.java).create(ContactsContract.AUTHORITY)
        val current = HideContactsViewModel(repository).apply { loadDeviceContacts(session.context) }
        // 1,001 is one more than a page of 1,000, so one contact over a single page must still
        // arrive.
        assertEquals(1001, current.contactsDataValue.await()!!.visible_contacts.size)
        // Clears the server's contacts between the two models, so the second count reflects only
        // the second upload.
        runBlocking { repository.deleteAllContacts().last() }
        // The view model of the same name from another package, which loads through loadContacts.
        val older = com.dalvonex.app.viewmodels.HideContactsViewModel(repository).apply { loadContacts(session.context) }
        assertEquals(1001, older.fetchContactList.await().visible_contacts.size)
    }

    /**
     * About and Terms open the web view on their pages. Pausing the account goes home, and after a
     * relaunch the help center offers to activate it.
     */
    @Test
    fun pageLinksAndPauseFromHelpCenter() {
        // About opens the web view on the app's about page, Terms on the terms page the remote config serves
        val activity = helpCenter()
        // lastLoadedUrl is the most recent URL the shadowed web view was asked to load.
        val page = { shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl }
        activity.findViewById<View>(R.id.about).performClick()
        waitFor("about page") { activity.getNavController().currentDestination?.id == R.id.webViewFragment }
        assertEquals("https://www.sampleco.example/about.html", page())
        activity.onBackPressedDispatcher.onBackPressed()
        // Waits until the help center's views are back before tapping the next row.
        waitFor("help center") { activity.findViewById<View?>(R.id.terms) != null }
        activity.findViewById<View>(R.id.terms).performClick()
        waitFor("terms page") { activity.getNavController().currentDestination?.id == R.id.webViewFragment }
        assertEquals("https://www.sampleco.example/termsofuse.html", page())
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("help center") { activity.findViewById<View?>(R.id.pauseAccount) != null }

        // The paused account goes back home
        activity.findViewById<View>(R.id.pauseAccount).performClick()
        // Takes the activity as a parameter because it is used for both the first launch and the
        // relaunch.
        val sheet = { a: SplashActivity -> all(a.supportFragmentManager).filterIsInstance<AccountPrivacySheet>().firstOrNull()?.view }
        waitFor("pause sheet") { sheet(activity) != null }
        // Tapping the card title confirms the pause.
        sheet(activity)!!.findViewById<View>(R.id.cardTitleText).performClick()
        waitFor("paused") { ViewModelProvider(activity)[SharedViewModel::class.java].isDeactivated }
        assertTrue(log.toString().contains("POST /users/deactivate_user -> 200"))
        // After pausing, navigation stays on home.
        assertEquals(R.id.homeFragment, activity.getNavController().currentDestination?.id)
        // The app started again has the paused state from the server: its help center offers to activate the account
        val again = launchHome()
        // The relaunch must read the paused state from the server before the help center is
        // opened.
        waitFor("paused state from the server") { ViewModelProvider(again)[SharedViewModel::class.java].isDeactivated }
        openFromProfileTab(again, "Help Center")
        // The pause row's text reading "Activate" shows the help center took the paused state.
        waitFor("help center") { again.findViewById<TextView?>(R.id.pauseAccountText)?.text == "Activate" }
        // Activating takes the server's state and goes back home
        again.findViewById<View>(R.id.pauseAccount).performClick()
        waitFor("activate sheet") { sheet(again) != null }
        sheet(again)!!.findViewById<View>(R.id.cardTitleText).performClick()
        // The profile state "approved" marks the account as active again.
        waitFor("active") { ViewModelProvider(again)[SharedViewModel::class.java].profileState == "approved" }
        assertTrue(log.toString().contains("POST /users/activate_user -> 200"))
        assertEquals(R.id.homeFragment, again.getNavController().currentDestination?.id)
    }

    // A page's photo upload hands the camera an address of the app's file provider, not a file:// one, which Android 7
    // and later refuse to pass to another app; the older web view as well
    @Test
    fun webPagePhotoUploadGivesTheCameraAProviderAddress() {
        // Points the public storage directory at external storage, so paths under it resolve as
        // they would on a device.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath()) // DCIM in it, as on a device
        val activity = helpCenter()
        activity.findViewById<View>(R.id.about).performClick()
        waitFor("about page") { activity.getNavController().currentDestination?.id == R.id.webViewFragment }
        val current = activity.findViewById<WebView>(R.id.webView)
        // The older WebViewFragment, given a blank page so nothing is fetched.
        val older = com.dalvonex.app.ui.WebViewFragment().apply { arguments = bundleOf("url" to "about:blank") }
        // Added by tag without a container; its view is still created, which requireView below
        // needs.
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.beginTransaction().add(older, "older").commitNow()
        // Minimal chooser parameters: images only, a single file, capture off.
        val photo = object : WebChromeClient.FileChooserParams() {
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun getMode() = MODE_OPEN
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent()
        }
        // Runs the same check on the current web view and then the older one.
        for (page in listOf(current, older.requireView().findViewById<WebView>(R.id.webView))) {
            // The result callback does nothing, because only the started intent is checked.
            shadowOf(page).webChromeClient.onShowFileChooser(page, ValueCallback {}, photo)
            // Takes the intent started for a result and reads its first initial intent as the
            // camera intent.
            val camera = shadowOf(activity).nextStartedActivityForResult.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!![0] as Intent
            // The camera's output address must use the app's provider authority.
            assertEquals("com.dalvonex.app.provider", camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.authority)
        }
    }

    // Onboarding keeps the server's display_watch_clip and video addresses; with both, safety tips plays its video
    @Test
    fun safetyTipsPlaysTheServersVideo() {
        val activity = launchHome()
        // Sets both values straight on the shared view model, standing in for what onboarding
        // stores from the server.
        ViewModelProvider(activity)[SharedViewModel::class.java].apply { displayWatchClip = true
            // The video address points at the backend session's own port.
            videoInformation = VideoInformation("", "", "http://127.0.0.1:${session.backend.port()}/safety_tips.mp4", "") }
        openFromProfileTab(activity, "Safety Tips")
        val screen = { shown<SafetyTipsFragment>(activity) }
        // A visible player shows the screen took both values.
        waitFor("the player") { screen()?.findViewById<View>(R.id.playerView)?.visibility == View.VISIBLE }
        val mute = screen()!!.findViewById<ImageView>(R.id.muteButton)
        // One tap on mute must switch the button to the muted icon, compared by constantState.
        mute.performClick()
        assertSame(activity.getDrawable(R.drawable.ic_muted)!!.constantState, mute.drawable.constantState)
        // A tap on the player starts it and hides the play button
        screen()!!.findViewById<View>(R.id.playerView).performClick()
        // After the tap on the player, the play button is gone.
        assertEquals(View.GONE, screen()!!.findViewById<View>(R.id.exoPlayButton).visibility)
    }
}
