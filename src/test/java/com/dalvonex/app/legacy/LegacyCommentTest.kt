package com.dalvonex.app.legacy

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.dalvonex.app.activity.DatePlanReplyActivity
import com.dalvonex.app.R
import com.dalvonex.app.activity.HomeActivity
import com.dalvonex.app.activity.SplashScreen
import com.dalvonex.app.home.HomeFragment
import com.dalvonex.app.adapter.LikesListAdapter
import com.dalvonex.app.fragments.InvitationProfileFragment
import com.dalvonex.app.fragments.LikeYouFragment
import com.dalvonex.app.models.enums.BottomTab
import com.dalvonex.app.presentation.features.startProviders
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ConfirmDialog
import unnamed.AisleApiService

@RunWith(RobolectricTestRunner::class)
class LegacyCommentTest : LegacySession() {
    override val mobile = "9900000004"

    private fun allViews(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else listOf(v)

    // A profile picked in the home list opens over it (the plain profile page sets itself up); a comment on its photo is
    // written on the reply screen and sent by the profile page as a request to that member. A comment Ananya sent this
    // member waits on the invites tab
    @Test
    fun photoCommentSentFromProfile() {
        val me = Regex("LOGIN 91$mobile (\\S+)").find(log.toString())!!.groupValues[1]
        apiAs("9900000001").sendReply(hashMapOf("ref" to me, "reply_message" to "Lovely photo", "invitation_type" to "image_message")).blockingFirst()
        startProviders()
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val invites = home.supportFragmentManager.fragments.filterIsInstance<LikeYouFragment>().single()
        idleUntil { invites.adapter.usersInvites?.map { it.general_information.firstName } == listOf("Ananya") }
        val list = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        idleUntil { list.gridUsers?.isNotEmpty() == true }
        val index = list.gridUsers.indexOfFirst { it.general_information.firstName == "Riya" }
        list.onItemClicked(index - 1)
        idleUntil { home.profileFragment?.view?.let { v -> allViews(v).any { it.id == R.id.invite_image && it.isShown } } == true }
        val ref = list.gridUsers[index].general_information.refId
        assertEquals("Riya", home.profileFragment!!.userModel.general_information.firstName)
        allViews(home.profileFragment!!.requireView()).first { it.id == R.id.invite_image && it.isShown }.performClick()
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(DatePlanReplyActivity::class.java.name, started.intent.component!!.className)

        // Not made visible: its keyboard watcher re-sets the soft input mode on every layout pass, which this host answers with another pass
        val reply = Robolectric.buildActivity(DatePlanReplyActivity::class.java, started.intent).create().start().resume().get()
        reply.findViewById<EditText>(R.id.editText).setText("Lovely photo")
        reply.findViewById<View>(R.id.send_button).performClick()
        assertEquals(100, shadowOf(reply).resultCode)
        shadowOf(home).receiveResult(started.intent, 100, shadowOf(reply).resultIntent)
        // The page sends the comment 250 ms after the result comes back
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        idleUntil { Regex("POST /invites/send_request_to_profile -> 200").findAll(log.toString()).count() == 2 }
        // The server holds the request: a second one to the same member is refused
        val again = AisleApiService.getApi().sendReply(hashMapOf("ref" to ref, "reply_message" to "again", "invitation_type" to "image_message")).blockingFirst()
        assertEquals(409, again.code())
    }

    // The invites tab's comments card opens the first sender's profile over the list, with her comment under the member's intro
    // answer it was on (question and answer); Accept, once the dialog's Match confirms it, is posted and the next sender's comment opens
    @Test
    fun commentAcceptedFromInvitesTab() {
        val me = Regex("LOGIN 91$mobile (\\S+)").find(log.toString())!!.groupValues[1]
        AisleApiService.getApi().updateIntroduction(hashMapOf("question_id" to 2, "question" to "A cause I care about", "answer" to "Clean beaches")).blockingFirst()
        apiAs("9900000003").sendReply(hashMapOf("ref" to me, "reply_message" to "Riya says hi", "invitation_type" to "introduction", "question_id" to 2)).blockingFirst()
        apiAs("9900000001").sendReply(hashMapOf("ref" to me, "reply_message" to "Ananya says hello", "invitation_type" to "image_message")).blockingFirst()
        startProviders()
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val invites = home.supportFragmentManager.fragments.filterIsInstance<LikeYouFragment>().single()
        home.selectBottomTab(BottomTab.invites)
        fun card() = invites.recyclerViewLikes.findViewHolderForAdapterPosition(0) as? LikesListAdapter.InvitesHeaderViewHolder
        idleUntil { invites.adapter.usersInvites?.size == 2 && card()?.invitesParentView?.hasOnClickListeners() == true }
        // The tab's click guard lets a tap through a second after the last
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        card()!!.invitesParentView.performClick()
        fun profile() = home.supportFragmentManager.fragments.filterIsInstance<InvitationProfileFragment>().singleOrNull()?.view
        fun shown(text: String) = profile()?.let { v -> allViews(v).any { it is TextView && it.isShown && it.text == text } } == true
        idleUntil { listOf("A cause I care about", "Clean beaches", "Riya says hi").all { shown(it) } }
        allViews(profile()!!).first { it.id == R.id.accept_invite_button && it.isShown }.performClick()
        idleUntil { home.supportFragmentManager.fragments.any { it is ConfirmDialog && it.view != null } }
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        allViews(dialog.requireView()).first { it is TextView && it.text == "Match" }.performClick()
        idleUntil { log.toString().contains("POST /invites/accept_request -> 200") && shown("Ananya says hello") }
    }
}
