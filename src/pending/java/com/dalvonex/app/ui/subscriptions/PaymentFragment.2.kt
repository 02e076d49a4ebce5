package com.dalvonex.app.ui.subscriptions

import adapters.PaymentInfoAdapter
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import app.util.AppUtils
import com.dalvonex.app.domain.model.PaymentInfoModel
import com.dalvonex.app.data.response.subscriptions.SubscriptionAndNotesResponse
import com.android.billingclient.api.ProductDetails
import java.math.BigDecimal
import java.util.Currency
import java.util.HashMap

class PaymentFragment : BaseSubscriptionFragment(), PaymentInfoAdapter.OnPaymentInfoClickListener {

    private lateinit var navController: NavController

    private var pendingPlanId: Int? = null

    private var isPlus = true
    /**
     * True only while the premium plan is selected, despite the name; the purchase click sends
     * "plan" = "premium" for it.
     */
    private var conciergeSelected = false
    /**
     * True only while the concierge plan is selected. At most one of isPlus, conciergeSelected and
     * this flag is true after selectPlanTab.
     */
    private var isConciergeSelected = false

    private var subscriptionResponse: SubscriptionAndNotesResponse? = null

    private var activeCount = 0
    private var aislePlusPlanIndex = 0
    private var conciergePlanIndex = 0

    private var plusSkus: List<ProductDetails> = emptyList()
    private var premiumSkus: List<ProductDetails> = emptyList()
    private var conciergeSkus: List<ProductDetails> = emptyList()
    private var aislePlusPlans: List<PaymentInfoModel> = emptyList()
    private var aislePlusPlanModels: List<PaymentInfoModel> = emptyList()
    private var conciergePaymentInfos: List<PaymentInfoModel> = emptyList()

    private val planDetailsLiveData = MutableLiveData<List<Pair<String, String>>>()
    private var labelPair: Pair<String, String> = Pair("", "")
    private var boughtFrom: String = ""
    private var sourceScreen: String = ""

    private var hasLoaded = false

    private var canPurchase = false

    /**
     * Tab positions shift for premium members, so position 0 logs premium and 1 logs concierge for
     * them. For everyone else, 0 is plus, 1 is premium and 2 is concierge.
     */
    private fun logPurchaseSuccess() {
        if (!getHomeViewModel().isPremiumMember()) {
            when (getBinding().tabLayout.selectedTabPosition) {
                0 -> eventLogger.logEvent(
                    "purchase_plus_successful"
                )

                1 -> eventLogger.logEvent(
                    "purchase_premium_successful"
                )

                2 -> eventLogger.logEvent(
                    "purchase_concierge_successful"
                )
            }
        } else {
            when (getBinding().tabLayout.selectedTabPosition) {

                0 -> eventLogger.logEvent(
                    "purchase_premium_successful"
                )

                1 -> eventLogger.logEvent(
                    "purchase_concierge_successful"
                )
            }
        }
    }

    private fun trackPurchaseEvent() {
        if (getHomeViewModel().ownInfo()?.gender.equals("Female", ignoreCase = true)) {
            eventLogger.logEvent("purchase_female")
        }
        // Any failure in price parsing or logging is reported and swallowed, so purchase
        // completion never fails here.
        try {
            eventLogger.logEvent("purchases")

            // Throws if the label is not a plain decimal number or the code is not an ISO 4217
            // currency code. The catch below then skips the purchase logger, while "purchases" has
            // already been logged.
            val price = BigDecimal(labelPair.first)
            val currency = Currency.getInstance(labelPair.second)
            eventLogger.purchaseLogger()?.logPurchase(price, currency)

            val priceStr = "Price:-$price"
            println(priceStr)
        } catch (e: Exception) {
            AppUtils.logException(e)
            Log.e("logPurchaseEvent", e.message.toString())
        }
    }

    private fun observePaymentState() {
        getHomeViewModel().purchaseState().observe(viewLifecycleOwner) {
            setCanPurchase(this, it)
        }
    }

    /**
     * Logs the purchase first, then clears the pending purchase and refreshes the home data.
     */
    private fun resetAfterPurchase() {
        trackPurchaseEvent()
        getHomeViewModel().setPendingPurchase(null)
        getHomeFragmentViewModel().refresh()
    }

    /**
     * Maps a tab position to a plan. For premium members, position 0 opens premium and position 1
     * opens concierge; otherwise 0 is plus, 1 is premium and 2 is concierge. Each plan passes its
     * own stored index to applySelectionStyles.
     */
    private fun selectPlanTab(index: Int) {
        when (index) {
            0 -> {
                if (!getHomeViewModel().isPremiumMember()) {
                    if (!getHomeViewModel().isPlusMember()) {
                        logViewPurchase("plus", activeCount)
                    }
                    isPlus = true
                    conciergeSelected = false
                    isConciergeSelected = false

                    showFirstHideOthers(getBinding().layoutPlus, getBinding().layoutPremium, getBinding().layoutConcierge)
                    populatePlanList("plus")
                    applySelectionStyles(false, activeCount, false, true)
                } else {
                    if (!getHomeViewModel().isPremiumMember()) {
                        logViewPurchase("premium", aislePlusPlanIndex)
                    }
                    isPlus = false
                    conciergeSelected = true
                    isConciergeSelected = false

                    showFirstHideOthers(getBinding().layoutPremium, getBinding().layoutPlus, getBinding().layoutConcierge)
                    populatePlanList("premium")
                    applySelectionStyles(true, aislePlusPlanIndex, false, false)
                }
                updateStepView(0)
            }

            1 -> {
                if (!getHomeViewModel().isPremiumMember()) {
                    logViewPurchase("premium", aislePlusPlanIndex)
                    isPlus = false
                    conciergeSelected = true
                    isConciergeSelected = false

                    showFirstHideOthers(getBinding().layoutPremium, getBinding().layoutPlus, getBinding().layoutConcierge)
                    populatePlanList("premium")
                    applySelectionStyles(true, aislePlusPlanIndex, false, false)
                } else {
                    if (!getHomeViewModel().isConciergeMember()) {
                        logViewPurchase("concierge", conciergePlanIndex)
                    }
                    isPlus = false
                    conciergeSelected = false
                    isConciergeSelected = true

                    showFirstHideOthers(getBinding().layoutConcierge, getBinding().layoutPlus, getBinding().layoutPremium)
                    populatePlanList("concierge")
                    applySelectionStyles(false, conciergePlanIndex, true, false)
                }
                updateStepView(1)
            }

            2 -> {
                if (!getHomeViewModel().isConciergeMember()) {
                    logViewPurchase("concierge", conciergePlanIndex)
                }
                isPlus = false
                conciergeSelected = false
                isConciergeSelected = true

                showFirstHideOthers(getBinding().layoutConcierge, getBinding().layoutPlus, getBinding().layoutPremium)
                populatePlanList("concierge")
                applySelectionStyles(false, conciergePlanIndex, true, false)
                updateStepView(2)
            }
        }
    }

    /**
     * Adds "bought_from" only when the source is non-empty. "sort_by" is added only for the likes
     * tab and only when its sort is not "all". The params are passed on in every case.
     */
    private fun addTrackingParams(params: HashMap<String, String>) {
        if (boughtFrom.isNotEmpty()) {
            params["bought_from"] = boughtFrom
            if (boughtFrom.equals("likes_tab", ignoreCase = true) &&
                !getHomeViewModel().likesSortBy().equals("all", ignoreCase = true)
            ) {
                params["sort_by"] = getHomeViewModel().likesSortBy()
            }
        }
        getPaymentViewModel().updatePurchaseParams(params)
    }

    companion object {
        /**
         * These helpers take the fragment explicitly and act on its private state from the
         * companion object.
         */
        fun onPlanSelectionChanged(fragment: PaymentFragment, plan: String, isSelected: Boolean) {
            fragment.startPayment(plan, isSelected)
        }
        private fun onPurchaseButtonClick(fragment: PaymentFragment, view: View) {
            AppUtils.hideKeyboard(view)
            val params = HashMap<String, Any?>()
            // Analytics are sent before routing, so the CTA click is logged even if a purchase
            // call later throws.
            params["device"] = "AN"

            fragment.subscriptionResponse?.let { res ->
                params["is_indian"] = res.is_indian
                when {
                    fragment.conciergeSelected -> params["plan"] = "premium"
                    fragment.isConciergeSelected -> params["plan"] = "concierge"
                    else -> params["plan"] = "plus"
                }
                // A null or empty active plan type counts as no active plan. The duration then
                // comes from the pending plan id, defaulting to 1.
                val hasNoActivePlan = res.active_plan_type.isNullOrEmpty()
                params["duration"] = if (hasNoActivePlan) {
                    fragment.getPeriodLabel(fragment.pendingPlanId ?: 1)
                } else {
                    fragment.getPeriodLabelForGateway(res.period)
                }
            }
            fragment.sendPurchaseEvent("pricing_page_click_cta", params)

            // Routes by the tab flags, in this order: conciergeSelected buys premium,
            // isConciergeSelected buys concierge, and when neither is set it buys plus. Every
            // branch indexes a plan list directly, so the chosen index must be inside that list or
            // the call throws.
            if (fragment.conciergeSelected) {
                if (fragment.getHomeViewModel().isPlusMember()) {
                    var index = 0
                    // For a plus member, this finds the plan whose billing period matches the
                    // current subscription's period. The search runs only when at least three
                    // entries exist; if nothing matches, index stays 0 and the first plan is
                    // bought.
                    if (!fragment.premiumSkus.isNullOrEmpty() && fragment.premiumSkus.size >= 3) {
                        for (item in fragment.premiumSkus) {
                            // Billing period of the product in months
                            val period =
                                item.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod
                            // Maps the ISO 8601 billing period to months: "P1M" is 1, "P3M" is 3,
                            // "P6M" is 6, and anything else is 0. For example, with a current
                            // period of 3 and SKUs ordered P1M, P3M, P6M, index becomes 1.
                            val months = when (period) {
                                "P1M" -> {
                                    1
                                }

                                "P3M" -> {
                                    3
                                }

                                "P6M" -> {
                                    6
                                }

                                else -> 0
                            }
                            // Requires subscriptionResponse to be set, because the !! throws here.
                            // The parameter block above only skips its fields when the response is
                            // null.
                            if (months == fragment.subscriptionResponse!!.period) {
                                index = fragment.premiumSkus.indexOf(item)
                                break
                            }
                        }
                    } else {
                        if (fragment.aislePlusPlanModels.size >= 3) {
                            for (item in fragment.aislePlusPlanModels) {
                                if (item.period == fragment.subscriptionResponse!!.period) {
                                    index = fragment.aislePlusPlanModels.indexOf(item)
                                    break
                                }
                            }
                        }
                    }
                    // The third plan (index 2) with a nonzero discounted_amount is bought through
                    // purchasePremium with the product details. The return stops it from also
                    // falling through to purchasePremiumByPeriod.
                    if (index == 2) {
                        if (fragment.aislePlusPlanModels[index].discounted_amount != 0) {
                            fragment.purchasePremium(
                                fragment.aislePlusPlanModels[index],
                                fragment.getHomeViewModel().premiumProductDetails(),
                                true,
                                fragment.subscriptionResponse!!.external_transaction_token,
                                fragment.subscriptionResponse!!.previous_payment_gateway,
                                fragment.sourceScreen
                            )
                            return
                        }
                    }
                    fragment.purchasePremiumByPeriod(
                        fragment.aislePlusPlanModels[index],
                        true,
                        fragment.subscriptionResponse!!.external_transaction_token,
                        fragment.subscriptionResponse!!.previous_payment_gateway,
                        fragment.sourceScreen
                    )
                } else if (fragment.aislePlusPlanModels[fragment.aislePlusPlanIndex].discounted_amount != 0) {
                    fragment.purchasePremium(
                        fragment.aislePlusPlanModels[fragment.aislePlusPlanIndex],
                        fragment.getHomeViewModel().premiumProductDetails(),
                        false,
                        null,
                        null,
                        fragment.sourceScreen
                    )
                } else {
                    fragment.purchasePremiumByPeriod(
                        fragment.aislePlusPlanModels[fragment.aislePlusPlanIndex],
                        false,
                        null,
                        null,
                        fragment.sourceScreen
                    )
                }
            } else if (fragment.isConciergeSelected) {
                // The index comes from plusSkus or aislePlusPlans but is applied to
                // conciergePaymentInfos. These lists must therefore share the same period order
                // and hold at least index + 1 entries.
                if (fragment.getHomeViewModel().isPlusMember()) {
                    var index = 0
                    if (!fragment.plusSkus.isNullOrEmpty() && fragment.plusSkus.size >= 3) {
                        for (item in fragment.plusSkus) {
                            // Billing period of the product in months
                            val period =
                                item.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod
                            val months = when (period) {
                                "P1M" -> {
                                    1
                                }

                                "P3M" -> {
                                    3
                                }

                                "P6M" -> {
                                    6
                                }

                                else -> 0
                            }
                            if (months == fragment.subscriptionResponse!!.period) {
                                index = fragment.plusSkus.indexOf(item)
                                break
                            }
                        }
                    } else {
                        if (fragment.aislePlusPlans.size >= 3) {
                            for (item in fragment.aislePlusPlans) {
                                if (item.period == fragment.subscriptionResponse!!.period) {
                                    index = fragment.aislePlusPlans.indexOf(item)
                                    break
                                }
                            }
                        }
                    }
                    if (index == 2) {
                        if (fragment.conciergePaymentInfos[index].discounted_amount != 0) {
                            fragment.purchaseConcierge(
                                fragment.conciergePaymentInfos[index],
                                fragment.getHomeViewModel().conciergeProductDetails(),
                                true,
                                fragment.subscriptionResponse!!.external_transaction_token,
                                fragment.subscriptionResponse!!.previous_payment_gateway,
                                fragment.sourceScreen
                            )
                            return
                        }
                    }
                    fragment.purchaseConciergeByPeriod(
                        fragment.conciergePaymentInfos[index],
                        true,
                        fragment.subscriptionResponse!!.external_transaction_token,
                        fragment.subscriptionResponse!!.previous_payment_gateway,
                        fragment.sourceScreen
                    )
                } else if (fragment.getHomeViewModel().isPremiumMember()) {
                    var index = 0
                    if (!fragment.conciergeSkus.isNullOrEmpty() && fragment.conciergeSkus.size >= 3) {
                        for (item in fragment.conciergeSkus) {
                            // Billing period of the product in months
                            val period =
                                item.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod
                            val months = when (period) {
                                "P1M" -> {
                                    1
                                }

                                "P3M" -> {
                                    3
                                }

                                "P6M" -> {
                                    6
                                }

                                else -> 0
                            }
                            if (months == fragment.subscriptionResponse!!.period) {
                                index = fragment.conciergeSkus.indexOf(item)
                                break
                            }
                        }
                    } else {
                        if (fragment.conciergePaymentInfos.size >= 3) {
                            for (item in fragment.conciergePaymentInfos) {
                                if (item.period == fragment.subscriptionResponse!!.period) {
                                    index = fragment.conciergePaymentInfos.indexOf(item)
                                    break
                                }
                            }
                        }
                    }
                    if (index == 2) {
                        if (fragment.conciergePaymentInfos[index].discounted_amount != 0) {
                            fragment.purchaseConcierge(
                                fragment.conciergePaymentInfos[index],
                                fragment.getHomeViewModel().conciergeProductDetails(),
                                true,
                                fragment.subscriptionResponse!!.external_transaction_token,
                                fragment.subscriptionResponse!!.previous_payment_gateway,
                                fragment.sourceScreen
                            )
                            return
                        }
                    }
                    fragment.purchaseConciergeByPeriod(
                        fragment.conciergePaymentInfos[index],
                        true,
                        fragment.subscriptionResponse!!.external_transaction_token,
                        fragment.subscriptionResponse!!.previous_payment_gateway,
                        fragment.sourceScreen
                    )
                } else {
                    // Non-members buy the plan chosen on the tab, at conciergePlanIndex. A nonzero
                    // discounted_amount uses the product-details purchase; zero uses the by-period
                    // purchase.
                    if (fragment.conciergePaymentInfos[fragment.conciergePlanIndex].discounted_amount != 0) {
                        fragment.purchaseConcierge(
                            fragment.conciergePaymentInfos[fragment.conciergePlanIndex],
                            fragment.getHomeViewModel().conciergeProductDetails(),
                            false,
                            null,
                            null,
                            fragment.sourceScreen
                        )
                    } else {
                        fragment.purchaseConciergeByPeriod(
                            fragment.conciergePaymentInfos[fragment.conciergePlanIndex],
                            false,
                            null,
                            null,
                            fragment.sourceScreen
                        )
                    }
                }
            } else {
                // The plus tab indexes aislePlusPlans with activeCount, so activeCount must stay
                // below that list's size.
                if (fragment.aislePlusPlans[fragment.activeCount].discounted_amount != 0) {
                    fragment.purchasePlus(
                        fragment.aislePlusPlans[fragment.activeCount],
                        fragment.getHomeViewModel().plusProductDetails(),
                        false,
                        null,
                        null,
                        fragment.sourceScreen
                    )
                } else {
                    fragment.purchasePlusByPeriod(
                        fragment.aislePlusPlans[fragment.activeCount],
                        false,
                        null,
                        null,
                        fragment.sourceScreen
                    )
                }
            }
        }
        private fun onBackButtonClick(fragment: PaymentFragment, view: View) {
            AppUtils.hideKeyboard(view)
            fragment.navController.navigateUp()
        }
        fun onPlanDetailsChanged(fragment: PaymentFragment, list: List<Pair<String, String>>) {
            fragment.setConciergePlanViews(list)
        }
        fun onSubtitleChanged(fragment: PaymentFragment, plan: String) {
            fragment.populatePlanList(plan)
        }
        fun onSubscriptionsRefreshed(fragment: PaymentFragment) { fragment.resolvePlanPair() }
        fun onPaymentStatusChanged(fragment: PaymentFragment) { fragment.setupTabs() }
        fun onTabLayoutsUpdated(fragment: PaymentFragment, v: View, y: View, z: View) {
            fragment.showFirstHideOthers(v, y, z)
        }
    }
}
