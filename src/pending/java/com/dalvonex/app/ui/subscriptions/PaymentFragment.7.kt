package com.dalvonex.app.ui.subscriptions

import adapters.PaymentInfoAdapter
import android.os.Bundle
import utils.BillingPurchaseManager
import app.util.showDialogSafely
import com.dalvonex.app.domain.model.PaymentInfoModel
import com.dalvonex.app.data.response.subscriptions.PaymentInfo
import com.dalvonex.app.data.response.subscriptions.SubscriptionAndNotesResponse
import com.dalvonex.app.ui.dialogs.ConciergeSubDialog
import com.android.billingclient.api.ProductDetails
import java.util.Currency
import java.util.Locale

class PaymentFragment: BaseSubscriptionFragment(),
    PaymentInfoAdapter.OnPaymentInfoClickListener {
    private var subscriptionResponse: SubscriptionAndNotesResponse? = null

    private var productDetails: ProductDetails? = null
    private var selectedAmount: Double? = null

    private var selectedPlanId: String? = null
    /**
     * A value of 0 for either of these marks it as unset, and that excludes the direct backend
     * upgrade path.
     */
    private var selectedPrice: Int = 0
    private var selectedPlanIdNumber: Int = 0

    private var labelPair: Pair<String, String> = Pair("Recommended", "Most popular")
    private var primaryPaymentInfos: List<PaymentInfoModel> = emptyList()

    private var aislePlusPlans: List<PaymentInfoModel> = emptyList()

    private var conciergeSelected: Boolean = false

    private var premiumSkus: List<ProductDetails> = emptyList()
    private var conciergeSkus: List<ProductDetails> = emptyList()
    private var plusSkus: List<ProductDetails> = emptyList()

    private var conciergePlanIndex = 0

    private var isDataLoaded: Boolean = false

    private var boughtFrom: String = ""
    private var sourceScreen: String = ""

    /**
     * Holds (currency symbol, monthly amount), matching the ("", 0) fallback returned by the
     * price-difference methods.
     */
    private var premiumPriceInfo = Pair("", 0)

    private var conciergePriceInfo = Pair("", 0)

    private var canPurchase: Boolean = false

    lateinit var conciergeSubDialog: ConciergeSubDialog

    private fun formatPlanPrice(subscriptionModel: PaymentInfoModel): String {

        // The monthly figures come from the stored price pairs, not from subscriptionModel, and
        // are always shown with the INR symbol and ".00/mo". Only the second element of each pair
        // is read.
        return if (getHomeViewModel().isPremiumActive() && !getHomeViewModel()
                .isConciergeActive() && !getHomeViewModel().isPlusActive()
        ) {
            if (conciergeSelected) {
                Currency.getInstance("INR").symbol + premiumPriceInfo.second + ".00/mo"
            } else {
                Currency.getInstance("INR").symbol + conciergePriceInfo.second + ".00/mo"
            }
        } else if (!getHomeViewModel().isPremiumActive() && getHomeViewModel()
                .isConciergeActive() && !getHomeViewModel().isPlusActive()
        ) {
            Currency.getInstance("INR").symbol + conciergePriceInfo.second + ".00/mo"
        } else {
            (if (subscriptionModel.discounted_amount == 0) subscriptionModel.amount_str else subscriptionModel.discounted_amount_str).toString()
        }
    }

    /**
     * Logs the purchase event and starts the Play Billing flow, or confirms an upgrade
     * directly with the backend when no external transaction token is given.
     */
    fun startPurchase(
        skuDetails: ProductDetails,
        fromScreen: String,
        planId: String?,
        isUpgrade: Boolean = false,
        externalTransactionToken: String? = null,
        paymentGateway: String? = null,
        subscriptionType: String
    ) {
        productDetails = skuDetails
        sourceScreen = fromScreen
        selectedPlanId = planId
        var duration = ""
        // planId must not be null or this throws. It is matched by substring, so a plan id with
        // none of the three markers logs an empty duration.
        if (planId!!.contains("ONE_MONTH")) {
            duration = "1_month"
        } else if (planId.contains("THREE_MONTH")) {
            duration = "3_months"
        } else if (planId.contains("SIX_MONTH")) {
            duration = "6_months"
        }


        // The event is logged only for these three types. The offer and phase lookups below throw
        // when the product has no subscription offers.
        if (subscriptionType == "concierge" || subscriptionType == "premium" || subscriptionType == "plus") {
            val bundle = Bundle().apply {
                putString("plan_name", subscriptionType)
                putString("duration", duration)
                putDouble("price", (skuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros / 1000000).toDouble())
                putString("currency_code", skuDetails?.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceCurrencyCode.lowercase(Locale.getDefault()))
            }
            println("BUNDLE $bundle")
            eventLogger.logEvent("continue_purchase", bundle = bundle)
        }

        // A Google Play upgrade always opens the billing flow with a null token. currentUserId()!!
        // throws if no user id is loaded.
        if (paymentGateway != null && paymentGateway == "googleplay" && isUpgrade) {
            try {
                selectedAmount = productDetails?.oneTimePurchaseOfferDetails?.priceAmountMicros?.div(
                    1_000_000.0
                )
            } catch (e: Exception) {
            }

            BillingPurchaseManager.getInstance().launchPurchaseFlow(
                requireActivity(),
                productDetails!!,
                getHomeViewModel().currentUserId()!!.toString(),
                true,
                null,
                selectedPrice,
                selectedPlanIdNumber
            )

        } else {
            // Decide whether to bypass Billing SDK
            if (isUpgrade && externalTransactionToken == null && selectedPrice != 0 && selectedPlanIdNumber != 0) {
                // Upgrades with no external token skip Google Play and confirm with the backend by
                // plan id alone. This relies on selectedPrice and selectedPlanIdNumber, which the
                // purchase* methods set before calling here; 0 in either falls through to the Play
                // flow.
                selectedAmount = selectedPrice.toDouble()
                val dataMap = hashMapOf<String, Any?>(
                    "id" to selectedPlanIdNumber.toString(),
                    "external_transaction_token" to null
                )
                paymentViewModel.verifyPurchase(dataMap)


            } else {
                // Launch purchase flow if Play SKU exists
                try {
                    // This is null when the product has no one-time offer. If the lookup throws,
                    // selectedAmount keeps its earlier value.
                    selectedAmount = productDetails?.oneTimePurchaseOfferDetails?.priceAmountMicros?.div(
                        1_000_000.0
                    )
                } catch (e: Exception) {
                }
                BillingPurchaseManager.getInstance().launchPurchaseFlow(
                    requireActivity(),
                    productDetails!!,
                    getHomeViewModel().currentUserId().toString(),
                    isUpgrade,
                    externalTransactionToken,
                    selectedPrice,
                    selectedPlanIdNumber
                )
            }
        }
    }

    fun purchaseConcierge(
        paymentInfoModel: PaymentInfoModel,
        skuDetails: ProductDetails?,
        isUpgrade: Boolean = false,
        externalTransactionToken: String? = null,
        paymentGateway: String? = null,
        fromScreen: String
    ) {
        selectedPrice = 0
        selectedPlanIdNumber = 0
        // These must be set before startPurchase, which reads them to choose between the backend
        // path and the Play flow.
        selectedPrice = paymentInfoModel.price
        selectedPlanIdNumber = paymentInfoModel.plan_id
        sourceScreen = fromScreen
        if (getHomeViewModel().conciergeProductDetails() != null && skuDetails != null) {
            // The plan id is fixed to the six-month plan whatever skuDetails holds. Nothing
            // happens when either the view model's concierge details or skuDetails is null.
            startPurchase(
                skuDetails,
                fromScreen,
                "PAYMENT_TYPE_AISLE_VIP_SIX_MONTH",
                isUpgrade,
                externalTransactionToken,
                paymentGateway,
                "concierge"
            )
        }
    }

    fun purchasePlus(
        paymentInfoModel: PaymentInfoModel,
        skuDetails: ProductDetails?,
        isUpgrade: Boolean = false,
        externalTransactionToken: String? = null,
        paymentGateway: String? = null,
        fromScreen: String
    ) {
        selectedPrice = 0
        selectedPlanIdNumber = 0
        selectedPrice = paymentInfoModel.price
        selectedPlanIdNumber = paymentInfoModel.plan_id
        sourceScreen = fromScreen
        if (getHomeViewModel().plusProductDetails() != null && skuDetails != null) {
            // Fixed six-month plan id. The call is skipped unless both the plus details and
            // skuDetails are present.
            startPurchase(
                skuDetails,
                fromScreen,
                "PAYMENT_TYPE_AISLE_VIP_SIX_MONTH",
                isUpgrade,
                externalTransactionToken,
                paymentGateway,
                "plus"
            )
        }
    }

    fun purchasePremium(
        paymentInfoModel: PaymentInfoModel,
        skuDetails: ProductDetails?,
        isUpgrade: Boolean = false,
        externalTransactionToken: String? = null,
        paymentGateway: String? = null,
        fromScreen: String
    ) {
        selectedPrice = 0
        selectedPlanIdNumber = 0
        selectedPrice = paymentInfoModel.price
        selectedPlanIdNumber = paymentInfoModel.plan_id
        sourceScreen = fromScreen
        if (getHomeViewModel().premiumProductDetails() != null && skuDetails != null) {
            // Fixed six-month plan id. The call is skipped unless both the premium details and
            // skuDetails are present.
            startPurchase(
                skuDetails,
                fromScreen,
                "PAYMENT_TYPE_AISLE_VIP_SIX_MONTH",
                isUpgrade,
                externalTransactionToken,
                paymentGateway,
                "premium"
            )
        }
    }

    fun purchasePremiumByPeriod(
        paymentInfoModel: PaymentInfoModel,
        isUpgrade: Boolean = false,
        externalTransactionToken: String? = null,
        paymentGateway: String? = null,
        fromScreen: String
    ) {
        selectedPrice = 0
        selectedPlanIdNumber = 0
        selectedPrice = paymentInfoModel.price
        selectedPlanIdNumber = paymentInfoModel.plan_id
        sourceScreen = fromScreen
        if (premiumSkus.isNotEmpty()) {
            var planId = "PAYMENT_TYPE_AISLE_VIP_ONE_MONTH"
            var sku: ProductDetails? = null
            premiumSkus.forEach {
                if (it.productId == paymentInfoModel.product_id) {
                    // The period comes from the first pricing phase of the first offer, as an ISO
                    // 8601 duration. Any period other than P3M or P6M keeps the one-month plan id.
                    if (it.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod == "P3M") {
                        planId = "PAYMENT_TYPE_AISLE_VIP_THREE_MONTH"
                    } else if (it.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod == "P6M") {
                        planId = "PAYMENT_TYPE_AISLE_VIP_SIX_MONTH"
                    }
                    // No break here: if several products share the id, the last match wins. With
                    // no match nothing is purchased.
                    sku = it
                }
            }
            if (sku != null) {
                startPurchase(
                    sku!!,
                    fromScreen,
                    planId,
                    isUpgrade,
                    externalTransactionToken,
                    paymentGateway,
                    "premium"
                )
            }
        }
    }

    fun purchaseConciergeByPeriod(
        paymentInfoModel: PaymentInfoModel,
        isUpgrade: Boolean = false,
        externalTransactionToken: String? = null,
        paymentGateway: String? = null,
        fromScreen: String
    ) {
        selectedPrice = 0
        selectedPlanIdNumber = 0
        selectedPrice = paymentInfoModel.price
        selectedPlanIdNumber = paymentInfoModel.plan_id
        sourceScreen = fromScreen
        if (conciergeSkus.isNotEmpty()) {
            var planId = "PAYMENT_TYPE_AISLE_VIP_ONE_MONTH"
            var sku: ProductDetails? = null
            conciergeSkus.forEach {
                if (it.productId == paymentInfoModel.product_id) {
                    if (it.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod == "P3M") {
                        planId = "PAYMENT_TYPE_AISLE_VIP_THREE_MONTH"
                    }else if (it.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod == "P6M") {
                        planId = "PAYMENT_TYPE_AISLE_VIP_SIX_MONTH"
                    }

                    sku = it
                }
            }
            if (sku != null) {
                startPurchase(
                    sku!!,
                    fromScreen,
                    planId,
                    isUpgrade,
                    externalTransactionToken,
                    paymentGateway,
                    "concierge"
                )
            }
        }
    }

    fun purchasePlusByPeriod(
        paymentInfoModel: PaymentInfoModel,
        isUpgrade: Boolean = false,
        externalTransactionToken: String? = null,
        paymentGateway: String? = null,
        fromScreen: String
    ) {
        selectedPrice = 0
        selectedPlanIdNumber = 0
        selectedPrice = paymentInfoModel.price
        selectedPlanIdNumber = paymentInfoModel.plan_id
        sourceScreen = fromScreen
        if (plusSkus.isNotEmpty()) {
            var planId = "PAYMENT_TYPE_AISLE_VIP_ONE_MONTH"
            var sku: ProductDetails? = null
            plusSkus.forEach {
                if (it.productId == paymentInfoModel.product_id) {
                    if (it.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod == "P3M") {
                        planId = "PAYMENT_TYPE_AISLE_VIP_THREE_MONTH"
                    } else if (it.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod == "P6M") {
                        planId = "PAYMENT_TYPE_AISLE_VIP_SIX_MONTH"
                    }
                    sku = it
                }
            }
            if (sku != null) {
                startPurchase(
                    sku!!,
                    fromScreen,
                    planId,
                    isUpgrade,
                    externalTransactionToken,
                    paymentGateway,
                    "plus"
                )
            }
        }
    }

    fun formatMonthlyFromThreeMonths(threeMonthsAmount: String): String {
        // Strips the rupee sign and thousands separators before parsing. "₹1,497" becomes 1497,
        // 1497 / 3 = 499, giving "₹ 499.00/mo". Any remainder is truncated, so 1000 gives 333.
        // Input that still fails to parse is returned unchanged.
        val cleanedAmount = threeMonthsAmount.replace("₹", "").replace(",", "")
        val amount = cleanedAmount.toDoubleOrNull()
        return if (amount != null) {
            "₹ ${(amount / 3).toInt()}.00/mo"
        } else {
            threeMonthsAmount
        }
    }

    fun formatMonthlyFromSixMonths(sixMonthsAmount: String): String {
        // Same as the three-month version with a divisor of 6. "₹2,994" gives "₹ 499.00/mo".
        val cleanedAmount = sixMonthsAmount.replace("₹", "").replace(",", "")
        val amount = cleanedAmount.toDoubleOrNull()
        return if (amount != null) {
            "₹ ${(amount / 6).toInt()}.00/mo"
        } else {
            sixMonthsAmount
        }
    }

    /**
     * Shows the 'for you' info dialog or the payment card dialog for the selected info
     */
    override fun onPaymentInfoSelected(position: Int, paymentInfo: PaymentInfo) {
        if (paymentInfo.show_for_you_screen) {
            forYouInfoDialog.showDialogSafely(
                childFragmentManager,
                "ForYouInfoDialog"
            )
        } else {
            paymentCardDialog.bindPaymentInfo(paymentInfo)
            paymentCardDialog.showDialogSafely(
                childFragmentManager,
                "PaymentCardDialog"
            )
        }
    }

    fun getDisplayText(): String {
        return boughtFrom
    }

    fun getPlusPriceDifference(): Pair<String, Int> {
        /// monthly price of the concierge plan over six months, less the plus plan
        /// when the previous payment went through Google Play

        val conciergeSku = getHomeViewModel().conciergeProductDetails()
        // Despite its name, premiumSku holds the plus product details here.
        val premiumSku = getHomeViewModel().plusProductDetails()
        return if (conciergeSku != null && premiumSku != null) {
            // subscriptionResponse!! throws if no response is stored yet. Only a previous Google
            // Play payment subtracts the plus price; otherwise the full concierge price is used.
            val price =
                if (subscriptionResponse!!.previous_payment_gateway == "googleplay") {
                    (conciergeSku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros -
                            premiumSku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros) / 1000000
                } else {
                    conciergeSku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros / 1000000
                }
            // The symbol follows the concierge product's currency code. Currency.symbol depends on
            // the default locale.
            val currencySymbol = Currency.getInstance(
                conciergeSku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceCurrencyCode
            ).symbol
            // Each division is an integer division, so fractions are lost at both steps. For
            // example, (5_994_000_000 - 2_994_000_000) / 1_000_000 = 3000, and 3000 / 6 = 500 per
            // month.
            Pair(currencySymbol, (price).toInt() / 6)
        } else {
            Pair("", 0)
        }
    }

    fun getPremiumPriceDifference(): Pair<String, Int> {
        /// monthly price of the concierge plan over six months, less the premium plan
        /// when the previous payment went through Google Play

        val conciergeSku = getHomeViewModel().conciergeProductDetails()
        val premiumSku = getHomeViewModel().premiumProductDetails()
        return if (conciergeSku != null && premiumSku != null) {
            val price =
                if (subscriptionResponse!!.previous_payment_gateway == "googleplay") {
                    (conciergeSku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros -
                            premiumSku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros) / 1000000
                } else {
                    conciergeSku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros / 1000000
                }
            val currencySymbol = Currency.getInstance(
                conciergeSku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceCurrencyCode
            ).symbol
            // Same arithmetic as the plus variant: whole currency units of the six-month
            // difference, divided by 6 and truncated.
            Pair(currencySymbol, (price).toInt() / 6)
        } else {
            Pair("", 0)
        }
    }

    fun getSelectedIndex(): Int {
        return conciergePlanIndex
    }
}
