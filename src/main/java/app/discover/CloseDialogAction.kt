/*
 * Action that dismisses the given MessageDialog2 when invoked.
 */
package app.discover

import app.ui.dialog.MessageDialog2

internal class CloseDialogAction(private val dialog: MessageDialog2) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
