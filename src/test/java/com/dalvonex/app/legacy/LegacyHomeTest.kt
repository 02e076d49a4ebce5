package com.dalvonex.app.legacy

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dalvonex.app.R
import com.dalvonex.app.activity.BannedActivity
import com.dalvonex.app.activity.ChatActivity
import com.dalvonex.app.activity.HomeActivity
import com.dalvonex.app.activity.NewMenuActivity
import com.dalvonex.app.AisleApplication
import com.dalvonex.app.dialogs.MySubscriptionDialog
import com.dalvonex.app.dialogs.SearchDialog
import com.dalvonex.app.activity.SettingsActivity
import com.dalvonex.app.activity.UserProfileActivity
import com.dalvonex.app.activity.YourLikedActivity
import unnamed.LikedProfileFragment
import unnamed.ExtraInvitesDialog
import com.dalvonex.app.adapter.MessagesListAdapter
import com.dalvonex.app.adapter.ProfileAdapter
import com.dalvonex.app.domain.model.applicationFields.Interests
import com.dalvonex.app.models.entities.Photo
import com.dalvonex.app.models.entities.ProfileCompletionRV
import com.dalvonex.app.models.entities.ProfileImageRV
import com.dalvonex.app.models.entities.RecyclerViewType
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvonex.app.adapter.YourLikesAdapter
import com.dalvonex.app.fragments.MessageFragment
import com.dalvonex.app.models.enums.BottomTab
import com.dalvonex.app.models.entities.SettingsModel
import com.dalvonex.app.activity.SplashScreen
import com.dalvonex.app.audio.RoomFragment
import com.dalvonex.app.fragments.ProfileBaseFragment
import com.dalvonex.app.home.HomeFragment
import com.dalvonex.app.viewholders.FeedViewHolder
import com.dalvonex.app.presentation.features.startProviders
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.AisleApiService
import unnamed.ConfirmDialog
import unnamed.ListDialog
import unnamed.EventsCache
import java.time.Duration
import java.lang.reflect.Proxy
import androidx.test.platform.app.InstrumentationRegistry
import unnamed.ConnectivityReceiver
import unnamed.OwnInfoInterface

@RunWith(RobolectricTestRunner::class)
class LegacyHomeTest : LegacySession() {
    @get:Rule val test = TestName()
    override val mobile get() = if (test.methodName == "curatedGridLikesReachTheServer") "9900000005" else "9900000004"

    private fun openHome(): HomeActivity = homeController().get()

    private fun homeController(): ActivityController<HomeActivity> {
        startProviders()
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(HomeActivity::class.java, next).setup()
    }

    private fun HomeActivity.list() = supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    // A member with a complete profile is routed from the splash to home, whose list holds the profiles the server curated;
    // the feed's settings are the member's preferences, which the preferences screen then shows
    @Test
    fun homeListsProfilesFromTheServer() {
        SettingsModel.setSettingsModel(null)
        val list = openHome().list()
        idleUntil { list.gridUsers?.isNotEmpty() == true }
        assertEquals(listOf("Ananya", "Meera", "Riya"), list.gridUsers.map { it.general_information.firstName })
        val preferences = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals("21-40", preferences.findViewById<TextView>(R.id.age_right_text).text.toString())
    }

    // A concierge member (a paid subscription the server verified) opens a profile from the home list and likes it
    @Test
    fun likeFromHomeListReachesTheServer() {
        backend.markPaid("tok-concierge")
        val api = AisleApiService.getApi()
        api.verifySubscription(hashMapOf("purchase_token" to "tok-concierge", "product_id" to "concierge_1_month")).blockingFirst()
        val home = openHome()
        val list = home.list()
        idleUntil { list.gridUsers?.isNotEmpty() == true }
        list.recyclerView.scrollToPosition(2); list.recyclerView.layout(0, 0, 1000, 4000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (list.recyclerView.findViewHolderForAdapterPosition(2) as FeedViewHolder).profilePic.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val profile = home.supportFragmentManager.fragments.filterIsInstance<ProfileBaseFragment>().single()
        profile.likeIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = home.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        confirm.requireView().findViewById<View>(R.id.confirmButton).performClick()
        idleUntil { "Ananya" in api.likedUserResponse(mapOf()).blockingFirst().body()!!.userModels.map { it.general_information.firstName } }
    }

    // Matched with Ananya, the member opens matches (before any events summary has come) and sends a message: it shows
    // in the chat's thread and reaches her; her profile opens from the chat's title and shows
    @Test
    fun chatMessageFromMatchesAppearsInTheThread() {
        val ananya = apiAs("9900000001")
        val ref = { phone: String -> Regex("LOGIN 91$phone (\\S+)").find(log.toString())!!.groupValues[1] }
        ananya.likeUser(hashMapOf("ref_id" to ref("9900000004"))).blockingFirst()
        AisleApiService.getApi().likeBack(hashMapOf("ref_id" to ref("9900000001"))).blockingFirst()
        val home = openHome()
        EventsCache.setEventsResponse(null)
        home.selectBottomTab(BottomTab.matches)
        val matches = home.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().single()
        idleUntil { matches.messages.any { it.firstName == "Ananya" } }
        matches.recyclerView.measure(0, 0); matches.recyclerView.layout(0, 0, 1000, 4000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (0 until matches.recyclerView.childCount).map { matches.recyclerView.getChildAt(it) }
            .first { (matches.recyclerView.getChildViewHolder(it) as? MessagesListAdapter.MessagesListViewHolder)?.nameText?.text?.toString() == "Ananya" }.performClick()
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        idleUntil { chat.chatMessages != null }
        chat.chatText.setText("Hello Ananya")
        chat.findViewById<View>(R.id.send_button).performClick()
        idleUntil { chat.chatMessages.any { it.content == "Hello Ananya" } }
        idleUntil { ananya.getMessagesList(mapOf()).blockingFirst().body()!!.messageListResponse.messages[0].message == "Hello Ananya" }
        chat.findViewById<View>(R.id.toolbar_title).performClick()
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java, shadowOf(chat).nextStartedActivityForResult.intent).setup().get()
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); (profile.profileFragment?.profileRv?.childCount ?: 0) > 0 }
    }

    // A message sent in a chat opened before the chat sign-in shows once in its thread: the sign-in ends in one watcher, not two
    @Test
    fun chatMessageShowsOnceInTheThread() {
        val ananya = apiAs("9900000001")
        val ref = { phone: String -> Regex("LOGIN 91$phone (\\S+)").find(log.toString())!!.groupValues[1] }
        ananya.likeUser(hashMapOf("ref_id" to ref("9900000004"))).blockingFirst()
        AisleApiService.getApi().likeBack(hashMapOf("ref_id" to ref("9900000001"))).blockingFirst()
        val home = openHome()
        EventsCache.setEventsResponse(null)
        home.selectBottomTab(BottomTab.matches)
        val matches = home.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().single()
        idleUntil { matches.messages.any { it.firstName == "Ananya" } }
        matches.recyclerView.measure(0, 0); matches.recyclerView.layout(0, 0, 1000, 4000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (0 until matches.recyclerView.childCount).map { matches.recyclerView.getChildAt(it) }
            .first { (matches.recyclerView.getChildViewHolder(it) as? MessagesListAdapter.MessagesListViewHolder)?.nameText?.text?.toString() == "Ananya" }.performClick()
        FirebaseAuth.getInstance().signOut()
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        idleUntil { chat.chatMessages != null }
        chat.chatText.setText("Shown once")
        chat.findViewById<View>(R.id.send_button).performClick()
        idleUntil { chat.chatMessages.any { it.content == "Shown once" } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, chat.chatMessages.count { it.content == "Shown once" })
    }

    // The home's menu button opens the menu (answered under 911), which offers a member without a plan each plan;
    // its Your Likes row lists the member liked, whose profile opens from the list
    @Test
    fun menuOpensFromHome() {
        val ref = { phone: String -> apiAs(phone); Regex("LOGIN 91$phone (\\S+)").find(log.toString())!!.groupValues[1] }
        AisleApiService.getApi().likeUser(hashMapOf("ref_id" to ref("9900000001"))).blockingFirst()
        val home = openHome()
        idleUntil { home.ownInfo != null }
        home.menuButton.performClick()
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(911, started.requestCode)
        val menu = Robolectric.buildActivity(NewMenuActivity::class.java, started.intent).setup().get()
        idleUntil { menu.ownInfo != null }
        assertEquals(View.VISIBLE, menu.premiumCard.visibility)
        assertEquals("Premium", menu.premiumCard.findViewById<TextView>(R.id.type_payment_background).text.toString())
        menu.findViewById<View>(R.id.your_likes).performClick()
        val likes = Robolectric.buildActivity(YourLikedActivity::class.java, shadowOf(menu).nextStartedActivityForResult.intent).setup().get()
        idleUntil { likes.userModels.isNotEmpty() && likes.ownInfo != null }
        likes.recyclerView.measure(0, 0); likes.recyclerView.layout(0, 0, 1000, 4000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (likes.recyclerView.findViewHolderForAdapterPosition(2) as YourLikesAdapter.YourLikesViewHolder).itemView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Ananya", likes.supportFragmentManager.fragments.filterIsInstance<LikedProfileFragment>().single().userModel.general_information.firstName)
    }

    // A premium member (a paid subscription the server verified) taps the menu's premium card: the plan dialog lists what the plan
    // gives, the payment info's rows
    @Test
    fun premiumCardOpensThePlanDialogWithItsRows() {
        backend.markPaid("tok-premium")
        AisleApiService.getApi().verifySubscription(hashMapOf("purchase_token" to "tok-premium", "product_id" to "premium_1_month")).blockingFirst()
        AisleApplication.setPaymentInfo(null)
        val home = openHome()
        idleUntil { home.ownInfo != null }
        home.menuButton.performClick()
        val menu = Robolectric.buildActivity(NewMenuActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        idleUntil { menu.ownInfo != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the menu's click guard lets a tap through a second after the last
        menu.premiumCard.performClick()
        val rows = { menu.supportFragmentManager.fragments.filterIsInstance<MySubscriptionDialog>().singleOrNull()?.bulletsParent?.childCount ?: 0 }
        idleUntil { rows() == 3 }
    }

    // The menu's comments offer, open when the menu is recreated (a rotation), closes instead of crashing
    @Test
    fun commentsOfferClosesWhenTheMenuIsRecreated() {
        AisleApplication.setPaymentInfo(AisleApiService.getApi().paymentInfo.blockingFirst().body())
        val menu = Robolectric.buildActivity(NewMenuActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        menu.get().findViewById<View>(R.id.invite_card).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, menu.get().supportFragmentManager.fragments.count { it is ExtraInvitesDialog })
        menu.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, menu.get().supportFragmentManager.fragments.count { it is ExtraInvitesDialog })
    }

    // Another member comments while the member is on home: the socket's user_event brings the home's counts; banned by the
    // server meanwhile, the member lands on the banned screen
    @Test
    fun commentWhileOnHomeShowsItsCountAndABanLandsOnTheBannedScreen() {
        val home = openHome()
        idleUntil { home.socket?.hasListeners("user_event") == true }
        val ref = Regex("LOGIN 919900000004 (\\S+)").find(log.toString())!!.groupValues[1]
        apiAs("9900000001").sendReply(hashMapOf("ref" to ref, "invitation_type" to "text", "reply_message" to "Nice answer")).blockingFirst()
        val badge = { home.tabLayout.getTabAt(home.pagerAdapter.getPosition(BottomTab.invites))!!.customView!!.findViewById<TextView>(R.id.blue_text_view_invites) }
        idleUntil { home.ownInfo?.pending_invitations_count == 1 && badge().text.toString() == "1" }
        backend.ban("919900000004")
        idleUntil { shadowOf(home).peekNextStartedActivity()?.component?.className == BannedActivity::class.java.name }
    }

    // The home's rooms are the member's own and the server's live ones; joining one goes to the server over the socket and opens the room, leaving closes it
    @Test
    fun joinsALiveRoomFromTheHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val home = openHome()
        val list = home.list()
        idleUntil { list.liveUsers != null && home.socket?.connected() == true }
        assertEquals(listOf("Arjun", "Ananya", "Meera"), list.liveUsers.map { it.first_name })
        val room = list.liveUsers[1]
        list.refreshRoomStatus(room.room_id)
        idleUntil { (home.supportFragmentManager.findFragmentByTag("RoomFragment") as? RoomFragment)?.numberOfListeners?.text == "1 Listener" }
        assertTrue(log.toString().contains("SOCKET join_room {\"room_id\":${room.room_id}} -> true"))
        assertEquals(room.room_id, home.currentRoomId)
        // Leaving (the room's exit) tells the server and closes the room
        home.closeSpeakerCall()
        idleUntil { log.toString().contains("SOCKET leave_room {\"room_id\":${room.room_id},\"speaker\":false} -> true") }
        assertEquals(null, home.supportFragmentManager.findFragmentByTag("RoomFragment"))
    }

    // The home's rooms start with the member's own room, which gets its own cell
    @Test
    fun ownRoomLeadsTheHomeRooms() {
        val list = openHome().list()
        idleUntil { list.adapter?.liveUsers?.isNotEmpty() == true }
        val rooms = list.adapter.audioAdapter
        assertEquals(rooms.ownRoomViewType, rooms.getItemViewType(0))
    }

    // Kabir, whom the server sends the curated grid, opens home: the grid of the members he has not acted on shows over it,
    // its cards start picked, and Continue likes them
    @Test
    fun curatedGridLikesReachTheServer() {
        val home = openHome()
        idleUntil { home.curatedFragment?.view != null && home.curatedFragment.users.size == 3 }
        home.curatedFragment.requireView().findViewById<View>(R.id.continue_button).performClick()
        val liked = { AisleApiService.getApi().likedUserResponse(mapOf()).blockingFirst().body()!!.userModels.map { it.general_information.firstName }.toSet() }
        idleUntil { liked() == setOf("Ananya", "Meera", "Riya") }
    }

    // A profile's interests row bound while it had no interests shows them once one is added and the row binds again
    @Test
    fun interestsAddedAfterAnEmptyRowShow() {
        val interests = mutableListOf<Interests>()
        val row = RecyclerViewType(ProfileAdapter.TYPE_INTERESTS, null, null, null, null, null, null, null, null, null, null, null, interests, listOf(), null, null, null, null)
        val adapter = ProfileAdapter(RuntimeEnvironment.getApplication(), listOf(row), false, false, false, false, true, false, false, false, false, false, arrayListOf(), null)
        val holder = adapter.createViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), ProfileAdapter.TYPE_INTERESTS) as ProfileAdapter.InterestsViewHolder
        adapter.bindViewHolder(holder, 0)
        interests += Interests("Hiking", 1, 1, 1, 1)
        adapter.bindViewHolder(holder, 0)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(holder.interestsTitle.visibility, holder.generalInterestLayout.visibility))
    }

    // A photo row bound with invites off offers its invite again once the adapter shows invites
    @Test
    fun photoInviteReturnsWhenInvitesAreShown() {
        val context = RuntimeEnvironment.getApplication()
        val row = RecyclerViewType(ProfileAdapter.TYPE_IMAGE, null, null, ProfileImageRV(Photo(), 0, false), null, null, null, null, null, null, null, null, null, null, null, null, null, null)
        val adapter = ProfileAdapter(context, listOf(row), false, false, false, false, false, false, false, false, false, false, arrayListOf(), null)
        val holder = adapter.createViewHolder(RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }, ProfileAdapter.TYPE_IMAGE) as ProfileAdapter.ImageViewHolder
        adapter.bindViewHolder(holder, 0)
        adapter.setShowInvite(true)
        adapter.bindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, holder.inviteImage.visibility)
    }

    // The profile-completion steps handed back to the adapter as the same list keep their items
    @Test
    fun completionStepsHandedBackKeepTheirItems() {
        val steps = arrayListOf(ProfileCompletionRV(R.drawable.discover_traits_complete, "Traits", false, "traits"))
        val adapter = ProfileAdapter(RuntimeEnvironment.getApplication(), listOf(), false, false, false, false, true, false, false, false, false, false, steps, null)
        adapter.setProfileCompletionList(steps)
        assertEquals(listOf("Traits"), adapter.profileCompletionList.map { it.title })
    }

    // Home paused and resumed (back from another screen) keeps one connectivity receiver, not one more for each resume
    @Test
    fun resumedHomeKeepsOneConnectivityReceiver() {
        val home = openHome()
        val receivers = { shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.count { it.broadcastReceiver is ConnectivityReceiver } }
        val before = receivers()
        repeat(2) { InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(home); callActivityOnResume(home) } }
        assertEquals(before, receivers())
    }

    // The search and its mother tongue list, open when home is recreated (a rotation), close instead of crashing (the list at once,
    // the search at its next tap)
    @Test
    fun openSearchListClosesOnRecreation() {
        val home = homeController()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the search button's click guard
        home.get().list().searchButton()
        shadowOf(Looper.getMainLooper()).idle()
        val search = home.get().supportFragmentManager.fragments.filterIsInstance<SearchDialog>().single()
        idleUntil { search.languages != null }
        search.motherTongueButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, home.get().supportFragmentManager.fragments.count { it is ListDialog })
        home.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, home.get().supportFragmentManager.fragments.count { it is ListDialog || it is SearchDialog })
    }

    // A member who allowed location cancels the system's location-settings dialog: the profile's location alert shows, and
    // the settings check (and so the dialog) does not run again
    @Test
    fun cancelledLocationSettingsShowTheAlert() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val home = openHome()
        val alert = mutableListOf<Any?>()
        home.ownInfoInterface = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OwnInfoInterface::class.java)) { _, m, a -> if (m.name == "setLocationEnabled") alert += a[0]; null } as OwnInfoInterface
        home.onActivityResult(609, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), alert)
    }
}
