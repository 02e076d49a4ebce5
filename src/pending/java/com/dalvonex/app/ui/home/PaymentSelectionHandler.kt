package com.dalvonex.app.ui.home

import app.ui.dialog.CommentsBottomSheet as PaymentDialog
import com.dalvonex.app.ui.splashScreen.SplashActivity

internal class PaymentSelectionHandler(
    private val dialog: PaymentDialog,
    private val fragment: ViewProfileFragment
) : (Int) -> Unit {
    /**
     * Does nothing unless hosted by SplashActivity; paymentList must be non-null and i within it.
     */
    override fun invoke(i: Int) {
        (dialog.activity as? SplashActivity)?.onPaymentSelected(
            fragment.sourceScreen ?: "profile",
            dialog.paymentSource.paymentList!!,
            dialog.paymentSource.paymentList!![i],
            i
        )
    }
}
