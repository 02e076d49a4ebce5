/*
 * Runs after a like succeeds. It removes the liked profile from the cached matches list, logs an
 * analytics event chosen by the profile's state, and then tells the view model that the like is
 * complete.
 */
package com.dalvonex.app.presentation.features.profile.ui

import com.dalvonex.app.data.response.home.BooleanResponse

/**
 * Observer for like status changes.
 */
internal class LikeResponseHandler(
  private val fragment: ViewProfileFragment,
  private val refId: String
) : (BooleanResponse) -> Unit {
  override fun invoke(response: BooleanResponse) {
    fragment.sharedViewModel.discoverResponse?.let { discoverResponse ->
      var index = -1
      var newIndex = 0
      // Linear scan for the first user whose ref_id equals refId. The index stays -1 if no user
      // matches or the list is empty.
      if (!discoverResponse.matches_list!!.users_list.isNullOrEmpty()) {
        for (matchedProfile in discoverResponse.matches_list!!.users_list) {
          if (matchedProfile.general_information.ref_id == refId) {
            index = newIndex
            break
          }
          newIndex++
        }
      }
      if (index != -1) {
        // Flags the matches for refresh because the cached list has just been changed.
        fragment.sharedViewModel.shouldRefreshMatches = true
        fragment.sharedViewModel.discoverResponse?.matches_list!!.users_list.removeAt(index)
      }
    }

    // has_received_like is checked first, so a profile with both flags set logs match_like.
    if (fragment.profile.has_received_like) {
      fragment.eventLogger.logEvent("match_like")
    } else if (fragment.profile.has_sent_request) {
      fragment.eventLogger.logEvent("invited_user")
    } else {
      fragment.eventLogger.logEvent("profile_like")
    }
    // Called last, after the list and the logs have been updated.
    fragment.viewModel.onLikeComplete()
  }
}
