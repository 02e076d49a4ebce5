package com.dalvonex.app.ui.home

import com.dalvonex.app.domain.model.PaymentInfoModel
import app.ui.dialog.CommentsBottomSheet as PaymentDialog
import com.dalvonex.app.ui.splashScreen.SplashActivity

class ViewProfileFragmentPaymentSelector(private val paymentDialog: PaymentDialog, private val fragment: ViewProfileFragment) : (Int) -> Unit {
    /**
     * Does nothing unless hosted by a SplashActivity. A null list or an out-of-range i throws.
     */
    override operator fun invoke(i: Int) {
        (paymentDialog.getActivity() as? SplashActivity)?.openPaymentSelector(
            fragment.sourceScreen ?: "profile",
            paymentDialog.viewModel.paymentInfoList!!,
            paymentDialog.viewModel.paymentInfoList!![i],
            i
        )
    }
}
