/*
 * Drives settings screens end to end under Robolectric, checking each outcome both on screen and
 * on the server. Each test builds an activity, clicks its views and waits with the inherited
 * idleUntil until the asynchronous work lands. It then reads the stored state back through
 * AisleApiService, PrefsManager, Registration or the inherited log. Where a screen reads server
 * data as it starts, that data is seeded before the activity is built.
 */
package com.dalvonex.app.legacy

import android.app.Activity
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.SwitchCompat
import android.Manifest
import androidx.recyclerview.widget.RecyclerView
import com.dalvonex.app.R
import android.widget.LinearLayout
import android.widget.SeekBar
import com.dalvonex.app.activity.HideContactsActivity
import com.dalvonex.app.activity.HomeActivity
import com.dalvonex.app.activity.PauseAccountActivity
import com.dalvonex.app.models.entities.Registration
import com.dalvonex.app.activity.InterestsActivity
import com.dalvonex.app.fragments.hidecontacts.ContactsFragment
import com.dalvonex.app.application.MBTIActivity
import com.dalvonex.app.fragments.mbti.SelectPersonalityFragment
import com.dalvonex.app.models.entities.SettingsModel
import com.dalvonex.app.sms_email.OtherSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import unnamed.AisleApiService
import unnamed.MessageDialog
import unnamed.PrefsManager

/**
 * Runs each test on the JVM with Robolectric's simulated Android, so activities, fragments and the
 * main looper work without a device.
 */
@RunWith(RobolectricTestRunner::class)
class LegacySettingsTest : LegacySession() {

    // The personality test to its result: the type chosen is saved and handed back to the caller
    @Test
    fun mbtiTestEndsWithTheChosenType() {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before the first click.
        val activity = Robolectric.buildActivity(MBTIActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.button_know_personality).performClick()
        // The cast is to a nullable type, so while the fragment is not yet added the lookup yields
        // null and the wait keeps polling instead of throwing.
        idleUntil { (activity.supportFragmentManager.findFragmentByTag("SelectPersonalityFragment") as SelectPersonalityFragment?)?.mbtiLists != null }
        val select = activity.supportFragmentManager.findFragmentByTag("SelectPersonalityFragment") as SelectPersonalityFragment
        // Takes the first type in the second group, so the loaded lists must hold at least two
        // groups.
        val chosen = select.mbtiLists[1].mbtiItems[0]
        select.onItemClick(chosen)
        select.requireView().findViewById<Button>(R.id.button_add_profile).performClick()
        // The confirmation dialog appears asynchronously after the add-profile click, so it is
        // found by waiting on the fragment list.
        idleUntil { activity.supportFragmentManager.fragments.any { it is MessageDialog } }
        val dialog = activity.supportFragmentManager.fragments.first { it is MessageDialog } as MessageDialog
        // The left button ends the flow, which the three checks below expect to finish the
        // activity with the chosen type.
        dialog.requireView().findViewById<View>(R.id.leftButton).performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(chosen.name, shadowOf(activity).resultIntent.getStringExtra("selectedData"))
        assertTrue(PrefsManager.getInstance().getBoolean("HAS_MBTI", false))
    }

    // A setting saved: unsubscribing from e-mail reaches the server and the switch shows the saved state
    @Test
    fun mailUnsubscribeIsSaved() {
        // Loads the server's current settings into SettingsModel before the screen is built, so
        // the switch starts from the stored state.
        SettingsModel.setSettingsModel(AisleApiService.getApi().getSettings().blockingFirst().body())
        val activity = Robolectric.buildActivity(OtherSettingsActivity::class.java).setup().get()
        val mail = activity.findViewById<SwitchCompat>(R.id.mail_subscription_switch)
        assertEquals(false, mail.isChecked)
        mail.performClick()
        // The switch reads checked only after the save completes, and the server is then read
        // again to confirm the flag was stored.
        idleUntil { mail.isChecked }
        assertTrue(AisleApiService.getApi().getSettings().blockingFirst().body()!!.isIs_email_unsubscribed)
    }

    // Hide a contact: imported contacts are listed, the one ticked is sent hidden and leaves the list
    @Test
    fun hideAContact() {
        // Seeds exactly two contacts, which is the count the wait below looks for.
        AisleApiService.getApi().sendContacts(hashMapOf("contact_data" to listOf(
            mapOf("name" to "Asha", "phone_numbers" to listOf("9000000001")), mapOf("name" to "Ravi", "phone_numbers" to listOf("9000000002"))))).blockingFirst()
        // Granting both permissions keeps the screen from stopping at a permission check before it
        // loads contacts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val activity = Robolectric.buildActivity(HideContactsActivity::class.java).setup().get()
        idleUntil { (activity.supportFragmentManager.findFragmentByTag("ContactsFragment") as ContactsFragment?)?.allContacts?.size == 2 }
        val contacts = activity.supportFragmentManager.findFragmentByTag("ContactsFragment") as ContactsFragment
        val list = contacts.requireView().findViewById<RecyclerView>(R.id.recycler_view_contacts)
        // RecyclerView creates view holders only after measure and layout, and without them the
        // lookup below returns null and the !! throws.
        list.measure(1000, 1000); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.checkBoxContacts).performClick()
        // Ticking one row puts the count of selected contacts into the button label.
        assertEquals("Hide Contact (1)", contacts.btHideContacts.text.toString())
        contacts.btHideContacts.performClick()
        idleUntil { contacts.allContacts.size == 1 }
        // Row 0 is Asha, so she alone should come back as hidden.
        assertEquals(listOf("Asha"), AisleApiService.getApi().getContactsList().blockingFirst().body()!!.hiddenContacts.map { it.name })
    }

    // The hide-contacts screen closed while its list loads: the answer no longer reaches the closed screen
    @Test
    fun closingWhileTheListLoads() {
        AisleApiService.getApi().sendContacts(hashMapOf("contact_data" to listOf(mapOf("name" to "Asha", "phone_numbers" to listOf("9000000001"))))).blockingFirst()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        // Without visible(), the list request is still pending when the screen is torn down.
        val screen = Robolectric.buildActivity(HideContactsActivity::class.java).create().start().resume()
        val contacts = screen.get().supportFragmentManager.findFragmentByTag("ContactsFragment") as ContactsFragment
        screen.pause().stop().destroy()
        // Idles the main looper every 20 ms for two seconds, about 100 rounds, so a late response
        // gets the chance to arrive.
        val end = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < end) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // An empty list shows the response never reached the destroyed fragment.
        assertEquals(0, contacts.allContacts.size)
    }

    // Edit the profile's interests: the value set on a slider is saved on Done
    @Test
    fun interestValueIsSaved() {
        val activity = Robolectric.buildActivity(InterestsActivity::class.java).setup().get()
        val rows = activity.findViewById<LinearLayout>(R.id.interests_parent)
        idleUntil { rows.childCount > 0 }
        rows.getChildAt(0).findViewById<SeekBar>(R.id.seek_bar).progress = 7
        // Advances the main looper clock by one second, so callbacks posted with a delay of up to
        // a second run before Done is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.button_next).performClick()
        idleUntil { activity.isFinishing }
        // The first interest on the server must hold the 7 set on the first slider.
        assertEquals(7, AisleApiService.getApi().getInterests().blockingFirst().body()!!.user_interests_v2[0].value)
    }

    // Pause the account: the pause reaches the server, the profile reads deactivated and home starts afresh
    @Test
    fun pauseAccountIsPosted() {
        val activity = Robolectric.buildActivity(PauseAccountActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.pause_account).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the recorded intent, whereas the peek above left it in
        // place.
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("deactivated", Registration.getInstance().profile_state)
        // The inherited log records each request as method, path and status code.
        assertTrue(log.toString().contains("POST /users/deactivate_user -> 200"))
    }
}
