/*
 * Starts an extra-invites purchase on the host activity for the plan chosen in the comments bottom
 * sheet, passing both the full plan list and its index.
 */
package com.dalvonex.app.presentation.features.profile.ui

import com.dalvonex.app.domain.model.PaymentInfoModel
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import app.ui.dialog.CommentsBottomSheet

class PaymentSelectionAction(
    private val sheet: CommentsBottomSheet,
    private val fragment: ViewProfileFragment
) : Function1<Int, Unit> {

    override fun invoke(index: Int) {
        (sheet.activity as? SplashActivity)?.apply {
            startExtraInvitesPurchase(
                fragment.purchaseSource ?: "profile",
                sheet.sharedViewModel.extraInvitePlans,
               sheet.sharedViewModel.extraInvitePlans[ index] as PaymentInfoModel,
                index
            )
        }
    }

}
