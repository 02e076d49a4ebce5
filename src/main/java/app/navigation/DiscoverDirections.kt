/*
 * Navigation actions out of the discover tab, returned as androidx NavDirections from the
 * companion of a class that cannot be instantiated. Actions that take arguments come from the
 * Factory of app.navigation.NavDirections through toDirections. Actions without arguments are
 * ActionOnlyNavDirections on fixed R.id action ids.
 */
package app.navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav
import com.dalvonex.app.R
import navigation.toDirections

/** Actions out of the discover tab. */
class DiscoverDirections private constructor() {
    companion object {
        /**
         * Forwards fourteen arguments by position, and the Ints replyId, invitesProfilePosition
         * and position are easy to swap without any error.
         */
        fun startViewProfile(
            sendInvite: Boolean, ownProfile: Boolean, isConnection: Boolean, refId: String, conversationId: Int,
            isFromInvites: Boolean, isFromForYou: Boolean, isFromRecentPasses: Boolean, isFromYourLikes: Boolean,
            isLikedUser: Boolean, replyId: Int, invitesProfilePosition: Int, isFromConcierge: Boolean, position: Int
        ): NavDirections = Nav.startViewProfile(
            sendInvite, ownProfile, isConnection, refId, conversationId, isFromInvites, isFromForYou, isFromRecentPasses,
            isFromYourLikes, isLikedUser, replyId, invitesProfilePosition, isFromConcierge, position
        ).toDirections()

        /**
         * buyNewSubscription and actionToBuyInvites make the same factory call with plan and
         * boughtFrom.
         */
        fun buyNewSubscription(plan: Int, boughtFrom: String): NavDirections = Nav.buyNewSubscription(plan, boughtFrom).toDirections()

        fun actionToBuyInvites(plan: Int, boughtFrom: String): NavDirections = Nav.buyNewSubscription(plan, boughtFrom).toDirections()

        /** Report or delete for the shown profile. */
        fun openProfile(refId: String, isReport: Boolean, fromDestination: String): NavDirections =
            Nav.startDeleteReportAccount(refId, isReport, fromDestination).toDirections()

        fun actionToAuto(): NavDirections = ActionOnlyNavDirections(R.id.actionToAuto)

        fun actionToSurvey(): NavDirections = ActionOnlyNavDirections(R.id.actionToSurvey)

        /**
         * Uses the same openCuratorFeedback id as MainDirections.toFixMyPhoto.
         */
        fun actionToCuratorFeedback(): NavDirections = ActionOnlyNavDirections(R.id.openCuratorFeedback)

        fun actionOpenScreen(): NavDirections = ActionOnlyNavDirections(R.id.actionOpenScreen)

        fun actionToMyProfile(): NavDirections = ActionOnlyNavDirections(R.id.action_global_profileHomeFragment)

        /**
         * Forwards from and fromBottomSheet to openPreferences in that order.
         */
        fun actionToPreferences(from: String, fromBottomSheet: Boolean): NavDirections =
            Nav.openPreferences(from, fromBottomSheet).toDirections()
    }
}
