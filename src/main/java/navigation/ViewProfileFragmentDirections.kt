/*
 * Turns actions on a profile into NavDirections; every method but actionToInvites goes through one
 * shared-factory call and toDirections, passing its arguments unchanged.
 */
package navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav
import com.dalvonex.app.R

/** Actions out of a profile, the own profile's edit cards included. */
class ViewProfileFragmentDirections private constructor() {
    companion object {
        /**
         * Targets editVoicePromptFragment directly with the question under the key "question"; the
         * receiving screen must read that exact key.
         */
        fun actionToInvites(question: String): NavDirections = ArgDirections(R.id.editVoicePromptFragment, bundleOf("question" to question))

        /**
         * Opens the interests and traits screen with both flags passed through.
         */
        fun actionToLikes(isInterest: Boolean, isFromDiscover: Boolean): NavDirections =
            Nav.openInterestsTraits(isInterest, isFromDiscover).toDirections()

        /**
         * Opens the relationship goals screen.
         */
        fun actionToRecentPasses(isFromDiscover: Boolean): NavDirections = Nav.openRelationshipGoals(isFromDiscover).toDirections()

        /**
         * Opens the icebreakers list.
         */
        fun actionToFeedback(isFromVoicePrompt: Boolean, isFromDiscover: Boolean): NavDirections =
            Nav.openIcebreakersList(isFromVoicePrompt, isFromDiscover).toDirections()

        /**
         * Opens the philosophy screen.
         */
        fun actionToMoreLeft(isFromDiscover: Boolean): NavDirections = Nav.openPhilosophy(isFromDiscover).toDirections()

        /**
         * Starts buying exclusivity for the given conversation id.
         */
        fun actionToExclusivity(conversationId: Int): NavDirections = Nav.startBuyExclusivity(conversationId).toDirections()

        fun actionToReport(refId: String, isReport: Boolean, fromDestination: String): NavDirections =
            Nav.startDeleteReportAccount(refId, isReport, fromDestination).toDirections()

        fun actionToCompleteProfile(): NavDirections = Nav.openProfileDetails().toDirections()

        /**
         * Uses buyNewSubscription, the same call as UpgradeDirections.create.
         */
        fun actionToBuyComments(plan: Int, boughtFrom: String): NavDirections = Nav.buyNewSubscription(plan, boughtFrom).toDirections()
    }
}
