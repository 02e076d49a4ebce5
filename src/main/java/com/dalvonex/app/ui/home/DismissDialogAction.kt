/*
 * Dismisses the held two-button dialog whenever this no-argument function is called.
 */
package com.dalvonex.app.ui.home

import app.ui.dialog.MessageDialogFragment2 as GenericTwoButtonDialog

internal class DismissDialogAction(private val dialog: GenericTwoButtonDialog) : () -> Unit {
    override fun invoke() = dialog.dismiss()
}
