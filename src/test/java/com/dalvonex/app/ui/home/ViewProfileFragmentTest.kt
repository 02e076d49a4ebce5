/*
 * Checks that liking or passing a profile opened from the concierge list removes that profile, and
 * only that one, from the discover matches cached in the activity's HomeViewModel. Each test loads
 * matches through DiscoverViewModel, puts them in HomeViewModel and marks the matching note as
 * already seen in the DataStore. It then adds ViewProfileFragment for the second match to the nav
 * host and taps a button. Once the HomeViewModel flag signals the list was updated, the cached
 * refs must equal the original list without the second profile.
 */
package com.dalvonex.app.ui.home

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.response.home.DiscoverResponse
import com.dalvonex.app.presentation.features.BackendSession
import com.dalvonex.app.presentation.features.await
import com.dalvonex.app.presentation.features.home.discover.viewmodel.DiscoverViewModel
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import com.dalvonex.app.presentation.features.waitFor
import com.dalvonex.app.viewmodels.HomeViewModel
import databinding.FragmentViewProfileBinding
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The older view profile (which no destination opens) under the app's graph, opened from the concierge list. */
@RunWith(RobolectricTestRunner::class)
class ViewProfileFragmentTest {
    // The like's answer takes the liked profile, and only it, out of the cached matches
    @Test
    fun aLikedProfileLeavesTheCachedMatches() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Waits until the app's graph has settled on the login screen before anything is added
        // over it.
        waitFor("welcome") { activity.getNavController().currentDestination?.id == R.id.loginFragment }
        // Opened after the launch and closed in finally, so a failing assertion still closes it.
        val session = BackendSession("9900000004")
        try {
            val discover = DiscoverViewModel(session.repository)
            discover.getDiscoverProfiles("")
            val cached = discover.getDiscoverProfilesLiveData.await() as DiscoverResponse
            val home = ViewModelProvider(activity)[HomeViewModel::class.java]
            // The fragment edits this cached response, which the final assertion reads back.
            home.discoverResponse = cached
            val refs = cached.matches_list!!.users_list.map { it.general_information.ref_id }
            // The anonymous-like note was seen before, so the like goes out at the tap
            session.dataStore.setValue(DataStore.HAS_SENT_LIKE, true)
            // Polls until the write can be read back, so the fragment finds the flag set at the
            // tap.
            runBlocking { while (!session.dataStore.getValue(DataStore.HAS_SENT_LIKE, false)) Thread.sleep(10) }

            val profile = ViewProfileFragment().apply {
                // The second profile, not the first, so removing the first entry by mistake fails
                // the check.
                arguments = bundleOf("sendInvite" to false, "ownProfile" to false, "isConnection" to false, "refId" to refs[1],
                    "conversationId" to -1, "isFromInvites" to false, "isFromForYou" to false, "isFromRecentPasses" to false,
                    "isFromYourLikes" to false, "isFromConcierge" to true, "position" to 1)
            }
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            host.childFragmentManager.beginTransaction().add(profile, "profile").commitNow()
            val b = FragmentViewProfileBinding.bind(profile.requireView())
            val name = cached.matches_list!!.users_list[1].general_information.first_name
            // The toolbar shows the second match's first name once the profile has loaded.
            waitFor("the profile") { b.toolbarName.text.toString() == name }

            b.likeButton.performClick()
            // Set once the like's answer has updated the cached list.
            waitFor("the like's answer") { home.conciergeListUpdated }
            // Removes only the first occurrence of refs[1]: refs [a, b, c] are expected as [a, c].
            assertEquals(refs - refs[1], home.discoverResponse!!.matches_list!!.users_list.map { it.general_information.ref_id })
        } finally {
            session.close()
        }
    }

    // The pass's answer takes the passed profile, not the first one, out of the cached matches
    @Test
    fun aPassedProfileLeavesTheCachedMatches() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("welcome") { activity.getNavController().currentDestination?.id == R.id.loginFragment }
        val session = BackendSession("9900000004")
        try {
            val discover = DiscoverViewModel(session.repository)
            discover.getDiscoverProfiles("")
            val cached = discover.getDiscoverProfilesLiveData.await() as DiscoverResponse
            val home = ViewModelProvider(activity)[HomeViewModel::class.java]
            home.discoverResponse = cached
            val refs = cached.matches_list!!.users_list.map { it.general_information.ref_id }
            // The anonymous-pass note was seen before, so the pass goes out at the tap
            session.dataStore.setValue(DataStore.HAS_VIEW_SENT_PASS, true)
            runBlocking { while (!session.dataStore.getValue(DataStore.HAS_VIEW_SENT_PASS, false)) Thread.sleep(10) }

            val profile = ViewProfileFragment().apply {
                arguments = bundleOf("sendInvite" to false, "ownProfile" to false, "isConnection" to false, "refId" to refs[1],
                    "conversationId" to -1, "isFromInvites" to false, "isFromForYou" to false, "isFromRecentPasses" to false,
                    "isFromYourLikes" to false, "isFromConcierge" to true, "position" to 1)
            }
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            host.childFragmentManager.beginTransaction().add(profile, "profile").commitNow()
            val b = FragmentViewProfileBinding.bind(profile.requireView())
            val name = cached.matches_list!!.users_list[1].general_information.first_name
            waitFor("the profile") { b.toolbarName.text.toString() == name }

            // The only step that differs from the like test, apart from the flag.
            b.passButton.performClick()
            waitFor("the pass's answer") { home.conciergeListUpdated }
            // Same check as for the like: refs [a, b, c] become [a, c].
            assertEquals(refs - refs[1], home.discoverResponse!!.matches_list!!.users_list.map { it.general_information.ref_id })
        } finally {
            session.close()
        }
    }
}
