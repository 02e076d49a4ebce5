/*
 * Handles the upgrade button on the expiry card by logging an "upgrade_now" curator event, then
 * opening the upgrade screen.
 */
package app.discover

import navigation.UpgradeDirections
import app.ui.dialog.MessageDialog

internal class UpgradeNowAction(
    private val params: HashMap<String, String>,
    private val fragment: DiscoverFragment,
    private val dialog: MessageDialog,
) : Function0<Unit> {
    override fun invoke() {
        params["value"] = "upgrade_now"
        fragment.logCuratorEvent("f4f_expiry_card_clicked", params)
        // The string argument tags the upgrade screen with the expiry card as its source.
        val directions = UpgradeDirections.create(0, "f4f_expiry")
        fragment.navController.navigate(directions)
    }
}
