package com.dalvonex.app.presentation.features.settings

import com.dalvonex.app.presentation.features.BackendSession
import com.dalvonex.app.presentation.features.startProviders
import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.WRITE_CONTACTS
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialog.AccountPrivacySheet
import com.dalvonex.app.R
import com.dalvonex.app.data.response.contacts.FetchContactList
import com.dalvonex.app.data.response.home.OwnInfo
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import java.time.Duration
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import navigation.ProfileFragmentDirections
import com.dalvonex.app.presentation.features.settings.help_center.viewmodel.HelpCenterViewModel
import com.dalvonex.app.presentation.features.settings.preference.viewmodel.PreferencesViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings screens' view models against stubs/backend, signed in by OTP as a new user. */
@RunWith(RobolectricTestRunner::class)
class SettingsFlowTest {
    private lateinit var session: BackendSession
    private val log get() = session.log
    private val repository get() = session.repository

    @Before
    fun signIn() { session = BackendSession("9876500002") }

    @After
    fun tearDown() = session.close()

    private fun <T> LiveData<T>.await(): T {
        var seen: T? = null
        observeForever { if (seen == null && it != null) seen = it }
        val end = System.currentTimeMillis() + 10_000
        while (seen == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        return seen ?: throw AssertionError("no value")
    }

    @Test
    fun preferencesSavedAndSignOut() {
        val preferences = PreferencesViewModel(repository)
        preferences.updatePreference(hashMapOf("distance_limit" to 30, "age_from" to 25, "age_to" to 32))
        assertTrue(preferences.updateLiveData.await()!!.status)
        // Reopening the screen reloads the settings from the server, which carry the new values.
        PreferencesViewModel(repository).let { reopened ->
            reopened.loadUserSettings()
            val setting = reopened.userSettingsLiveData.await()!!
            assertEquals(30, setting.distance_limit)
            assertEquals(25 to 32, setting.interested_in.age_from to setting.interested_in.age_to)
        }
        // An age range the server refuses comes back as its message on the error stream.
        preferences.updatePreference(hashMapOf("age_from" to 40, "age_to" to 30))
        assertEquals("age_from is above age_to", preferences.errorLiveData.await()!!.message)

        val helpCenter = HelpCenterViewModel(repository)
        helpCenter.signOutUser()
        assertTrue(helpCenter.signOutResult.await()!!.status)
        assertTrue(log.toString().contains("POST /signout_api -> 200"))
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The app's host with the help center open as the profile tab's menu opens it, own info loaded as home loads it. */
    private fun helpCenter(): SplashActivity {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("routed") { activity.getNavController().currentDestination?.id != R.id.splashScreenFragment }
        ViewModelProvider(activity)[SharedViewModel::class.java].ownInfo =
            runBlocking { (repository.getOwnInfo().last() as ApiResponse.Success<OwnInfo>).data }
        activity.getNavController().navigate(ProfileFragmentDirections.openReportList())
        waitFor("help center") { activity.findViewById<View>(R.id.hideContacts)?.isEnabled == true }
        return activity
    }

    @Test
    fun hideTwoContactsAndUnhideOne() {
        runBlocking { repository.sendContacts(hashMapOf("contact_data" to listOf("Ravi", "Meera", "Kiran")
            .mapIndexed { i, name -> mapOf("name" to name, "phone_numbers" to listOf("90000000$i")) })).last() }
        val activity = helpCenter()
        val permissions = shadowOf(activity.application)
        permissions.grantPermissions(READ_CONTACTS, WRITE_CONTACTS)
        activity.findViewById<View>(R.id.hideContacts).performClick()
        val contacts = { activity.findViewById<RecyclerView?>(R.id.contactsRecyclerView) }
        waitFor("contacts") { contacts()?.childCount == 3 }
        for (row in 0..1) contacts()!!.getChildAt(row).findViewById<View>(R.id.hideCheckBox).performClick()
        activity.findViewById<View>(R.id.hideButton).performClick()
        waitFor("two hidden") { contacts()!!.childCount == 1 }
        activity.findViewById<View>(R.id.backButton).performClick()

        // Without the contacts permission the help center opens the hidden list
        permissions.denyPermissions(READ_CONTACTS, WRITE_CONTACTS)
        waitFor("help center") { activity.findViewById<View>(R.id.hideContacts)?.isEnabled == true }
        activity.findViewById<View>(R.id.hideContacts).performClick()
        val hidden = { activity.findViewById<RecyclerView?>(R.id.itemsList) }
        waitFor("hidden list") { hidden()?.childCount == 2 }
        hidden()!!.getChildAt(0).findViewById<View>(R.id.showCheckBox).performClick()
        activity.findViewById<View>(R.id.actionButton3).performClick()
        waitFor("unhidden") { activity.getNavController().currentDestination?.id == R.id.helpCenterFragment }
        val saved = runBlocking { (repository.getContactsList().last() as ApiResponse.Success<FetchContactList>).data }
        assertEquals(listOf("Meera"), saved.hidden_contacts.map { it.name })
        assertEquals(listOf("Ravi", "Kiran"), saved.visible_contacts.map { it.name })
        // Reopened, the hidden list holds only the contact still hidden
        waitFor("help center") { activity.findViewById<View>(R.id.hideContacts)?.isEnabled == true }
        activity.findViewById<View>(R.id.hideContacts).performClick()
        waitFor("one hidden") { hidden()?.childCount == 1 }
    }

    @Test
    fun pauseFromHelpCenter() {
        // A complete member, whom the launch routes to home: the paused account goes back there
        session.close(); session = BackendSession("9900000004"); startProviders()
        val activity = helpCenter()
        activity.findViewById<View>(R.id.pauseAccount).performClick()
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val sheet = { all(activity.supportFragmentManager).filterIsInstance<AccountPrivacySheet>().firstOrNull()?.view }
        waitFor("pause sheet") { sheet() != null }
        sheet()!!.findViewById<View>(R.id.cardTitleText).performClick()
        waitFor("paused") { ViewModelProvider(activity)[SharedViewModel::class.java].isDeactivated }
        assertTrue(log.toString().contains("POST /users/deactivate_user -> 200"))
        assertEquals(R.id.homeFragment, activity.getNavController().currentDestination?.id)
        // The help center opened again offers to activate the paused account
        activity.getNavController().navigate(ProfileFragmentDirections.openReportList())
        waitFor("help center") { activity.findViewById<TextView?>(R.id.pauseAccountText)?.text == "Activate" }
        // Activating takes the server's state and goes back home
        activity.findViewById<View>(R.id.pauseAccount).performClick()
        waitFor("activate sheet") { sheet() != null }
        sheet()!!.findViewById<View>(R.id.cardTitleText).performClick()
        waitFor("active") { !ViewModelProvider(activity)[SharedViewModel::class.java].isDeactivated }
        assertTrue(log.toString().contains("POST /users/activate_user -> 200"))
        assertEquals(R.id.homeFragment, activity.getNavController().currentDestination?.id)
    }
}
