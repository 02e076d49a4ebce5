/*
 * Robolectric tests of view-profile behaviour against a BackendSession. Most call view models
 * directly with the request maps the screen sends, and one drives the real screen. awaitChange is
 * the common wait: it notes a LiveData's current value, starts a request, then pumps the main
 * looper until a different object is set or 30 seconds pass. signIn switches which seeded member
 * the shared repository acts as: it clears the stored token, requests an OTP, reads the code from
 * the session log and stores the new token. Every test opens its own session and tearDown closes
 * it.
 */
package com.dalvonex.app.presentation.features.profile

import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.dalvonex.app.R
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.profile.ui.ViewProfileFragment
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import com.dalvonex.app.presentation.features.startProviders
import com.dalvonex.app.presentation.features.waitFor
import databinding.FragmentViewProfileBinding
import org.robolectric.Robolectric
import app.di.AppModule
import androidx.lifecycle.LiveData
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.DiscoverResponse
import com.dalvonex.app.data.response.home.InvitesResponse
import com.dalvonex.app.data.response.home.ProfileResponse
import com.dalvonex.app.data.response.login.VerifyOtpResponse
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.presentation.features.BackendSession
import com.dalvonex.app.presentation.features.home.discover.viewmodel.DiscoverViewModel
import com.dalvonex.app.presentation.features.home.invites.viewmodel.InvitesViewModel
import com.dalvonex.app.presentation.features.profile.viewmodel.ViewProfileViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient

/** View profile's jobs through its view model, with the requests ViewProfileFragment sends, against stubs/backend. */
@RunWith(RobolectricTestRunner::class)
class ViewProfileFlowTest {
    /**
     * A new session per test instance. Every helper here uses its repository, data store and log.
     */
    private val session = BackendSession("9900000004")

    @After
    fun tearDown() = session.close()

    /** Runs the main looper until the view model's request sets a new value. */
    private fun <T> awaitChange(data: LiveData<T>, start: () -> Unit): T {
        // Change is checked by identity, so a request that posts an equal but new object still
        // ends the wait; reposting the same instance does not.
        val before = data.value
        start()
        // After 30 seconds the current value is returned anyway. If the request never posted and
        // the value is still null, the !! below throws.
        val end = System.currentTimeMillis() + 30_000
        while (data.value === before && System.currentTimeMillis() < end) {
            // idle runs main-looper tasks, where posted LiveData values are delivered. The short
            // sleep gives background request threads time to finish.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return data.value!!
    }

    private fun discoverProfiles(model: DiscoverViewModel) =
        (awaitChange(model.getDiscoverProfilesLiveData) { model.getDiscoverProfiles("") } as DiscoverResponse).matches_list!!.users_list

    private fun discoverRefs(model: DiscoverViewModel) = discoverProfiles(model).map { it.general_information.ref_id }

    /** Signs another seeded member in on the same server (the session's repository then calls as them). */
    private fun signIn(phone: String): Unit = runBlocking {
        // Clears the token first so the OTP requests below go out unsigned.
        session.dataStore.setValue(DataStore.AUTH_TOKEN, "")
        // The default of "-" lets the loop tell a missing key from the stored empty string, so it
        // ends only once the clearing is readable.
        while (session.dataStore.getValue(DataStore.AUTH_TOKEN, "-") != "") Thread.sleep(10)
        AppModule.provideUnAuthorisedRestApiService(AppModule.provideRetrofit(OkHttpClient())) // drops the cached token
        // last blocks until the send-OTP flow completes, so the server has logged the code before
        // the log is searched.
        session.repository.sendOtp(hashMapOf("phone_code" to "91", "mobile_number" to phone), BackendSession.KEY, BackendSession.IV, false).last()
        // The log keeps earlier sign-ins, so findAll(...).last() takes the newest code for this
        // number.
        val otp = Regex("OTP 91$phone (\\d+)").findAll(session.log.toString()).last().groupValues[1]
        // The cast to Success fails the test if verification returned an error.
        val verified = (session.repository.verifyOtp(hashMapOf("phone_code" to "91", "mobile_number" to phone, "otp" to otp)).last()
                as ApiResponse.Success<*>).data as VerifyOtpResponse
        session.dataStore.setValue(DataStore.AUTH_TOKEN, verified.auth_token!!)
        // Waits until the new token reads back, so later repository calls go out as this member.
        while (session.dataStore.getValue(DataStore.AUTH_TOKEN, "") != verified.auth_token) Thread.sleep(10)
    }

    /**
     * A fresh model each call, so an answer from an earlier call cannot be mistaken for this one.
     */
    private fun likesReceived() = InvitesViewModel(session.repository).let { model ->
        (awaitChange(model.invitesAndLikes) { model.fetchInvitesAndLikes(hashMapOf("sort_by" to "all")) } as InvitesResponse)
            .users
    }

    // A profile opened from discover shows with its photos; blocking it (report with its ref) takes it out of discover
    @Test
    fun profileOpensFromDiscoverAndBlockRemovesIt() {
        val discover = DiscoverViewModel(session.repository)
        // Opens the first profile discover returns; its ref is the key for every request below.
        val ref = discoverRefs(discover).first()

        val model = ViewProfileViewModel(session.repository)
        // The opened profile must carry the same ref and at least one photo.
        val opened = awaitChange(model.profileLiveData) { model.fetchProfile(hashMapOf("ref" to ref)) } as ProfileResponse
        assertEquals(ref, opened.user.general_information.ref_id)
        assertTrue(opened.user.photos.isNotEmpty())

        // Only the arrival of the answer matters here, not its value.
        awaitChange(model.blockReportLiveData) { model.reportBlock(hashMapOf("ref" to ref)) }
        // discoverRefs fetches discover again through the same model, and awaitChange needs a new
        // object to come back.
        assertFalse(ref in discoverRefs(discover))
    }

    // Likes received, opened in view profile: accepting one (like back, as handleLikeMatch sends it) makes a match, passing
    // the other (pass_user with is_passed) drops it; neither stays in the likes list
    @Test
    fun likeReceivedAcceptedAndPassedFromViewProfile() {
        // Two seeded members each connect with the same seeded profile, found by first name, so
        // that member has two likes waiting.
        for (phone in listOf("9900000001", "9900000002")) {
            signIn(phone)
            val discover = DiscoverViewModel(session.repository)
            val ref = discoverProfiles(discover).first { it.general_information.first_name == "Vikram" }.general_information.ref_id
            awaitChange(discover.getConnectLiveData) { discover.connectProfile(hashMapOf("ref" to ref)) }
        }
        // Signs in as the liked member; the likes list must then name exactly the two senders.
        signIn("9900000006")
        val likes = likesReceived()
        assertEquals(setOf("Ananya", "Meera"), likes.map { it.general_information.first_name }.toSet())
        val model = ViewProfileViewModel(session.repository)
        val ananya = likes.first { it.general_information.first_name == "Ananya" }.general_information.ref_id
        val meera = likes.first { it.general_information.first_name == "Meera" }.general_information.ref_id
        val match = awaitChange(model.likeBackResultLiveData) {
            model.likeBackProfile(hashMapOf("ref" to ananya, "sort_by" to "all", "tab_name" to "like_received",
                "is_like_screen_match_like" to true, "is_like_screen_match_comment" to false, "is_match_by_chance_discover" to false))
        } as BooleanResponse
        // A positive conversation id in the answer shows the like-back made a match.
        assertTrue(match.conversation_id > 0)
        awaitChange(model.passProfileLiveData) { model.passProfile(hashMapOf("ref" to meera, "tab_name" to "likes_tab", "is_passed" to true)) }
        // The like-back and the pass together must leave the likes list empty.
        assertTrue(likesReceived().isEmpty())
    }

    // A like from a profile opened from concierge, through the screen's like button: its answer takes that profile, and only
    // it, out of the cached discover list
    @Test
    fun likeFromViewProfileLeavesTheCachedList() {
        // Starts the providers before the activity launches, so its discover load goes to the
        // backend.
        startProviders()
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val shared = ViewModelProvider(activity)[SharedViewModel::class.java]
        // waitFor polls until the launch has stored a discover response in the shared view model.
        waitFor("discover") { shared.discoverResponse != null }
        val users = shared.discoverResponse!!.matches_list!!.users_list
        // The refs in list order; the last assertion compares against this order.
        val refs = users.map { it.general_information.ref_id }
        // The anonymous-like note was seen before, so the like goes out at the tap
        session.dataStore.setValue(DataStore.HAS_SENT_LIKE, true)
        // Blocks until the flag reads back, so the screen finds it set when the like button is
        // tapped.
        runBlocking { while (!session.dataStore.getValue(DataStore.HAS_SENT_LIKE, false)) Thread.sleep(10) }
        // Opens the second profile of the cached list: refId is refs[1] and position is 1, with
        // the concierge source set.
        activity.getNavController().navigate(R.id.viewProfileFragment, bundleOf("sendInvite" to false, "ownProfile" to false,
            "isConnection" to false, "refId" to refs[1], "conversationId" to -1, "isFromInvites" to false, "isFromForYou" to false,
            "isFromRecentPasses" to false, "isFromYourLikes" to false, "isFromConcierge" to true, "position" to 1))
        // Finds the fragment again on each call; it is null until the navigation has added it.
        val view = { activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
            .filterIsInstance<ViewProfileFragment>().singleOrNull()?.view }
        val name = users[1].general_information.first_name
        // The toolbar showing the second profile's first name marks the profile as loaded.
        waitFor("the profile") { view()?.let { FragmentViewProfileBinding.bind(it).toolbarName.text.toString() } == name }

        view()!!.findViewById<View>(R.id.likeButton).performClick()
        // Waits for the shared flag that is set once the like's answer has been handled.
        waitFor("the like's answer") { shared.shouldRefreshMatches }
        // refs - refs[1] drops only that ref and keeps the rest in order. For [a, b, c] the cached
        // list must read [a, c].
        assertEquals(refs - refs[1], shared.discoverResponse!!.matches_list!!.users_list.map { it.general_information.ref_id })
    }
}
