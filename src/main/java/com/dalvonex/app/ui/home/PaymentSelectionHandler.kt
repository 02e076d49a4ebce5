package com.dalvonex.app.ui.home

import app.ui.dialog.CommentsBottomSheet as PaymentDialog
import com.dalvonex.app.ui.splashScreen.SplashActivity

internal class PaymentSelectionHandler(
    private val dialog: PaymentDialog,
    private val fragment: ViewProfileFragment
) : (Int) -> Unit {
    /**
     * Does nothing unless hosted by SplashActivity; i must lie within the dialog's plans.
     */
    override fun invoke(i: Int) {
        (dialog.activity as? SplashActivity)?.startExtraInvitesPurchase(
            fragment.replyDestination ?: "profile",
            dialog.cart,
            dialog.cart[i],
            i
        )
    }
}
