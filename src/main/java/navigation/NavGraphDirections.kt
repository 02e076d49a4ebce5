/*
 * Exposes the graph's one global action: the permission and import flags go unchanged to the
 * shared factory's startContacts, and toDirections turns the result into NavDirections.
 */
package navigation

import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav

/** Global actions of nav_graph. */
class NavGraphDirections private constructor() {
    companion object {
        fun startContacts(isPermissionAllowed: Boolean, canImportContacts: Boolean): NavDirections =
            Nav.startContacts(isPermissionAllowed, canImportContacts).toDirections()
    }
}
