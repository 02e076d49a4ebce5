/*
 * Robolectric tests that drive the profile edit screen and the gift card screens against the
 * session's backend, then check both the screens and what the server stores. The helpers come
 * first: signedInRef takes the signed-in ref from the session log and puts it on the Registration
 * singleton, and openEditProfile builds the edit screen with that ref and waits until its profile
 * data has loaded. Most tests then tap a row, take the intent the tap started from the shadow
 * activity, and build the next screen from that same intent so it gets the same extras.
 * Persistence is checked either by opening a fresh edit screen or by reading the user back through
 * AisleApiService. signedInRef must run before any screen is built, because the screens see the
 * ref only through the singleton and the intent.
 */
package com.dalvonex.app.legacy

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvonex.app.R
import androidx.appcompat.widget.SwitchCompat
import com.dalvonex.app.activity.FacebookFeedActivity
import com.dalvonex.app.activity.InterestsAndTraitsActivity
import com.dalvonex.app.activity.LeftSlideActivity
import com.dalvonex.app.activity.SettleDownActivity
import com.dalvonex.app.dialogs.TipsDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalvonex.app.giftcard.GiftCardActivity
import com.dalvonex.app.models.entities.Registration
import com.dalvonex.app.profile.EditProfileActivity
import com.dalvonex.app.profile.IcebreakerActivity
import com.dalvonex.app.profile.VoicePromptActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import androidx.appcompat.app.AlertDialog
import unnamed.PromptDialog
import unnamed.TermsDialog
import com.dalvonex.app.presentation.features.startProviders
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AisleApiService
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LegacyProfileTest : LegacySession() {

    /**
     * Takes the first token after the fixed login line in the session log. The !! fails the test
     * at once if no such line was logged. The ref is also stored on Registration so that screens
     * built later use the same user.
     */
    private fun signedInRef(): String {
        val ref = Regex("LOGIN 919876543210 (\\S+)").find(log.toString())!!.groupValues[1]
        Registration.getInstance().ref = ref
        return ref
    }

    /**
     * setup() runs the activity through create, start and resume. The wait then blocks until both
     * fieldConstants and userModel are non-null, so callers can read loaded profile data straight
     * away.
     */
    private fun openEditProfile(ref: String): EditProfileActivity {
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java, Intent().putExtra("refID", ref)).setup().get()
        idleUntil { activity.fieldConstants != null && activity.userModel != null }
        return activity
    }

    // Edit the profile's interests: the edit screen opens the interests editor, the pick is saved and shown there next time
    @Test
    fun interestsEditedFromEditProfile() {
        val ref = signedInRef()
        val activity = openEditProfile(ref)
        // Advancing the paused main looper by a second runs posted and delayed work before the row
        // is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.interests).performClick()
        // This call returns and consumes the intent that the tap started for a result. The class
        // name check fails if the tap opened some other screen.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(InterestsAndTraitsActivity::class.java.name, started.intent.component!!.className)

        val editor = Robolectric.buildActivity(InterestsAndTraitsActivity::class.java, started.intent).setup().get()
        // The first interest is kept so that its name can be compared on the reopened screen.
        val option = editor.interestItems[0]
        editor.onItemSelected(option, 0)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        editor.btSave.performClick()
        // The result code is read only after the editor is finishing.
        idleUntil { editor.isFinishing }
        assertEquals(902, shadowOf(editor).resultCode)

        // A new activity instance is built here, so the text read next comes from what that
        // instance loads, not from the first screen's views.
        val reopened = openEditProfile(ref)
        assertEquals(option.name, reopened.findViewById<View>(R.id.interests).findViewById<TextView>(R.id.sub_text).text.toString())
    }

    // Settle down picked from the edit screen: the goal is saved and shown there next time
    @Test
    fun settleDownPickedFromEditProfileIsSaved() {
        val ref = signedInRef()
        val activity = openEditProfile(ref)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.settle).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SettleDownActivity::class.java.name, started.intent.component!!.className)

        val picker = Robolectric.buildActivity(SettleDownActivity::class.java, started.intent).setup().get()
        // Robolectric gives this RecyclerView no layout pass, and without one
        // findViewHolderForAdapterPosition returns null. Passing 1000 as a raw spec leaves the
        // mode bits at 0, which means UNSPECIFIED.
        picker.rvSettleDown.measure(1000, 1000); picker.rvSettleDown.layout(0, 0, 1000, 1000)
        picker.rvSettleDown.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        picker.btSave.performClick()
        assertEquals(907, shadowOf(picker).resultCode)
        // Activities built separately are not linked, so the picker's result is handed to the edit
        // screen by hand.
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The test takes goals[0] to be the row that was clicked at adapter position 0.
        val goal = picker.goals[0].name
        idleUntil { activity.settle.findViewById<TextView>(R.id.sub_text).text.toString() == goal }

        val reopened = openEditProfile(ref)
        assertEquals(goal, reopened.settle.findViewById<TextView>(R.id.sub_text).text.toString())
    }

    // A goal picked on the settle-down screen opened with none saved: the comment is capped and its counter follows it
    @Test
    fun settleDownCommentCappedWithNoGoalSaved() {
        val activity = openEditProfile(signedInRef())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.settle).performClick()
        val picker = Robolectric.buildActivity(SettleDownActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup().get()
        picker.rvSettleDown.measure(1000, 1000); picker.rvSettleDown.layout(0, 0, 1000, 1000)
        picker.rvSettleDown.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The field is given 200 characters, and the assertions expect only 150 to remain. The
        // counter is expected to show 150 − 150 = 0.
        picker.editTextComment.setText("a".repeat(200))
        assertEquals(150, picker.editTextComment.text.length)
        assertEquals("Characters left: 0", picker.charactersLeftView.text.toString())
    }

    // A saved voice prompt removed from the edit screen: its section empties and the server no longer has it
    @Test
    fun voicePromptRemovedFromEditProfile() {
        val ref = signedInRef()
        // The voice prompt is saved through the API, and blockingFirst waits for that, before the
        // screen opens. This way the edit screen loads a profile that already has audio.
        AisleApiService.getApi().updateVoicePrompt(hashMapOf("question_id" to 1, "audio_url" to "https://127.0.0.1/V1/files/prompt.m4a")).blockingFirst()
        val activity = openEditProfile(ref)
        val subText = activity.voicePrompt.findViewById<TextView>(R.id.sub_text)
        assertEquals(View.VISIBLE, subText.visibility)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.voicePrompt.performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is PromptDialog } }
        // The dialog is cast to AlertDialog to reach its option list. Position 2, the third item,
        // is the one the assertions treat as removal.
        val options = (activity.supportFragmentManager.fragments.filterIsInstance<PromptDialog>().single().dialog as AlertDialog).listView
        options.performItemClick(null, 2, 2)
        idleUntil { subText.visibility == View.GONE }
        // The server is read back directly, so the check does not depend on the screen's own
        // state.
        assertNull(AisleApiService.getApi().getUserDetail(ref).blockingFirst().body()!!.user.audio_prompt)
    }

    // A profile without an icebreaker or a voice prompt: a tap on either row of the edit screen opens its editor
    @Test
    fun icebreakerAndVoicePromptOpenTheirEditors() {
        val activity = openEditProfile(signedInRef())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.icebreaker.performClick()
        // The test waits for introQuestions to load before checking which screen the icebreaker
        // tap started.
        idleUntil { activity.introQuestions != null }
        assertEquals(IcebreakerActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.voicePrompt.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle() // lets the tap's debounce end, as later tests tap again
        // The icebreaker intent was already consumed above, so this call returns the one started
        // by the voice prompt tap.
        assertEquals(VoicePromptActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    // The Facebook folio opened from the edit screen: showing it on the profile is saved
    @Test
    fun facebookFolioShownOnProfile() {
        val ref = signedInRef()
        val edit = openEditProfile(ref)
        edit.findViewById<View>(R.id.facebook_folio).performClick()
        val folio = Robolectric.buildActivity(FacebookFeedActivity::class.java, shadowOf(edit).nextStartedActivity).setup().get()
        // The switch is read only after fbDataResponse has arrived.
        idleUntil { folio.fbDataResponse != null }
        val switch = folio.findViewById<SwitchCompat>(R.id.view_facebook_switch)
        assertEquals(false, switch.isChecked)
        switch.performClick()
        // The test waits for the switch to show checked and then confirms on the server that the
        // display flag was saved.
        idleUntil { switch.isChecked }
        assertTrue(AisleApiService.getApi().getUserDetail(ref).blockingFirst().body()!!.user.isDisplay_fb_data)
    }

    // Open a gift card: a first verified selfie earns one, and the side menu's gift card entry lists it
    @Test
    fun giftCardEarnedBySelfieIsListed() {
        startProviders()
        val api = AisleApiService.getApi()
        // The three bytes labelled image/png serve only as the body of the upload part named
        // "upload".
        val photo = MultipartBody.Part.createFormData("upload", "selfie.png", byteArrayOf(1, 2, 3).toRequestBody("image/png".toMediaType()))
        // The first URL the upload returns is the one sent for selfie verification.
        val url = api.uploadImage(listOf(photo), hashMapOf()).blockingFirst().body()!!.imageUrl[0]
        api.verifySelfie(hashMapOf("selfie_url" to url)).blockingFirst()

        val menu = Robolectric.buildActivity(LeftSlideActivity::class.java).setup().get()
        menu.findViewById<View>(R.id.gift_card).performClick()
        val started = shadowOf(menu).nextStartedActivity
        val cards = Robolectric.buildActivity(GiftCardActivity::class.java, started).setup().get()
        // The list is read only after giftCards is non-empty.
        idleUntil { cards.giftCards.isNotEmpty() }
        val list = cards.findViewById<RecyclerView>(R.id.recycler_view)
        // This is the same manual measure and layout as above, so that the first row's view holder
        // exists.
        list.measure(1000, 1000); list.layout(0, 0, 1000, 1000)
        val card = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Coffee for two", card.findViewById<TextView>(R.id.name).text.toString())
        // Only the voucher code's length is checked, 10 characters, not its value.
        assertEquals(10, card.findViewById<TextView>(R.id.voucher_code).text.length)
    }

    // A gift card's terms, open when the list is recreated (a rotation), close instead of crashing
    @Test
    fun giftCardTermsCloseWhenTheListIsRecreated() {
        startProviders()
        val api = AisleApiService.getApi()
        val photo = MultipartBody.Part.createFormData("upload", "selfie.png", byteArrayOf(1, 2, 3).toRequestBody("image/png".toMediaType()))
        api.verifySelfie(hashMapOf("selfie_url" to api.uploadImage(listOf(photo), hashMapOf()).blockingFirst().body()!!.imageUrl[0])).blockingFirst()
        // The controller is kept instead of the activity, so recreate() can be called later. After
        // that, get() returns the new instance.
        val cards = Robolectric.buildActivity(GiftCardActivity::class.java).setup()
        idleUntil { cards.get().giftCards.isNotEmpty() }
        val list = cards.get().findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(1000, 1000); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Exactly one TermsDialog has to be open before recreation for the later count of zero to
        // mean anything.
        assertEquals(1, cards.get().supportFragmentManager.fragments.count { it is TermsDialog })
        cards.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(0, cards.get().supportFragmentManager.fragments.count { it is TermsDialog })
    }

    // Back paths: the edit screen hands the profile's completion back to the menu that opened it (902);
    // a gift card list opened from the side menu goes back to that menu
    @Test
    fun backPaths() {
        val edit = openEditProfile(signedInRef())
        // getBooleanExtra defaults to true here, so the check that follows passes only if
        // PROFILE_COMPLETED was actually set to false.
        edit.onBackPressed()
        assertEquals(902, shadowOf(edit).resultCode)
        assertEquals(false, shadowOf(edit).resultIntent.getBooleanExtra("PROFILE_COMPLETED", true))

        // The list is opened with GO_TO_LEFT_MENU set, which is the case where back should start
        // the side menu.
        val cards = Robolectric.buildActivity(GiftCardActivity::class.java, Intent().putExtra("GO_TO_LEFT_MENU", true)).setup().get()
        cards.onBackPressed()
        val menu = shadowOf(cards).nextStartedActivity
        assertEquals(LeftSlideActivity::class.java.name, menu.component!!.className)
        // With a default of false, this passes only if the extra is present and true.
        assertTrue(menu.getBooleanExtra("GO_TO_LEFT_MENU", false))
        assertTrue(cards.isFinishing)
    }

    // The legacy bottom sheets (TipsDialog and the others on BaseDialogFragment) open on the bottom-sheet dialog they cast to
    @Test
    fun legacyBottomSheetOpens() {
        val host = Robolectric.buildActivity(LeftSlideActivity::class.java).setup().get()
        // The message is set before show(). messageTextView is read only after the dialog has been
        // shown and the looper idled.
        val tips = TipsDialog().apply { setMessage("Meet in public") }
        tips.show(host.supportFragmentManager, "tips")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(tips.dialog is BottomSheetDialog)
        assertEquals("Meet in public", tips.messageTextView.text.toString())
    }
}
