/*
 * When invoked, dismisses the dialog instance it was constructed with.
 */
package com.dalvonex.app.ui.home

import app.ui.dialog.MessageDialogFragment2 as GenericTwoButtonDialog

class ViewProfileFragmentDismissAction(private val dialog: GenericTwoButtonDialog) : () -> Unit {
    override operator fun invoke() {
        dialog.dismiss()
    }
}
