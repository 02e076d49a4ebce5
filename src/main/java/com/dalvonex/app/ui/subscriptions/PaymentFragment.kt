/*
 * Shows the subscription pricing screen for three tiers (plus, premium and concierge), lets the
 * user pick a tier tab and one of three plan cards, and starts payment through Google Play
 * Billing, Cashfree or a PhonePe screen. Data enters as the subscription-and-notes response,
 * either cached on the activity-scoped HomeViewModel or fetched through the parent-scoped
 * HomeFragmentViewModel; its observer sets the owned-tier flags and then runs setupViews and
 * setupTabs, which pair plan models with store ProductDetails to build price labels. Tab and card
 * state lives in shared fields: the three tab flags, and activeCount, aislePlusPlanIndex and
 * conciergePlanIndex for the chosen card of each tab. The purchase button runs
 * onPurchaseButtonClick, then a purchase helper, then startPurchase, while HomeViewModel's
 * settings listener, held only while resumed, starts startPayment. A confirmed payment runs
 * resetAfterPurchase, whose own-info reply refetches payment info and rebuilds the tabs.
 */
package com.dalvonex.app.ui.subscriptions

import adapters.PaymentInfoAdapter
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.AppUtils
import app.util.EventLogger
import app.util.openCustomTab
import app.util.showDialogSafely
import app.util.showTemporaryMessage
import app.util.showToast
import callbacks.SubscriptionCallbacks
import com.android.billingclient.api.ProductDetails
import com.cashfree.pg.core.api.CFSession
import com.dalvonex.app.R
import com.dalvonex.app.data.enum_.PaymentModes
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.subscriptions.PaymentInfo
import com.dalvonex.app.data.response.subscriptions.SubscriptionAndNotesResponse
import com.dalvonex.app.domain.model.PaymentInfoModel
import com.dalvonex.app.ui.dialogs.ConciergeSubDialog
import app.ui.dialog.ActionDialogFragment as ForYouInfoDialog
import com.dalvonex.app.ui.dialogs.MySubscriptionSubDialog
import com.dalvonex.app.ui.dialogs.MySubscriptionSubDialog as PremiumSubscriptionDialog
import app.ui.dialog.PaymentInfoSheet as PlanInfoDialog
import app.ui.dialog.PaymentInfoSheet as PaymentCardDialog
import com.dalvonex.app.viewmodels.HomeFragmentViewModel
import com.dalvonex.app.viewmodels.HomeViewModel
import com.dalvonex.app.viewmodels.PaymentViewModel
import payment.NewPaymentFragmentArgs as PaymentArgs
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentPaymentBinding
import navigation.AppDestinations
import directions.PaymentFragmentDirections
import java.math.BigDecimal
import java.util.Currency
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject
import app.util.BillingManager as BillingPurchaseManager
import app.util.CashfreeCheckout as CashfreePaymentLauncher
import app.util.PaymentCallback as PaymentCallbacks

/**
 * Implements the adapter's click listener so rows of the feature list built in populatePlanList
 * call back into onPaymentInfoSelected. Most helpers in the companion object take this fragment as
 * an argument and forward to its private members, so the tab listener, the button listeners and
 * the settings listener all read and write the same instance fields declared below.
 */
class PaymentFragment :
    BaseSubscriptionFragment(R.layout.fragment_payment),
    PaymentInfoAdapter.OnPaymentInfoClickListener {
    /**
     * Supplies plan, which onViewCreated copies into selectedPeriod to choose the starting tab,
     * and boughtFrom, the source screen attached to analytics events, payment confirmations and
     * Google Play verification.
     */
    private val navArgs: PaymentArgs by navArgs()
    private var _binding: FragmentPaymentBinding? = null
    private val paymentViewModel: PaymentViewModel by viewModels()
    /**
     * Scoped to the activity, so the owned-tier flags, store products, cached subscription notes
     * and payment callbacks read and written here are shared with other screens of the same
     * activity and outlive this fragment's view.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Owned by the parent fragment, so the payment info, own info, error and loading LiveData
     * observed in observeViewModels belong to the parent and keep their last values when this
     * fragment's view is recreated; that is why the own-info observer calls clearOwnInfo before
     * acting on a value.
     */
    private val homeFragmentViewModel: HomeFragmentViewModel by viewModels(
        { requireParentFragment() },
        null,
        null
    )
    private lateinit var navController: NavController
    /**
     * Guard for the impression event in setupViews, which runs again from the tab listener and
     * from every subscription response; without the flag each rerun would send another
     * pricing_page_impressions event.
     */
    private var hasLoaded = false


    /**
     * Amount and ISO currency code reported by trackPurchaseEvent. startPayment overwrites it with
     * the chosen plan's price and INR. The first element must parse as a BigDecimal and the second
     * must be a known currency code; otherwise trackPurchaseEvent catches the exception and no
     * purchase value is logged.
     */
    private var labelPair: Pair<String, String> = Pair("0", "INR")


    private var planNumber = 0
    private var selectedProductDetails: ProductDetails? = null
    private var selectedAmount: Double? = null
    private var selectedPlanId: String? = null
    private var selectedPlanIdNumber = 0
    private var isPremiumPlanSelected = false
    private var isTrialPlanLoaded = false
    private var isPremiumSelected = false
    private var isConciergeSelected = false
    private var isPlus = false
    /**
     * Copy of navArgs.plan: 0 opens the concierge tab, 1 premium and 2 plus, as mapped in
     * onViewCreated. setupTabs turns it into the default tab index, and startPayment passes it on
     * to the PhonePe screen.
     */
    private var selectedPeriod: Int = 0
    lateinit var eventLogger: EventLogger
    /**
     * The response all price and plan code reads. It is taken from HomeViewModel's cache in
     * onViewCreated or set by the subscription observer; resolvePlanPair, startPayment, the
     * prorating helpers and onPurchaseButtonClick dereference it with !!, so they must run only
     * after it is set.
     */
    private var subscriptionResponse: SubscriptionAndNotesResponse? = null
    /**
     * Set by onSubscriptionUpdated after a payment completes and reset by the subscription
     * observer when it opens a success dialog, so one completed purchase leads to at most one
     * success dialog.
     */
    private var isConciergeEnabled = false


    /**
     * Dialogs shown by onPaymentInfoSelected and the subscription observer. They are lateinit and
     * not annotated for injection, so each must be assigned before the code that shows it runs, or
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var paymentCardDialog: PaymentCardDialog
    lateinit var forYouInfoDialog: ForYouInfoDialog
    lateinit var conciergeSubDialog: ConciergeSubDialog
    lateinit var premiumSubscriptionDialog: PremiumSubscriptionDialog


    /**
     * Store products per tier, copied from HomeViewModel in setupViews. Their order must match the
     * plan model lists: buildPlanPairs and logViewPurchase index them with the same card index,
     * and onPurchaseButtonClick uses a position found here to index plan models.
     */
    private var plusSkus: List<ProductDetails> = emptyList()
    private var premiumSkus: List<ProductDetails> = emptyList()
    private var conciergeSkus: List<ProductDetails> = emptyList()

    /**
     * Plan models from the response: aislePlusPlans come from aisle_plus_plans and feed the plus
     * tab, aislePlusPlanModels from subscription_plans feed the premium tab, and
     * conciergePaymentInfos from concierge_subscription_plan feed the concierge tab. The card
     * renderers read indices 0 to 2, so each list needs at least three entries.
     */
    private var aislePlusPlans: List<PaymentInfoModel> = emptyList()
    private var aislePlusPlanModels: List<PaymentInfoModel> = emptyList()
    private var conciergePaymentInfos: List<PaymentInfoModel> = emptyList()


    /**
     * Selected card per tab, each 0, 1 or 2: aislePlusPlanIndex for premium, conciergePlanIndex
     * for concierge and activeCount for plus. All start on the middle card; onViewCreated moves
     * conciergePlanIndex to the first card when the screen was opened from likes_tab.
     */
    private var aislePlusPlanIndex = 1
    private var conciergePlanIndex = 1
    private var activeCount = 1
    /**
     * Card index of the latest selection on any tab. onPurchaseButtonClick turns it into a
     * duration label with getPeriodLabel, so 0 becomes 1mo, 2 becomes 6mo, and null falls back to
     * index 1, giving 3mo.
     */
    private var pendingPlanId: Int? = null

    /**
     * One LiveData per tab holds the (period text, price text) pairs from buildPlanPairs.
     * setupViews posts only to the one for the current tab, and each observer renders only a
     * non-empty list, because the renderers read three entries.
     */
    private val planDetailsLiveData = MutableLiveData<List<Pair<String, String>>>()
    private val premiumPlansLiveData = MutableLiveData<List<Pair<String, String>>>()
    private val conciergePlansLiveData = MutableLiveData<List<Pair<String, String>>>()

    /**
     * Pairs each plan model with the store product at the same index, so list1 must be ordered
     * like list. Example: a model with period 3 whose product's first phase is formatted as ₹1,499
     * yields ("3 Months", "₹1,499"). An empty model list returns an empty list, which the LiveData
     * observers skip.
     */
    private fun buildPlanPairs(list: List<PaymentInfoModel>,list1: List<ProductDetails>): List<Pair<String, String>> {

        val combinedList = mutableListOf<Pair<String, String>>()
        for(i in list.indices) {
            // Store's formatted price first; the model's own price if that lookup fails
            val price = try {
                 list1[i].subscriptionOfferDetails
                    ?.get(0)
                    ?.pricingPhases
                    ?.pricingPhaseList
                    ?.get(0)
                    ?.formattedPrice.toString()
            }catch (e:Exception){
                AppUtils.logException(e)
                e.printStackTrace()
                 list[i].price.toString()

            }
            // Period 1 is labelled Week when product_id contains "week" and Month otherwise, with
            // two spaces after the number, as in "1  Week". Any other period uses the plural, so 6
            // gives "6 Months".
            val periodText = if (list[i].period == 1) {
                val label = if(list[i].product_id.contains("week"))"Week" else "Month"
                        "${list[i].period}  $label"

            } else {
                "${list[i].period} Months"
            }
            combinedList.add(Pair(periodText, price))
        }
        return combinedList
    }


    private fun setupViews() {
        // The upgrade price pairs are recomputed first so that later reads in updateStepView and
        // formatPlanPrice see values for the current tab flags.
        resolvePlanPair()
        // The impression event is sent only once per fragment instance
        if (!hasLoaded) {
            hasLoaded = true
            val params = HashMap<String, Any>()
            params["device"] = "AN"
            // Plan and duration are added only once a response exists. An empty active_plan_type
            // means nothing is owned and the duration falls back to 3mo; otherwise the owned
            // period in months is mapped, so 6 gives 6mo.
            subscriptionResponse?.let {
                params["is_indian"] = it.is_indian
                params["plan"] = getPlanName(planNumber)
                params["duration"] = if (it.active_plan_type.isNullOrEmpty()) {
                    "3mo"
                } else {
                    getPeriodLabelForGateway(it.period)
                }
            }
            params["source"] = boughtFrom
            logUserEvent("pricing_page_impressions" , params)
        }
        binding.closeButton.setOnClickListener { onBackButtonClick(this, it) }
        binding.backButton.setOnClickListener {
            AppUtils.hideKeyboard(it)
            navController.navigateUp()
        }

        binding.purchaseButton.setOnClickListener { onPurchaseButtonClick(this, it) }
        // Tab positions shift for a plus member, whose tabs are Premium and Concierge, so position
        // 0 logs purchase_premium rather than purchase_plus and position 2 does not occur.
        if(!homeViewModel.hasPlusSubscription){

            when(binding.tabLayout.selectedTabPosition){
                0-> eventLogger.logEvent("purchase_plus")
                1-> eventLogger.logEvent("purchase_premium")
                2->eventLogger.logEvent("purchase_concierge")
            }

        }
        else{
            when(binding.tabLayout.selectedTabPosition){

                0-> {
                    eventLogger.logEvent("purchase_premium")
                }
                1-> eventLogger.logEvent("purchase_concierge")
            }
        }

        // Renderers per tab: plus cards directly, premium cards through onPlanDetailsChanged and
        // concierge cards through bindPlanPrices. Observing with viewLifecycleOwner stops updates
        // once the view is destroyed.
        planDetailsLiveData.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                setSubscriptionPlanViews(it)
            }
        }
        premiumPlansLiveData.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                onPlanDetailsChanged(this@PaymentFragment, it)
            }
        }
        conciergePlansLiveData.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                bindPlanPrices(it)
            }
        }

        // A non-empty Cashfree web order id is confirmed with the backend through
        // addTrackingParams, which first adds the source screen and, for likes_tab, the sort
        // option.
        homeViewModel.cashFreeWebOrderId.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                addTrackingParams(hashMapOf("order_id" to it))
            }
        }

        // Refreshes the plan and product lists from the response and HomeViewModel, then posts
        // pairs only to the LiveData of the tab picked by isPremiumSelected and
        // isConciergeSelected; with neither flag set the plus tab's pairs are posted.
        subscriptionResponse?.let {
            aislePlusPlans = it.aisle_plus_plans
            aislePlusPlanModels = it.subscription_plans
            conciergePaymentInfos = it.concierge_subscription_plan
            premiumSkus = homeViewModel.premiumProducts
            conciergeSkus = homeViewModel.conciergeProducts
            plusSkus = homeViewModel.plusProducts

            if (isPremiumSelected) {
                premiumPlansLiveData.value = buildPlanPairs(aislePlusPlanModels , premiumSkus)
            } else if (isConciergeSelected) {
                conciergePlansLiveData.value = buildPlanPairs(conciergePaymentInfos , conciergeSkus)
            } else {
                planDetailsLiveData.value = buildPlanPairs(aislePlusPlans , plusSkus)
            }

            // The card click listeners are attached only inside this block, so before a response
            // is loaded the plan cards do not react to taps.
            setupClickListeners()
        }
    }


    /**
     * Source screen from navArgs. It is sent with impressions, view_purchase events, confirmations
     * and Google Play verification; the value likes_tab also adds the current sort option and
     * makes the concierge tab start on its first card.
     */
    private var boughtFrom = ""
    /**
     * Written by every purchase helper from its fromScreen argument; onPurchaseButtonClick reads
     * it back as the fromScreen of the next helper call. It starts empty.
     */
    private var sourceScreen = ""

    /**
     * Upgrade prices as (currency symbol, whole amount per month), filled by resolvePlanPair:
     * premiumPriceInfo while the premium tab is active and conciergePriceInfo while the concierge
     * tab is active. ("", 0) means no price could be worked out. updateStepView shows ("₹", 250)
     * as "Upgrade at ₹ 250.00/mo".
     */
    private var premiumPriceInfo: Pair<String, Int> = Pair("", 0)
    private var conciergePriceInfo: Pair<String, Int> = Pair("", 0)
    private var isFirstLoad = true
    /**
     * True while the premium tab is active: onViewCreated sets it for plan 1, selectPlanTab sets
     * it whenever it shows layoutPremium, and onPurchaseButtonClick logs it as plan premium and
     * buys from aislePlusPlanModels.
     */
    private var conciergeSelected = false

    /**
     * Mirrors HomeViewModel.readyLiveData through observePaymentState; both error observers show
     * messages only while it is true.
     */
    private var canPurchase = false

    /**
     * Picks the success event from the selected tab position. When premium is owned the positions
     * are read as Premium then Concierge; otherwise as Plus, Premium, Concierge, so position 2
     * logs purchase_concierge_successful.
     */
    private fun logPurchaseSuccess() {
        if (!getHomeViewModel().hasPremiumSubscription) {
            when (binding.tabLayout.selectedTabPosition) {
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
            when (binding.tabLayout.selectedTabPosition) {

                0 -> eventLogger.logEvent(
                    "purchase_premium_successful"
                )

                1 -> eventLogger.logEvent(
                    "purchase_concierge_successful"
                )
            }
        }
    }

    /**
     * Reports a completed purchase. A female gender in ownInfo, compared without case, adds
     * purchase_female; with a null ownInfo or gender the comparison is false and nothing extra is
     * logged. The amount comes from labelPair, so ("1499", "INR") logs 1499 in INR.
     */
    private fun trackPurchaseEvent() {
        if (getHomeViewModel().ownInfo?.gender.equals("Female", ignoreCase = true)) {
            eventLogger.logEvent("purchase_female")
        }
        try {
            eventLogger.logEvent("purchases")

            // BigDecimal throws on a non-numeric amount and Currency.getInstance on an unknown
            // code; the catch keeps either failure from breaking the purchase flow and only the
            // value event is lost.
            val price = BigDecimal(labelPair.first)
            val currency = Currency.getInstance(labelPair.second)
            eventLogger.logger?.logPurchase(price, currency)

            val priceStr = "Price:-$price"
            println(priceStr)
        } catch (e: Exception) {
            AppUtils.logException(e)
            Log.e("logPurchaseEvent", e.message.toString())
        }
    }

    /**
     * Registered in onViewCreated before any loading starts, so canPurchase already holds the
     * ready state when the first error arrives.
     */
    private fun observePaymentState() {
        getHomeViewModel().readyLiveData.observe(viewLifecycleOwner) {
            canPurchase = it
        }
    }

    /**
     * Runs once the backend confirms a payment: reports the purchase, drops the pending product
     * and requests own info, whose observer then rebuilds the tabs and refetches payment info.
     */
    private fun resetAfterPurchase() {
        trackPurchaseEvent()
        getHomeViewModel().pendingProduct = null
        homeFragmentViewModel.getOwnInfo()
    }

    /**
     * Lays out the tab at index for the tiers the user owns. Index 0 shows plus, or premium when
     * premium is owned; index 1 shows premium, or concierge when premium is owned; index 2 shows
     * concierge. Each branch sets the three tab flags, the visible layout, the feature list and
     * the card styles with that tab's card index, then updateStepView(index) arranges the
     * surrounding sections. view_purchase is logged only for a tier the user does not own yet.
     */
    private fun selectPlanTab(index: Int) {
        when (index) {
            0 -> {
                if (!getHomeViewModel().hasPremiumSubscription) {
                    if (!getHomeViewModel().hasPlusSubscription) {
                        logViewPurchase("plus", activeCount)
                    }
                    isPlus = true
                    conciergeSelected = false
                    isConciergeSelected = false

                    showFirstHideOthers(binding.layoutPlus, binding.layoutPremium, binding.layoutConcierge)
                    populatePlanList("plus")
                    applySelectionStyles(false, activeCount, false, true)
                } else {
                    if (!getHomeViewModel().hasPremiumSubscription) {
                        logViewPurchase("premium", aislePlusPlanIndex)
                    }
                    isPlus = false
                    conciergeSelected = true
                    isConciergeSelected = false

                    showFirstHideOthers(binding.layoutPremium, binding.layoutPlus, binding.layoutConcierge)
                    populatePlanList("premium")
                    applySelectionStyles(true, aislePlusPlanIndex, false, false)
                }
                updateStepView(0)
            }

            1 -> {
                if (!getHomeViewModel().hasPremiumSubscription) {
                    logViewPurchase("premium", aislePlusPlanIndex)
                    isPlus = false
                    conciergeSelected = true
                    isConciergeSelected = false

                    showFirstHideOthers(binding.layoutPremium, binding.layoutPlus, binding.layoutConcierge)
                    populatePlanList("premium")
                    applySelectionStyles(true, aislePlusPlanIndex, false, false)
                } else {
                    if (!getHomeViewModel().hasConciergeSubscription) {
                        logViewPurchase("concierge", conciergePlanIndex)
                    }
                    isPlus = false
                    conciergeSelected = false
                    isConciergeSelected = true

                    showFirstHideOthers(binding.layoutConcierge, binding.layoutPlus, binding.layoutPremium)
                    populatePlanList("concierge")
                    applySelectionStyles(false, conciergePlanIndex, true, false)
                }
                updateStepView(1)
            }

            2 -> {
                if (!getHomeViewModel().hasConciergeSubscription) {
                    logViewPurchase("concierge", conciergePlanIndex)
                }
                isPlus = false
                conciergeSelected = false
                isConciergeSelected = true

                showFirstHideOthers(binding.layoutConcierge, binding.layoutPlus, binding.layoutPremium)
                populatePlanList("concierge")
                applySelectionStyles(false, conciergePlanIndex, true, false)
                updateStepView(2)
            }
        }
    }

    /**
     * Completes a Cashfree payment by sending params to confirmCashfreePayment. A non-empty
     * boughtFrom is added as bought_from; when it is likes_tab in any case and the sort option is
     * not all, sort_by is added as well. Example: {order_id} from likes_tab sorted by recent
     * becomes {order_id, bought_from=likes_tab, sort_by=recent}.
     */
    private fun addTrackingParams(params: HashMap<String, String>) {
        if (boughtFrom.isNotEmpty()) {
            params["bought_from"] = boughtFrom
            if (boughtFrom.equals("likes_tab", ignoreCase = true) &&
                !getHomeViewModel().sortOption.equals("all", ignoreCase = true)
            ) {
                params["sort_by"] = getHomeViewModel().sortOption
            }
        }
        paymentViewModel.confirmCashfreePayment(params)
    }

    private var currentPosition = 0


    private var plusPlanIndex = 0
    private var premiumPlanIndex = 0

    private var isUpdating = false

    /**
     * Adds a listener that, on each selection, refreshes the feature list, logs the tab event,
     * stores the tab's card index in pendingPlanId, sets isPlus, isPremiumSelected and
     * isConciergeSelected, swaps the visible layout, restyles the cards and calls selectPlanTab
     * with the same position. Unselect and reselect do nothing.
     */
    private fun setupTabListener() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // Without plus the tabs are Plus, Premium and Concierge, as built in
                    // setupTabs; a plus member has only Premium and Concierge, handled in the else
                    // branch with positions 0 and 1.
                    if (!homeViewModel.hasPlusSubscription) {
                        when (it.position) {
                            0 -> {
                                onSubtitleChanged(this@PaymentFragment, "plus")
                                eventLogger.logEvent("purchase_plus")
                                pendingPlanId = activeCount
                                isPlus = true
                                isPremiumSelected = false
                                isConciergeSelected = false
                                onTabLayoutsUpdated(this@PaymentFragment,
                                    binding.layoutPlus,
                                    binding.layoutPremium,
                                    binding.layoutConcierge
                                )
                                applySelectionStyles(false, activeCount, false, true)
                                selectPlanTab(0)
                            }
                            1 -> {
                                onTabLayoutsUpdated(this@PaymentFragment,
                                    binding.layoutPremium,
                                    binding.layoutPlus,
                                    binding.layoutConcierge
                                )
                                onSubtitleChanged(this@PaymentFragment, "premium")
                                eventLogger.logEvent("purchase_premium")
                                pendingPlanId = getPendingCount()
                                isPlus = false
                                isPremiumSelected = true
                                isConciergeSelected = false
                                applySelectionStyles(true, getPendingCount(), false, false)
                                // resolvePlanPair runs here before selectPlanTab updates
                                // conciergeSelected and isConciergeSelected, so it still sees the
                                // previous tab; the setupViews call after the when block runs it
                                // again with the new flags.
                                onSubscriptionsRefreshed(this@PaymentFragment)
                                selectPlanTab(1)
                            }
                            2 -> {
                                onTabLayoutsUpdated(this@PaymentFragment,
                                    binding.layoutConcierge,
                                    binding.layoutPlus,
                                    binding.layoutPremium
                                )
                                onSubtitleChanged(this@PaymentFragment, "concierge")
                                eventLogger.logEvent("purchase_concierge")
                                pendingPlanId = getSelectedIndex()
                                isPlus = false
                                isPremiumSelected = false
                                isConciergeSelected = true
                                applySelectionStyles(false, getSelectedIndex(), true, false)
                                onSubscriptionsRefreshed(this@PaymentFragment)
                                selectPlanTab(2)
                            }
                        }
                    } else {
                        when (it.position) {
                            0 -> {
                                onTabLayoutsUpdated(this@PaymentFragment,
                                    binding.layoutPremium,
                                    binding.layoutPlus,
                                    binding.layoutConcierge
                                )
                                onSubtitleChanged(this@PaymentFragment, "premium")
                                eventLogger.logEvent("purchase_premium")
                                pendingPlanId = getPendingCount()
                                isPlus = false
                                isPremiumSelected = true
                                isConciergeSelected = false
                                applySelectionStyles(true, getPendingCount(), false, false)
                                // The premium info block is shown only on a plus member's Premium
                                // tab and hidden again on the Concierge tab.
                                binding.premiumInfo.setVisibility(View.VISIBLE)
                                onSubscriptionsRefreshed(this@PaymentFragment)
                                selectPlanTab(0)
                            }
                            1 -> {
                                onTabLayoutsUpdated(this@PaymentFragment,
                                    binding.layoutConcierge,
                                    binding.layoutPlus,
                                    binding.layoutPremium
                                )
                                onSubtitleChanged(this@PaymentFragment, "concierge")
                                eventLogger.logEvent("purchase_concierge")
                                pendingPlanId = getSelectedIndex()
                                isPlus = false
                                isPremiumSelected = false
                                isConciergeSelected = true
                                applySelectionStyles(false, getSelectedIndex(), true, false)
                                binding.premiumInfo.setVisibility(View.GONE)
                                onSubscriptionsRefreshed(this@PaymentFragment)
                                selectPlanTab(1)
                            }
                        }
                    }
                    // Runs after the layout work for every position, recomputing upgrade prices
                    // and re-posting the plan pairs of the newly chosen tab.
                    setupViews()
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }


    /**
     * Spreads a six-month price over months with integer division and a fixed .00, so ("₹", 1799)
     * gives "₹ 299.00/mo"; the remainder of 5 is dropped.
     */
    private fun formatPriceLabel(prefix: String, price: Int): String {
        val monthly = price / 6
        return "$prefix $monthly.00/mo"
    }

    /**
     * Refetches payment info for the device's country code, the same request loadSubscriptionData
     * makes when nothing is cached; this is how the screen picks up a changed subscription.
     */
    private fun reportDeviceLocale() {
        val deviceLocale = AppUtils.getCountryCode(requireContext())
        val event = hashMapOf("device_locale" to deviceLocale)
        homeFragmentViewModel.getPaymentInfo(event)
    }

    // Logs the "view_purchase" event for the plan at the given index of the chosen plan type
    private fun logViewPurchase(tabName: String, callingIndex: Int){


        try{
            // Maps the tab name to its product list; an unknown name yields an empty list and
            // nothing is logged.
            val skuDetails = when(tabName){
                "plus"->plusSkus
                "premium"->premiumSkus
                "concierge"->conciergeSkus
                else->emptyList()
            }

            if(!skuDetails.isNullOrEmpty()){

            // callingIndex is a card index, so the product list must be ordered like the cards. An
            // index past the end or missing offer details throws, the catch below logs the
            // exception and the event is skipped.
            val selectedSkuDetails = skuDetails[callingIndex]
            val offers = selectedSkuDetails.subscriptionOfferDetails
            val purchaseOptionId = offers!![0].pricingPhases

            // The first pricing phase's ISO 8601 billing period picks the duration label: P3M
            // gives 3_months, P6M gives 6_months, and anything else, including P1M or P1W, gives
            // 1_month.
            val billingPeriod = purchaseOptionId.pricingPhaseList.get(0).billingPeriod
            val durationMonths = when (billingPeriod) {
                "P3M" -> "3_months"
                "P6M" -> "6_months"
                else  -> "1_month"
            }

            // The micros are divided as whole numbers before conversion to Double, so 299,990,000
            // micros becomes 299.0 and the fraction is lost; the currency code is lowercased, so
            // INR is sent as inr.
            val price = (selectedSkuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros / 1_000_000).toDouble()
            val currency = selectedSkuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceCurrencyCode.lowercase(Locale.getDefault())

            // send Event
            val dataBundle = Bundle().apply {
                putString("plan_name", tabName)
                putString("duration", durationMonths)
                putDouble("price", price)
                putString("currency_code", currency)
                putString("source_page",boughtFrom)
            }
            println("Bundle Data $dataBundle")
            eventLogger.logEvent("view_purchase", params = dataBundle)
          }

        }catch (e: Exception){
            AppUtils.logException(e)
        }

    }

    /**
     * Wraps metadata in the payload passed to sendPaymentEvents, with user_id, event_type,
     * occurred_at and the metadata map itself. userId is read with !!, so a null id throws here
     * and no caller in this class catches it.
     */
    private fun logUserEvent(eventType: String, metadata: HashMap<String, Any>) {
        val eventData = HashMap<String, Any>()
        eventData["user_id"] = homeViewModel.userId!!
        eventData["event_type"] = eventType
        // The occurred_at value is the current time as formatted by AppUtils.formatUtcDate.
        eventData["occurred_at"] = AppUtils.formatUtcDate(System.currentTimeMillis())
        eventData["metadata"] = metadata
        homeFragmentViewModel.sendPaymentEvents(eventData)
    }

    /**
     * Re-attaches the legal links to the cancel-anytime text and restyles one tab's three cards so
     * the card at tabIndex looks selected. isConcierge is checked before isPremium, and when both
     * are false the plus cards are styled. A tabIndex other than 0, 1 or 2 leaves the cards as
     * they were.
     */
    private fun applySelectionStyles(isPremium: Boolean, tabIndex: Int, isConcierge: Boolean, isPlus: Boolean) {

        println("Selected item in payment")
        val termsClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                loadRemoteLegalLinks(true)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }

        val privacyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                loadRemoteLegalLinks(false)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }
        // The clickable ranges are fixed character offsets into the cancel_anytime text: 343 to
        // 355 opens the terms page and 360 to 374 the privacy page. setSpan throws if that text is
        // shorter than 374 characters, and any edit to the text shifts which characters are
        // clickable.
        val fullText = getString(R.string.cancel_anytime)
        var spannable = SpannableString(fullText)
        spannable.setSpan(termsClick, 343, 355, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannable.setSpan(privacyClick, 360, 374, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        binding.tvCancelAnytime.setText(spannable)
        // LinkMovementMethod lets the ClickableSpans receive taps; without it the underlined text
        // would render but not respond.
        binding.tvCancelAnytime.setMovementMethod(LinkMovementMethod())

        // Styles the plan cards of the chosen plan type so that the card at tabIndex looks selected.
        if (tabIndex == 0) { // First card selected
            // Concierge cards only get new backgrounds; unlike the premium and plus cards, their
            // isSelected state is left unchanged.
            if (isConcierge) { // Concierge
                binding.conciergePlanStart.root.setBackground(resources.getDrawable(R.drawable.concierge_background_start))
                binding.conciergePlanCenter.root.setBackground(resources.getDrawable(R.drawable.concierge_border_center))
                binding.conciergePlanEnd.root.setBackground(resources.getDrawable(R.drawable.concierge_border_end))

                binding.conciergePlanStart.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_start))
                binding.conciergePlanCenter.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_center))
                binding.conciergePlanEnd.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_end))
                
            } else if (isPremium) { // Premium
                binding.premiumPlanStart.root.isSelected = true
                binding.premiumPlanCenter.root.isSelected = false
                binding.premiumPlanEnd.root.isSelected = false

                binding.premiumPlanStart.root.setBackground(resources.getDrawable(R.drawable.button_buy_vip_selected_left))
                binding.premiumPlanCenter.root.setBackground(resources.getDrawable(R.color.transparent))
                binding.premiumPlanEnd.root.setBackground(resources.getDrawable(R.drawable.premium_border_end))

                binding.premiumPlanStart.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_start))
                binding.premiumPlanCenter.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_center))
                binding.premiumPlanEnd.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_end))

            } else { // Plus
                binding.plusPlanStart.root.isSelected = true
                binding.plusPlanCenter.root.isSelected = false
                binding.plusPlanEnd.root.isSelected = false

                binding.plusPlanStart.root.setBackground(resources.getDrawable(R.drawable.button_buy_plus_selected_left))
                binding.plusPlanCenter.root.setBackground(resources.getDrawable(R.color.transparent))
                binding.plusPlanEnd.root.setBackground(resources.getDrawable(R.drawable.plus_border_end))

                binding.plusPlanStart.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_start))
                binding.plusPlanCenter.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_center))
                binding.plusPlanEnd.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_end))
            }
        } else if (tabIndex == 1) { // Middle card selected
            if (isConcierge) { // Concierge
                binding.conciergePlanStart.root.setBackground(resources.getDrawable(R.drawable.concierge_border_start))
                binding.conciergePlanCenter.root.setBackground(resources.getDrawable(R.drawable.concierge_background_middle))
                binding.conciergePlanEnd.root.setBackground(resources.getDrawable(R.drawable.concierge_border_end))

                binding.conciergePlanStart.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_start))
                binding.conciergePlanCenter.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_center))
                binding.conciergePlanEnd.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_end))
            } else if (isPremium) { // Premium
                binding.premiumPlanStart.root.isSelected = false
                binding.premiumPlanCenter.root.isSelected = true
                binding.premiumPlanEnd.root.isSelected = false

                binding.premiumPlanStart.root.setBackground(resources.getDrawable(R.drawable.premium_border_start))
                binding.premiumPlanCenter.root.setBackground(resources.getDrawable(R.drawable.button_buy_vip_selected_center))
                binding.premiumPlanEnd.root.setBackground(resources.getDrawable(R.drawable.premium_border_end))

                binding.premiumPlanStart.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_start))
                binding.premiumPlanCenter.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_center))
                binding.premiumPlanEnd.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_end))

            } else { // Plus
                binding.plusPlanStart.root.isSelected = false
                binding.plusPlanCenter.root.isSelected = true
                binding.plusPlanEnd.root.isSelected = false

                binding.plusPlanStart.root.setBackground(resources.getDrawable(R.drawable.plus_border_start))
                binding.plusPlanCenter.root.setBackground(resources.getDrawable(R.drawable.button_buy_plus_selected_center))
                binding.plusPlanEnd.root.setBackground(resources.getDrawable(R.drawable.plus_border_end))

                binding.plusPlanStart.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_start))
                binding.plusPlanCenter.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_center))
                binding.plusPlanEnd.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_end))
            }
        } else if (tabIndex == 2) { // Last card selected
            if (isConcierge) { // Concierge
                binding.conciergePlanStart.root.setBackground(resources.getDrawable(R.drawable.concierge_border_start))
                binding.conciergePlanCenter.root.setBackground(resources.getDrawable(R.drawable.concierge_border_center))
                binding.conciergePlanEnd.root.setBackground(resources.getDrawable(R.drawable.concierge_background_end))

                binding.conciergePlanStart.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_start))
                binding.conciergePlanCenter.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_center))
                binding.conciergePlanEnd.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_end))
            } else if (isPremium) { // Premium
                binding.premiumPlanStart.root.isSelected = false
                binding.premiumPlanCenter.root.isSelected = false
                binding.premiumPlanEnd.root.isSelected = true

                binding.premiumPlanStart.root.setBackground(resources.getDrawable(R.drawable.premium_border_start))
                binding.premiumPlanCenter.root.setBackground(resources.getDrawable(R.color.transparent))
                binding.premiumPlanEnd.root.setBackground(resources.getDrawable(R.drawable.button_buy_vip_selected_right))

                binding.premiumPlanStart.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_start))
                binding.premiumPlanCenter.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_center))
                binding.premiumPlanEnd.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_end))

            } else { // Plus
                binding.plusPlanStart.root.isSelected = false
                binding.plusPlanCenter.root.isSelected = false
                binding.plusPlanEnd.root.isSelected = true

                binding.plusPlanStart.root.setBackground(resources.getDrawable(R.drawable.plus_border_start))
                binding.plusPlanCenter.root.setBackground(resources.getDrawable(R.color.transparent))
                binding.plusPlanEnd.root.setBackground(resources.getDrawable(R.drawable.button_buy_plus_selected_right))

                binding.plusPlanStart.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_start))
                binding.plusPlanCenter.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_center))
                binding.plusPlanEnd.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_end))
            }
        }
    }
    private var selectedPlanType: Int = 0

    /**
     * Shows or hides page sections for a tab position according to the owned tiers. A concierge
     * member sees the black member-info layout instead of plans; premium and plus members see
     * upgrade texts built from premiumPriceInfo or conciergePriceInfo; a user with nothing sees
     * plan cards and Continue. Only the views named in a branch change, so a section hidden by one
     * call stays hidden until some later branch shows it.
     */
    private fun updateStepView(step: Int) {
        when (step) {
            0 -> {
                if (homeViewModel.hasConciergeSubscription) {
                    binding.rlPlans.setBackgroundColor(Color.BLACK)
                    binding.llHeader.visibility = View.GONE
                    binding.llFeatures.visibility = View.GONE
                    binding.tvLeftLink.visibility = View.INVISIBLE
                    binding.tvRightLink.visibility = View.INVISIBLE
                    binding.llMemberInfo.visibility = View.VISIBLE
                    binding.llContinue.visibility = View.GONE
                    binding.llMemberActions.visibility = View.VISIBLE
                    binding.llExtras.visibility = View.GONE
                } else if (homeViewModel.hasPremiumSubscription) {
                    binding.llContinue.visibility = View.GONE
                    binding.llPlans.visibility = View.VISIBLE
                    binding.llTopBanner.visibility = View.INVISIBLE
                    binding.llSubscribedSecond.visibility = View.VISIBLE
                    binding.llFirstPlans.visibility = View.GONE
                    binding.llSecondPlans.visibility = View.INVISIBLE
                    binding.llThirdPlans.visibility = View.GONE
                } else {
                    // A plus member on position 0 sees the first subscribed block, and a user
                    // owning nothing sees the first plan group with the Continue button.
                    if (homeViewModel.hasPlusSubscription) {
                        binding.llContinue.visibility = View.GONE
                        binding.llPlans.visibility = View.GONE
                        binding.llSubscribedFirst.visibility = View.VISIBLE
                        binding.llFirstPlans.visibility = View.GONE
                        binding.llSecondPlans.visibility = View.GONE
                        binding.llThirdPlans.visibility = View.GONE
                    } else {
                        binding.llContinue.visibility = View.VISIBLE
                        binding.llSubscribedFirst.visibility = View.GONE
                        binding.llFirstPlans.visibility = View.VISIBLE
                        binding.llPlans.visibility = View.VISIBLE
                    }
                    binding.tvContinue.text = "Continue"
                }
            }
            // On position 1 a premium member is shown conciergePriceInfo and a plus member
            // premiumPriceInfo. The pair is joined with a space, so ("₹", 300) shows "Upgrade at ₹
            // 300.00/mo".
            1 -> {
                if (homeViewModel.hasPremiumSubscription) {
                    binding.llContinue.visibility = View.VISIBLE
                    binding.llPlans.visibility = View.VISIBLE
                    binding.llTopBanner.visibility = View.INVISIBLE
                    binding.llSubscribedSecond.visibility = View.GONE
                    binding.llFirstPlans.visibility = View.GONE
                    binding.llSecondPlans.visibility = View.GONE
                    binding.llThirdPlans.visibility = View.GONE
                    binding.tvContinue.text = "Upgrade at ${conciergePriceInfo.first} ${conciergePriceInfo.second}.00/mo"
                } else if (homeViewModel.hasPlusSubscription) {
                    binding.llContinue.visibility = View.VISIBLE
                    binding.llPlans.visibility = View.VISIBLE
                    binding.llSubscribedFirst.visibility = View.GONE
                    binding.llFirstPlans.visibility = View.GONE
                    binding.llSecondPlans.visibility = View.GONE
                    binding.llThirdPlans.visibility = View.GONE
                    binding.tvContinue.text = "Upgrade at ${premiumPriceInfo.first} ${premiumPriceInfo.second}.00/mo"
                } else if (!homeViewModel.hasConciergeSubscription) {
                    binding.llContinue.visibility = View.VISIBLE
                    binding.llSubscribedFirst.visibility = View.GONE
                    binding.llPlans.visibility = View.VISIBLE
                    binding.llSecondPlans.visibility = View.VISIBLE
                    binding.tvContinue.text = "Continue"
                } else {
                    binding.rlPlans.setBackgroundColor(Color.BLACK)
                    binding.llHeader.visibility = View.GONE
                    binding.tvLeftLink.visibility = View.INVISIBLE
                    binding.tvRightLink.visibility = View.INVISIBLE
                    binding.llMemberInfo.visibility = View.VISIBLE
                    binding.llFeatures.visibility = View.GONE
                    binding.llContinue.visibility = View.GONE
                    binding.llMemberActions.visibility = View.VISIBLE
                    binding.llExtras.visibility = View.GONE
                }
            }
            // On position 2 a concierge member gets the member view, a plus member the concierge
            // upgrade price, and anyone else the full plan page with the third plan group, header
            // and both legal links shown.
            2 -> {
                if (homeViewModel.hasConciergeSubscription) {
                    binding.rlPlans.setBackgroundColor(Color.BLACK)
                    binding.llHeader.visibility = View.GONE
                    binding.llFeatures.visibility = View.GONE
                    binding.tvLeftLink.visibility = View.INVISIBLE
                    binding.tvRightLink.visibility = View.INVISIBLE
                    binding.llMemberInfo.visibility = View.VISIBLE
                    binding.llContinue.visibility = View.GONE
                    binding.llMemberActions.visibility = View.VISIBLE
                    binding.llExtras.visibility = View.GONE
                } else if (homeViewModel.hasPlusSubscription) {
                    binding.llContinue.visibility = View.VISIBLE
                    binding.llPlans.visibility = View.VISIBLE
                    binding.llSubscribedFirst.visibility = View.GONE
                    binding.llFirstPlans.visibility = View.GONE
                    binding.llSecondPlans.visibility = View.GONE
                    binding.llThirdPlans.visibility = View.GONE
                    binding.tvContinue.text = "Upgrade at ${conciergePriceInfo.first} ${conciergePriceInfo.second}.00/mo"
                } else {
                    binding.llContinue.visibility = View.VISIBLE
                    binding.llSubscribedFirst.visibility = View.GONE
                    binding.llPlans.visibility = View.VISIBLE
                    binding.llFirstPlans.visibility = View.GONE
                    binding.llSecondPlans.visibility = View.GONE
                    binding.llThirdPlans.visibility = View.VISIBLE
                    binding.llHeader.visibility = View.VISIBLE
                    binding.tvLeftLink.visibility = View.VISIBLE
                    binding.tvRightLink.visibility = View.VISIBLE
                    binding.llMemberInfo.visibility = View.GONE
                    binding.llMemberActions.visibility = View.GONE
                    binding.tvContinue.text = "Continue"
                }
            }
        }
    }


    /**
     * Three groups of three cards: the first group sets the premium card index, the second the
     * concierge card index and the third the plus card index, each through its own handler.
     */
    private fun setupClickListeners() {
        binding.llAislevideorecordings.root.setOnClickListener { view -> onFirstGroupFirstClick(view) }
        binding.llPersonalspace.root.setOnClickListener { view -> onFirstGroupSecondClick(view) }
        binding.llContentexclusive.root.setOnClickListener { view -> onFirstGroupThirdClick(view) }
        binding.llAudiorecordings.root.setOnClickListener { view -> onSecondGroupFirstClick(view) }
        binding.llConciergemodeyoufrom.root.setOnClickListener { view -> onSecondGroupSecondClick(view) }
        binding.llPersonalizedrecs.root.setOnClickListener { view -> onSecondGroupThirdClick(view) }
        binding.llAudiorecordingDiscussion.root.setOnClickListener { view -> onThirdGroupFirstClick(view) }
        binding.llConciergemode.root.setOnClickListener { view -> onThirdGroupSecondClick(view) }
        binding.llAidedfilteringtool.root.setOnClickListener { view -> onThirdGroupThirdClick(view) }
    }

    /**
     * Non-null access to _binding; reading it before onViewCreated assigns _binding throws a
     * NullPointerException.
     */
    private val binding: FragmentPaymentBinding get() = _binding!!

    /**
     * Percentage saved, truncated: discounted 699 against price 999 gives 300 / 999 × 100 = 30.03,
     * shown as " 30 % OFF". With a price of 0 the Double division yields NaN or infinity, which
     * toInt turns into 0 or Int.MAX_VALUE.
     */
    private fun formatDiscountPercent(discountedAmount: Int, price: Int): String {
        val percentage = ((price - discountedAmount).toDouble() / price * 100).toInt()
        return " $percentage % OFF"
    }

    /**
     * Fills the three concierge cards from conciergePaymentInfos and the price pairs; both need at
     * least three entries. Prices lose their commas and gain a space after ₹, so "₹1,499" shows as
     * "₹ 1499". A non-zero discounted_amount strikes through the list price, shows
     * discounted_amount_str with .00 and recomputes the per-month text from the discounted amount.
     */
    private fun bindPlanPrices(list: List<Pair<String, String>>) {
        val conciergeData = conciergePaymentInfos[0]
        binding.llAudiorecordings.tvPeriod.text = conciergeData.period.toString()
        val conciergeData2 = conciergePaymentInfos[1]
        binding.llConciergemodeyoufrom.tvPeriod.text = conciergeData2.period.toString()
        val conciergeData3 = conciergePaymentInfos[2]
        binding.llPersonalizedrecs.tvPeriod.text = conciergeData3.period.toString()
        val underlinePeriod = binding.llAudiorecordings.tvPeriodUnit
        val underlineAmount = binding.llAudiorecordings.tvAmount
        underlineAmount.text = list[0].second.replace(",", "").replace("₹", "₹ ")
        binding.llConciergemodeyoufrom.tvAmount.text = list[1].second.replace(",", "").replace("₹", "₹ ")
        binding.llPersonalizedrecs.tvAmount.text = list[2].second.replace(",", "").replace("₹", "₹ ")
        underlinePeriod.text = "month"
        binding.llConciergemodeyoufrom.tvPeriodUnit.text = "months"
        binding.llPersonalizedrecs.tvPeriodUnit.text = "months"
        // Per-month texts start from the list prices and are replaced by the discount branches
        // below; "₹2,997" over three months gives "₹ 999.00/mo".
        var secondMonthDetails = formatMonthlyFromThreeMonths(list[1].second)
        var thirdMonthDetails = formatMonthlyFromSixMonths(list[2].second)
        when {
            // If discount exists, apply strikethrough and show discounted amount.
            conciergePaymentInfos[0].discounted_amount != 0 -> {
                val discuntAmount = conciergePaymentInfos[0].discounted_amount
                val conciergeData11 = conciergePaymentInfos[0]
                binding.llAudiorecordings.tvDiscountedAmount.text = "${conciergeData11.discounted_amount_str}.00"
                binding.llAudiorecordings.tvDiscountedAmount.visibility = View.VISIBLE
                underlineAmount.paintFlags = underlineAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            // No discount: hide the discount text view.
            else -> {
                binding.llAudiorecordings.tvDiscountedAmount.visibility = View.INVISIBLE
            }
        }
        when {
            // If discount exists, apply strikethrough and show discounted amount.
            conciergePaymentInfos[1].discounted_amount != 0 -> {
                val discuntAmount = conciergePaymentInfos[1].discounted_amount
                val conciergeData112 = conciergePaymentInfos[1]
                binding.llConciergemodeyoufrom.tvDiscountedAmount.text = "${conciergeData112.discounted_amount_str}.00"
                binding.llConciergemodeyoufrom.tvDiscountedAmount.visibility = View.VISIBLE
                binding.llConciergemodeyoufrom.tvAmount.paintFlags = binding.llConciergemodeyoufrom.tvAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                val conciergeData1210 = conciergePaymentInfos[1]
                secondMonthDetails = formatMonthlyFromThreeMonths(conciergeData1210.discounted_amount_str)
            }
            // No discount: hide the discount text view.
            else -> {
                binding.llConciergemodeyoufrom.tvDiscountedAmount.visibility = View.INVISIBLE
            }
        }
        when {
            // If discount exists, apply strikethrough and show discounted amount.
            conciergePaymentInfos[2].discounted_amount != 0 -> {
                val discuntAmount = conciergePaymentInfos[2].discounted_amount
                binding.llPersonalizedrecs.tvDiscountedAmount.visibility = View.VISIBLE
                binding.llPersonalizedrecs.tvAmount.paintFlags = binding.llPersonalizedrecs.tvAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // For the six-month card the store's concierge discount product takes precedence
                // over the backend string: its first pricing phase gives the symbol and the whole
                // amount, so 4,794,000,000 INR micros shows "₹ 4794.00" and "₹ 799.00/mo". Without
                // that product the backend discounted_amount_str is shown and divided by six.
                val productDetails = homeViewModel.conciergeDiscountProduct

                if (productDetails != null) {
                    val offerDetails = productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)

                    val currencyCode = offerDetails?.priceCurrencyCode
                    val currencySymbol = Currency.getInstance(currencyCode).symbol
                    val totalPrice = offerDetails?.priceAmountMicros
                    // The store price is given in micros.
                    val monthsAmount = (totalPrice!! / 1_000_000).toInt()
                    binding.llPersonalizedrecs.tvDiscountedAmount.text = "$currencySymbol $monthsAmount.00"
                    thirdMonthDetails = formatPriceLabel(currencySymbol, monthsAmount)
                } else {
                    val conciergeData15 = conciergePaymentInfos[2]
                    binding.llPersonalizedrecs.tvDiscountedAmount.text = "${conciergeData15.discounted_amount_str}.00"
                    val conciergeData140 = conciergePaymentInfos[2]
                    thirdMonthDetails = formatMonthlyFromSixMonths(conciergeData140.discounted_amount_str)
                }


            }
            // No discount: hide the discount text view.
            else -> {
                binding.llPersonalizedrecs.tvDiscountedAmount.visibility = View.INVISIBLE
            }
        }
        // The per-month texts appear in parentheses after the prices, as in " ( ₹ 999.00/mo )".
        binding.llConciergemodeyoufrom.tvDetails.text = " ( $secondMonthDetails )"
        binding.llPersonalizedrecs.tvDetails.text = " ( $thirdMonthDetails )"
        // Set first banner visibility and text
        binding.llAudiorecordings.tvBanner.visibility = if (conciergePaymentInfos[0].black_banner_text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        // The literal placeholder "number% OFF" in the banner text is replaced by the percentage
        // from formatDiscountPercent; any other text is shown as is, and an empty or null text
        // hides the banner while keeping its space.
        binding.llAudiorecordings.tvBanner.text = if (conciergePaymentInfos[0].black_banner_text.isNullOrEmpty()) "" else if (conciergePaymentInfos[0].black_banner_text.orEmpty().contains("number% OFF")) formatDiscountPercent(conciergePaymentInfos[0].discounted_amount, conciergePaymentInfos[0].price) else conciergePaymentInfos[0].black_banner_text.orEmpty()
        // Set second banner visibility and text
        binding.llConciergemodeyoufrom.tvBanner.visibility = if (conciergePaymentInfos[1].black_banner_text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        binding.llConciergemodeyoufrom.tvBanner.text = if (conciergePaymentInfos[1].black_banner_text.isNullOrEmpty()) "" else if (conciergePaymentInfos[1].black_banner_text.orEmpty().contains("number% OFF")) formatDiscountPercent(conciergePaymentInfos[1].discounted_amount, conciergePaymentInfos[1].price) else conciergePaymentInfos[1].black_banner_text.orEmpty()
        // Set third banner visibility and text
        binding.llPersonalizedrecs.tvBanner.visibility = if (conciergePaymentInfos[2].black_banner_text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        binding.llPersonalizedrecs.tvBanner.text = if (conciergePaymentInfos[2].black_banner_text.isNullOrEmpty()) "" else if (conciergePaymentInfos[2].black_banner_text.orEmpty().contains("number% OFF")) formatDiscountPercent(conciergePaymentInfos[2].discounted_amount, conciergePaymentInfos[2].price) else conciergePaymentInfos[2].black_banner_text.orEmpty()
    }

    /**
     * Each card handler stores its card index both in the tab's index field and in pendingPlanId,
     * then restyles that tab's cards so the tapped card looks selected.
     */
    private fun onFirstGroupFirstClick(view: View) {
        aislePlusPlanIndex = 0
        pendingPlanId = 0
        applySelectionStyles(true, aislePlusPlanIndex, false, false)
    }

    private fun onFirstGroupSecondClick(view: View) {
        aislePlusPlanIndex = 1
        pendingPlanId = 1
        applySelectionStyles(true, aislePlusPlanIndex, false, false)
    }

    private fun onFirstGroupThirdClick(view: View) {
        aislePlusPlanIndex = 2
        pendingPlanId = 2
        applySelectionStyles(true, aislePlusPlanIndex, false, false)
    }

    private fun onSecondGroupFirstClick(view: View) {
        conciergePlanIndex = 0
        pendingPlanId = 0
        applySelectionStyles(false, conciergePlanIndex, true, false)
    }

    private fun onSecondGroupSecondClick(view: View) {
        conciergePlanIndex = 1
        pendingPlanId = 1
        applySelectionStyles(false, conciergePlanIndex, true, false)
    }

    private fun onSecondGroupThirdClick(view: View) {
        conciergePlanIndex = 2
        pendingPlanId = 2
        applySelectionStyles(false, conciergePlanIndex, true, false)
    }

    private fun onThirdGroupFirstClick(view: View) {
        activeCount = 0
        pendingPlanId = 0
        applySelectionStyles(false, activeCount, false, true)
    }

    private fun onThirdGroupSecondClick(view: View) {
        activeCount = 1
        pendingPlanId = 1
        applySelectionStyles(false, activeCount, false, true)
    }

    private fun onThirdGroupThirdClick(view: View) {
        activeCount = 2
        pendingPlanId = 2
        applySelectionStyles(false, activeCount, false, true)
    }

    /**
     * Opens the terms page when isTerms is true and the privacy page otherwise, through the web
     * view destination. Remote Config is fetched on each tap with a minimum fetch interval of 0,
     * so cached values never cause the fetch to be skipped; on success the termsofuse or
     * privacy_policy key supplies the URL, and on failure the URL comes from string resources.
     * Navigation waits in the completion listener for the network call.
     */
    private fun loadRemoteLegalLinks(isTerms: Boolean) {
        System.out.println("tabPosition " + binding.planSwitcherTab.selectedTabPosition.toString())
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        firebaseRemoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0L).build()
        )
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                if (isTerms) navController.navigate(AppDestinations.toWebView(firebaseRemoteConfig.getString("termsofuse")))
                else navController.navigate(AppDestinations.toWebView(firebaseRemoteConfig.getString("privacy_policy")))
            } else {
                if (isTerms) navController.navigate(AppDestinations.toWebView(getString(R.string.terms_of_use_url)))
                else navController.navigate(AppDestinations.toWebView(getString(R.string.privacy_policy_url)))
            }
        }
    }
    private val homeFragmentViewModelLazy: Lazy<HomeFragmentViewModel> = viewModels({ requireParentFragment() })
    private val args: PaymentArgs by navArgs()

    /**
     * Fills the three plus cards from aislePlusPlans and the price pairs in the same way
     * bindPlanPrices fills the concierge cards: cleaned list prices, strikethrough and discounted
     * text when discounted_amount is non-zero, per-month texts and banners. Both lists need three
     * entries.
     */
    private fun setSubscriptionPlanViews(prices: List<Pair<String, String>>) {
        // Set the plan periods
        binding.plusMonthlyPlan.tvPeriod.text = aislePlusPlans[0].period.toString()
        binding.plusThreeMonthPlan.tvPeriod.text = aislePlusPlans[1].period.toString()
        binding.plusSixMonthPlan.tvPeriod.text = aislePlusPlans[2].period.toString()

        binding.plusMonthlyPlan.tvPrice.text = prices[0].second.replace(",", "").replace("₹","₹ ") // Monthly
        binding.plusThreeMonthPlan.tvPrice.text = prices[1].second.replace(",", "").replace("₹","₹ ") // 3 Months
        binding.plusSixMonthPlan.tvPrice.text = prices[2].second.replace(",", "").replace("₹","₹ ") // 6 Months

        binding.plusMonthlyPlan.tvPeriodUnit.text = "month"
        binding.plusThreeMonthPlan.tvPeriodUnit.text = "months"
        binding.plusSixMonthPlan.tvPeriodUnit.text = "months"

        // Per-month texts start from the list prices, so "₹1,797" for three months gives "₹
        // 599.00/mo"; the discount branches below overwrite them.
        var monthly: String = formatMonthlyFromThreeMonths(prices[1].second)
        var sixmonthly: String = formatMonthlyFromSixMonths(prices[2].second)

        aislePlusPlans[0].let {
            it.discounted_amount
            if (it.discounted_amount != 0) {
                binding.plusMonthlyPlan.tvDiscountedPrice.text = "${aislePlusPlans[0].discounted_amount_str}.00"
                binding.plusMonthlyPlan.tvDiscountedPrice.visibility = View.VISIBLE
                binding.plusMonthlyPlan.tvPrice.setPaintFlags(binding.plusMonthlyPlan.tvPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                binding.plusMonthlyPlan.tvDiscountedPrice.visibility = View.INVISIBLE
            }
        }

        aislePlusPlans[1].let {
            it.discounted_amount
            if (it.discounted_amount != 0) {
                binding.plusThreeMonthPlan.tvDiscountedPrice.text = "${aislePlusPlans[1].discounted_amount_str}.00"
                binding.plusThreeMonthPlan.tvDiscountedPrice.visibility = View.VISIBLE
                binding.plusThreeMonthPlan.tvPrice.setPaintFlags(binding.plusThreeMonthPlan.tvPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG);
                monthly = formatMonthlyFromThreeMonths(aislePlusPlans[1].discounted_amount_str)
            } else {
                binding.plusThreeMonthPlan.tvDiscountedPrice.visibility = View.INVISIBLE
            }
        }

        aislePlusPlans[2].let {
            it.discounted_amount
            if (it.discounted_amount != 0) {
                binding.plusSixMonthPlan.tvDiscountedPrice.visibility = View.VISIBLE
                binding.plusSixMonthPlan.tvPrice.setPaintFlags(binding.plusSixMonthPlan.tvPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG);
                // Prefer the store's introductory price for the six-month plan
                homeViewModel.plusDiscountProduct?.let { productDetails ->
                    val pricingPhase = productDetails.subscriptionOfferDetails
                        ?.get(0)
                        ?.pricingPhases
                        ?.pricingPhaseList
                        ?.get(0)

                    // Symbol and whole units come from the plus discount product's first pricing
                    // phase, so 1,794,000,000 micros shows "₹ 1794.00" and the per-month text "₹
                    // 299.00/mo".
                    val symbol = Currency.getInstance(pricingPhase?.priceCurrencyCode).symbol
                    val price = (pricingPhase?.priceAmountMicros!! / 1_000_000).toInt()
                    binding.plusSixMonthPlan.tvDiscountedPrice.text = "$symbol $price.00"
                    sixmonthly = formatPriceLabel(
                        symbol,
                        price
                    )
                }?:run {
                    // Without a plus discount product the backend's discounted_amount_str is shown
                    // and divided by six for the per-month text.
                    binding.plusSixMonthPlan.tvDiscountedPrice.text = "${aislePlusPlans[2].discounted_amount_str}.00"
                    sixmonthly = formatMonthlyFromSixMonths(aislePlusPlans[2].discounted_amount_str)
                }
            } else {
                binding.plusSixMonthPlan.tvDiscountedPrice.visibility = View.INVISIBLE
            }
        }
        binding.plusThreeMonthPlan.tvPerMonthPrice.text = " ( ${monthly} )"
        binding.plusSixMonthPlan.tvPerMonthPrice.text = " ( ${sixmonthly} )"

        binding.plusMonthlyPlan.tvBanner.visibility =
            if (aislePlusPlans[0].black_banner_text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        // The banner shows the computed percentage when its text contains the placeholder "number%
        // OFF"; otherwise it shows the text itself, which may be null.
        binding.plusMonthlyPlan.tvBanner.text =
            if (aislePlusPlans[0].black_banner_text.isNullOrEmpty().not() && aislePlusPlans[0].black_banner_text!!.contains("number% OFF")) {
                formatDiscountPercent(aislePlusPlans[0].discounted_amount, aislePlusPlans[0].price)
            } else {
                aislePlusPlans[0].black_banner_text
            }

        binding.plusThreeMonthPlan.tvBanner.visibility =
            if (aislePlusPlans[1].black_banner_text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        binding.plusThreeMonthPlan.tvBanner.text =
            if (aislePlusPlans[1].black_banner_text.isNullOrEmpty().not() && aislePlusPlans[1].black_banner_text!!.contains("number% OFF")) {
                formatDiscountPercent(aislePlusPlans[1].discounted_amount, aislePlusPlans[1].price)
            } else {
                aislePlusPlans[1].black_banner_text
            }

        binding.plusSixMonthPlan.tvBanner.visibility =
            if (aislePlusPlans[2].black_banner_text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        binding.plusSixMonthPlan.tvBanner.text =
            if (aislePlusPlans[2].black_banner_text.isNullOrEmpty().not() && aislePlusPlans[2].black_banner_text!!.contains("number% OFF")) {
                formatDiscountPercent(aislePlusPlans[2].discounted_amount, aislePlusPlans[2].price)
            } else {
                aislePlusPlans[2].black_banner_text
            }
    }

    /**
     * Fills the conciergeMonthlyPlan, conciergeThreeMonthPlan and conciergeSixMonthPlan cards from
     * aislePlusPlanModels and uses premiumDiscountProduct for the six-month store price. It is
     * called only through onPlanDetailsChanged, which the premiumPlansLiveData observer triggers,
     * and needs three entries in both lists.
     */
    private fun setConciergePlanViews(prices: List<Pair<String, String>>) {
        // Set the plan periods
        binding.conciergeMonthlyPlan.tvPeriod.text = aislePlusPlanModels[0].period.toString()
        binding.conciergeThreeMonthPlan.tvPeriod.text = aislePlusPlanModels[1].period.toString()
        binding.conciergeSixMonthPlan.tvPeriod.text = aislePlusPlanModels[2].period.toString()

        binding.conciergeMonthlyPlan.tvPrice.text = prices[0].second.replace(",", "").replace("₹","₹ ") // Monthly
        binding.conciergeThreeMonthPlan.tvPrice.text = prices[1].second.replace(",", "").replace("₹","₹ ") // 3 Months
        binding.conciergeSixMonthPlan.tvPrice.text = prices[2].second.replace(",", "").replace("₹","₹ ") // 6 Months

        binding.conciergeMonthlyPlan.tvPeriodUnit.text = "month"
        binding.conciergeThreeMonthPlan.tvPeriodUnit.text = "months"
        binding.conciergeSixMonthPlan.tvPeriodUnit.text = "months"

        var monthly: String = formatMonthlyFromThreeMonths(prices[1].second)
        var sixmonthly: String = formatMonthlyFromSixMonths(prices[2].second)
        aislePlusPlanModels[0].let {
            it.discounted_amount
            if (it.discounted_amount != 0) {
                binding.conciergeMonthlyPlan.tvDiscountedPrice.text = "${aislePlusPlanModels[0].discounted_amount_str}.00"
                binding.conciergeMonthlyPlan.tvDiscountedPrice.visibility = View.VISIBLE
                binding.conciergeMonthlyPlan.tvPrice.setPaintFlags(binding.conciergeMonthlyPlan.tvPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                binding.conciergeMonthlyPlan.tvDiscountedPrice.visibility = View.INVISIBLE
            }
        }

        aislePlusPlanModels[1].let {
            it.discounted_amount
            if (it.discounted_amount != 0) {
                binding.conciergeThreeMonthPlan.tvDiscountedPrice.text = "${aislePlusPlanModels[1].discounted_amount_str}.00"
                binding.conciergeThreeMonthPlan.tvDiscountedPrice.visibility = View.VISIBLE
                binding.conciergeThreeMonthPlan.tvPrice.setPaintFlags(binding.conciergeThreeMonthPlan.tvPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG);
                monthly = formatMonthlyFromThreeMonths(aislePlusPlanModels[1].discounted_amount_str)

            } else {
                binding.conciergeThreeMonthPlan.tvDiscountedPrice.visibility = View.INVISIBLE
            }
        }

        aislePlusPlanModels[2].let {
            it.discounted_amount
            if (it.discounted_amount != 0) {
                binding.conciergeSixMonthPlan.tvDiscountedPrice.visibility = View.VISIBLE
                binding.conciergeSixMonthPlan.tvPrice.setPaintFlags(binding.conciergeSixMonthPlan.tvPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG);
                // Prefer the store's introductory price for the six-month plan
                homeViewModel.premiumDiscountProduct?.let { productDetails ->
                    val pricingPhase = productDetails.subscriptionOfferDetails
                        ?.get(0)
                        ?.pricingPhases
                        ?.pricingPhaseList
                        ?.get(0)

                    val symbol = Currency.getInstance(pricingPhase?.priceCurrencyCode).symbol
                    val price = (pricingPhase?.priceAmountMicros!! / 1_000_000).toInt()
                    binding.conciergeSixMonthPlan.tvDiscountedPrice.text = "$symbol $price.00"
                    sixmonthly = formatPriceLabel(
                        symbol,
                        price
                    )
                }?:run {
                    binding.conciergeSixMonthPlan.tvDiscountedPrice.text = "${aislePlusPlanModels[2].discounted_amount_str}.00"
                    sixmonthly = formatMonthlyFromSixMonths(aislePlusPlanModels[2].discounted_amount_str)

                }
            } else {
                binding.conciergeSixMonthPlan.tvDiscountedPrice.visibility = View.INVISIBLE
            }
        }

        binding.conciergeThreeMonthPlan.tvPerMonthPrice.text = " ( ${monthly} )"
        binding.conciergeSixMonthPlan.tvPerMonthPrice.text = " ( ${sixmonthly} )"

        binding.conciergeMonthlyPlan.tvBanner.visibility =
            if (aislePlusPlanModels[0].black_banner_text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        binding.conciergeMonthlyPlan.tvBanner.text =
            if (aislePlusPlanModels[0].black_banner_text.isNullOrEmpty().not() && aislePlusPlanModels[0].black_banner_text!!.contains("number% OFF")) {
                formatDiscountPercent(aislePlusPlanModels[0].discounted_amount, aislePlusPlanModels[0].price)
            } else {
                aislePlusPlanModels[0].black_banner_text
            }

        binding.conciergeThreeMonthPlan.tvBanner.visibility =
            if (aislePlusPlanModels[1].black_banner_text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        binding.conciergeThreeMonthPlan.tvBanner.text =
            if (aislePlusPlanModels[1].black_banner_text.isNullOrEmpty().not() && aislePlusPlanModels[1].black_banner_text!!.contains("number% OFF")) {
                formatDiscountPercent(aislePlusPlanModels[1].discounted_amount, aislePlusPlanModels[1].price)
            } else {
                aislePlusPlanModels[1].black_banner_text
            }

        binding.conciergeSixMonthPlan.tvBanner.visibility =
            if (aislePlusPlanModels[2].black_banner_text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        binding.conciergeSixMonthPlan.tvBanner.text =
            if (aislePlusPlanModels[2].black_banner_text.isNullOrEmpty().not() && aislePlusPlanModels[2].black_banner_text!!.contains("number% OFF")) {
                formatDiscountPercent(aislePlusPlanModels[2].discounted_amount, aislePlusPlanModels[2].price)
            } else {
                aislePlusPlanModels[2].black_banner_text
            }
    }

    /**
     * Marks the tab's plan button selected and gives the feature list a new adapter built from the
     * cached notes' constant_text_v1 text. The three flags passed to the adapter have exactly one
     * true value, whose position differs for plus, premium and concierge; any plan name other than
     * plus or premium takes the concierge branch. With no cached notes nothing changes.
     */
    private fun populatePlanList(plan : String){
        homeViewModel.subscriptionNotes?.let {
            binding.rvPlanFeatures.layoutManager = LinearLayoutManager(binding.rvPlanFeatures.context)
            if(plan.equals("plus")){
                binding.plusPlanButton.isSelected = true
                binding.premiumPlanButton.isSelected = false
                binding.conciergePlanButton.isSelected = false
                binding.rvPlanFeatures.adapter = PaymentInfoAdapter(
                    it.constant_text_v1.text,
                    false,
                    false,
                    true,
                    homeViewModel.hasPlusSubscription,
                    homeViewModel.hasSubscription,
                    this@PaymentFragment
                )
            }else if(plan.equals("premium")) {
                binding.plusPlanButton.isSelected = false
                binding.premiumPlanButton.isSelected = true
                binding.conciergePlanButton.isSelected = false
                binding.rvPlanFeatures.adapter = PaymentInfoAdapter(
                    it.constant_text_v1.text,
                    true,
                    false,
                    false,
                    homeViewModel.hasPlusSubscription,
                    homeViewModel.hasSubscription,
                    this@PaymentFragment
                )
            }else{
                binding.plusPlanButton.isSelected = false
                binding.premiumPlanButton.isSelected = false
                binding.conciergePlanButton.isSelected = true
                binding.rvPlanFeatures.adapter = PaymentInfoAdapter(
                    it.constant_text_v1.text,
                    false,
                    true,
                    false,
                    homeViewModel.hasPlusSubscription,
                    homeViewModel.hasSubscription,
                    this@PaymentFragment
                )
            }
        }
    }

    /**
     * Computes the upgrade price for the active tab. On the premium tab, a Google Play history
     * uses getPerMonthPrice when the plus and premium plans at index 2 both have discount product
     * ids, else getConciergePerMonth; other gateways use getPremiumProratedPrice. The concierge
     * tab does the same with the plans at index 1, choosing helpers by whether plus is owned. On
     * the plus tab neither pair changes.
     */
    private fun resolvePlanPair() {
        if (conciergeSelected) {
            premiumPriceInfo =
                if(subscriptionResponse!!.previous_payment_gateway.equals("googleplay")){
                    if(subscriptionResponse!!.aisle_plus_plans[2].discounted_product_id!=null && subscriptionResponse!!.subscription_plans[2].discounted_product_id!=null) getPerMonthPrice() else getConciergePerMonth()
                }else{
                    getPremiumProratedPrice()
                }
        } else if (isConciergeSelected) {
            conciergePriceInfo =
                if(subscriptionResponse!!.previous_payment_gateway.equals("googleplay")){
                    if(homeViewModel.hasPlusSubscription){
                        if(subscriptionResponse!!.aisle_plus_plans[1].discounted_product_id!=null && subscriptionResponse!!.concierge_subscription_plan[1].discounted_product_id!=null) getPlusPriceDifference() else getPremiumPerMonth()
                    }else{
                        if(subscriptionResponse!!.concierge_subscription_plan[1].discounted_product_id!=null && subscriptionResponse!!.subscription_plans[1].discounted_product_id!=null) getPremiumPriceDifference() else getPlusPerMonth()
                    }
                }else{
                    getConciergeProratedPrice(homeViewModel.hasPlusSubscription)
                }
        }
    }

    /**
     * With no cached response it requests payment info for the device country and leaves building
     * the screen to the subscription observer; otherwise it builds views and tabs at once.
     */
    private fun loadSubscriptionData() {
        if (subscriptionResponse == null) {
            val params = hashMapOf(
                "device_locale" to
                        AppUtils.getCountryCode(requireContext())
            )
            homeFragmentViewModel.getPaymentInfo(params)
        } else {
            setupViews()
            setupTabs()
        }
    }

    /**
     * Rebuilds the tab row from scratch, since it runs again after subscription responses and
     * payment status changes; removeAllTabs keeps tabs from piling up. Users without plus get
     * Plus, Premium and Concierge tabs, plus members only Premium and Concierge.
     */
    private fun setupTabs() {
        val tabLayout = binding.tabLayout
        tabLayout.removeAllTabs()
        resolvePlanPair()
        val planTitles = when {
            !homeViewModel.hasPlusSubscription -> arrayOf("Plus", "Premium", "Concierge")
            else -> arrayOf("Premium", "Concierge")
        }

        planTitles.forEach { title ->
            tabLayout.addTab(tabLayout.newTab().setText(title))
        }

        // Maps navArgs.plan to a tab: without plus, 0 gives Concierge at 2, 1 gives Premium at 1
        // and anything else Plus at 0; with plus, 0 gives Concierge at 1 and anything else Premium
        // at 0.
        val defaultTabIndex = when {
            !homeViewModel.hasPlusSubscription -> when (selectedPeriod) {
                0 -> 2   // Concierge plan
                1 -> 1   // Premium plan
                else -> 0 // default to first tab
            }
            else -> when (selectedPeriod) {
                0 -> 1   // Concierge plan
                else -> 0 // Premium plan
            }
        }

        // The default tab is selected before this call adds its listener, so the direct
        // selectPlanTab call below, not this call's listener, lays that tab out.
        tabLayout.getTabAt(defaultTabIndex)?.select()

        setupTabListener()
        selectPlanTab(defaultTabIndex)
    }

    private fun showFirstHideOthers(first: View, second: View, third: View) {
        first.isVisible = true
        second.isVisible = false
        third.isVisible = false
    }
    /**
     * Injected dialogs; dialogFactoryFour shows the success popup for plus and premium purchases
     * in the subscription observer.
     */
    @Inject
    lateinit var dialogFactoryOne: PlanInfoDialog
    @Inject
    lateinit var dialogFactoryFour: MySubscriptionSubDialog
    private var productDetails: ProductDetails? = null
    /**
     * Starts a Cashfree or PhonePe payment for the selected plan. onPlanSelectionChanged passes
     * the settings listener's planName as transactionToken and isValueSelected as useSavedPeriod.
     * It logs the gateway choice, installs payment and subscription callbacks on HomeViewModel,
     * picks the plan model, then either navigates to the PhonePe screen or requests a Cashfree
     * order and handles the reply by channel.
     */
    private fun startPayment(transactionToken: String?, useSavedPeriod: Boolean) {
        val map = HashMap<String, Any>()
        map.put("is_indian", subscriptionResponse!!.is_indian)
        map.put("device", "AN")
        logUserEvent("payment_gateway_select_thirdparty", map)
        // The callbacks live on the activity-scoped view model; a completed payment is confirmed
        // through addTrackingParams with its order id, and a failed one clears isTrialPlanLoaded.
        homeViewModel.paymentCallbacks = object : PaymentCallbacks {
            override fun onPaymentFailed() {
                isTrialPlanLoaded = false
            }

            override fun onPaymentCompleted(orderId: String) {
                addTrackingParams(hashMapOf("order_id" to orderId))
            }
        }
        // After a subscription update, isConciergeEnabled lets the next subscription response open
        // a success dialog, the tabs are rebuilt, the home caches are dropped and payment info is
        // refetched.
        homeViewModel.subscriptionCallbacks = object : SubscriptionCallbacks {
            override fun onSubscriptionUpdated() {
                println("Called Owninfo")
                isConciergeEnabled = true
                onPaymentStatusChanged(this@PaymentFragment)
                homeViewModel.discoverResponse = null
                homeViewModel.clearLists()
                homeViewModel.invites = null
                homeViewModel.refreshNeeded = true
                reportDeviceLocale()
            }
        }

        // The model list follows the tab flags; its index is the selected card, or with
        // useSavedPeriod the response's period mapped by getPeriodIndex (1 to 0, 3 to 1, anything
        // else to 2). Example: premium tab with saved period 3 picks aislePlusPlanModels[1].
        val model = when {
            conciergeSelected -> aislePlusPlanModels[if (useSavedPeriod) getPeriodIndex(subscriptionResponse!!.period) else aislePlusPlanIndex]
            isConciergeSelected -> conciergePaymentInfos[if (useSavedPeriod) getPeriodIndex(subscriptionResponse!!.period) else conciergePlanIndex]
            else -> aislePlusPlans[if (useSavedPeriod) getPeriodIndex(subscriptionResponse!!.period) else activeCount]
        }

        // The price is recorded as INR for trackPurchaseEvent whichever gateway follows.
        labelPair = model.price.toString() to "INR"
        // The PhonePe screen receives the plan ids, the discount percent, the payable amount
        // (discounted_amount when non-zero, else price), the display price from formatPlanPrice,
        // the previous gateway or an empty string, and whether the user is Indian.
        if (subscriptionResponse!!.use_phonepe) {
            PaymentFragmentDirections.actionPaymentFragmentToPhonePeFragment(
                model.phonepe_plan_id,
                model.cashfree_plan_id,
                boughtFrom,
                getDiscountPercent(model.discounted_amount, model.price),
                useSavedPeriod,
                selectedPeriod,
                if (model.discounted_amount == 0) model.price else model.discounted_amount,
                formatPlanPrice(model),
                transactionToken.toString(),
                subscriptionResponse!!.previous_payment_gateway ?: "",
                subscriptionResponse!!.is_indian
            ).also {
                navController.navigate(it)
            }
        } else {
            paymentViewModel.getCashfreeOrderId(
                hashMapOf(
                    "id" to model.cashfree_plan_id.toString(),
                    "external_transaction_token" to transactionToken
                ) as HashMap<String, String>
            )
            // The reply is handled by channel: web_sdk opens payment_link in a Custom Tab, web
            // opens it in the in-app web fragment, and any other channel needs both
            // payment_session_id and order_id for the native Cashfree checkout, which is started
            // in the production environment. A missing link or id shows a toast and clears
            // isTrialPlanLoaded.
            paymentViewModel.cashFreeResult.observe(viewLifecycleOwner) {
                it?.let { response ->
                    binding.progressBar.visibility = View.GONE
                    paymentViewModel.clearCashFreeOrderId()
                    labelPair = model.price.toString() to "INR"
                    val isWeb = (response.channel == PaymentModes.web_sdk.toString())
                    if (isWeb) {
                        if (response.payment_link.isNullOrEmpty().not()) {
                            requireActivity().openCustomTab(
                                CustomTabsIntent.Builder().build(),
                                Uri.parse(response.payment_link.toString())
                            )
                        } else {
                            showToast(requireContext(), getString(R.string.something_went_wrong))
                            // Every failure branch calls isTrialPlanLoaded = false, the same as
                            // PaymentCallbacks.onFailure.
                            isTrialPlanLoaded = false
                        }
                    } else if (response.channel == PaymentModes.web.toString()) {
                        if (response.payment_link.isNullOrEmpty().not()) {
                            navController.navigate(
                                PaymentFragmentDirections.actionPaymentFragmentToPaymentWebFragment(
                                    response.payment_link.toString()
                                )
                            )
                        } else {
                            showToast(requireContext(), getString(R.string.something_went_wrong))
                            isTrialPlanLoaded = false
                        }
                    } else if (response.payment_session_id.isNullOrEmpty()
                            .not() && response.order_id.isNullOrEmpty()
                            .not()
                    ) {
                        CashfreePaymentLauncher.startPayment(
                            requireContext(),
                            CFSession.Environment.PRODUCTION,
                            response.payment_session_id!!,
                            response.order_id!!
                        )
                    } else {
                        showToast(requireContext(), getString(R.string.something_went_wrong))
                        isTrialPlanLoaded = false
                    }
                }
            }
        }
    }

    /**
     * Registers every view model observer against viewLifecycleOwner. The subscription-and-notes
     * response sets owned-tier flags and rebuilds views and tabs; own info rebuilds tabs and
     * refetches payment info; errors and loading come from both view models; and
     * confirmPaymentResult closes a successful payment.
     */
    private fun observeViewModels() {

        homeFragmentViewModel.getError().observe(viewLifecycleOwner) { message ->
            message?.let {
                binding.progressBar.visibility = View.GONE
                // Errors are shown only when canPurchase is true; otherwise they are
                // dropped. A backend message returns early, but clearError has already run, so
                // each error is cleared exactly once.
                if (canPurchase) {
                    if (it.is_backend_error && it.message.isNullOrEmpty().not()) {
                        requireContext().showTemporaryMessage(
                            binding.root,
                            it.message
                        )
                        homeFragmentViewModel.clearError()
                        return@observe
                    } else {
                        requireContext().showTemporaryMessage(
                            binding.root,
                            resources.getString(R.string.something_went_wrong)
                        )
                    }
                }
            }
            homeFragmentViewModel.clearError()
        }
        // The progress bar follows the loading flag; other observers also hide it when their data
        // or error arrives.
        homeFragmentViewModel.getLoading().observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
            }
        }

        // Stores the response in HomeViewModel so later openings of this screen skip the fetch,
        // copies the three plan lists, and maps active_plan_type to exactly one owned flag for
        // aisle_plus, premium or concierge; null or any other value clears all three.
        homeFragmentViewModel.getSubscriptionAndNotes().observe(viewLifecycleOwner) { subscriptionResponse ->
            subscriptionResponse?.let {
                homeViewModel.subscriptionNotes = it
                this.subscriptionResponse = it

                binding.progressBar.visibility = View.GONE
                aislePlusPlans = it.aisle_plus_plans
                aislePlusPlanModels = it.subscription_plans
                conciergePaymentInfos = it.concierge_subscription_plan
                when (it.active_plan_type ?: "") {
                    "aisle_plus" -> {
                        homeViewModel.hasPlusSubscription = true

                        homeViewModel.hasConciergeSubscription = false
                        homeViewModel.hasPremiumSubscription = false
                    }

                    "premium" -> {
                        homeViewModel.hasPremiumSubscription = true
                        homeViewModel.hasPlusSubscription = false

                        homeViewModel.hasConciergeSubscription = false
                    }

                    "concierge" -> {
                        homeViewModel.hasPlusSubscription = false
                        homeViewModel.hasConciergeSubscription = true
                        homeViewModel.hasPremiumSubscription = false
                    }

                    else -> {
                        homeViewModel.hasPlusSubscription = false
                        homeViewModel.hasPremiumSubscription = false
                        homeViewModel.hasConciergeSubscription = false
                    }
                }
                // Views and tabs are rebuilt only after the flags change, because tab titles, the
                // default tab and the page sections all depend on them.
                setupViews()
                setupTabs()


                // Concierge takes precedence over Plus and Premium. A success dialog opens only if
                // it is not already showing and isConciergeEnabled holds, and
                // isConciergeEnabled = false runs first.
                if (homeViewModel.hasConciergeSubscription) {
                    if (!conciergeSubDialog.isVisible && isConciergeEnabled) {
                        isConciergeEnabled = false
                        conciergeSubDialog.setSuccessPopup(it.concierge_success_popup)
                        conciergeSubDialog.showDialogSafely(
                            childFragmentManager,
                            "ConciergeSubDialog"
                        )
                    }
                } else if (homeViewModel.hasPlusSubscription || homeViewModel.hasPremiumSubscription) {
                    if (!dialogFactoryFour.isVisible && isConciergeEnabled) {
                        isConciergeEnabled = false
                        dialogFactoryFour.setSuccessPopup(it.premium_success_popup)
                        dialogFactoryFour.setAislePlus(homeViewModel.hasPlusSubscription)
                        dialogFactoryFour.showDialogSafely(
                            childFragmentManager,
                            "MySubscriptionSubDialog"
                        )
                    }
                }
            }
        }
        // The value is cleared first so it is not acted on again, then the tabs are rebuilt, own
        // info is stored, the home caches are dropped and payment info is refetched.
        homeFragmentViewModel.getOwnInfoData().observe(viewLifecycleOwner) { info ->
            info?.let {
                homeFragmentViewModel.clearOwnInfo()
                onPaymentStatusChanged(this@PaymentFragment)
                binding.progressBar.visibility = View.GONE
                homeViewModel.ownInfo = it

                homeViewModel.discoverResponse = null
                homeViewModel.clearLists()
                homeViewModel.invites = null
                homeViewModel.refreshNeeded = true
                reportDeviceLocale()
            }
        }


        // Follows the same display rule as the home error observer: messages appear only while
        // canPurchase is true, with the backend message preferred when it is flagged and
        // non-empty.
        paymentViewModel.errorResult.observe(viewLifecycleOwner) { error ->
            error?.let {
                binding.progressBar.visibility = View.GONE
                if (canPurchase) {
                    if (it.is_backend_error && it.message.isNullOrEmpty().not()) {
                        requireContext().showTemporaryMessage(
                            binding.root,
                            it.message
                        )
                    } else {
                        requireContext().showTemporaryMessage(
                            binding.root,
                            resources.getString(R.string.something_went_wrong)
                        )
                    }
                }
            }
        }

        paymentViewModel.loadingResult.observe(viewLifecycleOwner) { isLoading ->
            isLoading?.let {
                if (it) {
                    binding.progressBar.visibility = View.VISIBLE
                } else {
                    binding.progressBar.visibility = View.GONE
                }
            }
        }
        // A non-null confirmation marks the data as loaded, resets the shared purchaseResponse and
        // runs resetAfterPurchase, which starts the own-info refresh.
        paymentViewModel.confirmPaymentResult.observe(viewLifecycleOwner) { response ->
            response?.let {
                isDataLoaded = true
                binding.progressBar.visibility = View.GONE
                homeViewModel.purchaseResponse.value = null
                resetAfterPurchase()
            }
        }
    }
    private var selectedPrice: Int = 0
    private var primaryPaymentInfos: List<PaymentInfoModel> = emptyList()

    private var isDataLoaded: Boolean = false

    /**
     * Display price handed to the PhonePe screen. A premium-only member gets an INR per-month
     * upgrade amount, premiumPriceInfo on the premium tab and conciergePriceInfo otherwise; a
     * concierge-only member gets conciergePriceInfo; everyone else gets amount_str, or
     * discounted_amount_str when discounted. Example: conciergePriceInfo ("₹", 300) yields the INR
     * symbol followed by "300.00/mo".
     */
    private fun formatPlanPrice(subscriptionModel: PaymentInfoModel): String {

        return if (getHomeViewModel().hasPremiumSubscription && !getHomeViewModel()
                .hasConciergeSubscription && !getHomeViewModel().hasPlusSubscription
        ) {
            if (conciergeSelected) {
                Currency.getInstance("INR").symbol + premiumPriceInfo.second + ".00/mo"
            } else {
                Currency.getInstance("INR").symbol + conciergePriceInfo.second + ".00/mo"
            }
        } else if (!getHomeViewModel().hasPremiumSubscription && getHomeViewModel()
                .hasConciergeSubscription && !getHomeViewModel().hasPlusSubscription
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
        // planId must be non-null; its text picks the duration label, so
        // PAYMENT_TYPE_AISLE_VIP_THREE_MONTH gives 3_months, and text without any of the three
        // markers leaves the label empty.
        if (planId!!.contains("ONE_MONTH")) {
            duration = "1_month"
        } else if (planId.contains("THREE_MONTH")) {
            duration = "3_months"
        } else if (planId.contains("SIX_MONTH")) {
            duration = "6_months"
        }


        // continue_purchase is logged only for the three known tier names, with the whole-unit
        // price of the first pricing phase and its lowercased currency code.
        if (subscriptionType == "concierge" || subscriptionType == "premium" || subscriptionType == "plus") {
            val bundle = Bundle().apply {
                putString("plan_name", subscriptionType)
                putString("duration", duration)
                putDouble("price", (skuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros / 1000000).toDouble())
                putString("currency_code", skuDetails?.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceCurrencyCode.lowercase(Locale.getDefault()))
            }
            println("BUNDLE $bundle")
            eventLogger.logEvent("continue_purchase", params = bundle)
        }

        // A Google Play upgrade goes straight to Play Billing with the upgrade flag set and no
        // external token.
        if (paymentGateway != null && paymentGateway == "googleplay" && isUpgrade) {
            try {
                selectedAmount = productDetails?.oneTimePurchaseOfferDetails?.priceAmountMicros?.div(
                    1_000_000.0
                )
            } catch (e: Exception) {
            }

            BillingPurchaseManager.getInstance().purchase(
                requireActivity(),
                productDetails!!,
                getHomeViewModel().userId!!.toString(),
                true,
                null,
                selectedPrice,
                selectedPlanIdNumber
            )

        } else {
            // Decide whether to bypass Billing SDK
            if (isUpgrade && externalTransactionToken == null && selectedPrice != 0 && selectedPlanIdNumber != 0) {
                selectedAmount = selectedPrice.toDouble()
                val dataMap = hashMapOf<String, Any?>(
                    "id" to selectedPlanIdNumber.toString(),
                    "external_transaction_token" to null
                )
                paymentViewModel.getCashfreeOrderId(dataMap as HashMap<String, String>)


            } else {
                // Launch purchase flow if Play SKU exists
                try {
                    selectedAmount = productDetails?.oneTimePurchaseOfferDetails?.priceAmountMicros?.div(
                        1_000_000.0
                    )
                } catch (e: Exception) {
                }
                // Every other case opens Play Billing with the given upgrade flag and token,
                // passing on selectedPrice and selectedPlanIdNumber recorded by the purchase
                // helper.
                BillingPurchaseManager.getInstance().purchase(
                    requireActivity(),
                    productDetails!!,
                    getHomeViewModel().userId.toString(),
                    isUpgrade,
                    externalTransactionToken,
                    selectedPrice,
                    selectedPlanIdNumber
                )
            }
        }
    }

    /**
     * Buys through the concierge discount product. It records the model's price and plan_id for
     * startPurchase, then proceeds only when HomeViewModel has a concierge discount product and
     * skuDetails is non-null; otherwise nothing happens. The plan id is always the six-month one,
     * so the logged duration is 6_months.
     */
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
        selectedPrice = paymentInfoModel.price
        selectedPlanIdNumber = paymentInfoModel.plan_id
        sourceScreen = fromScreen
        if (getHomeViewModel().conciergeDiscountProduct != null && skuDetails != null) {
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

    /**
     * Same as purchaseConcierge for the plus tier, gated on HomeViewModel's plus discount product
     * and always using the six-month plan id.
     */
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
        if (getHomeViewModel().plusDiscountProduct != null && skuDetails != null) {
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

    /**
     * Same as purchaseConcierge for the premium tier, gated on HomeViewModel's premium discount
     * product and always using the six-month plan id.
     */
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
        if (getHomeViewModel().premiumDiscountProduct != null && skuDetails != null) {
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

    /**
     * Finds the premium product whose productId equals the model's product_id and derives the plan
     * id from its billing period: P3M gives the three-month id, P6M the six-month id, and anything
     * else keeps the one-month id. The loop does not stop early, so with duplicate ids the last
     * match wins; with no products or no match no purchase starts.
     */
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
                    "premium"
                )
            }
        }
    }

    /**
     * Same matching as purchasePremiumByPeriod over conciergeSkus, starting a concierge purchase
     * only when a product matches the model's product_id.
     */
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

    /**
     * Same matching as purchasePremiumByPeriod over plusSkus, starting a plus purchase only when a
     * product matches the model's product_id.
     */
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

    /**
     * Turns a three-month price into a per-month label: ₹ and commas are removed, the number is
     * divided by 3 and truncated, so "₹2,997" gives "₹ 999.00/mo". Text that still does not parse,
     * such as "$29.99", is returned unchanged.
     */
    fun formatMonthlyFromThreeMonths(threeMonthsAmount: String): String {
        val cleanedAmount = threeMonthsAmount.replace("₹", "").replace(",", "")
        val amount = cleanedAmount.toDoubleOrNull()
        return if (amount != null) {
            "₹ ${(amount / 3).toInt()}.00/mo"
        } else {
            threeMonthsAmount
        }
    }

    /**
     * Same as the three-month version with a divisor of 6: "₹1,799" gives "₹ 299.00/mo",
     * truncating 299.83.
     */
    fun formatMonthlyFromSixMonths(sixMonthsAmount: String): String {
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
        // Both dialogs are lateinit, so they must be assigned before the adapter reports a tap;
        // the card dialog receives the tapped item before it is shown.
        if (paymentInfo.show_for_you_screen) {
            forYouInfoDialog.showDialogSafely(
                childFragmentManager,
                "ForYouInfoDialog"
            )
        } else {
            paymentCardDialog.setPaymentInfo(paymentInfo)
            paymentCardDialog.showDialogSafely(
                childFragmentManager,
                "PaymentCardDialog"
            )
        }
    }

    /**
     * Exposes boughtFrom to the settings listener, which adds sort_by only for likes_tab.
     */
    fun getDisplayText(): String {
        return boughtFrom
    }

    /**
     * Returns ("", 0) unless both the concierge and plus discount products are loaded. On Google
     * Play the difference in micros is cut to whole units and divided by six: 4,794,000,000 minus
     * 1,794,000,000 gives 3000 and (symbol, 500); otherwise the concierge price alone is spread.
     * The symbol follows the concierge product's currency.
     */
    fun getPlusPriceDifference(): Pair<String, Int> {
        /// monthly price of the concierge plan over six months, less the plus plan
        /// when the previous payment went through Google Play

        val conciergeSku = getHomeViewModel().conciergeDiscountProduct
        val premiumSku = getHomeViewModel().plusDiscountProduct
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
            Pair(currencySymbol, (price).toInt() / 6)
        } else {
            Pair("", 0)
        }
    }

    /**
     * Same as getPlusPriceDifference with the premium discount product: 4,794,000,000 minus
     * 2,994,000,000 micros gives 1800 and (symbol, 300); either product missing gives ("", 0).
     */
    fun getPremiumPriceDifference(): Pair<String, Int> {
        /// monthly price of the concierge plan over six months, less the premium plan
        /// when the previous payment went through Google Play

        val conciergeSku = getHomeViewModel().conciergeDiscountProduct
        val premiumSku = getHomeViewModel().premiumDiscountProduct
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
            Pair(currencySymbol, (price).toInt() / 6)
        } else {
            Pair("", 0)
        }
    }

    /**
     * Concierge card index, used by the tab listener as pendingPlanId and to style the concierge
     * cards.
     */
    fun getSelectedIndex(): Int {
        return conciergePlanIndex
    }
    lateinit var mySubscriptionSubDialog : MySubscriptionSubDialog



    /**
     * Per-month INR amount for upgrading to concierge outside Google Play. withConcierge is true
     * when plus is owned and compares with the plus plan; otherwise with the subscription_plans
     * plan. A period of 0 counts as 1, and if any of the three lists lacks a plan of that period
     * the result is ("", 0).
     */
    fun getConciergeProratedPrice(withConcierge : Boolean): Pair<String,Int> {
        val conciergePlansData = subscriptionResponse!!.concierge_subscription_plan
        val subscrptionPlansData = subscriptionResponse!!.subscription_plans
        val plusPlansData = subscriptionResponse!!.aisle_plus_plans

        var period = subscriptionResponse!!.period
        if(period==0){
            period = 1
        }

        val conciergeWantedPlan = conciergePlansData.find { it.period == period }
        val subscrptionWantedPlan = subscrptionPlansData.find { it.period == period }
        val plusWantedPlan = plusPlansData.find { it.period ==period }

        if(conciergeWantedPlan ==null || subscrptionWantedPlan== null || plusWantedPlan==null){
            return Pair("",0)
        }else{
            // A non-zero backend prorated amount is used as is; otherwise the gap between
            // same-period plans, using discounted amounts only for six-month plans where both have
            // discount product ids. Example: period 3, no proration, concierge 2400 and premium
            // 1500 give 900.
            val price = if(withConcierge){
                val prorated = subscriptionResponse!!.cashfree_prorated_amount_aisle_plus_concierge
                if(prorated != 0){
                    prorated
                }else{
                    if(period == 6){
                        if(conciergeWantedPlan.discounted_product_id !=null && plusWantedPlan.discounted_product_id!=null){
                            conciergeWantedPlan.discounted_amount - plusWantedPlan.discounted_amount
                        }else{
                            conciergeWantedPlan.price - plusWantedPlan.price
                        }
                    }else{
                        conciergeWantedPlan.price - plusWantedPlan.price
                    }
                }
            }else{
                val prorated = subscriptionResponse!!.cashfree_prorated_amount
                if(prorated != 0){
                    prorated
                }else{
                    if(period == 6){
                        if(conciergeWantedPlan.discounted_product_id !=null && subscrptionWantedPlan.discounted_product_id!=null){
                            conciergeWantedPlan.discounted_amount - subscrptionWantedPlan.discounted_amount
                        }else{
                            conciergeWantedPlan.price - subscrptionWantedPlan.price
                        }
                    }else{
                        conciergeWantedPlan.price - subscrptionWantedPlan.price
                    }
                }
            }

            // Integer division by the concierge plan's period: 900 over 3 gives (INR symbol, 300),
            // and any remainder is dropped.
            val perMonthPrice = price/conciergeWantedPlan.period
            val currency = Currency.getInstance("INR")
            return Pair(currency.symbol,perMonthPrice)
        }
    }

    /**
     * Per-month upgrade price from store products: takes the first premium product whose billing
     * period in months equals the response period, then the plus product with the identical period
     * text, and on Google Play subtracts the plus price. Whole units are divided by the period, so
     * P3M prices of 1,800,000,000 and 900,000,000 micros give (symbol, 300). Either product
     * missing gives ("", 0).
     */
    fun getPremiumPerMonth(): Pair<String,Int> {

        val premiumSku = (premiumSkus)

        val plusSku =(plusSkus)
        var premiumSkuDetails :ProductDetails? = null
        // Keeps the last recognised billing period when an unknown one is met
        var period = 0

        for(sku in premiumSku){
            period = when(sku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod){
                "P1M" -> 1
                "P3M" -> 3
                "P6M" -> 6
                else -> period
            }
            if(period==subscriptionResponse!!.period){
                premiumSkuDetails = sku
                break
            }
        }

        var plusSkuDetails :ProductDetails? = null


        // The plus search is skipped entirely when no premium product matched, leaving
        // plusSkuDetails null and the result ("", 0).
        for(sku in plusSku){
            if(premiumSkuDetails==null){
                continue
            }

            val period = sku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod
            val period2 = premiumSkuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod

            if(period == period2){
                plusSkuDetails = sku
                break
            }
        }


        if(premiumSkuDetails==null || plusSkuDetails==null){
            return Pair("",0)
        }else{
            val amount =
                if(subscriptionResponse!!.previous_payment_gateway == "googleplay"){
                    premiumSkuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros - plusSkuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros
                }else{
                    premiumSkuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros

                }

            val denominator = amount/1000000
            val monthly = denominator.toInt()/subscriptionResponse!!.period
            val currencyStr = premiumSkuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceCurrencyCode
            val currencySymbol = Currency.getInstance(currencyStr).symbol
            return Pair(currencySymbol, monthly)
        }
    }



    /**
     * Same as getPremiumPerMonth but pairs a concierge product with the premium product of the
     * same billing period; the concierge product supplies the currency.
     */
    fun getPlusPerMonth(): Pair<String,Int> {

        val conciergePlans = (conciergeSkus)

        val premiumSku = (premiumSkus)
        var conciergeSkuDetails :ProductDetails? = null
        // Keeps the last recognised billing period when an unknown one is met
        var period = 0

        for(sku in conciergePlans){
            period = when(sku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod){
                "P1M" -> 1
                "P3M" -> 3
                "P6M" -> 6
                else -> period
            }
            if(period==subscriptionResponse!!.period){
                conciergeSkuDetails = sku
                break
            }
        }

        var premiumSkuDetails :ProductDetails? = null


        for(sku in premiumSku){
            if(conciergeSkuDetails==null){
                continue
            }

            val period = sku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod
            val period2 = conciergeSkuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod

            if(period == period2){
                premiumSkuDetails = sku
                break
            }
        }


        if(conciergeSkuDetails==null || premiumSkuDetails==null){
            return Pair("",0)
        }else{
            val amount =
                if(subscriptionResponse!!.previous_payment_gateway == "googleplay"){
                    conciergeSkuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros - premiumSkuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros
                }else{
                    conciergeSkuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros

                }

            val denominator = amount/1000000
            val monthly = denominator.toInt()/subscriptionResponse!!.period
            val currencyStr = conciergeSkuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceCurrencyCode
            val currencySymbol = Currency.getInstance(currencyStr).symbol
            return Pair(currencySymbol, monthly)
        }
    }

    /**
     * Maps a card index to a duration label: 0 to 1mo, 2 to 6mo, and anything else, including 1,
     * to 3mo. Used with pendingPlanId when nothing is owned.
     */
    private fun getPeriodLabel(period: Int): String {
        return when (period) {
            0 -> "1mo"
            2 -> "6mo"
            else -> "3mo"
        }
    }


    /**
     * Maps a period in months to a duration label: 1 to 1mo, 6 to 6mo, anything else to 3mo.
     */
    private fun getPeriodLabelForGateway(period: Int): String {
        return when (period) {
            1 -> "1mo"
            6 -> "6mo"
            else -> "3mo"
        }
    }



    /**
     * Called with (discounted_amount, price). Example: 799 against 999 gives 200 / 999 × 100 =
     * 20.02, returned as 20. A discounted amount of 0 gives 100, which is returned as 0.
     */
    private fun getDiscountPercent(original: Int, current: Int): Int {
        val discount = ((current - original).toDouble() / current * 100).toInt()
        return if (discount == 100) 0 else discount
    }

    /**
     * Maps a plan code to a tier name with the same codes onViewCreated uses: 0 concierge, 2 plus,
     * anything else premium.
     */
    private fun getPlanName(index: Int): String {
        return when (index) {
            0 -> "concierge"
            2 -> "plus"
            else -> "premium"
        }
    }

    /**
     * Maps a period in months to a card index: 1 to 0, 3 to 1, and everything else to 2, so 0 or
     * 12 land on the last card.
     */
    private fun getPeriodIndex(period: Int): Int {
        return when (period) {
            1 -> 0
            3 -> 1
            else -> 2 // 6 months
        }
    }


    /**
     * Premium-over-plus upgrade per month from the two discount products, always divided by six.
     * Example: 3,594,000,000 and 1,794,000,000 micros on Google Play give 1800 and (symbol, 300);
     * other gateways spread the premium price alone. Either product missing gives ("", 0).
     */
    fun getPerMonthPrice(): Pair<String,Int> {
        val premiumSku = (getHomeViewModel().premiumDiscountProduct)
        val plusSku =(getHomeViewModel().plusDiscountProduct)
        if(premiumSku==null || plusSku==null){
            return Pair("",0)
        }else{
            val amount =
                if(subscriptionResponse!!.previous_payment_gateway == "googleplay"){
                    premiumSku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros - plusSku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros
                }else{
        premiumSku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros

                }

            val denominator = amount/1000000
            val monthly = denominator.toInt()/6
            val currencyStr = premiumSku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceCurrencyCode
            val currencySymbol = Currency.getInstance(currencyStr).symbol


            return Pair(currencySymbol, monthly)
        }


    }

    /**
     * Plus card index, exposed next to getPendingCount, which returns the premium card index used
     * by the tab listener.
     */
    fun getActiveCount() = activeCount

    fun getPendingCount() = aislePlusPlanIndex




    /**
     * Per-month INR upgrade price from plus to premium outside Google Play. Period 0 counts as 1;
     * without a premium and a plus plan of that period the result is ("", 0). A non-zero
     * cashfree_prorated_amount_aisle_plus_premium wins; otherwise the same-period gap, using
     * discounted amounts for six-month plans with discount ids on both. Example: period 6,
     * discounts 2994 and 1794 give 1200 and (INR symbol, 200).
     */
    fun getPremiumProratedPrice(): Pair<String,Int> {
        val subscrptionPlansData = subscriptionResponse!!.subscription_plans
        val plusPlansData = subscriptionResponse!!.aisle_plus_plans
        var period = subscriptionResponse!!.period
        if(period==0){
            period = 1
        }
        val subscrptionWantedPlan = subscrptionPlansData.find { it.period == period }
        val plusWantedPlan = plusPlansData.find { it.period ==period }

        if(subscrptionWantedPlan == null || plusWantedPlan==null){
            return Pair("",0)
        }else{
            val prorated = subscriptionResponse!!.cashfree_prorated_amount_aisle_plus_premium

            val price = if(prorated !=0){
                prorated
            }else{
                if(period == 6){
                    if(subscrptionWantedPlan.discounted_product_id !=null && plusWantedPlan.discounted_product_id!=null){
                        subscrptionWantedPlan.discounted_amount - plusWantedPlan.discounted_amount
                    }else{
                        subscrptionWantedPlan.price - plusWantedPlan.price
                    }
                }else{
                    subscrptionWantedPlan.price - plusWantedPlan.price
                }
            }
            val perMonthPrice = price/subscrptionWantedPlan.period
            val currency = Currency.getInstance("INR")
            return Pair(currency.symbol,perMonthPrice)
        }
    }

    /**
     * Same store-based pattern as getPremiumPerMonth, pairing a concierge product with the plus
     * product of the same billing period; resolvePlanPair stores the result in premiumPriceInfo.
     */
    fun getConciergePerMonth(): Pair<String,Int> {

        val conciergePlans = (conciergeSkus)

        val plansSkus = (plusSkus)
        var conciergeSkuDetails :ProductDetails? = null
        // Keeps the last recognised billing period when an unknown one is met
        var period = 0

        for(sku in conciergePlans){
            period = when(sku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod){
                "P1M" -> 1
                "P3M" -> 3
                "P6M" -> 6
                else -> period
            }
            if(period==subscriptionResponse!!.period){
                conciergeSkuDetails = sku
                break
            }
        }

        var plusSkuDetails :ProductDetails? = null


        for(sku in plansSkus){
            if(conciergeSkuDetails==null){
                continue
            }

            val period = sku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod
            val period2 = conciergeSkuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod

            if(period == period2){
                plusSkuDetails = sku
                break
            }
        }


        if(conciergeSkuDetails==null || plusSkuDetails==null){
            return Pair("",0)
        }else{
            val amount =
                if(subscriptionResponse!!.previous_payment_gateway == "googleplay"){
                    conciergeSkuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros - plusSkuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros
                }else{
                    conciergeSkuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros

                }

            val denominator = amount/1000000
            val monthly = denominator.toInt()/subscriptionResponse!!.period
            val currencyStr = conciergeSkuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceCurrencyCode
            val currencySymbol = Currency.getInstance(currencyStr).symbol
            return Pair(currencySymbol, monthly)
        }
    }

    /**
     * The listener is cleared on pause and set again in onResume, so HomeViewModel holds it only
     * while this fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        getHomeViewModel().setSettingsListener(null)
    }


    /**
     * Registers the callbacks through which HomeViewModel reaches this fragment: onStartPayment
     * starts the Cashfree or PhonePe flow through onPlanSelectionChanged, onVerifyPurchase
     * forwards Google Play purchase data for verification, and onPaymentResult only prints the
     * response.
     */
    override fun onResume() {
        super.onResume()
                getHomeViewModel().setSettingsListener(object : HomeViewModel.SettingsListener {
                    override fun onStartPayment(
                        planName: String?,
                        index: Int,
                        currentSelection: Int,
                        isValueSelected: Boolean
                    ) {
                        onPlanSelectionChanged(this@PaymentFragment, planName, isValueSelected)
                    }

            // Adds sort_by under the same rule as addTrackingParams: only for likes_tab and only
            // when the sort option is not all.
            override fun onVerifyPurchase(params: HashMap<String, String>) {
                if(getDisplayText().equals("likes_tab",true)){
                    if(!getHomeViewModel().sortOption.equals("all",true)){
                        params["sort_by"] = getHomeViewModel().sortOption
                    }
                }
                paymentViewModel.verifyGooglePayments(params)
            }


                    override fun onPaymentResult(booleanResponse: BooleanResponse) {
                        println(booleanResponse)
                    }
                })

    }





    /**
     * Observers are registered before loadSubscriptionData runs, so a response fetched by that
     * call reaches the subscription observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FragmentPaymentBinding.bind(view)
        navController = findNavController()


        observePaymentState()
        observeViewModels()


        // plan 0 sets the concierge tab flags, 1 the premium ones and 2 plus; any other value
        // leaves all three false, which onPurchaseButtonClick treats as the plus tab.
        selectedPeriod =  navArgs.plan
        when (selectedPeriod) {
            0 -> {
                isPlus = false
                conciergeSelected = false
                isConciergeSelected = true
            }

            1 -> {
                isPlus = false
                conciergeSelected = true
                isConciergeSelected = false
            }

            2 -> {
                isPlus = true
                conciergeSelected = false
                isConciergeSelected = false
            }
            else -> {
            }
        }

        boughtFrom =  navArgs.boughtFrom

        // Opened from likes_tab, the concierge tab starts on its first card; from anywhere else,
        // on the middle one.
        conciergePlanIndex = if(boughtFrom=="likes_tab") {
           0
        }else{
            1
        }
        // A cached response lets loadSubscriptionData build the screen at once; null makes it
        // fetch.
        subscriptionResponse = getHomeViewModel().subscriptionNotes
        loadSubscriptionData()

    }

    /**
     * Helpers that take the fragment as a parameter; being in the companion they can reach its
     * private members, which the tab listener, the button listeners and the settings listener rely
     * on.
     */
    companion object {
        /**
         * Bridges the settings listener to startPayment: plan becomes the transaction token, and
         * isSelected chooses the saved period over the selected card.
         */
        fun onPlanSelectionChanged(fragment: PaymentFragment, plan: String?, isSelected: Boolean) {
            fragment.startPayment(plan, isSelected)
        }
        /**
         * Logs pricing_page_click_cta, then routes to a purchase helper by tab and owned tier. For
         * upgrades it finds the index of the owned period, in a store product list when it holds
         * at least three entries and otherwise in the plan models, and uses that index on the
         * target plan list, so the lists must share an order. Index 2 with a discount buys through
         * the discount product; other cases go through the by-period helpers.
         */
        private fun onPurchaseButtonClick(fragment: PaymentFragment, view: View) {
            AppUtils.hideKeyboard(view)
            val params = HashMap<String, Any?>()
            params["device"] = "AN"

            fragment.subscriptionResponse?.let { res ->
                params["is_indian"] = res.is_indian
                when {
                    fragment.conciergeSelected -> params["plan"] = "premium"
                    fragment.isConciergeSelected -> params["plan"] = "concierge"
                    else -> params["plan"] = "plus"
                }
                // With nothing owned the duration comes from the selected card index; with a plan
                // owned it comes from the owned period, so period 1 gives 1mo.
                val hasNoActivePlan = res.active_plan_type.isNullOrEmpty()
                params["duration"] = if (hasNoActivePlan) {
                    fragment.getPeriodLabel(fragment.pendingPlanId ?: 1)
                } else {
                    fragment.getPeriodLabelForGateway(res.period)
                }
            }
            fragment.logUserEvent("pricing_page_click_cta", params as HashMap<String, Any>)

            if (fragment.conciergeSelected) {
                if (fragment.getHomeViewModel().hasPlusSubscription) {
                    var index = 0
                    // Example: owned period 6 and premium products ordered P1M, P3M, P6M give
                    // index 2, which then selects aislePlusPlanModels[2]. No match leaves index 0.
                    if (!fragment.premiumSkus.isNullOrEmpty() && fragment.premiumSkus.size >= 3) {
                        for (item in fragment.premiumSkus) {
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
                    // At index 2 a discounted premium plan is bought through the premium discount
                    // product as an upgrade carrying the external token and previous gateway, and
                    // the method returns before the by-period purchase.
                    if (index == 2) {
                        if (fragment.aislePlusPlanModels[index].discounted_amount != 0) {
                            fragment.purchasePremium(
                                fragment.aislePlusPlanModels[index],
                                fragment.getHomeViewModel().premiumDiscountProduct,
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
                    // Without plus, the selected premium card is bought without upgrade, through
                    // the discount product when that card has a discount and by period otherwise.
                    fragment.purchasePremium(
                        fragment.aislePlusPlanModels[fragment.aislePlusPlanIndex],
                        fragment.getHomeViewModel().premiumDiscountProduct,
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
                // A plus member upgrading to concierge takes the index from plusSkus or
                // aislePlusPlans and applies it to conciergePaymentInfos.
                if (fragment.getHomeViewModel().hasPlusSubscription) {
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
                                fragment.getHomeViewModel().conciergeDiscountProduct,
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
                } else if (fragment.getHomeViewModel().hasPremiumSubscription) {
                    // A premium member upgrading to concierge takes the index from conciergeSkus
                    // or conciergePaymentInfos.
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
                                fragment.getHomeViewModel().conciergeDiscountProduct,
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
                    // A user owning neither tier buys the selected concierge card without upgrade,
                    // through the discount product when that card has a discount.
                    if (fragment.conciergePaymentInfos[fragment.conciergePlanIndex].discounted_amount != 0) {
                        fragment.purchaseConcierge(
                            fragment.conciergePaymentInfos[fragment.conciergePlanIndex],
                            fragment.getHomeViewModel().conciergeDiscountProduct,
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
                // The plus tab always buys the plus card at activeCount without upgrade, through
                // the discount product when that card has a discount.
                if (fragment.aislePlusPlans[fragment.activeCount].discounted_amount != 0) {
                    fragment.purchasePlus(
                        fragment.aislePlusPlans[fragment.activeCount],
                        fragment.getHomeViewModel().plusDiscountProduct,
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
        /**
         * The premium tab's pairs are rendered through setConciergePlanViews.
         */
        fun onPlanDetailsChanged(fragment: PaymentFragment, list: List<Pair<String, String>>) {
            fragment.setConciergePlanViews(list)
        }
        fun onSubtitleChanged(fragment: PaymentFragment, plan: String) {
            fragment.populatePlanList(plan)
        }
        /**
         * Forwarders used by the tab listener, the subscription callback and the own-info observer
         * to recompute prices, rebuild tabs and swap layouts.
         */
        fun onSubscriptionsRefreshed(fragment: PaymentFragment) { fragment.resolvePlanPair() }
        fun onPaymentStatusChanged(fragment: PaymentFragment) { fragment.setupTabs() }
        fun onTabLayoutsUpdated(fragment: PaymentFragment, v: View, y: View, z: View) {
            fragment.showFirstHideOthers(v, y, z)
        }
    }
}
