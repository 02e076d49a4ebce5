/*
 * Callback that dismisses the held MessageDialogFragment on every invoke.
 */
package com.dalvonex.app.presentation.features.profile.ui

import app.ui.dialog.MessageDialogFragment

/**
 * Dismisses the dialog.
 */
private class SheetDismissLambda(
  private val dialog: MessageDialogFragment
) : () -> Unit {
  override fun invoke() {
    dialog.dismiss()
  }
}
