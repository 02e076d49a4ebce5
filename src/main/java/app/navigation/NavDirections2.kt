/*
 * Supplies two global navigation actions; each call wraps a resource action id in a new NavAction
 * returned as an ArgumentsProvider.
 */
package app.navigation

import app.common.ArgumentsProvider
import app.common.NavAction
import com.dalvonex.app.R

abstract class NavDirections2 {
    companion object {
        fun firstAction(): ArgumentsProvider {
            return NavAction(R.id.action_global_paywallFragment)
        }

        fun secondAction(): ArgumentsProvider {
            return NavAction(R.id.action_global_profileHomeFragment)
        }
    }
}
