package app.util

import com.android.billingclient.api.Purchase
import com.dalvonex.app.domain.model.PurchaseListHash

/** What BillingManager reports back: store purchases, a finished acknowledge/consume, the user's billing choice and restored purchases. */
interface PurchaseListener {
    fun onPurchasesUpdated(purchases: List<Purchase>)

    fun onPurchaseComplete(purchaseToken: String, productId: String, withprice: Boolean)

    fun onPurchaseUpdate(externalTransactionId: String, replacementMode: Int, prorationMode: Int, isSubscription: Boolean)

    fun onPurchasesFetched(purchaseList: List<PurchaseListHash>)
}
