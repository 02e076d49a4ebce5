/*
 * Runs a subscription pricing screen with three tiers: tab 0 is concierge, 1 is premium and 2 is
 * plus, each shown with three duration options. Plans and store products come from the shared
 * HomeViewModel in bindPlanData. buildPlanPrices turns them into (months, price) pairs, and
 * refreshPlanUi draws them, choosing a plans view or a member view from the membership flags and
 * the selected tab. The CTA goes through a purchase*Plan method, then start*Purchase or
 * start*Checkout, then launchBillingFlow, which buys through Google Play Billing or asks for a
 * Cashfree order; startCheckout handles the third-party route when the view model's settings
 * listener asks for it. After payment, confirmation calls resetAfterPurchase, then getOwnInfo,
 * then fetchSubscriptionInfo, and the subscriptionResult observer resets the flags, rebinds the
 * data and may show a success sheet.
 */
package com.dalvonex.app.ui.subscriptions

import com.dalvonex.app.ui.BaseFragment

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.adapter.PerksAdapter
import callbacks.SubscriptionCallbacks
import databinding.FragmentNewPaymentBinding
import navigation.AppDestinations
import app.util.BillingManager as BillingPurchaseManager
import app.util.CashfreeCheckout as CashFreeLauncher
import app.util.EventLogger
import app.util.PaymentCallback as PaymentResultListener
import app.util.AppUtils

import com.dalvonex.app.R
import payment.NewPaymentFragmentArgs
import com.dalvonex.app.data.enum_.PaymentModes
import com.dalvonex.app.domain.model.PaymentInfoModel
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.subscriptions.PaymentInfo
import com.dalvonex.app.data.response.subscriptions.Perks
import com.dalvonex.app.data.response.subscriptions.SubscriptionAndNotesResponse
import app.ui.dialog.PaymentInfoSheet as NewPaymentBottomDialog
import app.ui.dialog.PlanUpgradeSheet as PaymentSuccessBottomDialog
import com.dalvonex.app.viewmodels.HomeViewModel
import com.dalvonex.app.viewmodels.PaymentViewModel
import com.android.billingclient.api.ProductDetails
import com.cashfree.pg.core.api.CFSession
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.squareup.picasso.Picasso

import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

import javax.inject.Inject

/**
 * Implements the PerksAdapter listener so that tapping a perk row opens the info sheet. The view
 * comes from the layout passed to BaseFragment, and onViewCreated binds it.
 */
class NewPaymentFragment : BaseFragment(R.layout.fragment_new_payment), PerksAdapter.PaymentPerkListener {

    /**
     * Set in onViewCreated. binding() unwraps it with !!, so any binding() call made before
     * onViewCreated throws.
     */
    private var _binding: FragmentNewPaymentBinding? = null
    private lateinit var navController: NavController

    @Inject
    lateinit var eventLogger: EventLogger

    /**
     * Tab flags written only by selectPlanTab. After selectPlanTab(0), (1) or (2) exactly one of
     * them is true; all three stay false until the first call. The click handlers test them in the
     * order plus, premium, concierge.
     */
    private var isPremium = false
    private var isPlus = false

    private var isConcierge = false

    /**
     * Chosen duration option per tier, from 0 to 2. It indexes both the tier's plan list and its
     * price pairs, and the default of 1 picks the middle option. A likes_tab source sets the
     * concierge one to 0 in onViewCreated.
     */
    private var premiumSelectedIndex = 1

    private var conciergeSelectedIndex = 1

    private var plusSelectedIndex = 1

    /**
     * Option index of the latest option tap, shared by all tiers. It is read only for the CTA
     * analytics duration when the user has no active plan.
     */
    private var selectedTab: Int = 1

    /**
     * Server plan models per tier, copied from homeViewModel in bindPlanData. Position i must
     * match price pair i and on-screen option i, because the purchase methods index this list with
     * the same option index.
     */
    private var plusPlans = emptyList<PaymentInfoModel>()

    private var premiumPlans = emptyList<PaymentInfoModel>()

    private var conciergePlans = emptyList<PaymentInfoModel>()

    /**
     * (months, whole price) pairs from buildPlanPrices. They stay null until the matching LiveData
     * delivers a non-empty list, and the show* methods skip all price text while they are null.
     */
    private var plusPrices: List<Pair<String, String>>? = null

    private var premiumPrices: List<Pair<String, String>>? = null

    private var conciergePrices: List<Pair<String, String>>? = null

    /**
     * Cleared when a Cashfree payment fails, or when an order response lacks the link or session
     * it needs.
     */
    private var paymentPending: Boolean = false

    /**
     * Set to true once a purchase is confirmed, through either onPaymentResult or
     * confirmPaymentResult.
     */
    private var dataRefreshed: Boolean = false

    /**
     * Cached subscription and notes response. Most purchase and proration paths read it with !!,
     * so those paths need it loaded first.
     */
    private var subscriptionResponse: SubscriptionAndNotesResponse? = null

    /**
     * Scoped to this fragment. homeViewModel, by contrast, is shared with the activity and carries
     * the membership flags, products, cached lists and payment listeners across screens.
     */
    private val paymentViewModel by viewModels<PaymentViewModel>()

    private val homeViewModel by activityViewModels<HomeViewModel>()

    /**
     * Store products per tier, copied from homeViewModel. buildPlanPrices and trackViewPurchase
     * index them by option position, and the upgrade paths search them by billing period.
     */
    private var plusSkus = emptyList<ProductDetails>()

    private var premiumSkus = emptyList<ProductDetails>()

    private var conciergeSkus = emptyList<ProductDetails>()
    /**
     * Written by computePlusProrationFromPlans or computePlusProrationFromSkus. showPremiumPlans
     * and buildPriceLabel print only its amount, behind their own symbol.
     */
    private var plusProration: Pair<String, Int> = Pair("", 0) // symbol, amount
    /**
     * Concierge upgrade price for plus or premium members. The three concierge proration methods
     * write it, and showConciergePlans and buildPriceLabel read its amount.
     */
    private var conciergeProration: Pair<String, Int> = Pair("", 0) // symbol, amount

    /**
     * Copied from navArgs.boughtFrom in onViewCreated. It is sent with analytics, and as
     * bought_from when a Cashfree order is confirmed.
     */
    private var sourcePage = ""
    /**
     * Read by the settings listener registered in onResume to decide whether a sort_by parameter
     * is added.
     */
    fun getSourcePage(): String = sourcePage

    /**
     * Each start method overwrites it with its fromScreen argument before launchBillingFlow runs.
     */
    private var fromScreen = ""

    /**
     * Tab index: 0 is concierge, 1 is premium and 2 is plus. It starts from initialPlan or
     * navArgs.plan, then changes with tab taps and CTA redirects; analytics and
     * logPricingImpressions read it.
     */
    private var selectedPlan = 0


    /**
     * Prices are pushed through LiveData so that the observers added in bindPlanData store them
     * and redraw the screen.
     */
    private val plusPricesData = MutableLiveData<List<Pair<String, String>>>()

    private val premiumPricesData = MutableLiveData<List<Pair<String, String>>>()

    private val conciergePricesData = MutableLiveData<List<Pair<String, String>>>()

    /**
     * Set by launchBillingFlow. selectedProductId holds the product-type string that
     * launchBillingFlow receives as s1.
     */
    private var selectedSkuDetails: ProductDetails? = null
    /**
     * Becomes null when the product has no one-time offer, because the ?.let then yields null
     * instead of throwing.
     */
    private var selectedAmount: Double? = null
    private var selectedProductId: String? = null

    /**
     * Price and plan id of the plan model being bought. launchBillingFlow passes both to
     * BillingManager, and its Cashfree order route needs both to be non-zero.
     */
    private var selectedPrice: Int = 0

    private var selectedPlanId: Int = 0

    /**
     * (amount text, currency code) read by logPurchaseEvent. startCheckout sets it to the chosen
     * plan price, in INR.
     */
    private var checkoutAmount = Pair("0", "INR")

    /**
     * Starts true. showPaymentSuccessDialog clears it; the verify callback and the
     * subscription-updated callback set it back, so the next subscriptionResult shows the sheet
     * again.
     */
    private var shouldShowSuccessDialog = true

    @Inject
    lateinit var newPaymentBottomDialog: NewPaymentBottomDialog

    @Inject
    lateinit var paymentSuccessBottomDialog: PaymentSuccessBottomDialog

    /**
     * Supplies plan, the starting tab, and boughtFrom, the source page.
     */
    private val navArgs: NewPaymentFragmentArgs by navArgs()

    /**
     * -1 means no override, so navArgs.plan decides the starting tab.
     */
    private var initialPlan = -1

    /**
     * Prefix for every price text. buildPlanPrices replaces it with the symbol of the last product
     * currency it resolves.
     */
    private var currencySymbol: String = "INR"

    /**
     * Makes bindPlanData send the backend impression event only once per fragment instance, even
     * though bindPlanData runs after every subscription result.
     */
    private var impressionLogged = false

    /**
     * Mirrors homeViewModel.readyLiveData. While it is false, errorResult hides the progress bar
     * but shows no message.
     */
    private var errorVisible : Boolean = true

    // Shows the details of a tapped perk in a bottom dialog
    override fun onPerkInfoClick(position: Int, info: PaymentInfo) {
        // The info is set on the injected sheet before it is shown, so the same sheet instance is
        // reused for every tap.
        newPaymentBottomDialog.setPaymentInfo(info)
        AppUtils.showDialogSafely(
            newPaymentBottomDialog,
            childFragmentManager,
            "NewPaymentBottomDialog"
        )
    }

    /**
     * Called through homeViewModel.positionCallback. onViewCreated reads the value once, so a call
     * after that point changes no tab until the view is created again.
     */
    fun setInitialPlan(plan: Int) {
        this.initialPlan = plan
    }

    /**
     * Restores a white status bar with dark icons, undoing the transparent fullscreen bar that
     * onViewCreated set.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val window = requireActivity().window
        // Returns early so that no colour is applied when the activity has no window.
        if (window == null) {
            return
        }

        window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.white)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * Re-registered on every resume, so the shared view model sends purchase verification, payment
     * results and third-party checkout requests to this instance.
     */
    override fun onResume() {
        super.onResume()

        homeViewModel.setSettingsListener(object : HomeViewModel.SettingsListener {
            override fun onVerifyPurchase(params: HashMap<String, String>) {
                shouldShowSuccessDialog = true
                // For purchases from likes_tab, the current sort option is sent along unless it is
                // all, compared without case.
                if (getSourcePage().equals("likes_tab", ignoreCase = true) && !homeViewModel.sortOption.equals("all", ignoreCase = true)) {
                    params["sort_by"] = homeViewModel.sortOption
                }
                // The verification result comes back through this same listener's onPaymentResult.
                paymentViewModel.verifyGooglePayments(params)
            }

            // Mirrors the confirmPaymentResult observer: it clears the shared purchase response,
            // then resetAfterPurchase refreshes own info and, after that, the subscription.
            override fun onPaymentResult(booleanResponse: BooleanResponse) {
                dataRefreshed = true
                binding().progressBar.visibility = View.GONE
                homeViewModel.purchaseResponse.value = null
                resetAfterPurchase()
            }

            // Only the token string and the flag are used. They become startCheckout's s1 and z,
            // and z true prices the plan by the current period.
            override fun onStartPayment(s1: String?, i1: Int, i2: Int, z: Boolean) {
                startCheckout(s1, z)
            }
        })

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FragmentNewPaymentBinding.bind(view)
        navController = findNavController()
        // Observers are registered before any request below, so loading states, results and errors
        // from loadSubscriptionInfo are all caught.
        observeErrorVisibility()
        observeViewModel()
        // The screen draws under a transparent status bar; onDestroyView restores the bar.
        requireActivity().window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        requireActivity().window.statusBarColor = Color.TRANSPARENT
        // Lets other screens push a starting tab into initialPlan through the shared view model.
        homeViewModel.positionCallback = (object : HomeViewModel.PositionCallback {
            override fun onPosition(i1: Int) {
                setInitialPlan(i1)
            }
        })
        // A plan pushed through setInitialPlan before this line wins over the navigation argument.
        selectedPlan = if (initialPlan == -1) navArgs.plan else initialPlan
        // Runs before sourcePage is assigned, so it reads navArgs.boughtFrom itself.
        logPricingImpressions()

        sourcePage = navArgs.boughtFrom
        // Likes-tab buyers start on the first concierge option instead of the middle one.
        if (navArgs.boughtFrom == "likes_tab") {
            conciergeSelectedIndex = 0
        }

        // May be null; loadSubscriptionInfo then fetches it.
        subscriptionResponse = homeViewModel.subscriptionNotes

        // Runs before bindPlanData copies the products, so trackViewPurchase sees empty lists and
        // logs no view_purchase here. The tab flags it sets are what the proration and
        // refreshPlanUi need.
        selectPlanTab(selectedPlan)

        // With cached notes, this binds at once. Otherwise the subscriptionResult observer binds
        // when the fetch returns.
        loadSubscriptionInfo()

        // Fills the upgrade prices for the starting tab. refreshPlanUi repeats this before every
        // redraw, so the CTA text always uses fresh values.
        computeUpgradeProration()

        // Each tab tap stores the tab index, logs the tap, sets the flags through selectPlanTab,
        // and redraws through refreshPlanUi.
        binding().plusTab.setOnClickListener {
            selectedPlan = 2
            eventLogger.logEvent("pricing_page_clicks_plus_button")
            selectPlanTab(2)
            refreshPlanUi()
        }
        binding().premiumTab.setOnClickListener {
            selectedPlan = 1
            eventLogger.logEvent("pricing_page_clicks_premium_button")
            selectPlanTab(1)
            refreshPlanUi()
        }
        binding().conciergeTab.setOnClickListener {
            selectedPlan = 0
            eventLogger.logEvent("pricing_page_clicks_concierge_button")
            selectPlanTab(0)
            refreshPlanUi()
        }

        // An option tap changes only the current tier's index and redraws that tier's plans view
        // directly with z false, not through refreshPlanUi. This also shows the option row to
        // members.
        binding().firstPlanOption.root.setOnClickListener {
            selectedTab = 0
            if (isPlus) {
                plusSelectedIndex = 0
                showPlusPlans(plusPrices)
            } else if (isPremium) {
                premiumSelectedIndex = 0
                showPremiumPlans(premiumPrices, false)
            } else if (isConcierge) {
                conciergeSelectedIndex = 0
                showConciergePlans(conciergePrices, false)
            }
        }
        binding().secondPlanOption.root.setOnClickListener {
            selectedTab = 1
            if (isPlus) {
                plusSelectedIndex = 1
                showPlusPlans(plusPrices)
            } else if (isPremium) {
                premiumSelectedIndex = 1
                showPremiumPlans(premiumPrices, false)
            } else if (isConcierge) {
                conciergeSelectedIndex = 1
                showConciergePlans(conciergePrices, false)
            }
        }
        binding().thirdPlanOption.root.setOnClickListener {
            selectedTab = 2
            if (isPlus) {
                plusSelectedIndex = 2
                showPlusPlans(plusPrices)
            } else if (isPremium) {
                premiumSelectedIndex = 2
                showPremiumPlans(premiumPrices, false)
            } else if (isConcierge) {
                conciergeSelectedIndex = 2
                showConciergePlans(conciergePrices, false)
            }
        }

        // The CTA first sends click analytics, then buys for the current tab. When the member
        // already holds that tier, it moves to the next tier up instead.
        binding().ctaButton.setOnClickListener {
            AppUtils.hideKeyboard(it)

            val eventData = HashMap<String, Any>()
            eventData["device"] = "AN"
            // Without cached notes, the event carries only the device field.
            subscriptionResponse?.let { info ->
                eventData["is_indian"] = info.is_indian
                eventData["plan"] = if (isPremium) {
                    "premium"
                } else if (isConcierge) {
                    "concierge"
                } else {
                    "plus"
                }
                // Members report the duration of their current period, others the tapped option.
                // For example, period 6 gives 6mo, and a non-member whose last tapped option was 0
                // gives 1mo.
                eventData["duration"] = if (info.active_plan_type.isNullOrEmpty()) {
                    durationCodeFor(selectedTab)
                } else {
                    periodDurationCode(info.period)
                }
            }
            sendAnalyticsEvent("pricing_page_click_cta", eventData)

            // Only hasPlusSubscription gates this tab, so a premium or concierge member on the
            // plus tab still reaches purchasePlusPlan.
            if (isPlus) {
                if (!homeViewModel.hasPlusSubscription) purchasePlusPlan() else {
                    // Redirect Plus -> Premium when switching from Plus screen
                    selectedPlan = 1
                    eventLogger.logEvent("pricing_page_clicks_premium_button")
                    selectPlanTab(1) // 0 = Concierge tab, 1 = Premium tab
                    refreshPlanUi()
                }

            } else if (isPremium) {
                if (!homeViewModel.hasPremiumSubscription) purchasePremiumPlan() else {
                    // Redirect Premium -> Concierge when switching from Premium screen
                    selectedPlan = 0
                    eventLogger.logEvent("pricing_page_clicks_concierge_button")
                    selectPlanTab(0) // 0 = Concierge tab, 1 = Premium tab
                    refreshPlanUi()
                }
            } else if (isConcierge) {
                // The concierge tab has no redirect; purchaseConciergePlan handles both members
                // and non-members.
                purchaseConciergePlan()
            }
        }

        // Underlined link spans. The terms span opens the terms of use and the privacy span opens
        // the privacy policy, both through openLegalLinks.
        val termSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openLegalLinks(true)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }

        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openLegalLinks(false)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }

        val spannable = SpannableString(getString(R.string.cancel_anytime))
        // The spans use fixed character offsets into cancel_anytime. The string must be at least
        // 374 characters long, with its link words at these offsets, or setSpan throws or marks
        // the wrong words.
        spannable.setSpan(termSpan, 343, 355, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannable.setSpan(privacySpan, 360, 374, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        binding().termsText.text = spannable
        // Without a movement method, taps never reach the spans' onClick.
        binding().termsText.movementMethod = LinkMovementMethod()

        // The terms text is shown only to users with no active tier.
        if (!homeViewModel.hasPlusSubscription && !homeViewModel.hasPremiumSubscription && !homeViewModel.hasConciergeSubscription) binding().termsText.visibility =
            View.VISIBLE else binding().termsText.visibility = View.GONE
    }

    /**
     * Public entry point for buying a plus plan through Play Billing. It finds the plus product
     * whose productId equals the plan's product_id, and derives the product type from that
     * product's first pricing phase: P3M gives THREE_MONTH, P6M gives SIX_MONTH, and anything else
     * keeps ONE_MONTH. The loop does not break, so with duplicate ids the last match wins. Nothing
     * launches when the list is empty or no id matches.
     */
    fun startPlusPurchase(
        paymentInfoModel: PaymentInfoModel,
        z: Boolean,
        s1: String?,
        s2: String?,
        fromScreen: String,
    ) {
        // The model's price and plan_id replace the previous selection; launchBillingFlow reads
        // both later.
        selectedPrice = 0
        selectedPlanId = 0
        selectedPrice = paymentInfoModel.price
        selectedPlanId = paymentInfoModel.plan_id
        this.fromScreen = fromScreen

        if (plusSkus.isNotEmpty()) {
            var matchingSkuDetails: ProductDetails? = null
            var productType = "PAYMENT_TYPE_AISLE_VIP_ONE_MONTH"
            for (skuDetails in plusSkus) {
                if (skuDetails.productId == paymentInfoModel.product_id) {
                    val billingPeriod =
                        skuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod
                    if (billingPeriod == "P3M") {
                        productType = "PAYMENT_TYPE_AISLE_VIP_THREE_MONTH"
                    } else if (billingPeriod == "P6M") {
                        productType = "PAYMENT_TYPE_AISLE_VIP_SIX_MONTH"
                    }
                    matchingSkuDetails = skuDetails
                }
            }

            if (matchingSkuDetails != null) {
                launchBillingFlow(matchingSkuDetails, fromScreen, productType, z, s1, s2, "plus")
            }
        }
    }

    /**
     * Valid only between onViewCreated and the end of the view's life; earlier calls throw.
     */
    private fun binding(): FragmentNewPaymentBinding = _binding!!

    private fun observeViewModel() {
        // This observer closes the purchase loop. It stores the response both here and in
        // homeViewModel, then rewrites the three membership flags so that at most one is true.
        paymentViewModel.subscriptionResult
            .observe(viewLifecycleOwner) { response ->
                response?.let {
                    binding().progressBar.visibility = View.GONE

                    homeViewModel.subscriptionNotes = it
                    subscriptionResponse = it
                    // Any other active_plan_type, including null, clears all three flags and the
                    // user is treated as a non-member.
                    when (it.active_plan_type) {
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

                    // Rebinds before the sheet and the redraw, so prices and products match the
                    // new membership.
                    bindPlanData()

                    // Shown only while the flag is set. showPaymentSuccessDialog clears the flag,
                    // so later refreshes skip the sheet until a purchase path sets the flag again.
                    if (shouldShowSuccessDialog) {
                        showPaymentSuccessDialog()
                        eventLogger.logEvent("payment_success_popup")
                    }

                    // Redraws last, so the screen switches to the member view for the new tier.
                    refreshPlanUi()

                }
            }

        // Only non-null loading states change the progress bar.
        paymentViewModel.loadingResult
            .observe(viewLifecycleOwner) { isLoading ->
                isLoading?.let { isVisible ->
                    if (isVisible) {
                        binding().progressBar.visibility = View.VISIBLE
                    } else {
                        binding().progressBar.visibility = View.GONE
                    }
                }
            }

        // Own info after a purchase: it logs the success for the current tab, clears cached home
        // data so other screens reload, then refetches the subscription so that subscriptionResult
        // redraws this screen.
        paymentViewModel.ownInfoResult
            .observe(viewLifecycleOwner) { response ->
                response?.let {
                    binding().progressBar.visibility = View.GONE
                    logPurchaseSuccess()
                    homeViewModel.ownInfo = it
                    homeViewModel.discoverResponse = null
                    homeViewModel.clearLists()
                    homeViewModel.invites = null
                    homeViewModel.refreshNeeded = true
                    fetchSubscriptionInfo()
                }
            }

        // Shows the backend message only when is_backend_error is set and the message is
        // non-empty; otherwise it shows the generic text.
        paymentViewModel.errorResult
            .observe(viewLifecycleOwner) { response ->
                response?.let { errorResponse ->
                    binding().progressBar.visibility = View.GONE
                    if (errorVisible) {
                        val message = errorResponse.message
                        if (errorResponse.is_backend_error && !message.isNullOrEmpty()) {
                            AppUtils.showTemporaryMessage(
                                requireContext(),
                                binding().root,
                                message
                            )
                        } else {
                            AppUtils.showTemporaryMessage(
                                requireContext(),
                                binding().root,
                                resources.getString(R.string.something_went_wrong)
                            )
                        }
                    }
                }
            }

        // Cashfree confirmation result. It takes the same reset path as onPaymentResult, which
        // ends in a fresh own info request.
        paymentViewModel.confirmPaymentResult
            .observe(viewLifecycleOwner) { response ->
                response?.let {
                    binding().progressBar.visibility = View.GONE
                    dataRefreshed = true
                    homeViewModel.purchaseResponse.value = null
                    resetAfterPurchase()
                }
            }
    }

    /**
     * Premium counterpart of startPlusPurchase. It matches plan product_id against premiumSkus,
     * derives the same product type from the billing period, and passes premium as the analytics
     * plan name.
     */
    private fun startPremiumPurchase(
        model: PaymentInfoModel,
        z: Boolean,
        s1: String?,
        s2: String?,
        fromScreen: String,
    ) {
        selectedPrice = 0
        selectedPlanId = 0
        selectedPrice = model.price
        selectedPlanId = model.plan_id
        this.fromScreen = fromScreen

        if (premiumSkus.isNotEmpty()) {
            var matchingSkuDetails: ProductDetails? = null
            var productType = "PAYMENT_TYPE_AISLE_VIP_ONE_MONTH"
            for (skuDetails in premiumSkus) {
                if (skuDetails.productId == model.product_id) {
                    val billingPeriod =
                        skuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod
                    if (billingPeriod == "P3M") {
                        productType = "PAYMENT_TYPE_AISLE_VIP_THREE_MONTH"
                    } else if (billingPeriod == "P6M") {
                        productType = "PAYMENT_TYPE_AISLE_VIP_SIX_MONTH"
                    }
                    matchingSkuDetails = skuDetails
                }
            }

            if (matchingSkuDetails != null) {
                launchBillingFlow(
                    matchingSkuDetails, fromScreen, productType, z, s1, s2, "premium"
                )
            }
        }
    }

    /**
     * Chooses the source of the upgrade price. A previous gateway of googleplay uses store product
     * prices; anything else uses server plan prices. Plus members get plusProration on the premium
     * tab or conciergeProration on the concierge tab, and premium members get conciergeProration
     * on the concierge tab. Every other combination leaves both values as they were. Each branch
     * reads subscriptionResponse with !!.
     */
    private fun computeUpgradeProration() {
        if (homeViewModel.hasPlusSubscription) {
            if (isPremium) {
                if (subscriptionResponse!!.previous_payment_gateway == "googleplay") {
                    computePlusProrationFromSkus()
                } else {
                    computePlusProrationFromPlans()
                }
            } else if (isConcierge) {
                if (subscriptionResponse!!.previous_payment_gateway == "googleplay") {
                    computeConciergeProrationFromPlusSkus()
                } else {
                    computeConciergeProrationFromPlans(true)
                }
            }
        } else if (homeViewModel.hasPremiumSubscription && isConcierge) {
            if (subscriptionResponse!!.previous_payment_gateway == "googleplay") {
                computeConciergeProrationFromSkus()
            } else {
                computeConciergeProrationFromPlans(false)
            }
        }
    }

    /**
     * Concierge upgrade priced from server plans: z true is used for plus members and z false for
     * premium members. A non-zero server prorated amount wins; otherwise the amount is a
     * same-period price difference, with period 0 counted as 1 month.
     */
    fun computeConciergeProrationFromPlans(z: Boolean) {
        val currentPlan = subscriptionResponse!!.concierge_subscription_plan
        val upgradePlans = subscriptionResponse!!.subscription_plans
        val plusPlans = subscriptionResponse!!.aisle_plus_plans
        val currentDuration = if (subscriptionResponse!!.period == 0) {
            1
        } else subscriptionResponse!!.period

        // Each list is searched for the first plan whose period equals the current duration.
        val currentItem = currentPlan.firstOrNull { it.period == currentDuration }
        val upgradeItem = upgradePlans.firstOrNull { it.period == currentDuration }
        val downgradeItem = plusPlans.firstOrNull { it.period == currentDuration }

        if (currentItem == null || upgradeItem == null || downgradeItem == null) {
            conciergeProration = Pair("", 0)
        }

        // Example: z true, no server amount, period 3, a concierge_subscription_plan 3-month price
        // of 3000 and an aisle_plus_plans 3-month price of 1000 give 2000. With z false, the
        // subtrahend comes from subscription_plans instead.
        val prorationAmount = if (z) {
            if (subscriptionResponse!!.cashfree_prorated_amount_aisle_plus_concierge != 0) {
                subscriptionResponse!!.cashfree_prorated_amount_aisle_plus_concierge
            } else {
                (currentItem!!.price - downgradeItem!!.price)
            }
        } else {
            if (subscriptionResponse!!.cashfree_prorated_amount != 0) {
                subscriptionResponse!!.cashfree_prorated_amount
            } else {
                (currentItem!!.price - upgradeItem!!.price)
            }
        }
        // The symbol is the one the default locale gives for INR, whatever the store currency is.
        val currencyCode = "INR"
        val currency = Currency.getInstance(currencyCode)
        val symbol = currency.symbol
        conciergeProration = Pair(symbol, prorationAmount)
    }

    // Upgrade amount from the user's Plus product to the Concierge product of the same period
    private fun computeConciergeProrationFromPlusSkus() {
        // Finds the concierge product whose first-phase period (P1M is 1, P3M is 3, P6M is 6)
        // equals the subscription period. It then finds the plus product whose billing period
        // string matches that product's.
        val currentSkus = conciergeSkus
        val upgradeSkus = plusSkus
        var currentSku: ProductDetails? = null
        var currentActivePeriod = 0
        for (sku in currentSkus) {
            when (sku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod) {
                "P1M" -> currentActivePeriod = 1
                "P3M" -> currentActivePeriod = 3
                "P6M" -> currentActivePeriod = 6
            }
            if (currentActivePeriod == subscriptionResponse!!.period) {
                currentSku = sku
                break
            }
        }

        var matchingSku: ProductDetails? = null
        for (sku in upgradeSkus) {
            if (currentSku == null) continue
            val skuPeriod = sku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod
            val currentPeriod = currentSku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod
            if (skuPeriod == currentPeriod) {
                matchingSku = sku
                break
            }
        }
        if (currentSku == null || matchingSku == null) {
            conciergeProration = Pair("", 0)
            return
        }

        // Prices are in micros, and Long division truncates. Example: 2,999,000,000 minus
        // 999,000,000 leaves 2,000,000,000 micros, which gives 2000.
        val prorationAmount = if (subscriptionResponse!!.previous_payment_gateway == "googleplay") {
            val currentPlanPrice =
                currentSku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros
            val upgradePlanPrice =
                matchingSku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros
            ((currentPlanPrice - upgradePlanPrice) / 1000000).toInt()
        } else {
            (currentSku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros / 1000000).toInt()
        }

        // The symbol follows the concierge product's currency code, as resolved for the default
        // locale.
        val currencyCode = currentSku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceCurrencyCode
        val symbol = Currency.getInstance(currencyCode).symbol
        conciergeProration = Pair(symbol, prorationAmount)
    }

    // Upgrade amount from the user's Premium product to the Concierge product of the same period
    private fun computeConciergeProrationFromSkus() {
        // Same search as computeConciergeProrationFromPlusSkus, except that the premium products
        // are the second list searched by billing period.
        val currentSkus = conciergeSkus
        val upgradeSkus = premiumSkus
        var currentSku: ProductDetails? = null
        var currentActivePeriod = 0
        for (sku in currentSkus) {
            when (sku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod) {
                "P1M" -> currentActivePeriod = 1
                "P3M" -> currentActivePeriod = 3
                "P6M" -> currentActivePeriod = 6
            }
            if (currentActivePeriod == subscriptionResponse!!.period) {
                currentSku = sku
                break
            }
        }

        var matchingSku: ProductDetails? = null
        for (sku in upgradeSkus) {
            if (currentSku == null) continue
            val skuPeriod = sku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod
            val currentPeriod = currentSku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod
            if (skuPeriod == currentPeriod) {
                matchingSku = sku
                break
            }
        }
        if (currentSku == null || matchingSku == null) {
            conciergeProration = Pair("", 0)
            return
        }

        // Example: a concierge price of 4,499,000,000 micros minus a premium price of
        // 2,999,000,000 gives 1500.
        val prorationAmount = if (subscriptionResponse!!.previous_payment_gateway == "googleplay") {
            val currentPlanPrice =
                currentSku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros
            val upgradePlanPrice =
                matchingSku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros
            ((currentPlanPrice - upgradePlanPrice) / 1000000).toInt()
        } else {
            (currentSku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros / 1000000).toInt()
        }

        val currencyCode = currentSku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceCurrencyCode
        val symbol = Currency.getInstance(currencyCode).symbol
        conciergeProration = Pair(symbol, prorationAmount)
    }

    /**
     * Premium upgrade for plus members, priced from server plans. A non-zero server prorated
     * amount wins; otherwise it is the subscription_plans price minus the aisle_plus_plans price
     * for the current period, with period 0 counted as 1. Example: 1500 minus 900 for the 1-month
     * plans gives 600.
     */
    private fun computePlusProrationFromPlans() {
        val currentPlan = subscriptionResponse!!.subscription_plans
        val upgradePlans = subscriptionResponse!!.aisle_plus_plans
        val currentDuration = if (subscriptionResponse!!.period == 0) {
            1
        } else subscriptionResponse!!.period

        val currentItem = currentPlan.firstOrNull { it.period == currentDuration }
        val upgradeItem = upgradePlans.firstOrNull { it.period == currentDuration }

        if (currentItem == null || upgradeItem == null) {
            plusProration = Pair("", 0)
        }

        val prorationAmount = if (subscriptionResponse!!.cashfree_prorated_amount_aisle_plus_premium != 0) {
            subscriptionResponse!!.cashfree_prorated_amount_aisle_plus_premium
        } else {
            (currentItem!!.price - upgradeItem!!.price)
        }
        // The symbol is again fixed to INR's symbol for the default locale.
        val currencyCode = "INR"
        val currency = Currency.getInstance(currencyCode)
        val symbol = currency.symbol
        plusProration = Pair(symbol, prorationAmount)
    }

    // Upgrade amount from the user's Plus product to the Premium product of the same period
    private fun computePlusProrationFromSkus() {
        // Takes the premium product whose period equals the subscription period, then the plus
        // product with the same billing period string. The result is premium micros minus plus
        // micros, cut to whole units, in the premium product's currency.
        val currentSkus = premiumSkus
        val upgradeSkus = plusSkus
        var currentPeriodDuration: ProductDetails? = null
        var currentActivePeriod = 0
        for (sku in currentSkus) {
            when (sku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod) {
                "P1M" -> currentActivePeriod = 1
                "P3M" -> currentActivePeriod = 3
                "P6M" -> currentActivePeriod = 6
            }
            if (currentActivePeriod == subscriptionResponse!!.period) {
                currentPeriodDuration = sku
                break
            }
        }

        var upgradeProduct: ProductDetails? = null
        for (sku in upgradeSkus) {
            if (currentPeriodDuration == null) continue
            val skuPeriod = sku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod
            val upgradePeriod =
                currentPeriodDuration.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod
            if (skuPeriod == upgradePeriod) {
                upgradeProduct = sku
                break
            }
        }
        if (currentPeriodDuration == null || upgradeProduct == null) {
            plusProration = Pair("", 0)
            return
        }

        // Example: 1,499,000,000 minus 899,500,000 micros is 599,500,000, which truncates to 599.
        val prorationAmount = if (subscriptionResponse!!.previous_payment_gateway == "googleplay") {
            val currentPlanPrice =
                currentPeriodDuration.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros
            val upgradePlanPrice =
                upgradeProduct.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros
            val difference = currentPlanPrice - upgradePlanPrice
            (difference / 1000000).toInt()
        } else {
            (currentPeriodDuration.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros / 1000000).toInt()
        }

        val currencyCode =
            currentPeriodDuration.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceCurrencyCode
        val currency = Currency.getInstance(currencyCode)
        val symbol = currency.symbol
        plusProration = Pair(symbol, prorationAmount)
    }

    /**
     * Weekly price from a (months, price) pair, counting a month as 30 days. Example: ("3",
     * "1200") gives 1200 / 90 * 7 = 93.33, printed after currencySymbol with /wk. String.format
     * uses the default locale, so the decimal separator can vary. Text that does not parse returns
     * the raw price.
     */
    private fun formatWeeklyPrice(pair: Pair<String, String>): String {
        return try {
            val months = pair.first.split(" ")[0].toInt()
            val weeklyPrice = pair.second.toDouble() / (months * 30) * 7
            val formattedPrice = String.format("%.2f", weeklyPrice)
            "${currencySymbol}${formattedPrice}/wk"
        } catch (e: Exception) {
            pair.second
        }
    }

    /**
     * Third-party checkout, reached through the view model's onStartPayment. It installs payment
     * and subscription callbacks on homeViewModel and picks the plan model. It then either opens
     * the payment gateway screen when use_phonepe is set, or requests a Cashfree order and opens
     * it according to the channel returned.
     */
    private fun startCheckout(s1: String?, z: Boolean) {
        val map1Args = HashMap<String, Any>()
        // is_indian is read with !!, so this path needs the cached notes.
        map1Args["is_indian"] = subscriptionResponse!!.is_indian
        map1Args["device"] = "AN"

        sendAnalyticsEvent("payment_gateway_select_thirdparty", map1Args)

        // On completion, it shows the progress bar and confirms the order id with the backend;
        // that ends in the confirmPaymentResult observer.
        homeViewModel.paymentCallbacks = (object : PaymentResultListener {
            override fun onPaymentFailed() {
                paymentPending = false
            }

            override fun onPaymentCompleted(orderId: String) {
                binding().progressBar.visibility = View.VISIBLE
                verifyCashfreeOrder(hashMapOf("order_id" to orderId))
            }
        })

        // A subscription update takes the same refresh path as ownInfoResult and re-arms the
        // success sheet.
        homeViewModel.subscriptionCallbacks = (object : SubscriptionCallbacks {
            override fun onSubscriptionUpdated() {
                println("Called Owninfo")
                shouldShowSuccessDialog = true
                logPurchaseSuccess()
                homeViewModel.discoverResponse = null
                homeViewModel.clearLists()
                homeViewModel.invites = null
                homeViewModel.refreshNeeded = true
                fetchSubscriptionInfo()
            }
        })

        // z true uses the plan for the current period instead of the tapped option; periodToIndex
        // maps 1, 3 and any other value to 0, 1 and 2. Example: period 6 selects premiumPlans[2].
        val selectedPlanModel = if (isPremium) {
            premiumPlans[if (z) periodToIndex(subscriptionResponse!!.period) else premiumSelectedIndex]
        } else if (isConcierge) {
            conciergePlans[if (z) periodToIndex(subscriptionResponse!!.period) else conciergeSelectedIndex]
        } else {
            plusPlans[if (z) periodToIndex(subscriptionResponse!!.period) else plusSelectedIndex]
        }

        // Recorded for logPurchaseEvent, with the currency fixed to INR.
        checkoutAmount = Pair(selectedPlanModel.price.toString(), "INR")

        if (subscriptionResponse!!.use_phonepe) {
            // The gateway screen gets the discount percent, the amount payable (discounted_amount,
            // or price when that is 0) and the label from buildPriceLabel.
            navController.navigate(
                AppDestinations.actionToPaymentGateway(
                    selectedPlanModel.phonepe_plan_id,
                    selectedPlanModel.cashfree_plan_id,
                    sourcePage,
                    calculateDiscountPercent(selectedPlanModel.discounted_amount, selectedPlanModel.price),
                    z,
                    selectedPlan,
                    if (selectedPlanModel.discounted_amount == 0) selectedPlanModel.price else selectedPlanModel.discounted_amount,
                    buildPriceLabel(selectedPlanModel),
                    s1.toString(),
                    subscriptionResponse!!.previous_payment_gateway ?: "",
                    subscriptionResponse!!.is_indian
                )
            )
        } else {
            // The cast is needed because the map's inferred value type is String?, since the token
            // may be null.
            paymentViewModel
                .getCashfreeOrderId(
                    hashMapOf(
                        "id" to selectedPlanModel.cashfree_plan_id.toString(),
                        "external_transaction_token" to s1
                    ) as HashMap<String, String>
                )
            // cashFreeResult is observed only here, so an order requested by launchBillingFlow is
            // also handled by this block once startCheckout has run.
            paymentViewModel
                .cashFreeResult
                .observe(viewLifecycleOwner) { currentData ->
                    currentData?.let { data ->
                        binding().progressBar.visibility = View.GONE
                        paymentViewModel.clearCashFreeOrderId()
                        checkoutAmount = Pair(selectedPlanModel.price.toString(), "INR")
                        val paymentLink = data.payment_link
                        // web_sdk opens the link in a Custom Tab, and web opens it in the in-app
                        // web view. Any other channel starts the Cashfree SDK in its production
                        // environment with the session and order ids. A missing link or id shows a
                        // generic toast and clears paymentPending.
                        if (data.channel == PaymentModes.web_sdk.toString()) {
                            if (!paymentLink.isNullOrEmpty()) {
                                val customTabsIntent = CustomTabsIntent.Builder().build()
                                AppUtils.openCustomTab(requireActivity(), customTabsIntent, Uri.parse(paymentLink))
                            } else {
                                AppUtils.showToast(
                                    this@NewPaymentFragment,
                                    getString(R.string.something_went_wrong)
                                )
                                paymentPending = false
                            }
                        } else if (data.channel == PaymentModes.web.toString()) {
                            if (!paymentLink.isNullOrEmpty()) {
                                navController.navigate(
                                    AppDestinations.toWebView(paymentLink)
                                )
                            } else {
                                AppUtils.showToast(
                                    this@NewPaymentFragment,
                                    getString(R.string.something_went_wrong)
                                )
                                paymentPending = false
                            }
                        } else {
                            val sessionId = data.payment_session_id
                            val orderId = data.order_id
                            if (!sessionId.isNullOrEmpty() && !orderId.isNullOrEmpty()) {
                                CashFreeLauncher.startPayment(
                                    requireContext(),
                                    CFSession.Environment.PRODUCTION,
                                    sessionId,
                                    orderId
                                )
                            } else {
                                AppUtils.showToast(
                                    this@NewPaymentFragment,
                                    getString(R.string.something_went_wrong)
                                )
                                paymentPending = false
                            }
                        }
                    }
                }
        }
    }

    /**
     * Label for the gateway screen. A plus-only member sees the plus upgrade amount, and a
     * premium-only member the concierge upgrade amount, both after the INR symbol with .00/mo. For
     * example, an amount of 600 ends in 600.00/mo. Everyone else sees amount_str, or
     * discounted_amount_str when a discount is set.
     */
    private fun buildPriceLabel(model: PaymentInfoModel): String {
        return if (homeViewModel.hasPlusSubscription && !homeViewModel.hasPremiumSubscription && !homeViewModel.hasConciergeSubscription) {
            Currency.getInstance("INR").symbol + plusProration.second + ".00/mo"
        } else if (!homeViewModel.hasPlusSubscription && homeViewModel.hasPremiumSubscription && !homeViewModel.hasConciergeSubscription) {
            Currency.getInstance("INR").symbol + conciergeProration.second + ".00/mo"
        } else {
            (if (model.discounted_amount == 0) model.amount_str else model.discounted_amount_str).toString()
        }
    }

    /**
     * For example, a discounted amount of 600 against a list price of 1000 gives
     * 40. A discounted amount of 0 means no discount elsewhere in this class and would compute
     * 100, so 100 is reported as 0.
     */
    private fun calculateDiscountPercent(discountedAmount: Int, listPrice: Int): Int {
        // A listPrice of 0 yields NaN or an infinity before toInt, which Kotlin turns into 0 or an
        // Int limit.
        return ((listPrice - discountedAmount).toDouble() / listPrice * 100).toInt().let {
            if (it == 100) 0 else it
        }
    }

    /**
     * Discounted plus purchase. It launches only when both homeViewModel.plusDiscountProduct and
     * skuDetails are set, and always uses the six-month product type; otherwise nothing happens.
     */
    private fun startPlusCheckout(
        model: PaymentInfoModel,
        skuDetails: ProductDetails?,
        z: Boolean,
        s1: String?,
        s2: String?,
        fromScreen: String,
    ) {
        selectedPrice = 0
        selectedPlanId = 0
        selectedPrice = model.price
        selectedPlanId = model.plan_id
        this.fromScreen = fromScreen
        if (homeViewModel.plusDiscountProduct != null && skuDetails != null) {
            launchBillingFlow(skuDetails, fromScreen, "PAYMENT_TYPE_AISLE_VIP_SIX_MONTH", z, s1, s2, "plus")
        }
    }

    /**
     * Premium version of startPlusCheckout, gated on premiumDiscountProduct and fixed to the
     * six-month product type.
     */
    private fun startPremiumCheckout(
        model: PaymentInfoModel,
        skuDetails: ProductDetails?,
        z: Boolean,
        s1: String?,
        s2: String?,
        fromScreen: String,
    ) {
        selectedPrice = 0
        selectedPlanId = 0
        selectedPrice = model.price
        selectedPlanId = model.plan_id
        this.fromScreen = fromScreen
        if (homeViewModel.premiumDiscountProduct != null && skuDetails != null) {
            launchBillingFlow(skuDetails, fromScreen, "PAYMENT_TYPE_AISLE_VIP_SIX_MONTH", z, s1, s2, "premium")
        }
    }

    /**
     * Concierge version of startPlusCheckout, gated on conciergeDiscountProduct and fixed to the
     * six-month product type.
     */
    private fun startConciergeCheckout(
        model: PaymentInfoModel,
        skuDetails: ProductDetails?,
        z: Boolean,
        s1: String?,
        s2: String?,
        fromScreen: String,
    ) {
        selectedPrice = 0
        selectedPlanId = 0
        selectedPrice = model.price
        selectedPlanId = model.plan_id
        this.fromScreen = fromScreen
        if (homeViewModel.conciergeDiscountProduct != null && skuDetails != null) {
            launchBillingFlow(skuDetails, fromScreen, "PAYMENT_TYPE_AISLE_VIP_SIX_MONTH", z, s1, s2, "concierge")
        }
    }

    /**
     * Shared launch step. s1 is the product-type string, z marks an upgrade, s2 is the external
     * transaction token and s3 is the previous gateway. It logs continue_purchase, then picks one
     * of three paths: a googleplay upgrade buys through BillingManager with true and no token; an
     * upgrade with no token but a non-zero price and plan id requests a Cashfree order and
     * returns; every other case buys through BillingManager with z and the token.
     */
    fun launchBillingFlow(
        skuDetails: ProductDetails,
        fromScreen: String,
        s1: String?,
        z: Boolean,
        s2: String?,
        s3: String?,
        subscriptionType: String,
    ) {
        selectedSkuDetails = skuDetails
        this.fromScreen = fromScreen
        selectedProductId = s1
        // s1 must not be null. Matching text in the product type picks the analytics duration,
        // which is empty when nothing matches.
        val duration = when {
            s1!!.contains("ONE_MONTH") -> "1_month"
            s1.contains("THREE_MONTH") -> "3_months"
            s1.contains("SIX_MONTH") -> "6_months"
            else -> ""
        }
        // The guard passes for each plan name the shown callers send.
        if (subscriptionType == "concierge" || subscriptionType == "premium" || subscriptionType == "plus") {
            val bundle = Bundle()
            bundle.putString("plan_name", subscriptionType)
            bundle.putString("duration", duration)
            bundle.putDouble(
                "price",
                (skuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros / 1000000).toDouble()
            )
            bundle.putString(
                "currency_code",
                skuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceCurrencyCode
                    .lowercase(Locale.getDefault())
            )

            val message = "BUNDLE $bundle"
            println(message)
            eventLogger.logEvent("continue_purchase", params = bundle)
        }

        // A null s3, or any gateway other than googleplay, falls through to the else branch.
        if (s3 != null && s3 == "googleplay" && z) {
            try {
                selectedAmount = skuDetails.oneTimePurchaseOfferDetails?.let { it.priceAmountMicros / 1E06 }
            } catch (e: Exception) {
                // the previous amount is kept
            }
            // userId!! throws when no user id is loaded. The else branch below uses toString
            // instead, which yields the text null.
            BillingPurchaseManager.getInstance().purchase(
                requireActivity(),
                selectedSkuDetails!!,
                homeViewModel.userId!!.toString(),
                true,
                null,
                selectedPrice,
                selectedPlanId,
            )
        } else {
            // The order response for this route arrives through cashFreeResult, which this class
            // observes only inside startCheckout.
            if (z && s2 == null && selectedPrice != 0 && selectedPlanId != 0) {
                selectedAmount = selectedPrice.toDouble()
                paymentViewModel
                    .getCashfreeOrderId(
                        hashMapOf(
                            "id" to selectedPlanId.toString(),
                            "external_transaction_token" to null
                        ) as HashMap<String, String>
                    )
                return
            }
            try {
                selectedAmount = skuDetails.oneTimePurchaseOfferDetails?.let { it.priceAmountMicros / 1E06 }
            } catch (e: Exception) {
                // the previous amount is kept
            }
            BillingPurchaseManager.getInstance().purchase(
                requireActivity(),
                selectedSkuDetails!!,
                homeViewModel.userId.toString(),
                z,
                s2,
                selectedPrice,
                selectedPlanId,
            )
        }
    }

    /**
     * Concierge CTA. Plus and premium members upgrade with the period of their current
     * subscription. The index is the position of the product with that period when the list holds
     * three or more, otherwise the position of the plan with that period, and stays 0 when nothing
     * matches. That index then picks from conciergePlans, so the lists must share one order.
     */
    private fun purchaseConciergePlan() {
        var index = 0
        if (homeViewModel.hasPlusSubscription) {
            // Upgrade keeps the period of the current Plus subscription
            if (plusSkus.size >= 3) {
                for (skuDetails in plusSkus) {
                    val months = when (skuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod) {
                        "P1M" -> 1
                        "P3M" -> 3
                        "P6M" -> 6
                        else -> 0
                    }
                    // Example: period 3, with products ordered 1, 3 and 6 months, gives index 1.
                    if (months == subscriptionResponse!!.period) {
                        index = plusSkus.indexOf(skuDetails)
                        break
                    }
                }
            } else if (plusPlans.size >= 3) {
                for (plan in plusPlans) {
                    if (plan.period == subscriptionResponse!!.period) {
                        index = plusPlans.indexOf(plan)
                        break
                    }
                }
            }
            // For upgrades, only the third option goes through the discount product. The upgrade
            // carries the external transaction token and the previous gateway down to
            // launchBillingFlow.
            if (index == 2 && conciergePlans[index].discounted_amount != 0) {
                startConciergeCheckout(
                    conciergePlans[index],
                    homeViewModel.conciergeDiscountProduct,
                    true,
                    subscriptionResponse!!.external_transaction_token,
                    subscriptionResponse!!.previous_payment_gateway,
                    fromScreen
                )
                return
            }
            startConciergePurchase(
                conciergePlans[index],
                true,
                subscriptionResponse!!.external_transaction_token,
                subscriptionResponse!!.previous_payment_gateway,
                fromScreen
            )
        } else if (homeViewModel.hasPremiumSubscription) {
            // Upgrade keeps the period of the current Premium subscription
            if (conciergeSkus.size >= 3) {
                for (skuDetails in conciergeSkus) {
                    val months = when (skuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod) {
                        "P1M" -> 1
                        "P3M" -> 3
                        "P6M" -> 6
                        else -> 0
                    }
                    if (months == subscriptionResponse!!.period) {
                        index = conciergeSkus.indexOf(skuDetails)
                        break
                    }
                }
            } else if (conciergePlans.size >= 3) {
                for (plan in conciergePlans) {
                    if (plan.period == subscriptionResponse!!.period) {
                        index = conciergePlans.indexOf(plan)
                        break
                    }
                }
            }
            if (index == 2 && conciergePlans[index].discounted_amount != 0) {
                startConciergeCheckout(
                    conciergePlans[index],
                    homeViewModel.conciergeDiscountProduct,
                    true,
                    subscriptionResponse!!.external_transaction_token,
                    subscriptionResponse!!.previous_payment_gateway,
                    fromScreen
                )
                return
            }
            startConciergePurchase(
                conciergePlans[index],
                true,
                subscriptionResponse!!.external_transaction_token,
                subscriptionResponse!!.previous_payment_gateway,
                fromScreen
            )
        } else {
            // Non-members buy the tapped option, going through the discount product when the plan
            // has a discounted_amount.
            val selectedPlanModel = conciergePlans[conciergeSelectedIndex]
            if (selectedPlanModel.discounted_amount != 0) {
                startConciergeCheckout(
                    selectedPlanModel,
                    homeViewModel.conciergeDiscountProduct,
                    false,
                    null,
                    null,
                    fromScreen = fromScreen
                )
            } else {
                startConciergePurchase(
                    selectedPlanModel,
                    false,
                    null,
                    null,
                    fromScreen = fromScreen
                )
            }
        }
    }

    /**
     * Concierge counterpart of startPlusPurchase. It matches plan product_id against
     * conciergeSkus; the last match wins, and nothing launches without a match.
     */
    private fun startConciergePurchase(
        model: PaymentInfoModel,
        z: Boolean,
        s1: String?,
        s2: String?,
        fromScreen: String,
    ) {
        selectedPrice = 0
        selectedPlanId = 0
        selectedPrice = model.price
        selectedPlanId = model.plan_id
        this.fromScreen = fromScreen

        if (conciergeSkus.isNotEmpty()) {
            var matchingSkuDetails: ProductDetails? = null
            var productType = "PAYMENT_TYPE_AISLE_VIP_ONE_MONTH"
            for (skuDetails in conciergeSkus) {
                if (skuDetails.productId == model.product_id) {
                    val billingPeriod =
                        skuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod
                    if (billingPeriod == "P3M") {
                        productType = "PAYMENT_TYPE_AISLE_VIP_THREE_MONTH"
                    } else if (billingPeriod == "P6M") {
                        productType = "PAYMENT_TYPE_AISLE_VIP_SIX_MONTH"
                    }
                    matchingSkuDetails = skuDetails
                }
            }

            if (matchingSkuDetails != null) {
                launchBillingFlow(
                    matchingSkuDetails, fromScreen, productType, z, s1, s2,
                    "concierge"
                )
            }
        }
    }

    /**
     * Nests the per-event fields as metadata under the user id, the event type and a UTC time from
     * AppUtils. userId!! throws when no user is loaded.
     */
    private fun sendAnalyticsEvent(eventType: String, map: HashMap<String, Any>) {
        val eventData = HashMap<String, Any>()
        eventData["user_id"] = homeViewModel.userId!!
        eventData["event_type"] = eventType
        eventData["occurred_at"] = AppUtils.formatUtcDate(System.currentTimeMillis())
        eventData["metadata"] = map
        paymentViewModel.sendPaymentEvents(eventData)
    }

    /**
     * Cached notes from homeViewModel bind at once. Without them, a fetch is sent with the device
     * country code, and the subscriptionResult observer binds later.
     */
    private fun loadSubscriptionInfo() {
        if (subscriptionResponse == null) {
            paymentViewModel
                .getPaymentInfo(
                    hashMapOf(
                        "device_locale" to AppUtils.getCountryCode(requireContext())
                    )
                )
        } else {
            bindPlanData()
        }
    }

    /**
     * Always fetches again; used after purchases, when the cached notes no longer match the
     * membership.
     */
    private fun fetchSubscriptionInfo() {
        val params = hashMapOf("device_locale" to AppUtils.getCountryCode(requireContext()))
        paymentViewModel.getPaymentInfo(params)
    }

    /**
     * Adds bought_from when a source page is known, and sort_by for likes_tab purchases whose sort
     * is not all.
     */
    private fun verifyCashfreeOrder(map: HashMap<String, String>) {
        if (sourcePage.isNotEmpty()) {
            map["bought_from"] = sourcePage
            if (sourcePage.equals("likes_tab", ignoreCase = true) && !homeViewModel.sortOption.equals("all", ignoreCase = true)) {
                map["sort_by"] = homeViewModel.sortOption
            }
        }
        paymentViewModel.confirmCashfreePayment(map)
    }

    /**
     * Copies plans and products from homeViewModel, turns them into price pairs and redraws. It
     * runs on load and again after each subscriptionResult.
     */
    private fun bindPlanData() {
        if (!impressionLogged) {
            impressionLogged = true
            val eventData = HashMap<String, Any>()
            eventData["device"] = "AN"
            subscriptionResponse?.let {
                eventData["is_indian"] = it.is_indian
                eventData["plan"] = planNameFor(selectedPlan)
                // Non-members report 3mo here, matching the default middle option.
                eventData["duration"] = if (it.active_plan_type.isNullOrEmpty()) {
                    "3mo"
                } else {
                    periodDurationCode(it.period)
                }
            }
            eventData["source"] = sourcePage
            sendAnalyticsEvent("pricing_page_impressions", eventData)
        }
        // Back and close both navigate up, each after hiding the keyboard.
        binding().backButton.setOnClickListener {
            AppUtils.hideKeyboard(it)
            navController.navigateUp()
        }

        binding().closeButton.setOnClickListener {
            AppUtils.hideKeyboard(it)
            navController.navigateUp()
        }

        plusPlans = homeViewModel.plusPayments
        premiumPlans = homeViewModel.premiumPayments
        conciergePlans = homeViewModel.conciergePayments
        premiumSkus = homeViewModel.premiumProducts
        conciergeSkus = homeViewModel.conciergeProducts
        plusSkus = homeViewModel.plusProducts

        // setValue runs before observe. LiveData gives its current value to each new observer once
        // that observer is active, so the observers below still receive it. Each call also adds
        // another set of observers.
        premiumPricesData.setValue(
            buildPlanPrices(
                premiumPlans,
                premiumSkus,
                homeViewModel.premiumDiscountProduct
            )
        )
        conciergePricesData.setValue(
            buildPlanPrices(
                conciergePlans,
                conciergeSkus,
                homeViewModel.conciergeDiscountProduct
            )
        )
        plusPricesData.setValue(
            buildPlanPrices(
                plusPlans,
                plusSkus,
                homeViewModel.plusDiscountProduct
            )
        )

        plusPricesData
            .observe(viewLifecycleOwner) { data ->
                if (data.isNotEmpty()) {
                    plusPrices = data
                    refreshPlanUi()
                }
            }

        premiumPricesData
            .observe(viewLifecycleOwner) { data ->
                if (data.isNotEmpty()) {
                    premiumPrices = data
                    refreshPlanUi()
                }
            }
        conciergePricesData
            .observe(viewLifecycleOwner) { data ->
                if (data.isNotEmpty()) {
                    conciergePrices = data
                    refreshPlanUi()
                }
            }
    }

    // Pairs of (period in months, whole price) per plan; falls back to the plan price
    private fun buildPlanPrices(
        plans: List<PaymentInfoModel>,
        skus: List<ProductDetails>,
        discountSku: ProductDetails?,
    ): List<Pair<String, String>> {
        // The plan at position i is priced from the discount product when the plan is discounted
        // and a discount product exists, and from skus[i] otherwise. Any failure, such as too few
        // products, a null currency code or a missing price, falls back to the plan's own price.
        val result = ArrayList<Pair<String, String>>()

        for ((periodIndex, model) in plans.withIndex()) {
            try {
                val pricingPhases =
                    if (model.discounted_amount != 0 && discountSku != null) {
                        discountSku.subscriptionOfferDetails?.get(0)?.pricingPhases
                    } else {
                        skus[periodIndex].subscriptionOfferDetails?.get(0)?.pricingPhases
                    }
                val formattedPrice = pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                val currencyCode = pricingPhases?.pricingPhaseList?.get(0)?.priceCurrencyCode

                // Runs for each plan before parsing, so currencySymbol ends up as the symbol of
                // the last plan whose currency code resolved.
                currencySymbol = Currency.getInstance(currencyCode).symbol

                // Keeps only digits and dots, then truncates. Example: 1,199.00 becomes 1199.00,
                // then 1199.
                val priceDigits = formattedPrice?.replace(Regex("[^\\d.]"), "")
                val formattedAmount = priceDigits!!.toDouble().toInt().toString()

                result.add(Pair(model.period.toString(), formattedAmount))
            } catch (e: Exception) {
                AppUtils.logException(e)
                e.printStackTrace()
                result.add(Pair(model.period.toString(), model.price.toString()))
            }
        }
        return result
    }

    /**
     * Maps a period in months to an option index: 6, and any other value including 0, gives 2.
     */
    private fun periodToIndex(period: Int): Int = when (period) {
        1 -> 0
        3 -> 1
        else -> 2
    }

    /**
     * Maps a tab index to a plan name; any value other than 0 and 2 gives premium.
     */
    private fun planNameFor(tabIndex: Int): String = when (tabIndex) {
        0 -> "concierge"
        2 -> "plus"
        else -> "premium"
    }

    /**
     * Maps a period in months to a duration code; values other than 1 and 6 give 3mo.
     */
    private fun periodDurationCode(months: Int): String = when (months) {
        1 -> "1mo"
        6 -> "6mo"
        else -> "3mo"
    }

    /**
     * Maps an option index to a duration code; values other than 0 and 2 give 3mo.
     */
    private fun durationCodeFor(optionIndex: Int): String = when (optionIndex) {
        0 -> "1mo"
        2 -> "6mo"
        else -> "3mo"
    }

    /**
     * Sets the tab flags and sends view_purchase plus the tier event. A value outside 0 to 2
     * changes nothing and logs nothing.
     */
    private fun selectPlanTab(tabIndex: Int) {
        when (tabIndex) {
            0 -> {
                isPlus = false
                isPremium = false
                isConcierge = true
                trackViewPurchase("concierge", conciergeSelectedIndex)
                eventLogger.logEvent("purchase_concierge")

            }

            1 -> {
                isPlus = false
                isPremium = true
                isConcierge = false
                trackViewPurchase("premium", premiumSelectedIndex)
                eventLogger.logEvent("purchase_premium")
            }

            2 -> {
                isPlus = true
                isPremium = false
                isConcierge = false
                trackViewPurchase("plus", plusSelectedIndex)
                eventLogger.logEvent("purchase_plus")

            }
        }
    }

    /**
     * Recomputes upgrade prices, then picks the view. A member's own tier shows the member view;
     * higher tiers show plans with the option row hidden (z true); lower tiers, and every tab for
     * non-members, show plans with options. When no tab flag is set, the fallback is the member
     * view or premium plans.
     */
    private fun refreshPlanUi() {
        computeUpgradeProration()
        if (homeViewModel.hasPlusSubscription) {
            when {
                isPlus -> showPlusUser()

                isPremium -> showPremiumPlans(premiumPrices,true)

                isConcierge -> showConciergePlans(conciergePrices,true)

                else -> {
                    showPlusUser()
                }
            }
        } else if (homeViewModel.hasPremiumSubscription) {
            when {
                isPlus -> showPlusPlans(plusPrices)

                isPremium -> showPremiumUser()

                isConcierge -> showConciergePlans(conciergePrices,true)

                else -> {
                    showPremiumUser()
                }
            }
        } else if (homeViewModel.hasConciergeSubscription) {
            when {
                isPlus -> showPlusPlans(plusPrices)

                isPremium -> showPremiumPlans(premiumPrices,false)

                // Concierge members see plans with options on the other tabs and the member view
                // on their own.
                isConcierge -> showConciergeMember()

                else -> {
                    showConciergeMember()
                }
            }
        } else {
            when {
                isPlus -> showPlusPlans(plusPrices)

                isPremium -> showPremiumPlans(premiumPrices,false)

                isConcierge -> showConciergePlans(conciergePrices,false)

                else -> {
                    showPremiumPlans(premiumPrices,false)
                }
            }
        }
    }

    // Plus plans
    private fun showPlusPlans(prices: List<Pair<String, String>>?) {
        // Shows the plans view with the plus tab highlighted. Plus never hides the option row,
        // because no upgrade path leads to plus.
        binding().memberLayout.visibility = View.GONE
        binding().planSelectorLayout.visibility = View.VISIBLE
        binding().plansLayout.visibility = View.VISIBLE
        binding().plusTab.background =
            resources.getDrawable(R.drawable.background_indigo_radius_100)
        binding().plusTab.setTextColor(resources.getColor(R.color.white))
        binding().premiumTab.background =
            resources.getDrawable(R.drawable.background_white_radius_100)
        binding().premiumTab.setTextColor(resources.getColor(R.color.black))
        binding().conciergeTab.background =
            resources.getDrawable(R.drawable.background_white_radius_100)
        binding().conciergeTab.setTextColor(resources.getColor(R.color.black))
        binding().headerBackground.background =
            resources.getDrawable(R.drawable.gradient_plus)

        binding().plusBanner.visibility = View.VISIBLE
        binding().premiumBanner.visibility = View.GONE
        binding().conciergeBanner.visibility = View.GONE

        // The tapped option gets the indigo stroke and the other two get the neutral stroke.
        when (plusSelectedIndex) {
            0 -> {
                binding().firstPlanOption.root.background =
                    resources.getDrawable(R.drawable.background_white_indigo_stroke_10)
                binding().secondPlanOption.root.background =
                    resources.getDrawable(R.drawable.background_white_payment_stroke_10)
                binding().thirdPlanOption.root.background =
                    resources.getDrawable(R.drawable.background_white_payment_stroke_10)
            }

            1 -> {
                binding().secondPlanOption.root.background =
                    resources.getDrawable(R.drawable.background_white_indigo_stroke_10)
                binding().firstPlanOption.root.background =
                    resources.getDrawable(R.drawable.background_white_payment_stroke_10)
                binding().thirdPlanOption.root.background =
                    resources.getDrawable(R.drawable.background_white_payment_stroke_10)
            }

            2 -> {
                binding().thirdPlanOption.root.background =
                    resources.getDrawable(R.drawable.background_white_indigo_stroke_10)
                binding().secondPlanOption.root.background =
                    resources.getDrawable(R.drawable.background_white_payment_stroke_10)
                binding().firstPlanOption.root.background =
                    resources.getDrawable(R.drawable.background_white_payment_stroke_10)
            }
        }

        // Needs at least three pairs. Prices are shown as raw pair values, and savings compare
        // each longer option with option 0's monthly price.
        prices?.let {
                binding().firstPlanOption.weeklyPrice.text = formatWeeklyPrice(it[0])
                binding().secondPlanOption.weeklyPrice.text =
                    formatWeeklyPrice(it[1])
                binding().thirdPlanOption.weeklyPrice.text =
                    formatWeeklyPrice(it[2])
                binding().firstPlanOption.savingsBadge.visibility = View.GONE
                binding().firstPlanOption.duration.text = it[0].first + " month"
                binding().secondPlanOption.duration.text =
                    it[1].first + " months"
                binding().thirdPlanOption.duration.text =
                    it[2].first + " months"

                binding().secondPlanOption.savingsText.text = calculateSavings(
                    it[0].second,
                    it[1].second,
                    it[1].first.toInt()
                )
                binding().thirdPlanOption.savingsText.text = calculateSavings(
                    it[0].second,
                    it[2].second,
                    it[2].first.toInt()
                )

                // A period of 1 gets the singular in the CTA, for example Get 1 month for the
                // symbol followed by 499.00.
                if (it[plusSelectedIndex].first == "1") {
                    binding().ctaButton.text =
                        "Get ${it[plusSelectedIndex].first} month for ${currencySymbol}${it[plusSelectedIndex].second}.00"
                } else {
                    binding().ctaButton.text =
                        "Get ${it[plusSelectedIndex].first} months for ${currencySymbol}${it[plusSelectedIndex].second}.00"
                }
            }

        showPerks("plus")
    }

    private fun showPremiumPlans(prices: List<Pair<String, String>>?, z: Boolean) {
        binding().memberLayout.visibility = View.GONE
        // z true hides the option row, because a plus member's upgrade in purchasePremiumPlan uses
        // the current period, not a tapped option.
        binding().planSelectorLayout.visibility = if (z) View.GONE else View.VISIBLE
        binding().plansLayout.visibility = View.VISIBLE
        binding().plusTab.background =
            resources.getDrawable(R.drawable.background_white_radius_100)
        binding().plusTab.setTextColor(resources.getColor(R.color.black))
        binding().premiumTab.background =
            resources.getDrawable(R.drawable.background_wine_radius_100)
        binding().premiumTab.setTextColor(resources.getColor(R.color.white))
        binding().conciergeTab.background =
            resources.getDrawable(R.drawable.background_white_radius_100)
        binding().conciergeTab.setTextColor(resources.getColor(R.color.black))
        binding().headerBackground.background =
            resources.getDrawable(R.drawable.gradient_premium)

        binding().plusBanner.visibility = View.GONE
        binding().premiumBanner.visibility = View.VISIBLE
        binding().conciergeBanner.visibility = View.GONE

        when (premiumSelectedIndex) {
            0 -> {
                binding().firstPlanOption.root.background =
                    resources.getDrawable(R.drawable.background_white_wine_stroke_10)
                binding().secondPlanOption.root.background =
                    resources.getDrawable(R.drawable.background_white_payment_stroke_10)
                binding().thirdPlanOption.root.background =
                    resources.getDrawable(R.drawable.background_white_payment_stroke_10)
            }

            1 -> {
                binding().secondPlanOption.root.background =
                    resources.getDrawable(R.drawable.background_white_wine_stroke_10)
                binding().firstPlanOption.root.background =
                    resources.getDrawable(R.drawable.background_white_payment_stroke_10)
                binding().thirdPlanOption.root.background =
                    resources.getDrawable(R.drawable.background_white_payment_stroke_10)
            }

            2 -> {
                binding().thirdPlanOption.root.background =
                    resources.getDrawable(R.drawable.background_white_wine_stroke_10)
                binding().secondPlanOption.root.background =
                    resources.getDrawable(R.drawable.background_white_payment_stroke_10)
                binding().firstPlanOption.root.background =
                    resources.getDrawable(R.drawable.background_white_payment_stroke_10)
            }
        }

        prices?.let {
            binding().firstPlanOption.weeklyPrice.text = formatWeeklyPrice(it[0])
            binding().secondPlanOption.weeklyPrice.text = formatWeeklyPrice(it[1])
            binding().thirdPlanOption.weeklyPrice.text = formatWeeklyPrice(it[2])
            binding().firstPlanOption.savingsBadge.visibility = View.GONE
            binding().firstPlanOption.duration.text = it[0].first + " month"
            binding().secondPlanOption.duration.text = it[1].first + " months"
            binding().thirdPlanOption.duration.text = it[2].first + " months"

            binding().secondPlanOption.savingsText.text = calculateSavings(
                it[0].second,
                it[1].second,
                it[1].first.toInt()
            )
            binding().thirdPlanOption.savingsText.text = calculateSavings(
                it[0].second,
                it[2].second,
                it[2].first.toInt()
            )

            when {
                // Plus members see the upgrade amount from plusProration instead of the option
                // price.
                homeViewModel.hasPlusSubscription -> {
                    binding().ctaButton.text =
                        "Upgrade from ${currencySymbol}${plusProration.second}.00"
                }
                it[premiumSelectedIndex].first == "1" -> {
                    binding().ctaButton.text =
                        "Get ${it[premiumSelectedIndex].first} month for ${currencySymbol}${it[premiumSelectedIndex].second}.00"
                }
                else -> {
                    binding().ctaButton.text =
                        "Get ${it[premiumSelectedIndex].first} months for ${currencySymbol}${it[premiumSelectedIndex].second}.00"
                }
            }
        }

        showPerks("premium")

    }

    private fun showConciergePlans(prices: List<Pair<String, String>>?,z: Boolean) {
        // The plus tab is hidden for premium members here.
        binding().plusTab.visibility = if ((homeViewModel.hasPremiumSubscription)) View.GONE else View.VISIBLE
        binding().memberLayout.visibility = View.GONE
        binding().planSelectorLayout.visibility = if (z) View.GONE else View.VISIBLE
        binding().plansLayout.visibility = View.VISIBLE
        binding().plusTab.background =
            resources.getDrawable(R.drawable.background_white_radius_100)
        binding().plusTab.setTextColor(resources.getColor(R.color.black))
        binding().premiumTab.background =
            resources.getDrawable(R.drawable.background_white_radius_100)
        binding().premiumTab.setTextColor(resources.getColor(R.color.black))
        binding().conciergeTab.background =
            resources.getDrawable(R.drawable.background_concierge_radius_100)
        binding().conciergeTab.setTextColor(resources.getColor(R.color.white))
        binding().headerBackground.background =
            resources.getDrawable(R.drawable.gradient_concierge)

        binding().plusBanner.visibility = View.GONE
        binding().premiumBanner.visibility = View.GONE
        binding().conciergeBanner.visibility = View.VISIBLE

        when (conciergeSelectedIndex) {
            0 -> {
                binding().firstPlanOption.root.background =
                    resources.getDrawable(R.drawable.background_white_concierge_stroke_10)
                binding().secondPlanOption.root.background =
                    resources.getDrawable(R.drawable.background_white_payment_stroke_10)
                binding().thirdPlanOption.root.background =
                    resources.getDrawable(R.drawable.background_white_payment_stroke_10)
            }

            1 -> {
                binding().secondPlanOption.root.background =
                    resources.getDrawable(R.drawable.background_white_concierge_stroke_10)
                binding().firstPlanOption.root.background =
                    resources.getDrawable(R.drawable.background_white_payment_stroke_10)
                binding().thirdPlanOption.root.background =
                    resources.getDrawable(R.drawable.background_white_payment_stroke_10)
            }

            2 -> {
                binding().thirdPlanOption.root.background =
                    resources.getDrawable(R.drawable.background_white_concierge_stroke_10)
                binding().secondPlanOption.root.background =
                    resources.getDrawable(R.drawable.background_white_payment_stroke_10)
                binding().firstPlanOption.root.background =
                    resources.getDrawable(R.drawable.background_white_payment_stroke_10)

            }
        }

        prices?.let {
            binding().firstPlanOption.weeklyPrice.text = formatWeeklyPrice(it[0])
            binding().secondPlanOption.weeklyPrice.text = formatWeeklyPrice(it[1])
            binding().thirdPlanOption.weeklyPrice.text = formatWeeklyPrice(it[2])
            binding().firstPlanOption.savingsBadge.visibility = View.GONE
            binding().firstPlanOption.duration.text = it[0].first + " month"
            binding().secondPlanOption.duration.text = it[1].first + " months"
            binding().thirdPlanOption.duration.text = it[2].first + " months"

            binding().secondPlanOption.savingsText.text = calculateSavings(
                it[0].second,
                it[1].second,
                it[1].first.toInt()
            )
            binding().thirdPlanOption.savingsText.text = calculateSavings(
                it[0].second,
                it[2].second,
                it[2].first.toInt()
            )

            when {
                // Any plus or premium member sees the conciergeProration amount.
                homeViewModel.hasPlusSubscription || homeViewModel.hasPremiumSubscription -> {
                    binding().ctaButton.text =
                        "Upgrade from ${currencySymbol}${conciergeProration.second}.00"
                }
                it[conciergeSelectedIndex].first == "1" -> {
                    binding().ctaButton.text =
                        "Get ${it[conciergeSelectedIndex].first} month for ${currencySymbol}${it[conciergeSelectedIndex].second}.00"
                }
                else -> {
                    binding().ctaButton.text =
                        "Get ${it[conciergeSelectedIndex].first} months for ${currencySymbol}${it[conciergeSelectedIndex].second}.00"
                }
            }
        }

        showPerks("concierge")


    }

    // Plus user
    private fun showPlusUser() {
        // Header
        binding().memberLayout.visibility = View.VISIBLE
        // Member view: it hides the options and plan list and highlights the plus tab. The CTA
        // below leads to the premium tab, because the click handler redirects plus holders there.
        binding().planSelectorLayout.visibility = View.GONE
        // Content
        binding().plansLayout.visibility = View.GONE

        // Toggle buttons
        binding().plusTab.background =
            resources.getDrawable(R.drawable.background_indigo_radius_100)
        binding().plusTab.setTextColor(resources.getColor(R.color.white))
        binding().premiumTab.background =
            resources.getDrawable(R.drawable.background_white_radius_100)
        binding().premiumTab.setTextColor(resources.getColor(R.color.black))
        binding().conciergeTab.background =
            resources.getDrawable(R.drawable.background_white_radius_100)
        binding().conciergeTab.setTextColor(resources.getColor(R.color.black))
        binding().headerBackground.background =
            resources.getDrawable(R.drawable.gradient_plus)

        binding().ctaButton.text = "Upgrade to Premium"

        // Loads the avatar into the profile image, cropped to fill it.
        Picasso.get()
            .load(homeViewModel.avatar)
            .noFade()
            .fit()
            .centerCrop()
            .into(binding().profileImage)

        showPerks("plus_user")
    }

    // Premium user
    private fun showPremiumUser() {
        // Premium member view: the plus tab is hidden, and the CTA leads to the concierge tab
        // through the click handler's redirect.
        binding().plusTab.visibility = View.GONE
        // Header
        binding().memberLayout.visibility = View.VISIBLE
        binding().planSelectorLayout.visibility = View.GONE
        // Content
        binding().plansLayout.visibility = View.GONE
        binding().badgeBackground.setImageResource(R.drawable.premium_badge_background_stroke)
        binding().memberTitle.text = "You are an Example\nPremium member"
        binding().memberSubtitle.text = "Get more choices and control"
        binding().badgeImage.setImageResource(R.drawable.premium_badge)

        // Toggle buttons
        binding().plusTab.background =
            resources.getDrawable(R.drawable.background_white_radius_100)
        binding().plusTab.setTextColor(resources.getColor(R.color.black))
        binding().premiumTab.background =
            resources.getDrawable(R.drawable.background_wine_radius_100)
        binding().premiumTab.setTextColor(resources.getColor(R.color.white))
        binding().conciergeTab.background =
            resources.getDrawable(R.drawable.background_white_radius_100)
        binding().conciergeTab.setTextColor(resources.getColor(R.color.black))
        binding().headerBackground.background =
            resources.getDrawable(R.drawable.gradient_premium)

        binding().ctaButton.text = "Upgrade to Concierge"

        Picasso.get()
            .load(homeViewModel.avatar)
            .noFade()
            .fit()
            .centerCrop()
            .into(binding().profileImage)

        showPerks("premium_user")
    }

    // Concierge user
    private fun showConciergeMember() {
        // Header
        binding().memberLayout.visibility = View.VISIBLE
        // Concierge member view. It has no CTA, no bottom area and no back button; close takes the
        // place of back.
        binding().planSelectorLayout.visibility = View.GONE
        // Content
        binding().plansLayout.visibility = View.GONE

        binding().ctaButton.visibility = View.GONE
        binding().bottomLayout.visibility = View.GONE
        binding().backButton.visibility = View.GONE

        binding().closeButton.visibility = View.VISIBLE

        binding().badgeBackground.setImageResource(R.drawable.concierge_badge_background_stroke)
        binding().memberTitle.text = "You are an Example\nConcierge member"
        binding().memberSubtitle.text = "Find your date 2X faster"
        binding().badgeImage.setImageResource(R.drawable.concierge_badge)

        // Toggle buttons
        binding().plusTab.background =
            resources.getDrawable(R.drawable.background_white_radius_100)
        binding().plusTab.setTextColor(resources.getColor(R.color.black))
        binding().premiumTab.background =
            resources.getDrawable(R.drawable.background_white_radius_100)
        binding().premiumTab.setTextColor(resources.getColor(R.color.black))
        binding().conciergeTab.background =
            resources.getDrawable(R.drawable.background_concierge_radius_100)
        binding().conciergeTab.setTextColor(resources.getColor(R.color.white))
        binding().headerBackground.background =
            resources.getDrawable(R.drawable.gradient_concierge)

        Picasso.get()
            .load(homeViewModel.avatar)
            .noFade()
            .fit()
            .centerCrop()
            .into(binding().profileImage)

        showPerks("concierge")
    }

    /**
     * termsOfUse true opens the terms of use; false opens the privacy policy.
     */
    private fun openLegalLinks(termsOfUse: Boolean) {
        // A fetch interval of 0 makes each tap fetch fresh values. On success the URL comes from
        // the remote config keys termsofuse or privacy_policy; on failure it comes from string
        // resources. Either way it opens in the in-app web view.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0L)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val url: String =
                        if (termsOfUse) remoteConfig.getString("termsofuse") else remoteConfig.getString(
                            "privacy_policy"
                        )

                    navController.navigate(
                        AppDestinations.toWebView(url)
                    )
                } else {
                    val screen = getString(if (termsOfUse) R.string.terms_of_use_url else R.string.privacy_policy_url)
                    navController.navigate(
                        AppDestinations.toWebView(screen)
                    )
                }
            }
    }

    /**
     * Fills both perks lists with the same adapter data and shows one of them: the plain list for
     * users with no tier, the member list otherwise. Nothing happens before subscription notes are
     * loaded.
     */
    private fun showPerks(plan: String) {
        val info = homeViewModel.subscriptionNotes ?: return

        if (!homeViewModel.hasPlusSubscription && !homeViewModel.hasPremiumSubscription && !homeViewModel.hasConciergeSubscription) {
            binding().memberPerksList.visibility = View.GONE
            binding().perksList.visibility = View.VISIBLE
        } else {
            binding().memberPerksList.visibility = View.VISIBLE
            binding().perksList.visibility = View.GONE
        }

        // Any plan value other than the four listed maps to concierge.
        val planLabel = when (plan) {
            "plus_user", "premium_user", "premium", "plus" -> plan
            else -> "concierge"
        }

        // Members only see the perks that are not blurred
        fun perksFor(): List<Perks> = when (plan) {
            "plus_user" -> info.constant_text_v2.plus_texts.filter { !it.is_blur }
            "premium_user" -> info.constant_text_v2.premium_texts.filter { !it.is_blur }
            "premium" -> info.constant_text_v2.premium_texts
            "plus" -> info.constant_text_v2.plus_texts
            else -> info.constant_text_v2.concierge_texts
        }

        // Both lists get a new adapter and layout manager on every call, so redraws replace the
        // perks rather than adding to them.
        with(binding().perksList) {
            layoutManager = LinearLayoutManager(context)
            adapter = PerksAdapter(
                perksFor(),
                planLabel,
                false,
                requireContext(),
                this@NewPaymentFragment
            )
        }

        with(binding().memberPerksList) {
            layoutManager = LinearLayoutManager(context)
            adapter = PerksAdapter(
                perksFor(),
                planLabel,
                false,
                requireContext(),
                this@NewPaymentFragment
            )
        }
    }

    /**
     * Shows the success sheet for whichever membership flag is set, with that tier's unblurred
     * perks and the avatar. constant_text_v2!! throws if the notes lack it. The flag is cleared
     * even when no tier is set and nothing is shown.
     */
    private fun showPaymentSuccessDialog() {
        if (homeViewModel.hasPlusSubscription) {
            paymentSuccessBottomDialog.planType = "plus_user"
            val texts = homeViewModel.subscriptionNotes?.constant_text_v2!!
            paymentSuccessBottomDialog.plans = (ArrayList(texts.plus_texts.filter {
                !it.is_blur
            }))
            paymentSuccessBottomDialog.imageUrl = homeViewModel.avatar ?: ""
            AppUtils.showDialogSafely(
                paymentSuccessBottomDialog,
                childFragmentManager,
                "PaymentSuccessBottomDialog"
            )
        } else if (homeViewModel.hasPremiumSubscription) {
            paymentSuccessBottomDialog.planType = "premium_user"
            val texts = homeViewModel.subscriptionNotes?.constant_text_v2!!
            paymentSuccessBottomDialog.plans = (ArrayList(texts.premium_texts.filter {
                !it.is_blur
            }))
            paymentSuccessBottomDialog.imageUrl = homeViewModel.avatar ?: ""
            AppUtils.showDialogSafely(
                paymentSuccessBottomDialog,
                childFragmentManager,
                "PaymentSuccessBottomDialog"
            )
        } else if (homeViewModel.hasConciergeSubscription) {
            paymentSuccessBottomDialog.planType = "concierge"
            val texts = homeViewModel.subscriptionNotes?.constant_text_v2!!
            paymentSuccessBottomDialog.plans = (ArrayList(texts.concierge_texts.filter {
                !it.is_blur
            }))
            paymentSuccessBottomDialog.imageUrl = homeViewModel.avatar ?: ""
            AppUtils.showDialogSafely(
                paymentSuccessBottomDialog,
                childFragmentManager,
                "PaymentSuccessBottomDialog"
            )
        }
        shouldShowSuccessDialog = false
    }

    /**
     * Logs pricing_page_impressions through eventLogger with device, plan, country and source. A
     * selectedPlan outside 0 to 2 leaves plan out.
     */
    private fun logPricingImpressions() {
        val bundle = Bundle()
        bundle.putString("device", "android")
        when (selectedPlan) {
            0 -> bundle.putString("plan", "concierge")
            1 -> bundle.putString("plan", "premium")
            2 -> bundle.putString("plan", "plus")
        }
        bundle.putString("country", AppUtils.getCountryCode(requireContext()))
        bundle.putString("source", navArgs.boughtFrom)
        val message = "BUNDLE $bundle"
        println(message)
        eventLogger.logEvent("pricing_page_impressions", params = bundle)
    }

    /**
     * Logs by whichever tab flag is set at that moment; nothing is logged when no flag is set.
     */
    private fun logPurchaseSuccess() {
        when {
            isPlus -> eventLogger.logEvent("purchase_plus_successful")
            isPremium -> eventLogger.logEvent("purchase_premium_successful")
            isConcierge -> eventLogger.logEvent("purchase_concierge_successful")
        }
    }

    /**
     * Logs purchase_female for female users, then purchases and the revenue from checkoutAmount.
     * The amount text must parse as a BigDecimal and the code as a currency; otherwise the error
     * is logged instead.
     */
    private fun logPurchaseEvent() {
        val userData = homeViewModel.ownInfo
        if (userData?.gender?.equals("Female", ignoreCase = true) == true) {
            eventLogger.logEvent("purchase_female")
        }
        try {
            eventLogger.logEvent("purchases")
            val decimalAmount = BigDecimal(checkoutAmount.first)
            val currency = Currency.getInstance(checkoutAmount.second)

            eventLogger.logger?.logPurchase(decimalAmount, currency)
        } catch (e: Exception) {
            AppUtils.logException(e)
            Log.e("logPurchaseEvent", e.message.toString())
        }
    }

    /**
     * Savings of a multi-month option against paying the first option's price every month,
     * truncated to a whole percent. For example, a monthly "500", a three-month "1200" and months of 3
     * give 1 - 1200/1500, which is "Save 20%". Non-numeric text throws NumberFormatException.
     */
    private fun calculateSavings(monthlyPrice: String, optionPrice: String, months: Int): String {
        // Example: months 6 with "500" and "2400" compares 2400 with 3000, giving Save 20%.
        val originalPrice = monthlyPrice.toFloat()
        val discountedPrice = optionPrice.toFloat()
        val originalPriceForPeriod = originalPrice * months
        val savingsPercentage = (1 - (discountedPrice / originalPriceForPeriod)) * 100
        return "Save ${savingsPercentage.toInt()}%"
    }

    /**
     * Keeps errorVisible in step with the shared ready flag for the lifetime of this view.
     */
    private fun observeErrorVisibility() {
        homeViewModel.readyLiveData.observe(viewLifecycleOwner) { isVisible ->
            errorVisible = isVisible
        }
    }

    /**
     * Logs the purchase, clears the pending product and requests own info; ownInfoResult continues
     * the refresh from there.
     */
    private fun resetAfterPurchase() {
        logPurchaseEvent()
        homeViewModel.pendingProduct = null
        paymentViewModel.getOwnInfo()

    }

    /**
     * Logs view_purchase for the chosen option of a tier, with its duration, whole price,
     * lowercase currency code and source page. Empty product lists send nothing.
     */
    private fun trackViewPurchase(planType: String, optionIndex: Int) {
        try {
            val skuDetails = when (planType) {
                "concierge" -> conciergeSkus
                "premium" -> premiumSkus
                "plus" -> plusSkus
                else -> emptyList()
            }

            if (skuDetails.isNotEmpty()) {
                // optionIndex indexes the store products directly. An index out of range or missing offers
                // are caught and only logged.
                val selectedSku = skuDetails[optionIndex]
                val billingPeriod =
                    selectedSku.subscriptionOfferDetails?.get(0)!!.pricingPhases.pricingPhaseList[0].billingPeriod
                // P1M, and any other period, is reported as 1_month.
                val duration = when (billingPeriod) {
                    "P3M" -> "3_months"
                    "P6M" -> "6_months"
                    else -> "1_month"
                }
                // Long division truncates here too, so 499,990,000 micros is logged as 499.0.
                val price =
                    (selectedSku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros / 1000000).toDouble()
                val currencyCode = selectedSku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceCurrencyCode
                    .lowercase(Locale.getDefault())

                val bundle = Bundle()
                bundle.putString("plan_name", planType)
                bundle.putString("duration", duration)
                bundle.putDouble("price", price)
                bundle.putString("currency_code", currencyCode)
                bundle.putString("source_page", sourcePage)


                val message = "Bundle Data $bundle"
                println(message)

                eventLogger.logEvent("view_purchase", params = bundle)
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Premium CTA. A plus member upgrades with the current period: the index comes from the
     * premium product with that period when there are three or more products, otherwise from the
     * premium plan with that period, and is 0 when nothing matches. The third option with a
     * discount uses the discount product. Everyone else buys the tapped option.
     */
    private fun purchasePremiumPlan() {
        if (homeViewModel.hasPlusSubscription) {
            var index = 0
            // Upgrade keeps the period of the current Plus subscription
            if (premiumSkus.size >= 3) {
                for (skuDetails in premiumSkus) {
                    val months = when (skuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod) {
                        "P1M" -> 1
                        "P3M" -> 3
                        "P6M" -> 6
                        else -> 0
                    }
                    if (months == subscriptionResponse!!.period) {
                        index = premiumSkus.indexOf(skuDetails)
                        break
                    }
                }
            } else if (premiumPlans.size >= 3) {
                for (plan in premiumPlans) {
                    if (plan.period == subscriptionResponse!!.period) {
                        index = premiumPlans.indexOf(plan)
                        break
                    }
                }
            }
            // Example: period 6 with products ordered 1, 3 and 6 months gives index 2; if that
            // plan has a discounted_amount, the purchase goes through premiumDiscountProduct.
            if (index == 2 && premiumPlans[index].discounted_amount != 0) {
                startPremiumCheckout(
                    premiumPlans[index],
                    homeViewModel.premiumDiscountProduct,
                    true,
                    subscriptionResponse!!.external_transaction_token,
                    subscriptionResponse!!.previous_payment_gateway,
                    fromScreen
                )
                return
            }
            startPremiumPurchase(
                premiumPlans[index],
                true,
                subscriptionResponse!!.external_transaction_token,
                subscriptionResponse!!.previous_payment_gateway,
                fromScreen
            )
        } else {
            // Non-plus buyers use the tapped option, going through the discount product when the
            // plan has a discounted_amount.
            val selectedPlanModel = premiumPlans[premiumSelectedIndex]

            if (selectedPlanModel.discounted_amount != 0) {
                startPremiumCheckout(
                    selectedPlanModel,
                    homeViewModel.premiumDiscountProduct,
                    false,
                    null,
                    null,
                    fromScreen = fromScreen
                )
            } else {
                startPremiumPurchase(
                    selectedPlanModel,
                    false,
                    null,
                    null,
                    fromScreen = fromScreen
                )
            }
        }
    }

    /**
     * Plus CTA for users without plus: buys the tapped option, through the discount product when
     * discounted_amount is set.
     */
    private fun purchasePlusPlan() {
        val selectedPlanModel = plusPlans[plusSelectedIndex]
        if (selectedPlanModel.discounted_amount != 0) {
            startPlusCheckout(
                selectedPlanModel,
                homeViewModel.plusDiscountProduct,
                false,
                null,
                null,
                fromScreen = fromScreen
            )
        } else {
            startPlusPurchase(
                selectedPlanModel,
                false,
                null,
                null,
                fromScreen = fromScreen
            )
        }
    }

}
