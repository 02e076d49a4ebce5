package com.dalvonex.app.ui.home

import com.dalvonex.app.ui.dialogs.GenericTwoButtonDialog

/**
 * Closes the given dialog when invoked and holds no other state.
 */
class ViewProfileFragmentDismissAction(private val dialog: GenericTwoButtonDialog) : () -> Unit {
    override operator fun invoke() {
        dialog.dismissDialog()
    }
}
