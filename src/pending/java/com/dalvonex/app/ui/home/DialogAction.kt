package com.dalvonex.app.ui.home

import com.dalvonex.app.ui.dialogs.GenericTwoButtonDialog

/**
 * Callback that only dismisses the given dialog when invoked.
 */
internal class DialogAction(
    private val dialog: GenericTwoButtonDialog
): () -> Unit {
    override fun invoke() {
        dialog.dismissDialog()
    }
}
