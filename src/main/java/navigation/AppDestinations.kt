package navigation

import androidx.navigation.NavDirections
import app.common.ArgumentsProvider
import app.common.NavAction
import app.navigation.NavDirections.Factory as Nav
import com.dalvonex.app.R

/**
 * The navigation of the older screens (com.dalvonex.app.ui), on the actions of nav_graph.xml that
 * lead to the screens the app already has.
 */
object AppDestinations {
    /** Where the splash screen goes next: the same action as SplashDirections.actionNext. */
    val splashDestination: ArgumentsProvider = NavAction(R.id.actionNext)

    fun toWebView(url: String): NavDirections = Nav.openWebView(url).toDirections()

    /** The contacts list, as NavGraphDirections.startContacts. */
    fun importContacts(isPermissionAllowed: Boolean, canImportContacts: Boolean): NavDirections =
        Nav.startContacts(isPermissionAllowed, canImportContacts).toDirections()
}
