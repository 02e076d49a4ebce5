/*
 * Builds the help center's actions. Rows that need arguments go through the navigation factory and
 * toDirections, while subscriptions and about are bare nav-graph actions with no bundle.
 */
package navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav
import com.dalvonex.app.R

/** Actions out of the help center. */
class HelpCenterFragmentDirections private constructor() {
    companion object {
        fun openWebView(url: String): NavDirections = Nav.openWebView(url).toDirections()

        fun openSubscriptions(): NavDirections = ActionOnlyNavDirections(R.id.openSubscriptions)

        /**
         * AppDestinations.actions.actionGlobalBillingDetails also leads here.
         */
        fun openAbout(): NavDirections = ActionOnlyNavDirections(R.id.openAbout)

        fun startContacts(isPermissionAllowed: Boolean, canImportContacts: Boolean): NavDirections =
            Nav.startContacts(isPermissionAllowed, canImportContacts).toDirections()

        fun startHideContacts(canImportContacts: Boolean): NavDirections = Nav.startHideContacts(canImportContacts).toDirections()

        /**
         * No fromDestination is passed, so the factory's default applies. AppDestinations.actions
         * takes isReport before refId and swaps them when calling this.
         */
        fun openDeleteAccount(refId: String, isReport: Boolean): NavDirections =
            Nav.startDeleteReportAccount(refId, isReport).toDirections()
    }
}
