/*
 * After a like succeeds, this handler drops the liked user from the cached discover matches list,
 * logs one analytics event chosen by profile state, then reloads the profile view model.
 */
package com.dalvonex.app.ui.home

import com.dalvonex.app.data.response.home.BooleanResponse

internal class ProfileLikeResponseHandler(
    private val fragment: ViewProfileFragment,
    private val refId: String
) : (BooleanResponse) -> Unit {
    override fun invoke(response: BooleanResponse) = handleResult(response)

    fun handleResult(response: BooleanResponse) {
        val discoverResponse = fragment.homeViewModel.discoverResponse
        discoverResponse?.let { res ->
            if (!res.matches_list!!.users_list.isNullOrEmpty()) {
                val index = res.matches_list!!.users_list.indexOfFirst {
                    it.general_information.ref_id == refId
                }
                // The index is -1 when refId is absent; only a found user is removed, and the flag
                // marks the list as changed.
                if (index != -1) {
                    fragment.homeViewModel.conciergeListUpdated = true
                    fragment.homeViewModel.discoverResponse?.matches_list!!.users_list.removeAt(index)
                }
            }
        }
        // A received like takes precedence over a sent request; the first true flag picks the
        // event.
        if (fragment.profile.has_received_like) {
            fragment.eventLogger.logEvent("match_like")
        } else if (fragment.profile.has_sent_request) {
            fragment.eventLogger.logEvent("invited_user")
        } else {
            fragment.eventLogger.logEvent("profile_like")
        }
        fragment.viewProfileViewModel.reload()
    }
}
