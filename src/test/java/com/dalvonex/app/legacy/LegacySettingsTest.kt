package com.dalvonex.app.legacy

import android.app.Activity
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.SwitchCompat
import com.dalvonex.app.R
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
import unnamed.AisleApiService
import unnamed.MessageDialog
import unnamed.PrefsManager

@RunWith(RobolectricTestRunner::class)
class LegacySettingsTest : LegacySession() {

    // The personality test to its result: the type chosen is saved and handed back to the caller
    @Test
    fun mbtiTestEndsWithTheChosenType() {
        val activity = Robolectric.buildActivity(MBTIActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.button_know_personality).performClick()
        idleUntil { (activity.supportFragmentManager.findFragmentByTag("SelectPersonalityFragment") as SelectPersonalityFragment?)?.mbtiLists != null }
        val select = activity.supportFragmentManager.findFragmentByTag("SelectPersonalityFragment") as SelectPersonalityFragment
        val chosen = select.mbtiLists[1].mbtiItems[0]
        select.onItemClick(chosen)
        select.requireView().findViewById<Button>(R.id.button_add_profile).performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is MessageDialog } }
        val dialog = activity.supportFragmentManager.fragments.first { it is MessageDialog } as MessageDialog
        dialog.requireView().findViewById<View>(R.id.leftButton).performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(chosen.name, shadowOf(activity).resultIntent.getStringExtra("selectedData"))
        assertTrue(PrefsManager.getInstance().getBoolean("HAS_MBTI", false))
    }

    // A setting saved: unsubscribing from e-mail reaches the server and the switch shows the saved state
    @Test
    fun mailUnsubscribeIsSaved() {
        SettingsModel.setSettingsModel(AisleApiService.getApi().getSettings().blockingFirst().body())
        val activity = Robolectric.buildActivity(OtherSettingsActivity::class.java).setup().get()
        val mail = activity.findViewById<SwitchCompat>(R.id.mail_subscription_switch)
        assertEquals(false, mail.isChecked)
        mail.performClick()
        idleUntil { mail.isChecked }
        assertTrue(AisleApiService.getApi().getSettings().blockingFirst().body()!!.isIs_email_unsubscribed)
    }
}
