package com.dalvonex.app.legacy

import android.os.Looper
import android.widget.TextView
import com.dalvonex.app.R
import com.dalvonex.app.activity.HomeActivity
import com.dalvonex.app.activity.MyStoryActivity
import com.dalvonex.app.activity.SplashScreen
import com.dalvonex.app.edit.EditProfileFragment
import com.dalvonex.app.models.enums.BottomTab
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ActivityRequestCodes
import unnamed.AisleApiService
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LegacyEditTabTest : LegacySession() {
    override val mobile = "9900000004"

    // The home's last tab is the member's own profile to edit: it opens with the server's profile, and a story written there is saved at the server
    @Test
    fun storyWrittenOnTheEditTabIsSavedAtTheServer() {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.dalvonex.app.com.squareup.picasso")
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        home.selectBottomTab(BottomTab.menu)
        val edit = home.supportFragmentManager.fragments.filterIsInstance<EditProfileFragment>().single()
        idleUntil { edit.userModel != null }
        val story = edit.myStoryView.findViewById<TextView>(R.id.sub_text)
        assertEquals("Engineer who cooks on weekends.", story.text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        edit.myStoryView.performClick()
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(MyStoryActivity::class.java.name, started.intent.component!!.className)
        val writer = Robolectric.buildActivity(MyStoryActivity::class.java, started.intent).setup().get()
        writer.answerView.setText("Engineer who bakes bread on Sundays.")
        writer.saveTextView.performClick()
        shadowOf(home).receiveResult(started.intent, ActivityRequestCodes.MY_STORY_RESULT, shadowOf(writer).resultIntent)
        idleUntil { story.text.toString() == "Engineer who bakes bread on Sundays." }
        assertEquals("Engineer who bakes bread on Sundays.", AisleApiService.getApi().getUserDetail(edit.ref).blockingFirst().body()!!.user.about)
    }
}
