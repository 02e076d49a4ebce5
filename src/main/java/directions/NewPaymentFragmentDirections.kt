/*
 * Two actions out of the payment page, each a pass-through to the navigation factory.
 */
package directions

import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav
import navigation.toDirections

/** The payment page, and the PhonePe/Cashfree checkout. */
class NewPaymentFragmentDirections private constructor() {
    companion object {
        fun actionToWebView(url: String): NavDirections = Nav.openWebView(url).toDirections()

        /**
         * The parameters are in the factory's own order, with externalToken last.
         * AppDestinations.actionToPaymentGateway takes the token earlier and moves it to the end
         * when it calls this.
         */
        fun actionToPhonePePayment(
            phonepeId: Int, cashfreeId: Int, boughtFrom: String, discountPer: Int, isUpgrade: Boolean, tabPosition: Int,
            actualPrice: Int, price: String, previousPaymentType: String, isIndian: Boolean, externalToken: String
        ): NavDirections = Nav.openPhonePe(
            phonepeId, cashfreeId, boughtFrom, discountPer, isUpgrade, tabPosition, actualPrice, price,
            previousPaymentType, isIndian, externalToken
        ).toDirections()
    }
}
