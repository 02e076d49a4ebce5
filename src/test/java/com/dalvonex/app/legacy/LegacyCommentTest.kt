package com.dalvonex.app.legacy

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.dalvonex.app.activity.DatePlanReplyActivity
import com.dalvonex.app.R
import com.dalvonex.app.activity.HomeActivity
import com.dalvonex.app.activity.SplashScreen
import com.dalvonex.app.home.HomeFragment
import com.dalvonex.app.fragments.LikeYouFragment
import com.dalvonex.app.presentation.features.startProviders
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
}
