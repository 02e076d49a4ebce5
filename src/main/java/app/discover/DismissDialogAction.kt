/*
 * Action that dismisses the given MessageBottomSheet when invoked.
 */
package app.discover

import app.ui.dialog.MessageBottomSheet

internal class DismissDialogAction(private val sheet: MessageBottomSheet) : () -> Unit {
    override fun invoke() {
        sheet.dismiss()
    }
}
