package com.dalvonex.app.ui.home

import com.dalvonex.app.ui.dialogs.GenericTwoButtonDialog

internal class CancelDialogAction(private val dialog: GenericTwoButtonDialog) : () -> Unit {
    /**
     * Dismisses the bound dialog and does no other cancel handling here.
     */
    override fun invoke() = dialog.dismiss()
}
