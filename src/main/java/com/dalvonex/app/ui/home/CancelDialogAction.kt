/*
 * Zero-argument callback that dismisses the given two-button dialog when invoked.
 */
package com.dalvonex.app.ui.home

import app.ui.dialog.MessageDialogFragment2 as GenericTwoButtonDialog

internal class CancelDialogAction(private val dialog: GenericTwoButtonDialog) : () -> Unit {
    override fun invoke() = dialog.dismiss()
}
