/*
 * On create the activity makes itself the reachable instance and the callback target of the
 * billing manager and the payment gateway, and starts coroutines for the stored token, the ref and
 * the delayed navigation. When a token is stored, it also observes the launch call, whose answer
 * sets launchDirections. Buying runs from queryPlanProducts, which caches store products by id, to
 * launchPurchase, which opens the store flow for a cached product; purchases the store reports go
 * to the server through the view model. Results from the billing manager and the gateway are only
 * forwarded to the listeners that the open screens put in the shared view model.
 */
package com.dalvonex.app.presentation.features.splashScreen.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.util.DeviceInfo
import app.util.BillingManager
import app.util.EventLogger
import app.util.PurchaseListener
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.cashfree.pg.core.api.utils.CFErrorResponse
import com.cashfree.pg.ui.api.CFPaymentGatewayService
import com.dalvonex.app.domain.model.PurchaseListHash
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.AppLaunchResponse
import com.dalvonex.app.domain.model.PaymentInfoModel
import androidx.navigation.NavDirections
import app.ui.dialog.ConfirmDialog
import com.google.gson.Gson
import navigation.ProfileStateDirections
import okhttp3.ResponseBody
import com.dalvonex.app.presentation.features.splashScreen.viewmodel.SplashActivityViewModel
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Launcher and single nav host of the app (start destination SplashScreenFragment). It also holds
 * the Play Billing client the screens buy through: store products are queried per plan group and a
 * purchase is sent to the server for verification only when the store reports it purchased.
 */
class SplashActivity : HiltSplashActivity(), PurchasesUpdatedListener, PurchaseListener, CFCheckoutResponseCallback {
    @Inject lateinit var dataStore: DataStore
    @Inject lateinit var appManager: DeviceInfo
    @Inject lateinit var session: EventLogger
    @Inject lateinit var updateAppDialog: ConfirmDialog

    private val viewModel: SplashActivityViewModel by viewModels()
    /**
     * Scoped to this activity, so screens that ask for the activity's SharedViewModel get this
     * same instance; products, step keys and listeners pass between the screens and this activity
     * through it.
     */
    private val sharedViewModel: SharedViewModel by viewModels()
    /**
     * Set only through setServiceUnavailable and false until then, so shouldShowProfileWarning
     * starts out true.
     */
    private var serviceUnavailable = false
    /**
     * Store products by product id, filled by queryPlanProducts and read by launchPurchase; a plan
     * whose product was never queried cannot be bought.
     */
    private val productDetails = HashMap<String, ProductDetails>()
    /** Where the splash leads a signed-in user, once the launch call has answered (SplashDirections.actionNext). */
    var launchDirections: NavDirections? = null
        private set
    /**
     * Built on first use; its listener is this activity, so store results arrive in
     * onPurchasesUpdated(result, purchases).
     */
    private val billingClient by lazy {
        BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Held weakly so the static holder does not keep a destroyed activity alive; getInstance
        // returns null once the activity is collected.
        instance = WeakReference(this)
        BillingManager.getInstance().setListener(this)
        CFPaymentGatewayService.getInstance().setCheckoutCallback(this)
        setContentView(R.layout.activity_splash)
        // The start-up coroutines run side by side on lifecycleScope, so they stop when the
        // activity is destroyed.
        lifecycleScope.launch { AuthTokenLoadCoroutine(Ref.ObjectRef(), this@SplashActivity).invoke(this) }
        lifecycleScope.launch { sharedViewModel.ref = RefIdLoadCoroutine(this@SplashActivity).invoke(this) }
        lifecycleScope.launch { DelayedNavigationCoroutine(this@SplashActivity).invoke(this) }
        lifecycleScope.launch {
            // A signed-out user, with no stored token, never starts the launch call, so
            // launchDirections stays null for them.
            if (dataStore.getValue(DataStore.AUTH_TOKEN, "").isNotEmpty()) viewModel.appLaunchLiveData().observe(this@SplashActivity) { routeByLaunch(it) }
        }
    }

    /**
     * The launch answer decides where the splash goes: a mandatory update asks to update and leaves;
     * an error goes by what the interceptor stored from it (service unavailable, profile state).
     */
    private fun routeByLaunch(response: ApiResponse<ResponseBody>) {
        if (response is ApiResponse.Success) {
            // The body is read as a string once here, because an OkHttp ResponseBody can be read
            // only one time.
            val launch = Gson().fromJson(response.data.string(), AppLaunchResponse::class.java)
            if (launch.mandatory) {
                val dialog = updateAppDialog
                dialog.onConfirm = OpenExternalLinkAction(dialog, this)
                // The dialog cannot be cancelled, and the method returns before launchDirections
                // is set, so a mandatory update gives the splash no direction.
                dialog.isCancelable = false
                dialog.show(supportFragmentManager, "UpdateAppDialog")
                return
            }
            sharedViewModel.stepKeys = launch.application_stage_v2
            sharedViewModel.preDiscoverScreenText = launch.pre_discover_screen_text
            dataStore.setValue(DataStore.SUPPORT_URL, launch.zendesk_url)
            // The last argument is false because a successful launch answer means the service is
            // up.
            launchDirections = ProfileStateDirections.next(launch.profile_state, launch.application_stage, launch.application_stage_v2, false)
        } else if (response is ApiResponse.Error) lifecycleScope.launch {
            // This runs in a coroutine, so launchDirections is set after routeByLaunch has
            // returned; the stage arguments are null because an error carries none. Example: a
            // stored SERVICE_UNAVAILABLE of "503" passes true.
            launchDirections = ProfileStateDirections.next(dataStore.getValue(DataStore.PROFILE_STATE, ""), null, null,
                dataStore.getValue(DataStore.SERVICE_UNAVAILABLE, "") == "503")
        }
    }

    /**
     * The cast is unchecked, so the layout must hold a NavHostFragment with the id
     * nav_host_fragment.
     */
    fun getNavController(): NavController =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** Queries the store for the plans' products; [trackSource] names the plan group. */
    fun queryPlanProducts(plans: List<PaymentInfoModel>?, isSubscription: Boolean, trackSource: String) {
        // Null or empty plans query nothing and leave the shared view model's lists as they were.
        if (plans.isNullOrEmpty()) return
        // All plans in one call share this type, so a group must be all subscriptions or all
        // one-time products.
        val type = if (isSubscription) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP
        val params = QueryProductDetailsParams.newBuilder().setProductList(plans.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it.product_id).setProductType(type).build()
        }).build()
        whenConnected {
            billingClient.queryProductDetailsAsync(params) { result, list ->
                if (result.responseCode != BillingClient.BillingResponseCode.OK) return@queryProductDetailsAsync
                // A failed query returns above and changes nothing. Products are cached for
                // launchPurchase even when trackSource matches no branch below, in which case no
                // screen list is updated.
                list.forEach { productDetails[it.productId] = it }
                // The screens read each group's store products from the shared view model.
                when (trackSource) {
                    "premium" -> sharedViewModel.premiumProductDetails = list
                    "aisle_plus" -> sharedViewModel.plusProductDetails = list
                    "concierge" -> sharedViewModel.conciergeProductDetails = list
                    "extra_invites" -> sharedViewModel.extraInviteProductDetails = list
                    "boost" -> sharedViewModel.boostProductDetails = list
                }
            }
        }
    }

    /** The plans the store offers as (product id, whole price), the rows the buy dialogs list; null when none is offered. */
    fun buildPriceList(plans: List<PaymentInfoModel>?, products: List<ProductDetails>?): List<Pair<String, String>>? {
        // Prices are in whole units of the one-time price: 499_000_000 micros gives "499", and
        // 99_500_000 gives "99" by integer division. Subscriptions have no one-time offer, so
        // their price is null and they drop out.
        val prices = products.orEmpty().associate { it.productId to it.oneTimePurchaseOfferDetails?.priceAmountMicros?.div(1_000_000)?.toString() }
        // Plans keep their order. A plan with no priced product is skipped, and if none is left
        // the result is null rather than an empty list.
        return plans?.mapNotNull { plan -> prices[plan.product_id]?.let { plan.product_id to it } }?.takeIf { it.isNotEmpty() }
    }

    /**
     * Both starters pass only the chosen plan on to launchPurchase.
     */
    fun startExtraInvitesPurchase(source: String, plans: List<PaymentInfoModel>, plan: PaymentInfoModel, index: Int) =
        launchPurchase(source, plan)

    fun startBoostPurchase(source: String, plans: List<PaymentInfoModel>, selectedPlan: PaymentInfoModel, selectedPlanIndex: Int) =
        launchPurchase(source, selectedPlan)

    private fun launchPurchase(source: String, plan: PaymentInfoModel) {
        // Nothing happens, not even the event, when the product was not queried first; for
        // example, a source of "boost" would otherwise log purchase_boost.
        val details = productDetails[plan.product_id] ?: return
        session.logEvent("purchase_$source")
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()
        )).build()
        // The flow is launched from this activity once the client is connected, and its result
        // comes to onPurchasesUpdated(result, purchases).
        whenConnected { billingClient.launchBillingFlow(this, params) }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // A cancelled or failed flow sends nothing to the server.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        // Pending purchases are skipped; each purchased one is verified with its token and its
        // first product id.
        purchases?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.forEach {
            viewModel.verifyGooglePayment(hashMapOf("purchase_token" to it.purchaseToken, "product_id" to it.products[0]))
        }
    }

    private fun whenConnected(block: () -> Unit) {
        // When the client is ready the block runs at once. Otherwise a connection is started and
        // the block runs only if setup succeeds; a failed setup drops it, and after a disconnect
        // the next call starts a new connection.
        if (billingClient.isReady) return block()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) block()
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    /** Store purchases the billing manager verified: a subscription is acknowledged, anything else consumed. */
    override fun onPurchasesUpdated(purchases: List<Purchase>) = purchases.forEach {
        // Each purchase is passed on with its first product id only.
        BillingManager.getInstance().handlePurchaseToken(it.purchaseToken, it.products[0], it.isAutoRenewing)
    }

    /** An acknowledged or consumed purchase goes to the open screen, which verifies it with the server. */
    override fun onPurchaseComplete(purchaseToken: String, productId: String, withprice: Boolean) {
        val params = hashMapOf("purchase_token" to purchaseToken, "product_id" to productId)
        // The same token and product id reach the screen listener twice, as a verify request and
        // as a completion, and then the chat listener; a null listener is skipped.
        sharedViewModel.purchaseListener?.onVerifyPurchase(HashMap<String, Any?>(params))
        sharedViewModel.purchaseListener?.onPurchaseCompleted(params)
        sharedViewModel.chatListener?.onPurchaseCompleted(params)
    }

    /** The user chose to pay outside the store: the open screen starts the web or Cashfree payment with the token. */
    override fun onPurchaseUpdate(externalTransactionId: String, replacementMode: Int, prorationMode: Int, isSubscription: Boolean) {
        // Each of the three listeners is optional; whichever ones are set receive the same four
        // values.
        sharedViewModel.purchaseListener?.onOpenPaymentGateway(externalTransactionId, replacementMode, prorationMode, isSubscription)
        sharedViewModel.purchaseListener?.onExternalPayment(externalTransactionId, replacementMode, prorationMode, isSubscription)
        sharedViewModel.chatListener?.onExternalTransaction(externalTransactionId, replacementMode, prorationMode, isSubscription)
    }

    /** The purchases the store holds, for restoring on the manage-subscription screen. */
    override fun onPurchasesFetched(purchaseList: List<PurchaseListHash>) {
        sharedViewModel.purchaseListCallback?.onPurchasesFetched(purchaseList)
    }

    override fun onPaymentVerify(orderID: String) {
        // A verified gateway order reaches the screen's payment callback by order id; nothing
        // happens when no callback is set.
        sharedViewModel.paymentCallback?.onPaymentCompleted(orderID)
    }

    override fun onPaymentFailure(cfErrorResponse: CFErrorResponse, orderID: String) {
        // The error response and the order id are not passed on; the callback only learns that the
        // payment failed.
        sharedViewModel.paymentCallback?.onPaymentFailed()
    }

    companion object {
        /**
         * Set in onCreate, so it points at the most recently created SplashActivity.
         */
        private var instance: WeakReference<SplashActivity>? = null

        @JvmStatic
        fun getInstance(): SplashActivity? = instance?.get()

        @JvmStatic
        fun setServiceUnavailable(activity: SplashActivity, value: Boolean) {
            activity.serviceUnavailable = value
        }

        /** The launch check runs unless the server was found unavailable. */
        @JvmStatic
        fun shouldShowProfileWarning(activity: SplashActivity): Boolean = !activity.serviceUnavailable

        /**
         * Gives Java callers the activity's own view model, the same instance that sends purchases
         * for verification.
         */
        @JvmStatic
        fun getAuthViewModel(activity: SplashActivity): SplashActivityViewModel = activity.viewModel
    }
}
