/*
 * Robolectric tests of rules in the legacy screens: settings switches, closing screens with a
 * result code, age from a date of birth, dialogs across recreation, contact search, clip sound,
 * icebreakers and the daily reminder. Each test sets up its own starting state before building a
 * screen. Some fetch or seed data through AisleApiService, some set the SettingsModel or
 * Registration singletons, and some build an activity from an explicit intent whose extras carry
 * the input. They then act through views, or call public methods directly, and check views, shadow
 * results, preferences, alarms or notifications. The singletons have to be set before the activity
 * that reads them is built. The tests also rely on the session's backend and looper helpers
 * inherited from LegacySession.
 */
package com.dalvonex.app.legacy

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.dalvonex.app.R
import com.dalvonex.app.activity.HideContactsActivity
import com.dalvonex.app.alarm.NotificationBroadcastReceiver
import com.dalvonex.app.activity.OnBoardActivity
import com.dalvonex.app.application.ApplicationActivity
import com.dalvonex.app.application.BasicInfoFragment
import com.dalvonex.app.application.MinorCheckActivity
import com.dalvonex.app.fragments.GeneralInfoFragment
import com.dalvonex.app.models.entities.Registration
import com.dalvonex.app.presentation.features.startProviders
import com.dalvonex.app.activity.WatchClipActivity
import com.dalvonex.app.models.entities.IntroQuestion
import com.dalvonex.app.profile.IcebreakerActivity
import com.google.gson.Gson
import unnamed.ActivityRequestCodes
import com.dalvonex.app.application.MBTIActivity
import com.dalvonex.app.dfh.DFHActivity
import com.dalvonex.app.fragments.hidecontacts.ContactsFragment
import com.dalvonex.app.models.entities.SettingsModel
import com.dalvonex.app.sms_email.OtherSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AisleApiService
import unnamed.ConfirmDialog
import unnamed.ItemPickerDialog
import java.util.Calendar
import unnamed.PrefsManager

@RunWith(RobolectricTestRunner::class)
class LegacyRulesTest : LegacySession() {

    // A subscription switch shows the stored state until the server has saved the change; a failed save leaves it
    @Test
    fun subscriptionSwitchFollowsTheServer() {
        // The settings are fetched from the backend and stored on SettingsModel before the screen
        // is built, so the switch starts from the server's state.
        SettingsModel.setSettingsModel(AisleApiService.getApi().getSettings().blockingFirst().body())
        val activity = Robolectric.buildActivity(OtherSettingsActivity::class.java).setup().get()
        val sms = activity.findViewById<SwitchCompat>(R.id.sms_subscription_switch)
        // Stopping the backend before the tap makes the save request fail.
        backend.stop()
        sms.performClick()
        // The switch is expected to stay unchecked right after the tap, before any reply.
        assertFalse(sms.isChecked)
        // Once the fragment manager is empty, the switch and the activity's model are both checked
        // for the old state.
        idleUntil { activity.supportFragmentManager.fragments.isEmpty() }
        assertFalse(sms.isChecked)
        assertFalse(activity.settingsModel.isIs_sms_unsubscribed)
    }

    // Closing the personality test stores that it was closed and leaves without a result
    @Test
    fun closingTheMbtiTestIsRemembered() {
        val activity = Robolectric.buildActivity(MBTIActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.textview_close).performClick()
        assertTrue(activity.isFinishing)
        // The default is true, so false comes back only if the screen actually stored the flag as
        // false.
        assertFalse(PrefsManager.getInstance().getBoolean("HAS_MBTI_CLOSE", true))
        // A result code of 0 is Activity.RESULT_CANCELED.
        assertEquals(0, shadowOf(activity).resultCode)
    }

    // A DFH screen closed by its event reports 11212, ahead of the plain OK it also sets
    @Test
    fun dfhClosedByTheEventReportsItsCode() {
        val activity = Robolectric.buildActivity(DFHActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DFHActivity::class.java).putExtra("EVENT_ID", 1)).setup().get()
        // The close method is called directly instead of through a view.
        activity.closeWithResultCode()
        assertEquals(11212, shadowOf(activity).resultCode)
    }

    // The age a date of birth means, in each form the legacy forms hand it on: the application form's day, month and
    // year fields (20 years back asks "Are you 20 years old?"; 15 years back, confirmed, goes to the minor check) and the
    // general info page's date picker (its month counts from 0: ten days short of 20 years is 19)
    @Test
    fun ageFromTheDateOfBirthInEachForm() {
        // ago counts back the given number of years from now and then adds the days. For example,
        // ago(20, 10) falls ten days before the 20th birthday.
        fun ago(years: Int, days: Int = 0) = Calendar.getInstance().apply { add(Calendar.YEAR, -years); add(Calendar.DAY_OF_MONTH, days) }
        // The registration stage is set on the singleton before either form is built.
        Registration.setRegistration(Gson().fromJson("""{"application_stage":"general_information_stage_1"}""", Registration::class.java))
        startProviders()
        // Fills the application form and returns the form together with the one ConfirmDialog that
        // Next opened. single() fails if there is not exactly one.
        fun askedFor(born: Calendar): Pair<ApplicationActivity, ConfirmDialog> {
            val form = Robolectric.buildActivity(ApplicationActivity::class.java).setup().get()
            idleUntil { (form.supportFragmentManager.findFragmentByTag("BasicInfoFragment") as BasicInfoFragment?)?.view != null }
            val basic = form.supportFragmentManager.findFragmentByTag("BasicInfoFragment") as BasicInfoFragment
            // Tapping location asks for permissions. The reply uses the request's own code and
            // denies every permission asked for, with the array sized to match.
            basic.locationView.performClick()
            val request = shadowOf(form).lastRequestedPermission
            form.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
            basic.firstNameView.setText("Asha")
            basic.emailView.setText("asha@example.com")
            basic.etDateView.setText("%02d".format(born.get(Calendar.DAY_OF_MONTH)))
            // Calendar.MONTH counts from 0, so 1 is added: March gives 2, which is written as
            // "03".
            basic.etMonthView.setText("%02d".format(born.get(Calendar.MONTH) + 1))
            basic.etYearView.setText(born.get(Calendar.YEAR).toString())
            (basic.genderRadiogroup.getChildAt(1) as RadioButton).isChecked = true
            // Two seconds on the main looper let posted work from the field edits run before Next
            // is tapped.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
            basic.nextImageView.performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            return form to form.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        }
        // Twenty years back to the day is exactly 20 today, which matches the expected question.
        val (_, adult) = askedFor(ago(20))
        assertEquals("Are you 20 years old?", adult.requireView().findViewById<TextView>(R.id.mainText).text.toString())
        val (form, minor) = askedFor(ago(15))
        assertEquals("Are you 15 years old?", minor.requireView().findViewById<TextView>(R.id.mainText).text.toString())
        // Confirming the under-age answer is expected to start the minor check screen.
        minor.requireView().findViewById<View>(R.id.confirmButton).performClick()
        assertEquals(MinorCheckActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)

        val page = Robolectric.buildActivity(OnBoardActivity::class.java).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val info = page.supportFragmentManager.fragments.filterIsInstance<GeneralInfoFragment>().single()
        info.buttonDob.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        val born = ago(20, 10)
        // DatePickerDialog.updateDate also counts months from 0, so Calendar.MONTH is passed
        // without change.
        picker.updateDate(born.get(Calendar.YEAR), born.get(Calendar.MONTH), born.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The birthday is still ten days away, so the age is 19.
        assertEquals(19, info.age)
    }

    // The general info page's gender picker, open when the page is recreated (a rotation), closes instead of crashing
    @Test
    fun openPickerClosesOnRecreation() {
        Registration.setRegistration(Gson().fromJson("""{"application_stage":"general_information_stage_1"}""", Registration::class.java))
        startProviders()
        // The controller is kept so the page can be recreated while the picker is open.
        val page = Robolectric.buildActivity(OnBoardActivity::class.java).setup()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        page.get().supportFragmentManager.fragments.filterIsInstance<GeneralInfoFragment>().single().buttonGender.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Exactly one picker has to be open before recreation for the zero after it to count.
        assertEquals(1, page.get().supportFragmentManager.fragments.count { it is ItemPickerDialog })
        page.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(0, page.get().supportFragmentManager.fragments.count { it is ItemPickerDialog })
    }

    // Contact search matches names and phone numbers; no match says what was searched
    @Test
    fun contactSearch() {
        // Two contacts are seeded on the server, each with one phone number.
        AisleApiService.getApi().sendContacts(hashMapOf("contact_data" to listOf(
            mapOf("name" to "Asha", "phone_numbers" to listOf("9000000001")), mapOf("name" to "Ravi", "phone_numbers" to listOf("9000000002"))))).blockingFirst()
        // Both contact permissions are granted beforehand, so the screen does not ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val activity = Robolectric.buildActivity(HideContactsActivity::class.java).setup().get()
        // Searching starts only after both seeded contacts have loaded into allContacts.
        idleUntil { (activity.supportFragmentManager.findFragmentByTag("ContactsFragment") as ContactsFragment?)?.allContacts?.size == 2 }
        val contacts = activity.supportFragmentManager.findFragmentByTag("ContactsFragment") as ContactsFragment
        // "0002" appears in only the second number.
        contacts.etSearch.setText("0002")
        assertEquals(1, contacts.contactListAdapter.itemCount)
        // Lowercase "ash" is expected to match the first contact's capitalised name, so name
        // matching ignores case.
        contacts.etSearch.setText("ash")
        assertEquals(1, contacts.contactListAdapter.itemCount)
        contacts.etSearch.setText("Zoe")
        assertEquals(View.VISIBLE, contacts.tvSearchNotFound.visibility)
        // The searched text is expected between left and right single quotation marks.
        assertEquals("No results found for \u2018Zoe\u2019", contacts.tvSearchNotFound.text.toString())
    }

    // The clip's sound button mutes, and the next tap brings back the volume it had
    @Test
    fun clipSoundToggleRestoresTheVolume() {
        val activity = Robolectric.buildActivity(WatchClipActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), WatchClipActivity::class.java).putExtra("EXTRA_VIDEO_URL", "http://127.0.0.1:${backend.port()}/clip.mp4")).setup().get()
        // A volume other than 1 is set first, so the second tap has to restore 0.6 and not some
        // default.
        activity.player.volume = 0.6f
        activity.toggle_audio.performClick()
        assertEquals(0f, activity.player.volume)
        activity.toggle_audio.performClick()
        assertEquals(0.6f, activity.player.volume)
    }

    // An icebreaker: the question picked is answered and handed back to the profile editor
    @Test
    fun icebreakerAnswerIsReturned() {
        // One question is built with Gson and passed in under the key the screen reads.
        val questions = arrayListOf(Gson().fromJson("{\"question\":\"Best trip?\",\"question_id\":4}", IntroQuestion::class.java))
        val activity = Robolectric.buildActivity(IcebreakerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), IcebreakerActivity::class.java).putParcelableArrayListExtra("com.dalvonex.app.intro_questions", questions)).setup().get()
        // getView builds row 0 against the list, and clicking that row picks its question.
        activity.pickerAdapter.getView(0, null, activity.listView).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals("Best trip?", activity.questionView.text.toString())
        activity.answerView.setText("Hampi")
        activity.saveTextView.performClick()
        assertEquals(ActivityRequestCodes.ICEBREAKER_RESULT, shadowOf(activity).resultCode)
        // The answered question comes back as a Parcelable extra under its own key.
        val answered = shadowOf(activity).resultIntent.getParcelableExtra<IntroQuestion>("com.dalvonex.app.intro_selected")!!
        assertEquals("Hampi", answered.answer)
    }

    // An icebreaker whose hint does not begin with its question shows the whole hint
    @Test
    fun icebreakerHintWithoutTheQuestionIsShownWhole() {
        // The hint "Hills" does not begin with the question text.
        val questions = arrayListOf(Gson().fromJson("{\"question\":\"Best trip?\",\"question_id\":4,\"hint\":\"Hills\"}", IntroQuestion::class.java))
        val activity = Robolectric.buildActivity(IcebreakerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), IcebreakerActivity::class.java).putParcelableArrayListExtra("com.dalvonex.app.intro_questions", questions)).setup().get()
        activity.pickerAdapter.getView(0, null, activity.listView).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals("Hills", activity.answerView.hint.toString())
    }

    // The daily reminder is set for 19:00 sharp, not for the current minute within that hour
    @Test
    fun dailyReminderIsSetOnTheHour() {
        val app = RuntimeEnvironment.getApplication()
        NotificationBroadcastReceiver().scheduleDefaultAlarm(app)
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        // The trigger time is read back in the default time zone, so the hour compared is local.
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(listOf(19, 0, 0, 0), listOf(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), at.get(Calendar.SECOND), at.get(Calendar.MILLISECOND)))
    }

    // The daily reminder: the 19:00 alarm, when it fires, shows today's entry; fired again it replaces it
    @Test
    fun dailyReminderShowsTodaysEntry() {
        val app = RuntimeEnvironment.getApplication()
        NotificationBroadcastReceiver().scheduleDefaultAlarm(app)
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        // The alarm's PendingIntent is sent twice, and the looper is idled after each send so the
        // broadcast is handled.
        repeat(2) { alarm.operation!!.send(); shadowOf(android.os.Looper.getMainLooper()).idle() }
        // single() makes the test fail unless the second firing left exactly one notification.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val day = Calendar.getInstance().get(Calendar.DATE)
        // Days after 28 use day − 15: 29 gives 14, 30 gives 15 and 31 gives 16. Other days use
        // (day − 1) % 14: 1 gives 0, 14 gives 13 and 15 gives 0 again.
        val index = if (day > 28) day - 15 else (day - 1) % 14
        assertEquals(app.resources.getStringArray(R.array.NotiTitleList)[index], shown.extras.getString(Notification.EXTRA_TITLE))
    }
}
