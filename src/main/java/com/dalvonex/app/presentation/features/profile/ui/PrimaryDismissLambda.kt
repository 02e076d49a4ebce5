/*
 * Callback that closes the given MessageDialogFragment whenever it is invoked.
 */
package com.dalvonex.app.presentation.features.profile.ui

import app.ui.dialog.MessageDialogFragment

/**
 * Dismisses the dialog.
 */
private class PrimaryDismissLambda(
  private val dialog: MessageDialogFragment
) : () -> Unit {
  override fun invoke() {
    dialog.dismiss()
  }
}
