/*
 * Wraps one shared Play Billing client. The companion's getInstance creates a single
 * BillingManager, and its init builds the client, connects and then queries purchases the user
 * already owns. purchase, queryPurchases and queryAllPurchases all go through runWhenConnected. It
 * runs the work at once after a successful setup; otherwise it connects first and runs the work
 * from the setup callback. Results from the client land in onPurchasesUpdated, which keeps only
 * purchases whose signature checks out and passes them to the static listener. Acknowledge and
 * consume completions, alternative-billing tokens and fetched purchase lists also go to that
 * listener, and are dropped while no listener is set.
 */
package app.util

import android.app.Activity
import android.util.Log
import com.dalvonex.app.domain.model.PurchaseListHash
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.UserChoiceBillingListener
import com.android.billingclient.api.UserChoiceDetails
import java.io.IOException

/**
 * Registered with the client in createBillingClient through setListener(this) and
 * enableUserChoiceBilling(this), so purchase updates and user-choice events are delivered to this
 * class.
 */
class BillingManager : UserChoiceBillingListener, PurchasesUpdatedListener {
    /**
     * Stays null when no SplashActivity context was available at creation; every use goes through
     * ?., so those calls do nothing while it is null.
     */
    private var billingClient: BillingClient? = null
    /**
     * Filled by verifyAndAddPurchase during one onPurchasesUpdated call and cleared right after
     * the listener is notified; the same list object is handed over, so a listener that keeps the
     * reference sees it empty afterwards.
     */
    private val purchases = ArrayList<Purchase>()
    /**
     * Set true only when setup returns code 0 and false on disconnect; runWhenConnected reads it
     * to decide whether to connect first.
     */
    private var isConnected = false
    /**
     * These three hold the values from the most recent purchase() call, so
     * userSelectedAlternativeBilling can forward them with the external token.
     */
    private var replacementMode = 0
    private var prorationMode = 0
    private var isSubscription = false
    /**
     * Stays -1 until the first setup callback, then holds the latest setup code, whether setup
     * succeeded or failed.
     */
    private var responseCode = -1

    fun getBillingClient(): BillingClient? {
        return billingClient
    }

    fun getResponseCode(): Int {
        return responseCode
    }

    /**
     * Builds the billing flow for one product and launches it; all of the work runs inside
     * runWhenConnected, so it may run only after setup finishes, or not at all if setup fails.
     */
    fun purchase(
        activity: Activity,
        skuDetailList: ProductDetails,
        userId: String,
        subscription: Boolean,
        oldPurchaseToken: String?,
        replacement: Int,
        prorationMode: Int
    ) {
        // The parameters are copied into locals that the Runnable below captures.
        val finalActivity = activity
        val finalSkuDetailList = skuDetailList
        val finalUserId = userId
        val finalSubscription = subscription
        val finalOldPurchaseToken = oldPurchaseToken
        val finalReplacement = replacement
        val finalProrationMode = prorationMode
        this@BillingManager.runWhenConnected (Runnable {
            this.replacementMode = finalReplacement
            this.prorationMode = finalProrationMode
            this.isSubscription = finalSubscription

            // Check if billing client is null
            if (billingClient == null) {
                // createBillingClient also starts a new connection that runs queryPurchases, and
                // throws if no context is available.
                billingClient = createBillingClient()
            }

            val skuDetailsParamsList: MutableList<BillingFlowParams.ProductDetailsParams> =
                ArrayList<BillingFlowParams.ProductDetailsParams>()

            // Subscription products carry offer details, so the first offer's token is used;
            // one-time products have null subscriptionOfferDetails and get no offer token.
            val skuDetailsParams: BillingFlowParams.ProductDetailsParams =
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(finalSkuDetailList)
                    .apply { finalSkuDetailList.subscriptionOfferDetails?.let { setOfferToken(it[0].offerToken) } }
                    .build()

            skuDetailsParamsList.add(skuDetailsParams)

            val flowParams: BillingFlowParams
            if (finalSubscription) {
                val builder: BillingFlowParams.Builder = BillingFlowParams.newBuilder()

                try {
                    // A non-empty token from the caller names the subscription being replaced
                    // directly.
                    if (finalOldPurchaseToken != null && finalOldPurchaseToken.length > 0) {
                        val subscriptionUpdateParams: BillingFlowParams.SubscriptionUpdateParams =
                            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                .setOldPurchaseToken(finalOldPurchaseToken)
                                .build()
                        builder.setSubscriptionUpdateParams(subscriptionUpdateParams)
                    } else {
                        // With no token given, owned subscriptions are queried and
                        // applyOldPurchaseToken puts replacement params on the shared builder from
                        // the last one.
                        val params = QueryPurchasesParams.newBuilder()
                            .setProductType("subs")
                            .build()

                        // Fills in the update params from the last owned subscription
                        billingClient?.queryPurchasesAsync(params) { respondcode, purchasesList ->
                            applyOldPurchaseToken(
                                finalSkuDetailList,
                                builder,
                                respondcode,
                                purchasesList
                            )
                        }
                    }

                    // Blocks the thread running the Runnable for one second; update params from
                    // the asynchronous query above are included only if its callback ran before
                    // build below.
                    Thread.sleep(1000)

                    // The same user id is sent as both the account id and the profile id.
                    val flowparams = builder
                        .setProductDetailsParamsList(skuDetailsParamsList)
                        .setObfuscatedAccountId(finalUserId)
                        .setObfuscatedProfileId(finalUserId)
                        .build()

                    billingClient?.launchBillingFlow(finalActivity, flowparams)
                } catch (e: Exception) {
                    // Any exception from the sleep or the builders is only printed, and no flow is
                    // launched.
                    e.printStackTrace()
                }
            } else {
                // One-time products are bought without any subscription update params.
                flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(skuDetailsParamsList)
                    .setObfuscatedAccountId(finalUserId)
                    .setObfuscatedProfileId(finalUserId)
                    .build()

                billingClient?.launchBillingFlow(finalActivity, flowParams)
            }
        })
    }

    /**
     * Asks for "subs" when subscriptions are supported and "inapp" only otherwise, so on devices
     * that support subscriptions, one-time purchases are not returned here. Results pass through
     * onPurchasesUpdated, so they are checked and delivered exactly like new purchases.
     */
    fun queryPurchases() {
        runWhenConnected (Runnable {
            billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(if (areSubscriptionsSupported()) "subs" else "inapp")
                    .build()
            ) { billingResult, purchasesList ->
                this@BillingManager.onPurchasesUpdated(
                    billingResult,
                    purchasesList
                )
            }
        })
    }

    /**
     * Runs two queries that share one list. Each successful callback appends its items and calls
     * onPurchasesFetched with the whole list, so the listener can be called twice. For example,
     * with 1 subscription and 2 in-app items, the first call gets 1 or 2 entries depending on
     * which query finishes first, and the second call gets all 3.
     */
    fun queryAllPurchases() {
        runWhenConnected (Runnable {
            val purchaseList = ArrayList<PurchaseListHash>()

            billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType("subs")
                    .build()
            ) { billingResult, purchasesList ->
                collectSubsPurchases(purchaseList, billingResult, purchasesList)
            }

            billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType("inapp")
                    .build()
            ) { billingResult, purchasesList ->
                collectInappPurchases(purchaseList, billingResult, purchasesList)
            }
        })
    }

    // Start setup. This is asynchronous and the specified listener will be called once setup completes.
    fun startConnection(onConnected: Runnable?) {
        // Does nothing while the client is null.
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Logger.log("Setup finished. Response code: ${billingResult.responseCode}", null, "BillingManager")

                // onConnected runs only on code 0; after a failed setup the pending work is
                // dropped.
                if (billingResult.responseCode == 0) {
                    isConnected = true

                    if (onConnected != null) {
                        onConnected.run()
                    }
                }

                // Recorded after onConnected has run, so work started from the callback still sees
                // the previous code.
                responseCode = billingResult.responseCode
            }

            override fun onBillingServiceDisconnected() {
                // The next runWhenConnected call will start a fresh connection.
                isConnected = false
            }
        })
    }

    /**
     * Forwards the external transaction token together with the modes and subscription flag stored
     * by the latest purchase() call.
     */
    override fun userSelectedAlternativeBilling(userChoiceDetails: UserChoiceDetails) {
        // Read the external transaction token from the userChoiceDetails object
        val externalTransactionId = userChoiceDetails.externalTransactionToken

        // Invoke the onPurchaseUpdate method of the listener
        listener?.onPurchaseUpdate(externalTransactionId, replacementMode, prorationMode, isSubscription)
    }

    /**
     * Called by the client for flow results and by queryPurchases for owned purchases.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Use a when-expression to handle different response codes
        when (billingResult.responseCode) {
            0 -> {
                // A null list with code 0 still notifies the listener, with an empty list.
                if (purchases != null) {
                    for (purchase in purchases) {
                        verifyAndAddPurchase(purchase)
                    }
                }
                // Invoke the onPurchasesUpdated method of the listener
                listener?.onPurchasesUpdated(this.purchases)
                // Clear the purchases list
                this.purchases.clear()
            }
            // A cancelled flow delivers nothing to the listener.
            1 -> {
                Logger.logDebug("BillingManager", "onPurchasesUpdated() - user cancelled the purchase flow - skipping")
            }
            else -> {
                // Set a warning log message
                Log.w("BillingManager", "onPurchasesUpdated() got unknown resultCode: ${billingResult.responseCode}")
            }
        }
    }


    /**
     * The listener hears about this only when the acknowledgement returns code 0; failures are
     * only logged.
     */
    fun acknowledgePurchase(purchaseToken: String, productId: String, withprice: Boolean) {
        // Build the acknowledge params
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()

        // Send the acknowledge request
        billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { acknowledgePurchaseResponse ->
            if (acknowledgePurchaseResponse.responseCode == 0) {
                Logger.log("Acknowledged the Payment", null, "BillingClient")
                // Invoke the onPurchaseComplete method of the listener
                listener?.onPurchaseComplete(purchaseToken, productId, withprice)
            } else {
                Logger.error("Failed to acknowledge purchase ${acknowledgePurchaseResponse}", null, "BillingClient")
            }
        }
    }

    /**
     * Also returns false when the client is null, because the null code is not 0; the warning then
     * logs "null".
     */
    fun areSubscriptionsSupported(): Boolean {
        val responseCode = billingClient?.isFeatureSupported("subscriptions")?.responseCode
        if (responseCode != 0) {
            Log.w("BillingManager", "areSubscriptionsSupported() got an error response: $responseCode")
        }
        return responseCode == 0
    }

    /**
     * withprice true means acknowledge and false means consume; the flag is passed through to the
     * listener's onPurchaseComplete.
     */
    fun handlePurchaseToken(purchaseToken: String, productId: String, withprice: Boolean) {
        if (withprice) {
            // Acknowledge the purchase
            acknowledgePurchase(purchaseToken, productId, true)
        } else {
            // It's consumable, use consume
            consumePurchase(purchaseToken, productId, false)
        }
    }

    /**
     * Unlike acknowledgePurchase, the listener is notified whatever the consume result code is.
     */
    fun consumePurchase(purchaseToken: String, productId: String, withprice: Boolean) {
        // Build the consume params
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()

        // Send the consume request
        billingClient?.consumeAsync(consumeParams) { result, token ->
            listener?.onPurchaseComplete(purchaseToken, productId, withprice)
        }
    }

    /**
     * Each call made while disconnected starts its own connection attempt.
     */
    private fun runWhenConnected(runnable: Runnable) {
        if (isConnected) {
            // If the billing client is connected, run the runnable immediately
            runnable.run()
        } else {
            // Otherwise, start the connection and run the runnable when connected
            startConnection(runnable)
        }
    }

    /**
     * Purchases with a bad signature are logged and left out of the list; exceptions from
     * verifySignature other than IOException propagate to the caller.
     */
    private fun verifyAndAddPurchase(purchase: Purchase) {
        // Get the signed data and signature from the purchase object
        val signedData = purchase.originalJson
        val signature = purchase.signature

        // Verify the signature of the purchase data
        val isValid = verifySignature(signedData, signature)

        if (!isValid) {
            Logger.logDebug(
                "BillingManager",
                "Got a purchase: $purchase; but signature is bad. Skipping..."
            )
            return
        }

        Logger.log("Got a verified purchase: $purchase", null, "BillingManager")

        // Add the verified purchase to the list
        purchases.add(purchase)
    }

    /**
     * The returned client is ignored because createBillingClient already stores it in the field.
     */
    init {
        // Create a new billing client
        Logger.log("Creating Billing client.", null, "BillingManager")
        createBillingClient()
    }

    /**
     * Takes the application context from SplashActivity. It registers this object for purchase and
     * user-choice callbacks and enables pending purchases. Every call starts a connection that
     * runs queryPurchases once setup succeeds.
     */
    fun createBillingClient(): BillingClient {
        val applicationContext = SplashActivity.getInstance()?.applicationContext
        billingClient = if (applicationContext == null) null else BillingClient
            .newBuilder(applicationContext)
            .enablePendingPurchases()
            .setListener(this)
            .enableUserChoiceBilling(this)
            .build()
        // Log info message
        Logger.log("Starting setup.", null, "BillingManager")
        // Run the queryPurchases method when the client is connected
        startConnection(Runnable { queryPurchases() })
        // Throws NullPointerException when no context was found; because init calls this, the
        // constructor, and so getInstance, fails in that case.
        return billingClient!!
    }

    companion object {
        /**
         * The listener lives in the companion, so setListener on any instance replaces it for all
         * callbacks.
         */
        private var instance: BillingManager? = null
        private var listener: PurchaseListener? = null

        fun getInstance(): BillingManager {
            // Locking on the class object ensures concurrent first calls create only one instance.
            synchronized(BillingManager::class.java) {
                if (instance == null) {
                    instance = BillingManager()
                }
                return instance!!
            }
        }

        /**
         * The result code is not checked. An empty list leaves the builder untouched, so the flow
         * becomes a plain new purchase.
         */
        private fun applyOldPurchaseToken(
            skuDetailList: ProductDetails, builder: BillingFlowParams.Builder,
            responsecode: BillingResult,
            purchasesList: List<Purchase>
        ) {
            if (!purchasesList.isEmpty()) {
                Logger.log("purchasesResultList:$purchasesList", null, "billingprocess")
                val skuDetailString = skuDetailList.toString()
                Logger.log(skuDetailString, null, "billingSkyDetails")

                // Uses the last owned subscription; with three owned, the one at index 2 is
                // replaced, with replacement mode 2.
                val purchase = purchasesList[purchasesList.size - 1]

                val oldPurchaseToken = purchase.purchaseToken

                val subsUpdateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(oldPurchaseToken)
                    .setSubscriptionReplacementMode(2)
                    .build()

                builder.setSubscriptionUpdateParams(subsUpdateParams)
            }
        }

        /**
         * Only the first product id of each purchase is recorded, so a purchase covering several
         * products appears under its first id.
         */
        private fun collectSubsPurchases(
            purchaseList: MutableList<PurchaseListHash>,
            billingResult: BillingResult,
            purchases: List<Purchase>
        ) {
            if (billingResult.responseCode == 0) {
                for (i in purchases.indices) {
                    val token = purchases[i].purchaseToken
                    val productId = purchases[i].products[0]
                    purchaseList.add(PurchaseListHash(token, productId))
                }
                listener?.onPurchasesFetched(purchaseList)
            }
        }

        /**
         * Does the same as collectSubsPurchases, for the in-app query.
         */
        private fun collectInappPurchases(
            purchaseList: MutableList<PurchaseListHash>,
            billingResult: BillingResult,
            purchases: List<Purchase>
        ) {
            if (billingResult.responseCode == 0) {
                for (i in purchases.indices) {
                    val token = purchases[i].purchaseToken
                    val productId = purchases[i].products[0]
                    purchaseList.add(PurchaseListHash(token, productId))
                }
                listener?.onPurchasesFetched(purchaseList)
            }
        }
    }

    fun setListener(listener: PurchaseListener) {
        BillingManager.listener = listener
    }

    /**
     * Delegates to PurchaseSignatureVerifier with the key string below; an IOException from it
     * yields false.
     */
    private fun verifySignature(signedData: String, signature: String): Boolean {
        val publicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY"
        if (publicKey.contains("CONSTRUCT_YOUR")) {
            throw RuntimeException("Please update your app's public key at: " + "BASE_64_ENCODED_PUBLIC_KEY")
        }

        return try {
            PurchaseSignatureVerifier.verify(
                publicKey,
                signedData,
                signature
            )
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
}
