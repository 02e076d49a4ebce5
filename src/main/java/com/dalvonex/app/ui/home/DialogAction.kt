/*
 * Wraps a two-button dialog as a no-argument callback that dismisses the dialog when invoked.
 */
package com.dalvonex.app.ui.home

import app.ui.dialog.MessageDialogFragment2 as GenericTwoButtonDialog

internal class DialogAction(
    private val dialog: GenericTwoButtonDialog
): () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
