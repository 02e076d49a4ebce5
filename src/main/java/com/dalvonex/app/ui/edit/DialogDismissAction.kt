/*
 * Callback that first shows the fragment's faith dialog and then dismisses the confirmation
 * dialog, in that order.
 */
package com.dalvonex.app.ui.edit

import app.ui.dialog.MessageDialogFragment as ConfirmationDialog

class DialogDismissAction(
    private val fragment: AboutFragment,
    private val dialog: ConfirmationDialog
) : () -> Unit {
    override fun invoke() {
        fragment.showFaithDialog()
        dialog.dismiss()
    }
}
