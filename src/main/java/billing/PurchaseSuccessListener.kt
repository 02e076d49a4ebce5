package billing

/** Told when a purchase went through. */
interface PurchaseSuccessListener {
    fun onPurchaseSuccess()
}
