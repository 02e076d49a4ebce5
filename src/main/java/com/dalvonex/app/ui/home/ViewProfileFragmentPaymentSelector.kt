/*
 * Turns a pick of cart index i in the payment dialog into a call that starts an extra-invites
 * purchase. The call passes the whole cart, the picked item and the index.
 */
package com.dalvonex.app.ui.home

import com.dalvonex.app.domain.model.PaymentInfoModel
import app.ui.dialog.CommentsBottomSheet as PaymentDialog
import com.dalvonex.app.ui.splashScreen.SplashActivity

/**
 * The fragment's replyDestination is passed as the source, with "profile" used when it is null.
 */
class ViewProfileFragmentPaymentSelector(private val paymentDialog: PaymentDialog, private val fragment: ViewProfileFragment) : (Int) -> Unit {
    /**
     * Does nothing unless hosted by a SplashActivity. An out-of-range i throws.
     */
    override operator fun invoke(i: Int) {
        (paymentDialog.getActivity() as? SplashActivity)?.startExtraInvitesPurchase(
            fragment.replyDestination ?: "profile",
            paymentDialog.cart,
            paymentDialog.cart[i],
            i
        )
    }
}
