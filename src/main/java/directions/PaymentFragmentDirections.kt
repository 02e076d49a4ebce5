/*
 * Two actions out of the older payment page, each converted from the navigation factory with
 * toDirections.
 */
package directions

import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav
import navigation.toDirections

/** The PhonePe/Cashfree checkout and the payment page. */
class PaymentFragmentDirections private constructor() {
    companion object {
        /**
         * Unlike NewPaymentFragmentDirections, this takes externalToken before previousPaymentType
         * and isIndian and moves it to the end for the factory. Positional callers must follow
         * this order, because swapping two Strings still compiles.
         */
        fun actionPaymentFragmentToPhonePeFragment(
            phonepeId: Int, cashfreeId: Int, boughtFrom: String, discountPer: Int, isUpgrade: Boolean, tabPosition: Int,
            actualPrice: Int, price: String, externalToken: String, previousPaymentType: String, isIndian: Boolean
        ): NavDirections = Nav.openPhonePe(
            phonepeId, cashfreeId, boughtFrom, discountPer, isUpgrade, tabPosition, actualPrice, price,
            previousPaymentType, isIndian, externalToken
        ).toDirections()

        fun actionPaymentFragmentToPaymentWebFragment(url: String): NavDirections = Nav.openWebView(url).toDirections()
    }
}
