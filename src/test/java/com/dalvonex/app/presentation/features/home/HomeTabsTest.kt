package com.dalvonex.app.presentation.features.home

import android.os.Looper
import com.dalvonex.app.presentation.features.waitFor
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialog.ConciergeFilterDialog
import app.ui.dialog.ListDialogFragment
import com.google.android.material.slider.RangeSlider
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseApp
import concierge.ConciergeFragment
import databinding.TabItemBinding
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.viewpager2.widget.ViewPager2
import app.discover.DiscoverFragment
import app.ui.adapter.ProfileAdapter
import app.invites.ui.InvitesFragment
import app.ui.matches.MatchesFragment
import app.profile.ProfileFragment
import stories.StoryFragment
import com.dalvonex.app.presentation.features.settings.your_likes.ui.YourLikesFragment
import com.dalvonex.app.presentation.features.settings.your_likes.viewmodel.YourLikesViewModel
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.data.response.home.BooleanResponse
import androidx.lifecycle.MutableLiveData
import navigation.ProfileFragmentDirections
import com.dalvonex.app.presentation.features.chat.ui.ChatFragment
import com.dalvonex.app.presentation.features.profile.ui.ViewProfileFragment
import app.ui.dialog.MessageDialogFragment2
import com.dalvonex.app.R
import com.dalvonex.app.presentation.features.BackendSession
import com.dalvonex.app.presentation.features.startProviders
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import java.time.Duration
import org.junit.Before
import org.robolectric.Robolectric
import androidx.lifecycle.LiveData
import app.di.AppModule
import app.util.DeviceInfo
import app.util.EventLogger
import backend.Backend
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.data.response.home.DiscoverResponse
import com.dalvonex.app.data.response.login.VerifyOtpResponse
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.presentation.features.chat.viewmodel.ChatViewModel
import com.dalvonex.app.presentation.features.editprofile.curator_feedback.ui.CuratorFeedbackDetailFragment
import com.dalvonex.app.presentation.features.profile.viewmodel.ViewProfileViewModel
import app.ui.dialog.PopupDialogFragment
import com.dalvonex.app.presentation.features.home.survey.ui.SurveyFragment
import com.dalvonex.app.domain.model.chat.FirebaseMessage
import com.pubnub.api.PubNub
import com.pubnub.api.UserId
import com.pubnub.api.v2.PNConfiguration
import java.time.Instant
import java.time.temporal.ChronoUnit
import app.directions.MainDirections
import app.navigation.DiscoverDirections
import androidx.lifecycle.ViewModelProvider
import com.dalvonex.app.presentation.features.home.auto_popup.ui.AutoPopupFragment
import com.dalvonex.app.presentation.features.home.auto_popup.viewmodel.AutoPopupViewModel
import directions.ActionFragmentDirections
import com.dalvonex.app.presentation.features.home.discover.viewmodel.DiscoverViewModel
import java.time.LocalDate
import java.time.Period
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** Home and its tabs against stubs/backend seeded with several profiles: discover, the concierge filter and the notification
 * routing, invites and chat through the app's own screens. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val dataStore = AppModule.provideDataStore(context)
    private val tracker = EventLogger(context).also { it.dataStore = dataStore }
    private val log = ByteArrayOutputStream()
    private val backend = Backend.start(0, PrintStream(log, true))
    private val interceptor = AppModule.provideInterceptor(DeviceInfo(context, tracker), dataStore, tracker)

    @Before
    fun setUp() = startProviders()

    // The token is cached app-wide: the unauthorised service clears it, so later tests start logged out
    @After
    fun tearDown() = runBlocking {
        backend.stop()
        System.clearProperty("server.url")
        dataStore.setValue(DataStore.AUTH_TOKEN, "")
        while (dataStore.getValue(DataStore.AUTH_TOKEN, "-") != "") Thread.sleep(10)
        AppModule.provideUnAuthorisedRestApiService(AppModule.provideRetrofit(OkHttpClient()))
        Unit
    }

    /** Logs a seeded member in by OTP and gives a Repository that calls the stand-in server as them. */
    private fun loginAs(phone: String): Repository = runBlocking {
        dataStore.setValue(DataStore.AUTH_TOKEN, "")
        while (dataStore.getValue(DataStore.AUTH_TOKEN, "-") != "") Thread.sleep(10)
        System.setProperty("server.url", "http://127.0.0.1:${backend.port()}")
        val retrofit = AppModule.provideRetrofit(AppModule.provideOkHttpClient(interceptor, context, AppModule.provideLoggingInterceptor()))
        val repository = Repository(DeviceInfo(context, tracker), tracker, AppModule.provideUnAuthorisedRestApiService(retrofit),
            AppModule.provideAuthorisedRestApiService(dataStore, retrofit), AppModule.provideDownloaderService(),
            AppModule.provideNotificationService(AppModule.provideOkHttpClient(interceptor, context, AppModule.provideLoggingInterceptor())))
        repository.sendOtp(hashMapOf("phone_code" to "91", "mobile_number" to phone.removePrefix("91")),
            "0123456789abcdef", "fedcba9876543210", false).last()
        val otp = Regex("OTP $phone (\\d+)").findAll(log.toString()).last().groupValues[1]
        val verified = repository.verifyOtp(hashMapOf("phone_code" to "91", "mobile_number" to phone.removePrefix("91"), "otp" to otp)).last()
        val token = ((verified as ApiResponse.Success<*>).data as VerifyOtpResponse).auth_token!!
        dataStore.setValue(DataStore.REF_ID, ((verified as ApiResponse.Success<*>).data as VerifyOtpResponse).ref!!)
        dataStore.setValue(DataStore.AUTH_TOKEN, token)
        // The store writes each value in the background, in no set order: the callers read both
        while (dataStore.getValue(DataStore.AUTH_TOKEN, "") != token || dataStore.getValue(DataStore.REF_ID, "") != (verified.data as VerifyOtpResponse).ref) Thread.sleep(10)
        repository
    }

    /** Runs the main looper until the view model's request sets a new value. */
    private fun <T> awaitChange(data: LiveData<T>, start: () -> Unit): T {
        val before = data.value
        start()
        val end = System.currentTimeMillis() + 30_000
        while (data.value === before && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return data.value!!
    }

    /** Observes a request's LiveData until it answers (Success or Error). */
    private fun <T> awaitResult(data: LiveData<T>): T {
        val observer = androidx.lifecycle.Observer<T> { }
        data.observeForever(observer)
        val end = System.currentTimeMillis() + 30_000
        while ((data.value == null || data.value is ApiResponse.Loading) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        data.removeObserver(observer)
        return data.value!!
    }

    // Invites and chat through the screens: of two invites received the first is declined and the next accepted on the
    // profile the invites tab opens; the match opens chat from the matches tab, and a message sent there shows in the thread and
    // reaches the other side, whose reply shows in the open chat (liked and unliked there) and then on the chat tab's row
    @Test
    fun inviteAcceptedThenChatMessageReachesTheOtherSide() {
        val discover = DiscoverViewModel(loginAs("919900000001"))
        val males = (awaitChange(discover.getDiscoverProfilesLiveData) { discover.getDiscoverProfiles("") } as DiscoverResponse)
            .matches_list!!.users_list
        val arjunRef = males.first { it.general_information.first_name == "Arjun" }.general_information.ref_id
        awaitChange(discover.getCuratorFeedbackLiveData) { discover.sendInvite(hashMapOf("ref" to arjunRef, "reply_message" to "Hi Arjun")) }
        val meera = DiscoverViewModel(loginAs("919900000002"))
        val meeraRef = runBlocking { dataStore.getValue(DataStore.REF_ID, "") }!!
        awaitChange(meera.getCuratorFeedbackLiveData) { meera.sendInvite(hashMapOf("ref" to arjunRef, "reply_message" to "Hello")) }

        loginAs("919900000004")
        val activity = openHome()
        val nav = activity.getNavController()
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        val invites = fragments(activity.supportFragmentManager).filterIsInstance<InvitesFragment>().single().requireView()
        val card = { invites.findViewById<View>(R.id.card)?.takeIf { it.isShown } }
        waitFor("invite card") { card() != null }
        card()!!.performClick()
        val profile = { fragments(activity.supportFragmentManager).filterIsInstance<ViewProfileFragment>().single().requireView() }
        waitFor("Ananya's invite") { nav.currentDestination?.id == R.id.viewProfileFragment && "Ananya" in texts(profile()) }
        tapAndConfirm(activity, profile().findViewById(R.id.declineButton), R.id.rightButton)
        waitFor("Meera's invite") { "Meera" in texts(profile()) }
        assertTrue(log.toString().contains("POST /invites/pass_request -> 200"))
        tapAndConfirm(activity, profile().findViewById(R.id.acceptButton), R.id.rightButton)
        waitFor("back home") { nav.currentDestination?.id == R.id.homeFragment }
        assertTrue(log.toString().contains("POST /invites/accept_request -> 200"))

        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(3)!!.select()
        val matches = fragments(activity.supportFragmentManager).filterIsInstance<MatchesFragment>().single().requireView()
        waitFor("the match") { "Meera" in texts(matches) }
        matches.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        waitFor("chat") { nav.currentDestination?.id == R.id.chatFragment }
        val chat = fragments(activity.supportFragmentManager).filterIsInstance<ChatFragment>().single().requireView()
        // The thread opens with the invite's message, which only the server holds (no PubNub history yet)
        waitFor("the invite's message") { "Hello" in texts(chat.findViewById(R.id.recyclerView)) }
        chat.findViewById<TextView>(R.id.etMessage).text = "Hello Meera"
        chat.findViewById<View>(R.id.btnSend).performClick()
        waitFor("message sent") { log.toString().contains("POST /messages/send -> 200") }
        assertEquals("", chat.findViewById<TextView>(R.id.etMessage).text.toString())
        waitFor("message in the thread") { "Hello Meera" in texts(chat.findViewById(R.id.recyclerView)) }

        // Meera replies as her app does: her own PubNub client publishes on the conversation's channel, which the server put in
        // both members' channel groups, and she tells the server; the open chat shows the reply without being reopened
        val channel = "conversation-" + Regex("MATCH \\S+ \\S+ conversation (\\d+)").find(log.toString())!!.groupValues[1]
        val reply = FirebaseMessage(content = "Hi Arjun, how are you?", created_at = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(),
            sender_ref_id = meeraRef, sender_name = "Meera", type = "client_message")
        PubNub.create(PNConfiguration.builder(UserId(meeraRef), "sub").build()).publish(channel, mapOf("data" to reply)).sync()
        waitFor("the reply in the open chat") { reply.content in texts(chat.findViewById(R.id.recyclerView)) }
        // one date header (row type 0) for the day: the server's invite message and the live ones give created_at in other ISO forms
        val rows = chat.findViewById<RecyclerView>(R.id.recyclerView).adapter!!
        assertEquals(1, (0 until rows.itemCount).count { rows.getItemViewType(it) == 0 })
        // Her reply liked (the row shows it) and the like undone
        val replyRow = { chat.findViewById<RecyclerView>(R.id.recyclerView).let { l -> (0 until l.childCount).map { l.getChildAt(it) }.first { reply.content in texts(it) } } }
        replyRow().findViewById<View>(R.id.contentImage).performClick()
        waitFor("the like shown") { replyRow().findViewById<View>(R.id.animationView2).let { it.isShown && it.width > 0 } }
        replyRow().findViewById<View>(R.id.animationView2).performClick()
        waitFor("the like undone") { replyRow().findViewById<View>(R.id.contentImage).isShown }
        awaitResult(ChatViewModel(loginAs("919900000002")).sendChatMessage(hashMapOf("ref" to arjunRef, "text" to reply.content)))
        loginAs("919900000004")
        chat.findViewById<View>(R.id.ivBack).performClick()
        waitFor("home") { nav.currentDestination?.id == R.id.homeFragment }
        val row = { fragments(activity.supportFragmentManager).filterIsInstance<MatchesFragment>().singleOrNull()?.view?.let { texts(it) }.orEmpty() }
        waitFor("the reply on the chat tab's row") { listOf("Meera", reply.content, "Your turn").all { it in row() } }
        // The chat opened again loads the thread from its history, the undone like included
        fragments(activity.supportFragmentManager).filterIsInstance<MatchesFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        waitFor("the reply in the reopened chat") { fragments(activity.supportFragmentManager).filterIsInstance<ChatFragment>().singleOrNull()
            ?.view?.let { reply.content in texts(it.findViewById(R.id.recyclerView)) } == true }

        val thread = awaitResult(ChatViewModel(loginAs("919900000002")).fetchChatMessages(hashMapOf("ref" to arjunRef, "page" to 1)))
        val messages = (thread as ApiResponse.Success).data
        assertEquals(listOf(reply.content, "Hello Meera", "Hello"), messages.map { it.content })
        assertEquals(listOf(true, false, true), messages.map { it.own_message })
    }

    /** Launches the app from its launcher activity, with a notification's extras if given, and waits for home. */
    private fun openHome(vararg extras: Pair<String, Any>): SplashActivity {
        val intent = Intent(context, SplashActivity::class.java).apply { if (extras.isNotEmpty()) putExtras(bundleOf(*extras)) }
        val activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // home is on the back stack (a notification may have opened a screen over it already)
        waitFor("home") { runCatching { activity.getNavController().getBackStackEntry(R.id.homeFragment) }.isSuccess }
        return activity
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Taps a card button and confirms its dialog (MessageDialogFragment2's left button). */
    private fun tapAndConfirm(activity: SplashActivity, button: View, confirmId: Int = R.id.leftButton) {
        button.performClick()
        val confirm = { fragments(activity.supportFragmentManager).filterIsInstance<MessageDialogFragment2>()
            .firstNotNullOfOrNull { it.view?.findViewById<View>(confirmId) } }
        waitFor("confirmation") { confirm() != null }
        confirm()!!.performClick()
    }

    /** Taps an action of the open action sheet (report, block, ...). */
    private fun sheetAction(activity: SplashActivity, actionId: Int) {
        val action = { fragments(activity.supportFragmentManager).firstNotNullOfOrNull { it.view?.findViewById<View>(actionId) } }
        waitFor("the actions") { action() != null }
        action()!!.performClick()
    }

    /** Reports from the open profile's report/block frame, or from [actionsButton] if given: the first reason, sent. */
    private fun report(activity: SplashActivity, actionsButton: View? = null) {
        if (actionsButton != null) actionsButton.performClick() else {
            val profile = fragments(activity.supportFragmentManager).filterIsInstance<ViewProfileFragment>().single().requireView()
            val frame = { profile.findViewById<RecyclerView>(R.id.profileRecycler).findViewById<View>(R.id.start_frame) }
            waitFor("the profile's report frame") { frame()?.isShown == true }
            frame()!!.performClick()
        }
        sheetAction(activity, if (actionsButton != null) R.id.third_text else R.id.first_text)
        val reasons = { activity.findViewById<RecyclerView?>(R.id.reportsList) }
        waitFor("the reasons") { (reasons()?.childCount ?: 0) > 2 }
        reasons()!!.getChildAt(1).performClick()
        reasons()!!.findViewById<View>(R.id.submitButton).performClick()
    }

    // The app as a device starts it, with only the manifest's providers created (no FirebaseApp made here): Firebase's init
    // provider builds the default FirebaseApp from the app's google-services values, and a complete member's launch opens home on its tabs
    @Test
    fun homeOpensOnItsTabsWithTheFirebaseAppTheManifestsProviderMakes() {
        val session = BackendSession("9900000004")
        try {
            val activity = openHome()
            assertEquals(context.getString(R.string.google_app_id), FirebaseApp.getInstance().options.applicationId)
            assertEquals(5, activity.findViewById<TabLayout>(R.id.tab_layout).tabCount)
            assertEquals(0, activity.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        } finally {
            session.close()
        }
    }

    // Another member comments while home is open on the likes tab: the realtime database's trigger brings the count, the tab
    // reloads, and the invites card's count and the tab's badge show it
    @Test
    fun commentWhileHomeIsOpenShowsItsCount() {
        val session = BackendSession("9900000004")
        try {
            val activity = openHome()
            val tab = activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!
            tab.select()
            session.postAs("9900000001", "invites/send_request_to_profile", "{\"ref\":\"${session.ref}\",\"invitation_type\":\"text\",\"reply_message\":\"Nice answer\"}")
            val invites = fragments(activity.supportFragmentManager).filterIsInstance<InvitesFragment>().single().requireView()
            waitFor("the comment's count") { "Tap to review 1 Comment" in texts(invites) && TabItemBinding.bind(tab.customView!!).tabBadge.text == "1" }
        } finally {
            session.close()
        }
    }

    // The likes tab's first page is handled once: home's view made again, after a screen over it is closed, marks it seen no more
    @Test
    fun likesTabsPageIsNotHandledAgainWhenHomesViewIsMadeAgain() {
        val session = BackendSession("9900000004")
        try {
            val activity = openHome()
            val nav = activity.getNavController()
            val seen = { session.log.toString().split("POST /invites/like_and_request_seen -> 200").size - 1 }
            activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
            waitFor("the page marked seen") { seen() == 1 }
            nav.navigate(DiscoverDirections.actionToMyProfile())
            waitFor("the profile screen") { nav.currentDestination?.id == R.id.profileHomeFragment }
            nav.popBackStack()
            waitFor("the likes tab again") { fragments(activity.supportFragmentManager).filterIsInstance<InvitesFragment>().single().isResumed }
            repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            assertEquals(1, seen())
        } finally {
            session.close()
        }
    }

    // Discover through the screen: home opens on the first profile; like and pass post and the next one shows; after the last, the empty state
    @Test
    fun homeOpensOnDiscoverAndLikeAndPassGoThroughTheProfiles() {
        val session = BackendSession("9900000004")
        try {
            val activity = openHome()
            val discover = fragments(activity.supportFragmentManager).filterIsInstance<DiscoverFragment>().single().requireView()
            val name = { discover.findViewById<TextView>(R.id.subtitleText).text.toString() }
            val shown = { id: Int -> discover.findViewById<View>(id).visibility == View.VISIBLE }
            waitFor("first profile") { name() == "Ananya" }

            tapAndConfirm(activity, discover.findViewById(R.id.iconSmall))
            waitFor("next profile") { name() == "Meera" }
            waitFor("like posted") { session.log.toString().contains("POST /like -> 200") }

            tapAndConfirm(activity, discover.findViewById(R.id.imageG))
            waitFor("pass posted") { session.log.toString().contains("POST /pass_user -> 200") }
            assertTrue(shown(R.id.passedLayout) && !shown(R.id.profileContainer))
            discover.findViewById<View>(R.id.closeButton).performClick()
            waitFor("last profile") { name() == "Riya" && shown(R.id.profileContainer) }

            tapAndConfirm(activity, discover.findViewById(R.id.imageG))
            discover.findViewById<View>(R.id.closeButton).performClick()
            waitFor("empty state") { shown(R.id.emptyLayout) }
            assertTrue(!shown(R.id.profileContainer))
        } finally {
            session.close()
        }
    }

    // Voice prompts: Ananya's is fetched while her card shows; Meera's next card, whose prompt cannot be fetched, is handed no file
    @Test
    fun aCardsVoicePromptIsOnlyTheFileFetchedForIt() {
        val session = BackendSession("9900000004")
        try {
            val model = DiscoverViewModel(session.repository)
            val ananya = (awaitChange(model.getDiscoverProfilesLiveData) { model.getDiscoverProfiles("") } as DiscoverResponse)
                .matches_list!!.users_list.first { it.general_information.first_name == "Ananya" }
            session.postAs("9900000001", "users/update_audio_prompt", """{"audio_url":"${ananya.photos[0].photo}"}""")
            session.postAs("9900000002", "users/update_audio_prompt", """{"audio_url":"files/missing.mp3"}""")
            val activity = openHome()
            val discover = fragments(activity.supportFragmentManager).filterIsInstance<DiscoverFragment>().single()
            val audio = { (discover.binding.listMain.adapter as ProfileAdapter?)?.promptAudio?.promptAudioFile }
            waitFor("Ananya's prompt fetched") { audio()?.exists() == true }
            tapAndConfirm(activity, discover.requireView().findViewById(R.id.iconSmall))
            waitFor("next profile") { discover.requireView().findViewById<TextView>(R.id.subtitleText).text.toString() == "Meera" }
            repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            assertEquals(null, audio())
        } finally {
            session.close()
        }
    }

    // A pass on a profile the server no longer has shows its error; clearing that popup keeps the discover list
    @Test
    fun clearingThePopupKeepsTheDiscoverList() {
        val discover = DiscoverViewModel(loginAs("919900000001"))
        val profiles = awaitChange(discover.getDiscoverProfilesLiveData) { discover.getDiscoverProfiles("") }
        awaitChange(discover.getPopupDetailsLiveData) { discover.passProfile(hashMapOf("ref" to "gone", "tab_name" to "discover")) }
        discover.clearPopupDetails()
        assertEquals(null, discover.getPopupDetailsLiveData.value)
        assertEquals(profiles, discover.getDiscoverProfilesLiveData.value)
    }

    // The auto popup turned with the phone: its sections, delivered again and fetched again, are listed once
    @Test
    fun autoPopupListsItsSectionsOnceAfterRotation() {
        val session = BackendSession("9900000004")
        try {
            val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
            waitFor("home") { runCatching { controller.get().getNavController().getBackStackEntry(R.id.homeFragment) }.isSuccess }
            controller.get().getNavController().navigate(DiscoverDirections.actionToAuto())
            val popup = { fragments(controller.get().supportFragmentManager).filterIsInstance<AutoPopupFragment>().singleOrNull() }
            val shown = { popup()?.view?.findViewById<RecyclerView>(R.id.rv)?.adapter?.itemCount ?: 0 }
            waitFor("sections") { shown() > 0 }
            val sections = shown()
            val data = { popup()?.let { ViewModelProvider(it)[AutoPopupViewModel::class.java].autoPopupData.value } }
            val first = data()
            controller.recreate()
            waitFor("fetched again") { data().let { it != null && it !== first } }
            assertEquals(sections, shown())
        } finally {
            session.close()
        }
    }

    // A notification's extras, handed to the launcher, switch home to the tab or open the screen they name
    @Test
    fun notificationBundleOpensTheTabOrScreenItNames() {
        val session = BackendSession("9900000004")
        try {
            fun tabAfter(vararg extras: Pair<String, Any>): Int {
                val pager = openHome(*extras).findViewById<ViewPager2>(R.id.view_pager)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                return pager.currentItem
            }
            assertEquals(2, tabAfter("type" to "invitation"))
            assertEquals(2, tabAfter("type" to "likes"))
            assertEquals(3, tabAfter("type" to "message"))
            assertEquals(3, tabAfter("channel_name" to "u1-u4"))
            assertEquals(0, tabAfter("type" to "unknown"))

            fun screenAfter(vararg extras: Pair<String, Any>): NavDestination? = openHome(*extras).getNavController().let { nav ->
                waitFor("a screen over home") { nav.currentDestination?.id != R.id.homeFragment }
                nav.currentDestination
            }
            assertEquals(R.id.webViewFragment, screenAfter("type" to "deep_link", "title" to "Help", "url" to "https://example.org/help")?.id)
            assertEquals(R.id.editProfileFragment, screenAfter("type" to "photo_feedback")?.id)
            // A cancelled renewal opens the plans on the plan and period it names, once the plans have loaded
            val activity = openHome("type" to "auto_renewal_cancelled", "plan" to "concierge", "plan_period" to 6)
            waitFor("plans") { activity.getNavController().currentDestination?.id == R.id.newPaymentFragment }
            val args = activity.getNavController().currentBackStackEntry!!.arguments!!
            assertEquals(listOf(0, 2, "auto_renewal_cancelled"), listOf(args.getInt("plan"), args.getInt("period"), args.getString("bought_from")))
        } finally {
            session.close()
        }
    }

    // View profile from discover: a profile of the For-You strip, whose "Why you match" lists what the two have in common, opens
    // from its Comment with its photos and its answers
    @Test
    fun profileOpensFromForYouWithPhotosAndAnswers() {
        val session = BackendSession("9900000004")
        try {
            val activity = openHome()
            val discover = fragments(activity.supportFragmentManager).filterIsInstance<DiscoverFragment>().single().requireView()
            val strip = discover.findViewById<RecyclerView>(R.id.listSecondary)
            waitFor("first profile") { discover.findViewById<TextView>(R.id.subtitleText).text.toString() == "Ananya" }
            discover.findViewById<View>(R.id.discoverTab).performClick()
            waitFor("the For-You strip") { strip.findViewById<View>(R.id.comment_button)?.isShown == true }
            strip.findViewById<View>(R.id.comment_button).performClick()
            waitFor("why you match") { strip.findViewById<View>(R.id.layout_for_you_matches).isShown && "You both: Travel" in texts(strip) }
            strip.findViewById<View>(R.id.open_comments_button).performClick()
            assertTrue(!strip.findViewById<View>(R.id.layout_for_you_matches).isShown)
            strip.findViewById<View>(R.id.send_comment_button).performClick()
            waitFor("view profile") { activity.getNavController().currentDestination?.id == R.id.viewProfileFragment }
            val profile = fragments(activity.supportFragmentManager).filterIsInstance<ViewProfileFragment>().single().requireView()
            val list = profile.findViewById<RecyclerView>(R.id.profileRecycler)
            // The photo card's Comment pushes the answer below the fold: the texts seen while the list scrolls down
            val seen = mutableSetOf<String>()
            waitFor("the answer") { seen += texts(list); list.scrollBy(0, 40); listOf("Ananya", "My idea of a perfect Sunday", "A long hike and a slow brunch").all { it in seen } }
            list.scrollToPosition(0)
            waitFor("the photo") { list.findViewById<android.widget.ImageView>(R.id.imageView)?.drawable != null }
        } finally {
            session.close()
        }
    }

    // Report from view profile, opened from the For-You strip: the member is left on home, where the strip shows that profile as
    // reported, with no comment offered to her
    @Test
    fun reportFromForYouLandsOnHomeWithTheProfileMarked() {
        val session = BackendSession("9900000004")
        try {
            val activity = openHome()
            val discover = { fragments(activity.supportFragmentManager).filterIsInstance<DiscoverFragment>().single().requireView() }
            val strip = { discover().findViewById<RecyclerView>(R.id.listSecondary) }
            waitFor("first profile") { discover().findViewById<TextView>(R.id.subtitleText).text.toString() == "Ananya" }
            discover().findViewById<View>(R.id.discoverTab).performClick()
            waitFor("the For-You strip") { strip().findViewById<View>(R.id.main_photo) != null }
            strip().findViewById<View>(R.id.main_photo).performClick()
            waitFor("view profile") { activity.getNavController().currentDestination?.id == R.id.viewProfileFragment }
            report(activity)
            waitFor("back home") { activity.getNavController().currentDestination?.id == R.id.homeFragment }
            assertTrue(session.log.toString().contains("POST /report -> 200"))
            waitFor("the strip's card") { "Ananya" in texts(strip()) && "Reported" in texts(strip()) }
            assertTrue(!strip().findViewById<View>(R.id.comment_button).isShown)
        } finally {
            session.close()
        }
    }

    // The partner's profile opened from the chat, then reported from the chat's menu: the chat ends and the member is left on home
    @Test
    fun partnerReportedFromChatLeavesChatForHome() {
        val ananya = DiscoverViewModel(loginAs("919900000001"))
        val ananyaRef = runBlocking { dataStore.getValue(DataStore.REF_ID, "") }
        val arjunRef = (awaitChange(ananya.getDiscoverProfilesLiveData) { ananya.getDiscoverProfiles("") } as DiscoverResponse)
            .matches_list!!.users_list.first { it.general_information.first_name == "Arjun" }.general_information.ref_id
        awaitChange(ananya.getConnectLiveData) { ananya.connectProfile(hashMapOf("ref" to arjunRef)) }
        val arjun = ViewProfileViewModel(loginAs("919900000004"))
        awaitChange(arjun.likeBackResultLiveData) { arjun.likeBackProfile(hashMapOf("ref" to ananyaRef, "sort_by" to "all",
            "tab_name" to "like_received", "is_like_screen_match_like" to true, "is_like_screen_match_comment" to false,
            "is_match_by_chance_discover" to false)) }

        val activity = openHome()
        val nav = activity.getNavController()
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(3)!!.select()
        val matches = fragments(activity.supportFragmentManager).filterIsInstance<MatchesFragment>().single().requireView()
        waitFor("the match") { "Ananya" in texts(matches) }
        matches.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        waitFor("chat") { nav.currentDestination?.id == R.id.chatFragment }
        // Her name opens her profile, with no invite or discover actions on it
        fragments(activity.supportFragmentManager).filterIsInstance<ChatFragment>().single().requireView().findViewById<View>(R.id.tvName).performClick()
        val profile = { fragments(activity.supportFragmentManager).filterIsInstance<ViewProfileFragment>().singleOrNull()?.view }
        waitFor("her profile") { profile()?.let { "Ananya" in texts(it) } == true }
        assertTrue(!profile()!!.findViewById<View>(R.id.likeButton).isShown)
        nav.popBackStack()
        waitFor("chat") { nav.currentDestination?.id == R.id.chatFragment }
        report(activity, activity.findViewById(R.id.ivMenu))
        waitFor("back home") { nav.currentDestination?.id == R.id.homeFragment }
        assertTrue(log.toString().contains("POST /report -> 200"))
    }

    // Discover's links out land on screens: "Complete Now" and the private-mode popup on the member's profile screen, the
    // curator feedback cards and "fix my photo" on edit profile (where the app takes curator feedback), and a photo's feedback
    // tips on that photo's curator detail
    @Test
    fun discoverLinksLandOnTheirScreens() {
        val session = BackendSession("9900000004")
        try {
            val activity = openHome()
            val nav = activity.getNavController()
            nav.navigate(DiscoverDirections.actionToMyProfile())
            waitFor("the profile screen") { fragments(activity.supportFragmentManager).filterIsInstance<ProfileFragment>().any { it.isResumed &&
                nav.currentDestination?.id == R.id.profileHomeFragment } }
            nav.popBackStack()
            nav.navigate(DiscoverDirections.actionToCuratorFeedback())
            assertEquals(R.id.editProfileFragment, nav.currentDestination?.id)
            nav.popBackStack()
            nav.navigate(MainDirections.toFixMyPhoto())
            assertEquals(R.id.editProfileFragment, nav.currentDestination?.id)
            nav.popBackStack()
            nav.navigate(ActionFragmentDirections.toFeedback()) // the photo-feedback card in discover's list
            assertEquals(R.id.editProfileFragment, nav.currentDestination?.id)
        } finally {
            session.close()
        }
    }

    // The member the curators gave feedback on her photo: Discover shows its card and its popup, whose "Fix my photo" opens edit
    // profile, where the photo grid's tips open the photo's feedback
    @Test
    fun curatorFeedbackShowsOnDiscoverAndOpensThePhotosTips() {
        val session = BackendSession("9900000003")
        try {
            val activity = openHome()
            val popup = { fragments(activity.supportFragmentManager).filterIsInstance<PopupDialogFragment>().singleOrNull()?.view }
            waitFor("the feedback popup") { popup()?.let { "A tip for your photo" in texts(it) } == true }
            val discover = fragments(activity.supportFragmentManager).filterIsInstance<DiscoverFragment>().single().requireView()
            val card = { discover.findViewById<RecyclerView>(R.id.listMain).findViewHolderForAdapterPosition(0)?.itemView }
            waitFor("the feedback card with her photo") { card()?.findViewById<View>(R.id.fourthContainer)?.isShown == true }
            popup()!!.findViewById<View>(R.id.button1).performClick()
            waitFor("edit profile") { activity.getNavController().currentDestination?.id == R.id.editProfileFragment }
            val tips = { activity.findViewById<RecyclerView?>(R.id.photoRecyclerView)?.getChildAt(0)?.findViewById<View>(R.id.headerLayout)?.takeIf { it.isShown } }
            waitFor("the photo's tips") { tips() != null }
            tips()!!.performClick()
            waitFor("the photo's feedback") { fragments(activity.supportFragmentManager).filterIsInstance<CuratorFeedbackDetailFragment>()
                .singleOrNull()?.view?.let { "Your face is hard to see in this light" in texts(it) } == true }
        } finally {
            session.close()
        }
    }

    // A member with the survey unanswered: Discover's popup opens it; the answers picked there are accepted and it is not asked again
    @Test
    fun surveyPopupOpensTheSurveyWhoseAnswersAreAccepted() {
        val session = BackendSession("9900000006")
        try {
            val activity = openHome()
            val nav = activity.getNavController()
            waitFor("the survey") { nav.currentDestination?.id == R.id.surveyFragment }
            val survey = { fragments(activity.supportFragmentManager).filterIsInstance<SurveyFragment>().single().requireView() }
            for (question in listOf("How did you hear about us?", "What are you looking for?")) {
                waitFor(question) { question in texts(survey()) }
                survey().findViewById<ViewGroup>(R.id.rowOne).getChildAt(0).findViewById<View>(R.id.heading).performClick()
            }
            waitFor("submit") { survey().findViewById<View>(R.id.actionButton).isShown }
            survey().findViewById<View>(R.id.actionButton).performClick()
            waitFor("back home") { nav.currentDestination?.id == R.id.homeFragment }
            val left = runBlocking { session.repository.getSurveyResponse().last() } as ApiResponse.Success
            assertEquals(emptyList<Any>(), left.data!!.survey)
        } finally {
            session.close()
        }
    }

    // Your likes: two members liked, the profile tab's "Your Likes" lists them as the server returns them; reporting one from her
    // profile goes back to that list
    @Test
    fun yourLikesListsTheMembersLiked() {
        val session = BackendSession("9900000004")
        try {
            val model = DiscoverViewModel(session.repository)
            val profiles = (awaitChange(model.getDiscoverProfilesLiveData) { model.getDiscoverProfiles("") } as DiscoverResponse)
                .matches_list!!.users_list.filter { it.general_information.first_name != "Meera" }
            profiles.forEach { awaitChange(model.getConnectLiveData) { model.connectProfile(hashMapOf("ref" to it.general_information.ref_id)) } }

            val activity = openHome()
            activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(4)!!.select()
            val tab = fragments(activity.supportFragmentManager).filterIsInstance<ProfileFragment>().single().requireView()
            tab.findViewById<View>(R.id.includeFlag).performClick()
            waitFor("your likes") { activity.getNavController().currentDestination?.id == R.id.yourLikesFragment }
            val likes = fragments(activity.supportFragmentManager).filterIsInstance<YourLikesFragment>().single().requireView()
            val liked = { texts(likes.findViewById(R.id.feed_list)).filter { it in setOf("Ananya", "Meera", "Riya") }.toSet() }
            waitFor("the liked members") { liked() == setOf("Ananya", "Riya") }
            // One of them reported from her profile: the member is back on Your Likes
            val list = likes.findViewById<RecyclerView>(R.id.feed_list)
            (0 until list.childCount).map { list.getChildAt(it) }.first { "Ananya" in texts(it) }.performClick()
            waitFor("view profile") { activity.getNavController().currentDestination?.id == R.id.viewProfileFragment }
            report(activity)
            waitFor("back on your likes") { activity.getNavController().currentDestination?.id == R.id.yourLikesFragment }
        } finally {
            session.close()
        }
    }

    // A paused member activates on Your Likes and the server's answer comes before the list's: the screen shows her active, not a crash
    @Test
    fun activationAnsweredBeforeTheLikesListShowsTheMemberActive() {
        val session = BackendSession("9900000004")
        try {
            val activity = openHome()
            val shared = ViewModelProvider(activity)[SharedViewModel::class.java].apply { profileState = "deactivated" }
            activity.getNavController().navigate(ProfileFragmentDirections.openYourLikes(false))
            activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.executePendingTransactions()
            val likes = fragments(activity.supportFragmentManager).filterIsInstance<YourLikesFragment>().single()
            val answer = (runBlocking { session.repository.activateAccount().last() } as ApiResponse.Success).data
            (ViewModelProvider(likes)[YourLikesViewModel::class.java].activation as MutableLiveData<BooleanResponse?>).value = answer
            assertTrue(!shared.isDeactivated && likes.requireView().findViewById<View>(R.id.stats_panel).visibility == View.GONE)
        } finally {
            session.close()
        }
    }

    // Stories: "Love Stories" on the profile tab plays the success stories the member's own info holds, and the page
    // the system makes again when the phone turns shows the same story
    @Test
    fun loveStoryPlaysFromTheProfileTab() {
        val session = BackendSession("9900000004")
        try {
            val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
            waitFor("home") { runCatching { controller.get().getNavController().getBackStackEntry(R.id.homeFragment) }.isSuccess }
            controller.get().findViewById<TabLayout>(R.id.tab_layout).getTabAt(4)!!.select()
            val tab = fragments(controller.get().supportFragmentManager).filterIsInstance<ProfileFragment>().single().requireView()
            tab.findViewById<View>(R.id.bottomBar).performClick()
            val shown = { fragments(controller.get().supportFragmentManager).filterIsInstance<StoryFragment>().any {
                it.view?.let { v -> listOf("Married in March", "Meera & Arjun met here").all { t -> t in texts(v) } } == true } }
            waitFor("the story") { shown() }
            controller.recreate()
            waitFor("the story again") { shown() }
        } finally {
            session.close()
        }
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.isShown && v.text.isNotEmpty()) listOf(v.text.toString()) else emptyList()
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    // Concierge through the screen: the filter dialog opens from the tab, and a faith picked from its list, then the age range chosen
    // there, narrow the tab's list
    @Test
    fun conciergeFilterDialogNarrowsTheTabsList() {
        val session = BackendSession("9900000004")
        try {
            val activity = openHome()
            activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
            val concierge = fragments(activity.supportFragmentManager).filterIsInstance<ConciergeFragment>().single().requireView()
            val names = { texts(concierge).filter { it in setOf("Ananya", "Meera", "Riya") } }
            waitFor("concierge list") { names() == listOf("Ananya", "Meera", "Riya") }

            val dialog = { fragments(activity.supportFragmentManager).filterIsInstance<ConciergeFilterDialog>().firstOrNull()?.view }
            fun openFilters() {
                waitFor("no filter dialog") { dialog() == null }
                concierge.findViewById<View>(R.id.icon_image).performClick()
                waitFor("filter dialog") { dialog() != null }
            }
            // A faith picked from the faith row's list: the members of that faith
            openFilters()
            dialog()!!.findViewById<View>(R.id.tvHint).performClick()
            val hindu = { fragments(activity.supportFragmentManager).filterIsInstance<ListDialogFragment>().firstOrNull()?.view?.let { v ->
                v.findViewById<RecyclerView>(R.id.recyList).let { l -> (0 until l.childCount).map { l.getChildAt(it).findViewById<TextView>(R.id.label) } }
                    .firstOrNull { it.text == "Hindu" } } }
            waitFor("the faiths") { hindu() != null }
            hindu()!!.performClick()
            waitFor("the faith picked") { dialog()!!.findViewById<TextView>(R.id.tvHint).text == "Hindu" }
            dialog()!!.findViewById<View>(R.id.btnAction).performClick()
            waitFor("members of that faith") { names() == listOf("Ananya", "Meera") }
            // Up to the youngest one's age: only she is left
            openFilters()
            val ananya = Period.between(LocalDate.parse("1996-04-12"), LocalDate.now()).years
            dialog()!!.findViewById<RangeSlider>(R.id.slRange).setValues(18f, ananya.toFloat())
            dialog()!!.findViewById<View>(R.id.btnAction).performClick()
            waitFor("filtered list") { names() == listOf("Ananya") }
        } finally {
            session.close()
        }
    }
}
