/*
 * Builds buy-subscription directions for a plan and the place it was bought from.
 */
package navigation

import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav

/** The subscription screen for an upgrade. */
class UpgradeDirections private constructor() {
    companion object {
        /**
         * create and actionToUpgrade make the identical buyNewSubscription call, so callers get
         * the same result from either.
         */
        fun create(plan: Int, boughtFrom: String): NavDirections = Nav.buyNewSubscription(plan, boughtFrom).toDirections()

        fun actionToUpgrade(plan: Int, boughtFrom: String): NavDirections = Nav.buyNewSubscription(plan, boughtFrom).toDirections()
    }
}
