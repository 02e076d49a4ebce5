/*
 * Each method passes its arguments unchanged to one call on the shared factory and converts the
 * result with toDirections, so the profile tab never builds argument bundles itself.
 */
package navigation

import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav

/** Actions out of the profile tab. */
class ProfileFragmentDirections private constructor() {
    companion object {
        fun startVerification(isFrom: String, selfieVerifyImageInappropriate: Boolean): NavDirections =
            Nav.startVerification(isFrom, selfieVerifyImageInappropriate).toDirections()

        fun openMatchesList(): NavDirections = Nav.openMatchesList().toDirections()

        fun openPreferencesFromMenu(isFrom: String, showCloseButton: Boolean): NavDirections =
            Nav.openPreferencesFromMenu(isFrom, showCloseButton).toDirections()

        fun openYourLikes(isRecentPassed: Boolean): NavDirections = Nav.openYourLikes(isRecentPassed).toDirections()

        fun openFeedback(): NavDirections = Nav.openFeedback().toDirections()

        fun openReportList(): NavDirections = Nav.openReportList().toDirections()

        /**
         * This is the same factory call as PhotoDirections.photoDirections, so both give the same
         * destination for the same status and URL.
         */
        fun showVerificationStatus(status: String, imageUrl: String): NavDirections =
            Nav.showVerificationStatus(status, imageUrl).toDirections()

        /**
         * This is the same call as ViewProfileFragmentDirections.actionToCompleteProfile.
         */
        fun openProfileDetails(): NavDirections = Nav.openProfileDetails().toDirections()

        /**
         * Builds buy-subscription directions: plan and boughtFrom go straight to
         * buyNewSubscription, as in UpgradeDirections.
         */
        fun openTab(plan: Int, boughtFrom: String): NavDirections = Nav.buyNewSubscription(plan, boughtFrom).toDirections()
    }
}
