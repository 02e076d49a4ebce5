/*
 * Callback that dismisses the wrapped MessageDialogFragment each time it runs.
 */
package com.dalvonex.app.presentation.features.profile.ui

import app.ui.dialog.MessageDialogFragment

/**
 * Dismisses the dialog.
 */
private class SecondaryDismissLambda(
  private val dialog: MessageDialogFragment
) : () -> Unit {
  override fun invoke() {
    dialog.dismiss()
  }
}
