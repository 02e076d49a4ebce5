package com.dalvonex.app.ui.home

import com.dalvonex.app.ui.dialogs.GenericTwoButtonDialog

internal class HideDialogAction(private val dialog: GenericTwoButtonDialog) : () -> Unit {
    /**
     * Dismisses the dialog it was built with and does nothing else.
     */
    override fun invoke() = dialog.dismiss()
}
