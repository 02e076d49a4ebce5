package com.dalvonex.app.legacy

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.dalvonex.app.R
import com.dalvonex.app.AisleApplication
import com.dalvonex.app.activity.NewMenuActivity
import com.dalvonex.app.activity.SpeedDatingActivity
import com.dalvonex.app.stories.StoryActivity
import com.dalvonex.app.stories.StoryItemFragment
import android.os.Looper
import java.time.Duration
import com.dalvonex.app.dfh.DFHActivity
import com.dalvonex.app.payments.ConciergePremiumPayment
import com.dalvonex.app.payments.PaymentInfoDialog
import com.dalvonex.app.presentation.features.startProviders
import androidx.recyclerview.widget.RecyclerView
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AisleApiService
import unnamed.BillingHelper
import unnamed.MessageDialog

@RunWith(RobolectricTestRunner::class)
class LegacyEventsTest : LegacySession() {
    private fun <T : Activity> open(type: Class<T>, eventId: Int): T =
        Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type).putExtra("EVENT_ID", eventId)).setup().get()

    // Speed dating: an event still to come shows its details and booking button
    @Test
    fun speedDatingShowsTheEvent() {
        val activity = open(SpeedDatingActivity::class.java, 1)
        idleUntil { activity.scrollView.visibility == View.VISIBLE }
        assertEquals("Speed dating", activity.findViewById<TextView>(R.id.title1).text.toString())
        assertEquals("Book My Spot", activity.findViewById<TextView>(R.id.payment_button).text.toString())
    }

    // DFH after the event: feedback on the people met is saved, the event shows again whole (its steps too) with no
    // error shown, and back reports OK
    @Test
    fun dfhFeedbackIsSavedOnce() {
        val activity = open(DFHActivity::class.java, 4)
        val list = activity.findViewById<LinearLayout>(R.id.list_view)
        idleUntil { list.childCount > 0 }
        list.getChildAt(0).findViewById<View>(R.id.button_yes).performClick()
        activity.findViewById<View>(R.id.save_button).performClick()
        idleUntil { activity.eventHashView.visibility == View.VISIBLE }
        shadowOf(Looper.getMainLooper()).idle()
        val steps = activity.bottomEventView.getChildAt(1).findViewById<LinearLayout>(R.id.linear_layout)
        assertEquals("Join the call at the time given", (steps.getChildAt(1) as TextView).text.toString())
        assertNull(activity.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_text))
        assertNull(AisleApiService.getApi().getDfhEvent(4).blockingFirst().body()!!.feedBack)
        activity.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    // A story opened from the menu: the server's success story shows with its title and date, and shows again
    // on the page the system makes again when the phone turns
    @Test
    fun storyOpensFromTheMenu() {
        AisleApplication.setOwnInfo(AisleApiService.getApi().getOwnInfo().blockingFirst().body())
        val menu = Robolectric.buildActivity(NewMenuActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        menu.findViewById<View>(R.id.love_stories).performClick()
        val story = Robolectric.buildActivity(StoryActivity::class.java, shadowOf(menu).nextStartedActivity).setup()
        for (turn in 0..1) {
            if (turn == 1) story.recreate()
            idleUntil { story.get().supportFragmentManager.fragments.isNotEmpty() }
            val item = story.get().supportFragmentManager.fragments[0] as StoryItemFragment
            assertEquals("Meera & Arjun met here", item.topTextSecond.text.toString())
            assertEquals("Married in March", item.dateText.text.toString())
        }
    }

    // The blog link tapped, then the story closed before the link's remote config answer comes: nothing opens
    @Test
    fun storyClosedBeforeBlogLinkAnswers() {
        AisleApplication.setOwnInfo(AisleApiService.getApi().getOwnInfo().blockingFirst().body())
        val menu = Robolectric.buildActivity(NewMenuActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        menu.findViewById<View>(R.id.love_stories).performClick()
        val story = Robolectric.buildActivity(StoryActivity::class.java, shadowOf(menu).nextStartedActivity).setup()
        idleUntil { story.get().supportFragmentManager.fragments.isNotEmpty() }
        story.get().findViewById<View>(R.id.story_bottom_right).performClick()
        story.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(story.get()).nextStartedActivity)
    }

    // A member with no plan taps the menu's upgrade card: the server's plans open the plan screen on its tab with the
    // store's prices; Continue answers once with the store's failure, and the account stays without a plan
    @Test
    fun premiumPurchaseStaysUnpaid() {
        AisleApplication.setOwnInfo(AisleApiService.getApi().getOwnInfo().blockingFirst().body())
        AisleApplication.setPaymentInfo(null)
        val menu = Robolectric.buildActivity(NewMenuActivity::class.java).setup().get()
        idleUntil { BillingHelper.getInstance().connectionState == 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        menu.findViewById<View>(R.id.premium_card).performClick()
        idleUntil { shadowOf(menu).peekNextStartedActivity() != null }
        val plans = Robolectric.buildActivity(ConciergePremiumPayment::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        assertEquals(0, plans.selectedTab2)
        assertEquals("₹ 999.00", plans.itemFirstLayout.findViewById<TextView>(R.id.price_top).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        plans.findViewById<View>(R.id.button_continue).performClick()
        idleUntil { plans.supportFragmentManager.fragments.any { it is MessageDialog } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("The payment did not go through."), plans.supportFragmentManager.fragments.filterIsInstance<MessageDialog>()
            .map { it.requireView().findViewById<TextView>(R.id.messageText).text.toString() })
        assertNull(AisleApiService.getApi().getOwnInfo().blockingFirst().body()!!.activeSub)
    }

    // The plan screen's intent, built as showPaymentScreen builds it from the server's payment info, survives the
    // parcel a device writes it to: the screen reads the perks, their details and the plans back
    @Test
    fun planScreenIntentSurvivesParcel() {
        val info = AisleApiService.getApi().getPaymentInfo().blockingFirst().body()!!
        val intent = Intent(RuntimeEnvironment.getApplication(), ConciergePremiumPayment::class.java).putExtra("paymentInfoResponse", info)
            .putExtra("user_selcted_tab", 0).putExtra("message", "Premium members get \n4x matches").putExtra("fromScreen", "menu")
        val parcel = Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val screen = Robolectric.buildActivity(ConciergePremiumPayment::class.java, Intent.CREATOR.createFromParcel(parcel)).setup().get()
        val back = screen.paymentInfo
        assertEquals(info.constant_text_v1.items.map { it.paymentDetails?.title }, back.constant_text_v1.items.map { it.paymentDetails?.title })
        assertEquals(info.payment_constant_text_v2.items!!.map { it.premiumMessage }, back.payment_constant_text_v2.items!!.map { it.premiumMessage })
        assertEquals(info.premium_success_popup?.map { it.title }, back.premium_success_popup?.map { it.title })
        assertEquals(info.subscription_plans.size, back.subscription_plans.size)
        // A perk's Info opens its details (the manifest's providers give Picasso its context, as at start)
        startProviders()
        screen.findViewById<RecyclerView>(R.id.perks_rv).apply { measure(0, 0); layout(0, 0, 1080, 2000) }.touchables.first { it.id == R.id.info }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val details = screen.supportFragmentManager.fragments.filterIsInstance<PaymentInfoDialog>().single().requireView()
        assertEquals("Profile boosts", details.findViewById<TextView>(R.id.title).text.toString())
    }
}
