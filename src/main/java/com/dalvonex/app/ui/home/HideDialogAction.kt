/*
 * Closes the held two-button dialog by calling dismiss when invoked.
 */
package com.dalvonex.app.ui.home

import app.ui.dialog.MessageDialogFragment2 as GenericTwoButtonDialog

internal class HideDialogAction(private val dialog: GenericTwoButtonDialog) : () -> Unit {
    override fun invoke() = dialog.dismiss()
}
