/*
 * Both actions are thin pass-throughs to the navigation factory, converted with toDirections.
 */
package directions

import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav
import navigation.toDirections

/** The chat partner's profile, and report from the chat. */
class ChatFragmentDirections private constructor() {
    companion object {
        /**
         * Every argument is passed on in the same order. The last two default to false and 0, so
         * callers that do not come from a notification can leave them out.
         */
        fun actionChatToMatchProfile(
            sendInvite: Boolean, ownProfile: Boolean, isConnection: Boolean, refId: String, conversationId: Int,
            isFromInvites: Boolean, isFromForYou: Boolean, isFromRecentPasses: Boolean, isFromYourLikes: Boolean,
            isFromNotification: Boolean = false, notificationId: Int = 0
        ): NavDirections = Nav.startViewProfile(
            sendInvite, ownProfile, isConnection, refId, conversationId, isFromInvites, isFromForYou,
            isFromRecentPasses, isFromYourLikes, isFromNotification, notificationId
        ).toDirections()

        /**
         * DeleteReportFragmentArgs reads fromDestination back and uses Discover when it is
         * missing.
         */
        fun actionChatToProfile(refId: String, isReport: Boolean, fromDestination: String): NavDirections =
            Nav.startDeleteReportAccount(refId, isReport, fromDestination).toDirections()
    }
}
