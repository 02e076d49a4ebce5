/*
 * Callback that closes the wrapped MessageDialogFragment when it is invoked.
 */
package com.dalvonex.app.presentation.features.profile.ui

import app.ui.dialog.MessageDialogFragment

/**
 * Dismisses the dialog.
 */
private class TertiaryDismissLambda(
  private val dialog: MessageDialogFragment
) : () -> Unit {
  override fun invoke() {
    dialog.dismiss()
  }
}
