/*
 * When invoked like a function, it reopens the fragment's faith dialog and only then dismisses the
 * given message dialog.
 */
package com.dalvonex.app.presentation.features.editprofile.about.ui

import app.ui.dialog.MessageDialogFragment

class ResetAndDismissAction(private val fragment: AboutFragment, private val dialog: MessageDialogFragment) {
    operator fun invoke() {
        fragment.reopenFaithDialog()
        dialog.dismiss()
    }
}
