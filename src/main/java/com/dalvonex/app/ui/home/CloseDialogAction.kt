/*
 * Callback that dismisses the wrapped two-button dialog each time it runs.
 */
package com.dalvonex.app.ui.home

import app.ui.dialog.MessageDialogFragment2 as GenericTwoButtonDialog

internal class CloseDialogAction(private val dialog: GenericTwoButtonDialog) : () -> Unit {
    override fun invoke() = dialog.dismiss()
}
