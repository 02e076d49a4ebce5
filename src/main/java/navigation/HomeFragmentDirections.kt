package navigation

import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav

/** Actions out of the home screen. */
class HomeFragmentDirections private constructor() {
    companion object {
        fun actionToWebViewFragment(url: String): NavDirections = Nav.openWebView(url).toDirections()

        fun actionToEditProfile(): NavDirections = Nav.openProfileDetails().toDirections()

        /** The subscription screen on the plan and period whose auto renewal was cancelled. */
        fun openSettings(plan: Int, boughtFrom: String, period: Int): NavDirections =
            Nav.buyNewSubscription(plan, boughtFrom, period).toDirections()
    }
}
