/*
 * Starts an extra-invites purchase for the plan picked at the given position in the bottom sheet.
 */
package com.dalvonex.app.presentation.features.profile.ui

import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import app.ui.dialog.CommentsBottomSheet

/**
 * Payment item selection handler.
 */
private class PaymentSelectionHandler(
  private val sheet: CommentsBottomSheet,
  private val fragment: ViewProfileFragment
) : (Int) -> Unit {
  /**
   * Does nothing unless the sheet's activity is a SplashActivity. position must index
   * extraInvitePlans, and the source defaults to "profile".
   */
  override fun invoke(position: Int) {
    (sheet.activity as? SplashActivity)?.startExtraInvitesPurchase(
      fragment.purchaseSource ?: "profile",
      sheet.sharedViewModel.extraInvitePlans,
      sheet.sharedViewModel.extraInvitePlans[position],
      position
    )
  }
}
