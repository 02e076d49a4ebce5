/*
 * Starts a Cashfree drop-in checkout for an existing order. It builds a session from the given
 * environment, payment session id and order id, and enables the CARD, UPI, WALLET and NB payment
 * modes. It applies a fixed colour theme and hands everything to the gateway service singleton.
 * The method returns nothing, so payment results must come through the gateway's own callbacks.
 */
package app.util

import android.content.Context
import com.cashfree.pg.core.api.CFSession
import com.cashfree.pg.core.api.CFTheme
import com.cashfree.pg.ui.api.CFDropCheckoutPayment
import com.cashfree.pg.ui.api.CFPaymentComponent
import com.cashfree.pg.ui.api.CFPaymentGatewayService

object CashfreeCheckout {
    fun startPayment(
        context: Context,
        stage: CFSession.Environment,
        paymentSessionId: String,
        orderId: String
    ) {
        // Any exception from building the session or starting payment is logged through AppUtils
        // and printed, and no checkout opens.
        try {
            val cfSession = CFSession.CFSessionBuilder()
                .setEnvironment(stage)
                .setPaymentSessionID(paymentSessionId)
                .setOrderId(orderId)
                .build()
            val cfComponents = CFPaymentComponent.CFPaymentComponentBuilder()
                .add(CFPaymentComponent.CFPaymentModes.CARD)
                .add(CFPaymentComponent.CFPaymentModes.UPI)
                .add(CFPaymentComponent.CFPaymentModes.WALLET)
                .add(CFPaymentComponent.CFPaymentModes.NB)
                .build()
            // The bar and buttons use one fixed colour with white text, and both text colours are
            // black.
            val theme = CFTheme.CFThemeBuilder()
                .setNavigationBarBackgroundColor("#332373")
                .setNavigationBarTextColor("#ffffff")
                .setButtonBackgroundColor("#332373")
                .setButtonTextColor("#ffffff")
                .setPrimaryTextColor("#000000")
                .setSecondaryTextColor("#000000")
                .build()
            val cfDropCheckoutPayment = CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                .setSession(cfSession)
                .setCFUIPaymentModes(cfComponents)
                .setCFNativeCheckoutUITheme(theme)
                .build()
            CFPaymentGatewayService.getInstance().doPayment(context, cfDropCheckoutPayment)
        } catch (e: Exception) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }
}
