/*
 * Each menu action calls the navigation factory method of the same name and converts the result
 * with toDirections, so the arguments pass through unchanged.
 */
package directions

import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav
import navigation.toDirections

/** Actions out of the menu. */
class MenuDirections private constructor() {
    companion object {
        /**
         * AppDestinations sends both actionToPricing and actionToSubscriptionDetails here, so both
         * open the same purchase screen for the given plan.
         */
        fun buyNewSubscription(plan: Int, boughtFrom: String): NavDirections = Nav.buyNewSubscription(plan, boughtFrom).toDirections()

        fun openWebView(url: String): NavDirections = Nav.openWebView(url).toDirections()

        fun openPreferences(isFrom: String, showCloseButton: Boolean): NavDirections =
            Nav.openPreferences(isFrom, showCloseButton).toDirections()

        fun openYourLikes(isRecentPassed: Boolean): NavDirections = Nav.openYourLikes(isRecentPassed).toDirections()

        fun openMatchesList(): NavDirections = Nav.openMatchesList().toDirections()

        fun openFeedback(): NavDirections = Nav.openFeedback().toDirections()

        fun openReportList(): NavDirections = Nav.openReportList().toDirections()
    }
}
