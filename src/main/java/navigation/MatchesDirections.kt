/*
 * Builds the action into a match's chat by passing each argument to the factory's openChat by
 * name.
 */
package navigation

import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav

/** The chat with a match. */
class MatchesDirections private constructor() {
    companion object {
        /**
         * The names differ on the two sides, so the mapping is set only here. For example,
         * initials becomes ownName, currentUserPubnubChannel becomes ownRef and
         * otherPersonPubnubChannel becomes channelId. A new chat argument has to be wired here by
         * name.
         */
        fun openChat(
            conversationId: Int, otherPersonName: String, initials: String, referenceId: String,
            otherPersonPubnubChannel: String, currentUserPubnubChannel: String, otherPersonAvtarImageUrl: String,
            currentUserAvtarImageUrl: String, isInitiator: Boolean, linkType: String, showOldMessages: Boolean
        ): NavDirections = Nav.openChat(
            convoId = conversationId, partnerName = otherPersonName, ownName = initials, partnerRef = referenceId,
            channelId = otherPersonPubnubChannel, ownRef = currentUserPubnubChannel, partnerAvatar = otherPersonAvtarImageUrl,
            ownAvatar = currentUserAvtarImageUrl, isInitiator = isInitiator, connectionType = linkType,
            hasOlderMessages = showOldMessages
        ).toDirections()
    }
}
