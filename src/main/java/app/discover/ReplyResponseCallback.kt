/*
 * Runs after a comment reply succeeds: it takes the commented profile out of the concierge list,
 * logs an event chosen by message type, then logs an event and updates state chosen by the screen
 * it came from. A null response returns before any of this. The concierge removal happens whatever
 * the source is. Only the "Concierge" source also removes the profile from the cached discover
 * matches. Both removals match on the refId passed to the constructor.
 */
package app.discover

import com.dalvonex.app.data.response.home.ReplyResponse
import com.dalvonex.app.data.enum_.MessageType

internal class ReplyResponseCallback(
    private val fragment: DiscoverFragment,
    private val type: MessageType,
    private val source: String,
    private val refId: String,
) : Function1<ReplyResponse?, Unit> {
    override fun invoke(response: ReplyResponse?) {
        if (response == null) return
        // Drop the commented profile from the concierge list.
        val krr = fragment.sharedViewModel.conciergeList
        if (krr != null && !krr.users.isNullOrEmpty()) {
            // This matches the refId passed in, as the Concierge branch below does.
            val index = krr.users.indexOfFirst { it.general_information.ref_id == refId }
            // For users [A, B, C] and refId B, index is 1 and the list becomes [A, C].
            if (index != -1) {
                fragment.sharedViewModel.conciergeListUpdated = true
                fragment.sharedViewModel.conciergeList!!.users.removeAt(index)
            }
        }

        // Message types not listed here log no event.
        when (type) {
            MessageType.preference -> fragment.eventLogger.logEvent("sent_comment_philosophy")
            MessageType.story -> fragment.eventLogger.logEvent("sent_comment_mystory")
            MessageType.image_message -> fragment.eventLogger.logEvent("sent_comment_photo")
            MessageType.introduction -> fragment.eventLogger.logEvent("sent_comment_icebreaker")
            MessageType.audio_prompt -> fragment.eventLogger.logEvent("sent_comment_audio")
            MessageType.relationship_goal -> fragment.eventLogger.logEvent("sent_comment_relationshipgoals")
            else -> {}
        }

        // Unknown source strings fall through and do nothing.
        when (source) {
            "Discover" -> {
                // Only comments from Discover add to this shared count.
                fragment.sharedViewModel.discoverCommentCount = fragment.sharedViewModel.discoverCommentCount + 1
                fragment.eventLogger.logEvent("opened_comments")
            }
            "Requested" -> fragment.eventLogger.logEvent("comment_your_likes")
            "Passed" -> fragment.eventLogger.logEvent("comment_recent_passes")
            "Concierge" -> {
                fragment.eventLogger.logEvent("concierge_comment")
                // Each early return here only ends this branch, which is the last step of the
                // method.
                val discover = fragment.sharedViewModel.discoverResponse ?: return
                if (discover.matches_list?.users_list.isNullOrEmpty()) return
                val idx = discover.matches_list?.users_list!!.indexOfFirst { it.general_information.ref_id == refId }
                if (idx == -1) return
                fragment.sharedViewModel.discoverResponse?.matches_list?.users_list?.removeAt(idx)
            }
        }
    }
}
