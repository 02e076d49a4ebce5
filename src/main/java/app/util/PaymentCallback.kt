package app.util

/** Result of a web (Cashfree/PhonePe) payment. */
interface PaymentCallback {
    fun onPaymentFailed()
    fun onPaymentCompleted(orderId: String)
}
