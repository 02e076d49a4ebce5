/*
 * Runs after a block request returns and removes the user whose ref_id equals the fragment's refId
 * from the fragment's Discover state; the response value itself is never read. The top profile and
 * the concierge list are checked independently, so a user present in both is removed from both.
 * After both checks it always logs the event, hides the action buttons, refreshes the cards and
 * reports true, even when neither list held the user.
 */
package app.discover

import android.view.View
import com.dalvonex.app.data.response.home.BooleanResponse

internal class BlockUserCallback(private val fragment: DiscoverFragment) : Function1<BooleanResponse, Unit> {
    override fun invoke(response: BooleanResponse) {
        // Drop the blocked user from the top profile first, then from the concierge list.
        val tpr = fragment.topProfile
        // A match here does not remove one entry: it clears the whole top profile, the cached
        // discover response and the swipe helper's state.
        if (tpr != null && !tpr.users.isNullOrEmpty()) {
            val index = tpr.users.indexOfFirst { it.general_information.ref_id == fragment.refId }
            if (index != -1) {
                fragment.topProfile = null
                fragment.sharedViewModel.discoverResponse = null
                fragment.touchHelper?.clear()
            }
        }

        val conciergeList = fragment.sharedViewModel.conciergeList
        if (conciergeList != null && !conciergeList.users.isNullOrEmpty()) {
            val index = conciergeList.users.indexOfFirst { it.general_information.ref_id == fragment.refId }
            if (index != -1) {
                fragment.sharedViewModel.conciergeListUpdated = true
                // Removes only the first matching entry, and the updated flag is set first so that
                // later readers know the list changed.
                fragment.sharedViewModel.conciergeList!!.users.removeAt(index)
            }
        }

        fragment.eventLogger.logEvent("user_report_block")
        fragment.binding.actionButtons.visibility = View.GONE
        fragment.refreshCards()
        fragment.onBooleanUpdate(true)
    }
}
