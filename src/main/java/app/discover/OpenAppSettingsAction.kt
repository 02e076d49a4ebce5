/*
 * Action that opens the system app-details settings page for this app, launched from the dialog.
 */
package app.discover

import android.content.Intent
import android.net.Uri
import app.ui.dialog.MessageDialog2

internal class OpenAppSettingsAction(private val dialog: MessageDialog2) : () -> Unit {
    override fun invoke() {
        val intent = Intent()
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
        // The package URI selects which app's details page opens.
        intent.setData(Uri.fromParts("package", dialog.requireActivity().getPackageName(), null))
        dialog.startActivity(intent)
    }
}
