package com.dalvonex.app.ui.edit

import com.dalvonex.app.ui.dialogs.ConfirmationDialog

class DialogDismissAction(
    private val fragment: AboutFragment,
    private val dialog: ConfirmationDialog
) : () -> Unit {
    /**
     * The faith dialog is opened before this confirmation dialog is dismissed.
     */
    override fun invoke() {
        fragment.showFaithDialogFor()
        dialog.dismiss()
    }
}
