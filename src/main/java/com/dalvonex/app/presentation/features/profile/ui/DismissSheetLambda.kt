/*
 * Callback that dismisses the given MessageDialogFragment each time it is invoked.
 */
package com.dalvonex.app.presentation.features.profile.ui

import app.ui.dialog.MessageDialogFragment

/**
 * Dismisses the dialog.
 */
private class DismissSheetLambda(
  private val dialog: MessageDialogFragment
) : () -> Unit {
  override fun invoke() {
    dialog.dismiss()
  }
}
