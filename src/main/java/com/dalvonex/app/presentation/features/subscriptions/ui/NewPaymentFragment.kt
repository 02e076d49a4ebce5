/*
 * Runs a subscription pricing screen with three tiers and a set of durations for each tier, and
 * starts purchases through Google Play billing, a Cashfree order or the PhonePe screen. The tier
 * index is 0 for concierge, 1 for premium and 2 for plus. Plan models and Play ProductDetails come
 * from SharedViewModel, and loadPricing turns them into (period, price) pairs held in LiveData.
 * The observers of that LiveData call updatePricingUI, which picks a render method from the member
 * flags and the selected tier. A buy tap goes through purchasePlusPlan, purchasePremiumPlan or
 * purchaseConciergePlan to a launch method and then to startPurchaseFlow, while third-party
 * gateways return through SharedViewModel listeners into openPaymentGateway and the order
 * observer. A verified payment runs confirmPayment, then fetchOwnInfo, then fetchPaymentInfo, and
 * that last result resets the member flags, reloads pricing and may show the success sheet.
 */
package com.dalvonex.app.presentation.features.subscriptions.ui

import com.dalvonex.app.R
import com.dalvonex.app.ui.BaseFragment

import app.ui.adapter.PerksAdapter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import billing.PurchaseSuccessListener
import com.dalvonex.app.data.response.subscriptions.PaymentInfo
import com.dalvonex.app.data.response.subscriptions.SubscriptionAndNotesResponse
import com.dalvonex.app.data.enum_.PaymentModes
import com.dalvonex.app.domain.model.PaymentInfoModel
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.subscriptions.viewmodel.PaymentViewModel
import com.android.billingclient.api.ProductDetails
import com.cashfree.pg.core.api.CFSession
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ContentScreenBinding
import app.ui.dialog.PaymentInfoSheet
import app.ui.dialog.PlanUpgradeSheet
import directions.NewPaymentFragmentDirections
import payment.NewPaymentFragmentArgs
import app.util.AppUtils
import app.util.BillingManager
import app.util.CashfreeCheckout
import app.util.EventLogger
import app.util.Logger
import app.util.PaymentCallback
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import javax.inject.Inject

/**
 * Hilt injects eventLogger and both bottom sheets before they are used. The class is also the
 * PerksAdapter listener, so a tap on a perk's info opens newPaymentBottomDialog through
 * onPerkInfoClick.
 */
@AndroidEntryPoint
class NewPaymentFragment : BaseFragment(R.layout.content_screen), PerksAdapter.PaymentPerkListener {
    /**
     * paymentViewModel is scoped to this fragment and sharedViewModel to the activity. The
     * subscription data, member flags and listeners written to sharedViewModel therefore outlive
     * this screen and are read by other code.
     */
    private val paymentViewModel: PaymentViewModel by viewModels()
    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * These hold formatted (period, price) pairs for each tier and are filled by the LiveData
     * observers in loadPricing. Each stays null until its first non-empty list arrives, and while
     * it is null the render methods skip every price text.
     */
    private var plusPlanPrices: List<Pair<String, String>>? = null
    private var premiumPlanPrices: List<Pair<String, String>>? = null
    private var conciergePlanPrices: List<Pair<String, String>>? = null
    private var paymentInProgress = false
    private var isPurchaseVerified = false
    /**
     * Tier index: 0 is concierge, 1 is premium and 2 is plus. selectPlanTier, planNameForIndex and
     * logPricingImpressions all use the same mapping.
     */
    private var selectedPlanIndex = 0
    private var selectedSku: ProductDetails? = null
    private var purchaseAmount: Double? = null
    private var selectedPaymentType: String? = null
    /**
     * These hold the server price and plan id of the plan being bought. Every launch method writes
     * them before calling startPurchaseFlow, which reads them to decide whether to create a
     * Cashfree order instead of a Play purchase. Zero means no plan.
     */
    private var selectedPrice: Int = 0
    private var selectedPlanId: Int = 0
    /**
     * This guards pricing_page_impressions in loadPricing, so repeated payment info responses
     * report the impression only once per fragment instance.
     */
    private var impressionsLogged = false
    /**
     * Copied from SharedViewModel in onViewCreated. When true, each tier offers four durations (1
     * week, 1, 3 and 6 months) and the fourth option is shown. When false, each tier offers three
     * durations (1, 3 and 6 months).
     */
    private var showWeekly = false

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var newPaymentBottomDialog: PaymentInfoSheet

    @Inject
    lateinit var paymentSuccessBottomDialog: PlanUpgradeSheet

    /**
     * Set in onViewCreated and read with !! everywhere, so every method here must run only while
     * the view exists.
     */
    private var binding: ContentScreenBinding? = null
    private lateinit var navController: NavController
    /**
     * selectPlanTier sets exactly one of these flags. All three start false, so before
     * selectPlanTier runs, updatePricingUI falls through to its default render.
     */
    private var isPremiumSelected: Boolean = false
    private var isPlusSelected: Boolean = false
    private var isConciergeSelected: Boolean = false

    /**
     * Holds the latest subscription and notes response. It is taken from SharedViewModel at view
     * creation and replaced by each paymentInfo result. While it is null, updateProratedPrice
     * returns before reaching any proration helper.
     */
    private var subscriptionResponse: SubscriptionAndNotesResponse? = null

    /**
     * The selected duration position for each tier. It indexes both the price pairs and the plan
     * model lists. The default of 1 means 3 months without weekly plans and 1 month with them.
     * selectedDurationIndex keeps the last tapped position for CTA analytics.
     */
    private var premiumDurationIndex: Int = 1
    private var conciergeDurationIndex: Int = 1
    private var plusDurationIndex: Int = 1
    private var selectedDurationIndex: Int = 1

    /**
     * Play products for each tier, copied from SharedViewModel in loadPricing and empty until
     * then. buildPlanPrices uses the same index on a product list and its model list, so both
     * lists must keep the same order.
     */
    private var plusPlans = emptyList<ProductDetails>()
    private var premiumPlans = emptyList<ProductDetails>()
    private var conciergePlans = emptyList<ProductDetails>()
    /**
     * Server plan models for each tier. They supply the price, plan_id, product_id, period,
     * discount and PhonePe/Cashfree plan ids that the purchase methods read.
     */
    private var plusPlanModels = emptyList<PaymentInfoModel>()
    private var premiumPlanModels = emptyList<PaymentInfoModel>()
    private var conciergePlanModels = emptyList<PaymentInfoModel>()

    /**
     * Each holds the price list built for one tier. The observers added in loadPricing copy every
     * non-empty list into the matching prices field and re-render.
     */
    private val plusPricesLiveData = MutableLiveData<List<Pair<String, String>>>()
    private val premiumPricesLiveData = MutableLiveData<List<Pair<String, String>>>()
    private val conciergePricesLiveData = MutableLiveData<List<Pair<String, String>>>()
    /**
     * This amount and currency are logged later as the purchase value. Only openPaymentGateway
     * changes them, so a Play purchase logs whatever the last gateway plan set on this screen, or
     * the initial zero.
     */
    private var purchasePriceAndCurrency = Pair("0", "INR")
    private val navArgs by navArgs<NewPaymentFragmentArgs>()
    /**
     * The sentinel -1 means no plan was chosen through setInitialPlanIndex. The value is read only
     * in onViewCreated, so a call made afterwards affects only a view created later.
     */
    private var initialPlanIndex = -1
    /**
     * The entry point, taken from the nav arguments. It is added as bought_from to Cashfree
     * confirmations and as source to events. Outside code can read it but only this class can
     * write it.
     */
    var sourcePage = ""
        private set
    private var fromScreen: String = ""
    /**
     * Starts true and is cleared by showSuccessBottomDialog. The Play verify callback and the
     * gateway success listener set it back to true, so the next paymentInfo result shows the
     * sheet. Because it starts true, the first paymentInfo result after opening also reaches
     * showSuccessBottomDialog.
     */
    private var shouldShowSuccessPopup = true
    /**
     * Holds the symbol of the last price built in buildPlanPrices, and every tier's price texts
     * use it. The initial value appears only if no price was ever built.
     */
    private var currencySymbol: String = "INR"
    /**
     * Each pair is (currency symbol, whole amount), filled by the proration helpers. They are
     * shown on the purchase button and in formatPlanPrice, and stay ("", 0) until computed.
     */
    private var premiumProratedPrice: Pair<String, Int> = Pair("", 0)
    private var conciergeProratedPrice: Pair<String, Int> = Pair("", 0)
    /**
     * Mirrors SharedViewModel.showErrorMessages. When it is false, the error observer still hides
     * the progress bar but shows no message.
     */
    private var showErrorMessages: Boolean = true

    companion object {
        private const val TAG = "NewPaymentFragment"
    }

    /**
     * The listener is installed again on every resume, so SharedViewModel calls back into the
     * fragment currently in front. onVerifyPurchase sends Play purchase data to the server for
     * verification. onOpenPaymentGateway starts the third-party path, passing its first argument
     * through as the external transaction token.
     */
    override fun onResume() {
        super.onResume()
        sharedViewModel.purchaseListener = object : SharedViewModel.ChatListener {
            override fun onVerifyPurchase(params: HashMap<String, Any?>) {
                // Re-arms the success sheet so that the payment info fetched after this
                // verification shows it.
                shouldShowSuccessPopup = true
                // purchases started from the likes tab also carry the active sort filter
                if (sourcePage.equals("likes_tab", ignoreCase = true) && !sharedViewModel.sortOption.equals("all", ignoreCase = true)) {
                    params["sort_by"] = sharedViewModel.sortOption
                }
                paymentViewModel.verifyGooglePayment(params as HashMap<String, Any>)
            }
            override fun onOpenPaymentGateway(payment_gateway: String?, plan_id: Int, source_page_event: Int, isUpgrade: Boolean) {
                openPaymentGateway(payment_gateway, isUpgrade)
            }
        }
    }

    /**
     * Order matters here. Observers are registered before any fetch so no result is missed. The
     * tier is chosen before pricing loads. updateButtonLayout and setupClickListeners both depend
     * on showWeekly, which is read above them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ContentScreenBinding.bind(view)
        navController = findNavController()
        observeShowErrorFlag()
        observeViewModels()
        // Lays the content out behind the status bar, which is then made transparent.
        requireActivity().window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        requireActivity().window.statusBarColor = Color.TRANSPARENT

        // A plan picked elsewhere only stores its index; see initialPlanIndex for when that index
        // is read.
        sharedViewModel.intCallback = object : SharedViewModel.IntCallback {
            override fun onPlanSelected(plan: Int) {
                setInitialPlanIndex(plan)
            }
        }

        // Without an explicitly selected plan, the plan comes from the nav arguments
        selectedPlanIndex = if (initialPlanIndex == -1) navArgs.plan else initialPlanIndex
        // Read only once here. The row layout and the fourth option's listener below are built for
        // this value and are not rebuilt if it changes later.
        showWeekly = sharedViewModel.showWeekly
        // Runs before sourcePage is assigned, which is why it reads boughtFrom straight from the
        // nav arguments.
        logPricingImpressions()

        sourcePage = navArgs.boughtFrom
        "Period:-${navArgs.period} --- Plan:-${navArgs.plan}".also { debugMessage -> println(debugMessage) }
        // A period of -1 leaves every duration at the default 1. Otherwise only the requested tier
        // gets the period index. Example: plan 1 with period 2 sets premiumDurationIndex to 2 and
        // leaves plus and concierge at 1. A plan outside 0..2 changes nothing.
        if(navArgs.period != -1) {
            when (navArgs.plan) {
                0 -> {
                    plusDurationIndex = 1
                    premiumDurationIndex = 1
                    conciergeDurationIndex = navArgs.period
                }
                1 -> {
                    plusDurationIndex = 1
                    premiumDurationIndex = navArgs.period
                    conciergeDurationIndex = 1
                }
                2 -> {
                    plusDurationIndex = navArgs.period
                    premiumDurationIndex = 1
                    conciergeDurationIndex = 1
                }
            }
        }

        // The cached response may come from an earlier visit. It is replaced when a new
        // paymentInfo result arrives.
        subscriptionResponse = sharedViewModel.subscriptionAndNotes
        // The product lists are still empty at this point, so logViewPurchase inside this call
        // sends nothing and only the purchase_* event is tracked.
        selectPlanTier(selectedPlanIndex)
        // With no cached response, this fetches payment info and the paymentInfo observer builds
        // pricing later. With a cached response, pricing is built immediately.
        fetchSubscriptionIfNeeded()

        // Set up prorated amount if needed
        updateProratedPrice()
        // Sizes the duration row for three or four options before any prices are rendered.
        updateButtonLayout(showWeekly)
        setupClickListeners()

        // Both spans open a legal page through a Remote Config lookup, and both keep the underline
        // so the links look tappable.
        val termsClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openLegalPage(true)
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }

        val privacyClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openLegalPage(false)
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }

        val termsText = getString(R.string.payment_terms)
        val termsSpannableString = SpannableString(termsText)
        // The spans sit at fixed character offsets in the payment_terms string, so changing that
        // text or any translation means updating these offsets. setSpan throws if an offset runs
        // past the string's length.
        termsSpannableString.setSpan(termsClickableSpan, 343, 355, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        termsSpannableString.setSpan(privacyClickableSpan, 360, 374, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        binding!!.termsText.apply {
            text = termsSpannableString
            // LinkMovementMethod routes taps on this text to the ClickableSpans.
            movementMethod = LinkMovementMethod()
        }
        // The terms show only when no member flag is set. This check runs once, at view creation.
        if(!sharedViewModel.hasPlusSubscription && !sharedViewModel.hasPremiumSubscription && !sharedViewModel.hasConciergeSubscription) {
            binding!!.termsText.visibility = View.VISIBLE
        } else {
            binding!!.termsText.visibility = View.GONE
        }

        observeCashFreeResponse()

        // Cashfree checkout results come back through this callback. A completed order shows the
        // progress bar and is sent to the server for confirmation with the source page attached.
        sharedViewModel.paymentCallback = object : PaymentCallback {
            override fun onPaymentFailed() {
                paymentInProgress = false
            }
            override fun onPaymentCompleted(orderId: String) {
                binding!!.progressBar.visibility = View.VISIBLE
                addSourceParams(hashMapOf("order_id" to orderId))
            }
        }
    }

    private fun observeShowErrorFlag() {
        sharedViewModel.showErrorMessages.observe(viewLifecycleOwner) { value ->
            showErrorMessages = value!!
        }
    }

    /**
     * The fourth option gets a listener only when weekly plans are shown, which matches the
     * visibility set in updateButtonLayout.
     */
    private fun setupClickListeners() {
        binding!!.plusTab.setOnClickListener { onPlusButtonClick(it) }
        binding!!.premiumTab.setOnClickListener { onPremiumButtonClick(it) }
        binding!!.conciergeTab.setOnClickListener { onConciergeButtonClick(it) }
        binding!!.firstPlanOption.root.setOnClickListener { onFirstDurationClick(it) }
        binding!!.secondPlanOption.root.setOnClickListener { onSecondDurationClick(it) }
        binding!!.thirdPlanOption.root.setOnClickListener { onThirdDurationClick(it) }
        if(showWeekly) {
            binding!!.fourthPlanOption.root.setOnClickListener { onFourthDurationClick(it) }
        }
        binding!!.purchaseButton.setOnClickListener { onPurchaseButtonClick(it) }
    }

    /**
     * Registers the handlers of the post-purchase chain. confirmPayment leads to fetchOwnInfo,
     * ownInfo leads to a new payment info fetch, and paymentInfo refreshes the member flags,
     * pricing and the success sheet.
     */
    private fun observeViewModels() {
        paymentViewModel.paymentInfo.observe(viewLifecycleOwner) { subscriptionAndNotesResponse ->
            if (subscriptionAndNotesResponse != null) {
                binding!!.progressBar.visibility = View.GONE
                // The response is stored in the shared view model, where loadPerks and other
                // screens read it, and locally for pricing and proration.
                sharedViewModel.subscriptionAndNotes = subscriptionAndNotesResponse
                subscriptionResponse = subscriptionAndNotesResponse
                sharedViewModel.activePlanType
                    .postValue(subscriptionAndNotesResponse.active_plan_type ?: "")
                // A known plan type leaves exactly one member flag true; an empty or unknown type
                // leaves all three false. Every render decision in updatePricingUI reads these
                // flags.
                when (subscriptionAndNotesResponse.active_plan_type ?: "") {
                    "concierge" -> {
                        sharedViewModel.hasPlusSubscription = false
                        sharedViewModel.hasConciergeSubscription = true
                        sharedViewModel.hasPremiumSubscription = false
                    }

                    "premium" -> {
                        sharedViewModel.hasPremiumSubscription = true
                        sharedViewModel.hasPlusSubscription = false
                        sharedViewModel.hasConciergeSubscription = false
                    }

                    "aisle_plus" -> {
                        sharedViewModel.hasPlusSubscription = true
                        sharedViewModel.hasConciergeSubscription = false
                        sharedViewModel.hasPremiumSubscription = false
                    }

                    else -> {
                        sharedViewModel.hasPlusSubscription = false
                        sharedViewModel.hasPremiumSubscription = false
                        sharedViewModel.hasConciergeSubscription = false
                    }
                }
                // loadPricing runs before updatePricingUI so the plan and product lists are
                // current when the view is drawn. The success sheet in between reads the flags set
                // just above.
                loadPricing()
                if (shouldShowSuccessPopup) {
                    showSuccessBottomDialog()
                    eventLogger.trackEvent("payment_success_popup")
                }
                updatePricingUI()
            }
        }

        paymentViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading != null) {
                if (isLoading) {
                    binding!!.progressBar.visibility = View.VISIBLE
                } else {
                    binding!!.progressBar.visibility = View.GONE
                }
            }
        }

        // Reached after a verified purchase. It fires the tier's success event, stores the new
        // profile, drops cached discover and invite data so other screens reload, and fetches
        // payment info again so the new membership is shown.
        paymentViewModel.ownInfo.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                binding!!.progressBar.visibility = View.GONE
                finishPurchaseFlow()
                sharedViewModel.ownInfo = response
                sharedViewModel.discoverResponse = null
                sharedViewModel.clearCachedData()
                sharedViewModel.invitesResponse = null
                sharedViewModel.refreshNeeded = true
                sendDeviceLocale()
            }
        }

        paymentViewModel.error.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                binding!!.progressBar.visibility = View.GONE
                // A backend error with a message shows that message and stops. Every other error,
                // including a backend error with an empty message, shows the generic string.
                if(showErrorMessages) {
                    if(response.is_backend_error) {
                        if(!response.message.isNullOrEmpty()) {
                            AppUtils.showTemporaryMessage(requireContext(), binding!!.root, response.message)
                            return@observe
                        }
                    }
                    val errorMessage = resources.getString(R.string.something_went_wrong)
                    AppUtils.showTemporaryMessage(requireContext(), binding!!.root, errorMessage)
                }
            }
        }

        // Play verification succeeded. This clears the shared purchase status and moves on to
        // logging and the profile refresh.
        paymentViewModel.confirmPayment.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                binding!!.progressBar.visibility = View.GONE
                isPurchaseVerified = true
                sharedViewModel.purchaseStatus.postValue(null)
                handlePurchaseVerified()
            }
        }
    }

    /**
     * Handles a created Cashfree order, and the channel decides the checkout. web_sdk opens the
     * payment link in a Custom Tab, web opens it in the in-app web view, and any other channel
     * starts the native Cashfree checkout in the production environment. Any path that lacks the
     * data it needs shows a generic toast and clears paymentInProgress.
     */
    private fun observeCashFreeResponse() {
        paymentViewModel.orderId.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                binding!!.progressBar.visibility = View.GONE
                // LiveData hands its latest value to every new observer, and the order is cleared
                // in the view model before it is used here.
                paymentViewModel.clearOrderId()
                if (response.channel == PaymentModes.web_sdk.toString()) {
                    if(!response.payment_link.isNullOrEmpty()) {
                        val customTabsIntent = CustomTabsIntent.Builder().build()
                        AppUtils.openCustomTab(
                            requireActivity(),
                            customTabsIntent,
                            Uri.parse(response.payment_link)
                        )
                        return@observe
                    }
                    AppUtils.showToast(requireContext(), getString(R.string.something_went_wrong))
                    paymentInProgress = false
                    return@observe
                }
                if (response.channel == PaymentModes.web.toString()) {
                    if(!response.payment_link.isNullOrEmpty()) {
                        navController.navigate(NewPaymentFragmentDirections.actionToWebView(response.payment_link))
                        return@observe
                    }
                    AppUtils.showToast(requireContext(), getString(R.string.something_went_wrong))
                    paymentInProgress = false
                    return@observe
                }
                // The native checkout needs both a session id and an order id; without both, the
                // screen falls through to the toast.
                if(!response.payment_session_id.isNullOrEmpty() && !response.order_id.isNullOrEmpty()) {
                    CashfreeCheckout.startPayment(
                        requireContext(),
                        CFSession.Environment.PRODUCTION,
                        response.payment_session_id,
                        response.order_id
                    )
                    return@observe
                }
                AppUtils.showToast(requireContext(), getString(R.string.something_went_wrong))
                paymentInProgress = false
            }
        }
    }

    /**
     * Fetches payment info again with the device country code. The result lands in the paymentInfo
     * observer, which updates the member flags and pricing.
     */
    private fun sendDeviceLocale() {
        val localeParams = hashMapOf(
            "device_locale" to AppUtils.getCountryCode(requireContext()),
        )
        paymentViewModel.fetchPaymentInfo(localeParams as HashMap<String, Any>)
    }

    /**
     * The common entry point for every purchase. It records the chosen product, logs
     * continue_purchase with plan, cycle, whole price and lowercase currency, and then picks a
     * route. A Play upgrade (previous mode googleplay and isGooglePlay true) starts Play billing
     * with the upgrade flag. An isGooglePlay call with no payment mode id but a selected price and
     * plan id creates a Cashfree order. Everything else goes to Play billing with the given flags.
     * paymentType must not be null.
     */
    fun startPurchaseFlow(skuDetails: ProductDetails, fromScreen: String, paymentType: String?, isGooglePlay: Boolean, paymentModeId: String?, previousPaymentMode: String?, subscriptionType: String) {
        this.selectedSku = skuDetails
        this.fromScreen = fromScreen
        this.selectedPaymentType = paymentType
        // The cycle label comes from markers in the payment type name. Example: a type containing
        // THREE_MONTH gives 3_months, and a type with none of the three markers gives an empty
        // string.
        val cycleStr = if (paymentType!!.contains("ONE_MONTH")) "1_month"
            else if (paymentType.contains("THREE_MONTH")) "3_months"
            else if (paymentType.contains("SIX_MONTH")) "6_months"
            else ""
        when(subscriptionType) {
            "plus", "premium", "concierge" -> {
                val bundle = Bundle().apply {
                    putString("plan_name", subscriptionType)
                    putString("duration", cycleStr)
                    putDouble("price", (skuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros / 1000000).toDouble())
                    putString("currency_code", skuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceCurrencyCode.lowercase(Locale.getDefault()))
                }
                println("BUNDLE $bundle")
                eventLogger.trackEvent(
                    "continue_purchase",
                    paymentBundle = bundle
                )
            }
        }
        // On this Play upgrade path the billing manager gets true and no payment mode id, whatever
        // paymentModeId holds.
        if (previousPaymentMode == "googleplay" && isGooglePlay) {
            try {
                purchaseAmount = skuDetails.oneTimePurchaseOfferDetails?.priceAmountMicros?.div(1E06)
            } catch (e: Exception) {
            }
            val billingManager = BillingManager.getInstance()
            // The user id must be set here. Both billing calls pass selectedPrice and
            // selectedPlanId, set by the launch method that called this, on to the billing
            // manager.
            billingManager.purchase(requireActivity(), selectedSku!!,
                sharedViewModel.userId!!.toString(), true, null,
                selectedPrice, selectedPlanId)
        } else {
            // Upgrades without a token go through a Cashfree order for the selected plan
            if (isGooglePlay && paymentModeId == null && selectedPrice != 0 && selectedPlanId != 0) {
                // purchaseAmount takes the server plan price here instead of the Play price.
                purchaseAmount = selectedPrice.toDouble()
                val orderData = hashMapOf("id" to selectedPlanId.toString(), "external_transaction_token" to null)
                paymentViewModel.fetchCashFreeOrderId(orderData as HashMap<String, Any>)
                return
            }
            try {
                purchaseAmount = skuDetails.oneTimePurchaseOfferDetails?.priceAmountMicros?.div(1E06)
            } catch (e: Exception) {
            }
            val billingManager = BillingManager.getInstance()
            billingManager.purchase(requireActivity(), selectedSku!!,
                sharedViewModel.userId.toString(), isGooglePlay, paymentModeId,
                selectedPrice, selectedPlanId)
        }
    }

    /**
     * Sets exactly one tier flag and logs the view for that tier's current duration. It does not
     * render, so every caller follows it with updatePricingUI. A value outside 0..2 changes
     * nothing.
     */
    private fun selectPlanTier(tier: Int) {
        when (tier) {
            0 -> {
                isPlusSelected = false
                isPremiumSelected = false
                isConciergeSelected = true
                logViewPurchase("concierge", conciergeDurationIndex)
                eventLogger.trackEvent("purchase_concierge")
            }
            1 -> {
                isPlusSelected = false
                isPremiumSelected = true
                isConciergeSelected = false
                logViewPurchase("premium", premiumDurationIndex)
                eventLogger.trackEvent("purchase_premium")
            }
            2 -> {
                isPlusSelected = true
                isPremiumSelected = false
                isConciergeSelected = false
                logViewPurchase("plus", plusDurationIndex)
                eventLogger.trackEvent("purchase_plus")
            }
        }
    }

    /**
     * Recomputes the upgrade price first, then picks a view from membership and tab. Plus members
     * see the upgrade card on the plus tab and prorated premium or concierge pricing with no
     * duration options. Premium members see plus plans, their member card, or prorated concierge
     * pricing. Concierge members see plus or premium plans or their membership card. Non-members
     * see the selected tier's plans, with premium as the fallback when no tier is selected.
     */
    private fun updatePricingUI() {
        updateProratedPrice()
        if (sharedViewModel.hasPlusSubscription) {
            if (isPlusSelected) {
                showPremiumUpgradeView()
                return
            }
            if (isPremiumSelected) {
                renderPremiumPlans(premiumPlanPrices, true)
                return
            }
            if (isConciergeSelected) {
                renderConciergePlans(conciergePlanPrices, true)
                return
            }
            showPremiumUpgradeView()
            return
        }
        if (sharedViewModel.hasPremiumSubscription) {
            if (isPlusSelected) {
                renderPlusPlans(plusPlanPrices)
                return
            }
            if (isPremiumSelected) {
                showPremiumMemberView()
                return
            }
            if (isConciergeSelected) {
                renderConciergePlans(conciergePlanPrices, true)
                return
            }
            showPremiumMemberView()
            return
        }
        if (sharedViewModel.hasConciergeSubscription) {
            if (isPlusSelected) {
                renderPlusPlans(plusPlanPrices)
                return
            }
            if (isPremiumSelected) {
                renderPremiumPlans(premiumPlanPrices, false)
                return
            }
            if (isConciergeSelected) {
                showConciergeMembership()
                return
            }
            showConciergeMembership()
            return
        }
        if (isPlusSelected) {
            renderPlusPlans(plusPlanPrices)
            return
        }
        if (isPremiumSelected) {
            renderPremiumPlans(premiumPlanPrices, false)
            return
        }
        if (isConciergeSelected) {
            renderConciergePlans(conciergePlanPrices, false)
            return
        }
        renderPremiumPlans(premiumPlanPrices, false)
    }

    // Prorated amount for an active plus member upgrading to premium through Cashfree
    private fun computePremiumProration() {
        val response = subscriptionResponse ?: return

        // show_weekly picks the plan lists that include the weekly plan, matching the options the
        // screen shows.
        val premiumPlanList = if (response.show_weekly) response.subscription_plans_with_weekly else response.subscription_plans
        val plusPlanList = if (response.show_weekly) response.plus_plans_with_weekly else response.aisle_plus_plans

        // A zero period or an empty period type falls back to one month, so a missing period still
        // matches the monthly plans.
        val subscriptionPeriod = if (response.period == 0) 1 else response.period
        val subscriptionPeriodType = if (response.period_type.isNullOrEmpty()) "month" else response.period_type

        val premiumPlan = premiumPlanList.find {
            it.period == subscriptionPeriod && it.period_type == subscriptionPeriodType
        }
        val plusPlan = plusPlanList.find {
            it.period == subscriptionPeriod && it.period_type == subscriptionPeriodType
        }
        if (premiumPlan == null || plusPlan == null) {
            premiumProratedPrice = Pair("", 0)
        }

        // A non-zero server amount wins; otherwise the amount is the difference between the list
        // prices. Example: premium at 1499 and plus at 999 for the same 3 month period give 500.
        val proratedAmount =
            if (response.cashfree_prorated_amount_aisle_plus_premium != 0) {
                response.cashfree_prorated_amount_aisle_plus_premium
            } else premiumPlan!!.price - plusPlan!!.price

        // The Cashfree amount is paired with the INR symbol, whatever the device locale or Play
        // currency.
        val currency = Currency.getInstance("INR")

        premiumProratedPrice = Pair(currency.symbol, proratedAmount)
    }

    /**
     * Chooses which upgrade price to compute. A plus member on the premium tab gets
     * premiumProratedPrice. A plus member or a premium member on the concierge tab gets
     * conciergeProratedPrice. A googleplay previous gateway uses Play product prices, and any
     * other gateway uses the server plans. Every other combination leaves both prices unchanged.
     */
    private fun updateProratedPrice() {
        if (subscriptionResponse == null) {
            Logger.Log2.logError("Cannot setup prorated amount: subscriptionAndNotesResponse is null", null, TAG)
            return
        }

        if (sharedViewModel.hasPlusSubscription) {
            if (isPremiumSelected) {
                if (subscriptionResponse?.previous_payment_gateway == "googleplay") {
                    computePremiumGooglePlayProration()
                    return
                }
                computePremiumProration()
                return
            }
            if (isConciergeSelected) {
                if (subscriptionResponse?.previous_payment_gateway == "googleplay") {
                    computeConciergeProrationFromPremiumGooglePlay()
                    return
                }
                computeConciergeProration(true)
                return
            }
        } else if (sharedViewModel.hasPremiumSubscription && isConciergeSelected) {
            if (subscriptionResponse?.previous_payment_gateway == "googleplay") {
                computeConciergeProrationFromPlusGooglePlay()
                return
            }
            computeConciergeProration(false)
        }
    }

    /**
     * Computes the premium upgrade price for a plus member billed by Play. It finds the premium
     * product whose billing period matches the active subscription, then the plus product with the
     * same billing period, and stores the difference of their micro prices in whole units with the
     * Play currency's symbol. Example: P3M premium at 1,499,000,000 micros minus P3M plus at
     * 999,000,000 gives 500.
     */
    private fun computePremiumGooglePlayProration() {
        var period = 0
        var periodType = "month"
        var srcPlan: ProductDetails? = null

        // Find the premium product matching the active subscription's period and period type
        for (p in premiumPlans) {
            // Maps ISO 8601 billing periods to the server's period and type: P1W is 1 week, P1M is
            // 1 month, and P3M and P6M are 3 and 6 months.
            when (p.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod) {
                "P1M" -> { periodType = "month"; period = 1 }
                "P1W" -> { periodType = "week"; period = 1 }
                "P3M" -> { period = 3; periodType = "month" }
                "P6M" -> { period = 6; periodType = "month" }
            }

            if (period == subscriptionResponse!!.period && periodType == subscriptionResponse!!.period_type) {
                srcPlan = p
                break
            }
        }

        // Find the plus product with the same billing period
        var dstPlan: ProductDetails? = null
        for (p in plusPlans) {
            // No plus product can match without a source plan, so every iteration is skipped.
            if (srcPlan == null) continue
            if (p.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod ==
                srcPlan.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod) {
                dstPlan = p
                break
            }
        }

        if (srcPlan == null || dstPlan == null) {
            premiumProratedPrice = Pair("", 0)
        }

        // updateProratedPrice calls this only when previous_payment_gateway is googleplay, so the
        // difference branch applies there. Dividing Long micros truncates the result to whole
        // units.
        val proratedAmount = if (subscriptionResponse!!.previous_payment_gateway == "googleplay") {
            (srcPlan!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros -
                dstPlan!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros) / 1000000
        } else {
            srcPlan!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros / 1000000
        }

        val currency = Currency.getInstance(srcPlan!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceCurrencyCode)
        premiumProratedPrice = Pair(currency.symbol, proratedAmount.toInt())
    }

    /**
     * Computes the concierge upgrade price for a plus member billed by Play, in the same way as
     * computePremiumGooglePlayProration. It subtracts the plus product of the same billing period
     * from the matching concierge product and stores the result in conciergeProratedPrice.
     */
    private fun computeConciergeProrationFromPremiumGooglePlay() {
        var period = 0
        var periodType = "month"
        var srcPlan: ProductDetails? = null

        // Find the concierge product matching the active subscription's period and period type
        for (p in conciergePlans) {
            when (p.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod) {
                "P1M" -> { periodType = "month"; period = 1 }
                "P1W" -> { periodType = "week"; period = 1 }
                "P3M" -> { period = 3; periodType = "month" }
                "P6M" -> { period = 6; periodType = "month" }
            }

            if (period == subscriptionResponse!!.period && periodType == subscriptionResponse!!.period_type) {
                srcPlan = p
                break
            }
        }

        // Find the plus product with the same billing period
        var dstPlan: ProductDetails? = null
        for (p in plusPlans) {
            if (srcPlan == null) continue
            if (p.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod ==
                srcPlan.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod) {
                dstPlan = p
                break
            }
        }

        if (srcPlan == null || dstPlan == null) {
            conciergeProratedPrice = Pair("", 0)
        }

        val proratedAmount = if (subscriptionResponse!!.previous_payment_gateway == "googleplay") {
            (srcPlan!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros -
                dstPlan!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros) / 1000000
        } else {
            srcPlan!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros / 1000000
        }

        val currency = Currency.getInstance(srcPlan!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceCurrencyCode)
        conciergeProratedPrice = Pair(currency.symbol, proratedAmount.toInt())
    }

    /**
     * Logs view_purchase for the product at the tier's duration index. The event carries a
     * duration from the billing period (P3M, P6M, anything else 1_month), the whole price, the
     * lowercase currency and the source page. Nothing is sent while the tier's product list is
     * empty. An index past the list or a missing offer throws into the catch and is only logged.
     */
    private fun logViewPurchase(screen: String, index: Int) {
        try {
            val products = when (screen) {
                "plus" -> plusPlans
                "premium" -> premiumPlans
                "concierge" -> conciergePlans
                else -> emptyList()
            }
            if (products.isNotEmpty()) {
                val product = products[index]
                val offerDetails = product.subscriptionOfferDetails?.get(0)!!
                val billingPeriod = offerDetails.pricingPhases.pricingPhaseList[0].billingPeriod
                val duration = if (billingPeriod == "P3M") "3_months"
                    else if (billingPeriod == "P6M") "6_months"
                    else "1_month"
                val price = (product.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros / 1000000).toDouble()
                val currencyCode = product.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceCurrencyCode
                    .lowercase(Locale.getDefault())
                val sourcePageName = sourcePage
                val bundle = Bundle().apply {
                    putString("plan_name", screen)
                    putString("duration", duration)
                    putDouble("price", price)
                    putString("currency_code", currencyCode)
                    putString("source_page", sourcePageName)
                }
                println("Bundle Data $bundle")
                eventLogger.trackEvent(
                    "view_purchase",
                    paymentBundle = bundle
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun fetchSubscriptionIfNeeded() {
        if (subscriptionResponse == null) {
            val localeParams = hashMapOf("device_locale" to AppUtils.getCountryCode(requireContext()))
            paymentViewModel.fetchPaymentInfo(localeParams as HashMap<String, Any>)
            return
        }
        loadPricing()
    }

    /**
     * Reports the pricing impression once, wires the back and close buttons, copies plans and
     * products from SharedViewModel and publishes the built price lists. Each call registers new
     * observers on the three LiveData. Because setValue runs before observe, an observer attached
     * while the view is started receives the current list right away.
     */
    private fun loadPricing() {
        // The impression is reported only once per screen
        if (!impressionsLogged) {
            impressionsLogged = true
            val data = HashMap<String, Any?>()
            data["session_id"] = sharedViewModel.sessionId
            val response = subscriptionResponse
            if (response != null) {
                data["is_indian"] = response.is_indian
                data["clicked_plan"] = planNameForIndex(selectedPlanIndex)
                // Members report the duration of their active subscription. Non-members report the
                // default: 3 month, or 1 month when weekly plans are shown, which matches duration
                // index 1.
                data["clicked_duration"] =
                    if (!response.active_plan_type.isNullOrEmpty()) durationLabelForPeriod(response.period, response.period_type)
                    else if (!showWeekly) "3 month" else "1 month"
            }
            data["source"] = sourcePage
            logPaymentEvent("pricing_page_impressions", data)
        }
        binding!!.backButton.setOnClickListener {
            AppUtils.disableViewTemporarily(it)
            navController.popBackStack()
        }
        binding!!.closeButton.setOnClickListener {
            AppUtils.disableViewTemporarily(it)
            navController.popBackStack()
        }
        plusPlanModels = sharedViewModel.plusPlans
        premiumPlanModels = sharedViewModel.premiumPlans
        conciergePlanModels = sharedViewModel.conciergePlans
        premiumPlans = sharedViewModel.premiumProductDetails
        conciergePlans = sharedViewModel.conciergeProductDetails
        plusPlans = sharedViewModel.plusProductDetails
        premiumPricesLiveData.setValue(buildPlanPrices(premiumPlanModels, premiumPlans, sharedViewModel.premiumDiscountProduct))
        conciergePricesLiveData.setValue(buildPlanPrices(conciergePlanModels, conciergePlans, sharedViewModel.conciergeDiscountProduct))
        plusPricesLiveData.setValue(buildPlanPrices(plusPlanModels, plusPlans, sharedViewModel.plusDiscountProduct))

        // Empty lists are ignored, so a tier without plans keeps its previous prices.
        plusPricesLiveData.observe(viewLifecycleOwner) { list ->
            if (list!!.isNotEmpty()) {
                plusPlanPrices = list
                updatePricingUI()
            }
        }
        premiumPricesLiveData.observe(viewLifecycleOwner) { list ->
            if (list!!.isNotEmpty()) {
                premiumPlanPrices = list
                updatePricingUI()
            }
        }
        conciergePricesLiveData.observe(viewLifecycleOwner) { list ->
            if (list!!.isNotEmpty()) {
                conciergePlanPrices = list
                updatePricingUI()
            }
        }
    }

    // Builds (period, formatted price) pairs, using the offer product for discounted plans
    private fun buildPlanPrices(models: List<PaymentInfoModel>, products: List<ProductDetails>, offerProduct: ProductDetails?): List<Pair<String, String>> {
        return models.withIndex().map { (index, model) ->
            val price = try {
                model.discounted_amount
                // A model with a non-zero discounted_amount takes the first pricing phase of the
                // offer product when one exists; otherwise it takes the product at the same index.
                // Example: 499,990,000 micros become 499.99 and are formatted as "499.99".
                val pricingPhases = if (model.discounted_amount != 0 && offerProduct != null) {
                    offerProduct.subscriptionOfferDetails?.get(0)?.pricingPhases
                } else {
                    products[index].subscriptionOfferDetails?.get(0)?.pricingPhases
                }
                val pricingPhase = pricingPhases?.pricingPhaseList?.get(0)
                val currencyCode = pricingPhases?.pricingPhaseList?.get(0)?.priceCurrencyCode
                // Every entry overwrites currencySymbol, so the last model built, across all
                // tiers, sets the symbol shown everywhere. A missing currency code throws, and the
                // entry falls back to the model price.
                currencySymbol = Currency.getInstance(currencyCode).symbol
                var amount: Double? = null
                if (pricingPhase != null) {
                    amount = pricingPhase.priceAmountMicros.toDouble() / 1000000
                }
                String.format("%.2f", amount)
            } catch (e: Exception) {
                AppUtils.logException(e)
                e.printStackTrace()
                // On any failure the entry uses the model price in its integer form, without
                // decimals.
                model.price.toString()
            }
            Pair(model.period.toString(), price)
        }
    }

    // Prorated amount for a Cashfree upgrade to concierge
    private fun computeConciergeProration(forPremium: Boolean) {
        // forPremium is true for plus members: the plus plan price is subtracted and the
        // plus-specific server amount is used. When it is false, the premium plan price and
        // cashfree_prorated_amount are used instead.
        val response = subscriptionResponse ?: return

        val allConciergePlans = if (response.show_weekly)
            response.concierge_subscription_plan_with_weekly
        else
            response.concierge_subscription_plan

        val allPremiumPlans = if (response.show_weekly)
            response.subscription_plans_with_weekly
        else
            response.subscription_plans

        val allPlusPlans = if (response.show_weekly)
            response.plus_plans_with_weekly
        else
            response.aisle_plus_plans

        // Default to 1 if period is 0
        val subscriptionPeriod = if (response.period == 0) 1 else response.period

        // Default to "month" if period_type is empty
        val subscriptionPeriodType = if (response.period_type.isNullOrEmpty()) "month" else response.period_type

        val conciergePlan = allConciergePlans.find {
            it.period == subscriptionPeriod && it.period_type == subscriptionPeriodType
        }

        val premiumPlan = allPremiumPlans.find {
            it.period == subscriptionPeriod && it.period_type == subscriptionPeriodType
        }

        val plusPlan = allPlusPlans.find {
            it.period == subscriptionPeriod && it.period_type == subscriptionPeriodType
        }

        if (conciergePlan == null || premiumPlan == null || plusPlan == null) {
            conciergeProratedPrice = Pair("", 0)
        }

        // Use the configured prorated amount if available, otherwise the price difference
        val proratedAmount = if(forPremium) {
            if (response.cashfree_prorated_amount_aisle_plus_concierge != 0) {
                response.cashfree_prorated_amount_aisle_plus_concierge
            } else (conciergePlan!!.price - plusPlan!!.price)
        } else {
            // Example: with no server amount, concierge at 2999 and premium at 1499 for 1 month
            // give 1500.
            if (response.cashfree_prorated_amount != 0) {
                response.cashfree_prorated_amount
            } else (conciergePlan!!.price - premiumPlan!!.price)
        }

        val currency = Currency.getInstance("INR")

        conciergeProratedPrice = Pair(currency.symbol, proratedAmount)
    }

    /**
     * Computes the concierge upgrade price for a premium member billed by Play. Like the other
     * Play helpers, it subtracts the premium product of the same billing period from the matching
     * concierge product.
     */
    private fun computeConciergeProrationFromPlusGooglePlay() {
        var period = 0
        var periodType = "month"
        var srcPlan: ProductDetails? = null

        // Find the concierge product matching the active subscription's period and period type
        for (p in conciergePlans) {
            when (p.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod) {
                "P1M" -> { periodType = "month"; period = 1 }
                "P1W" -> { periodType = "week"; period = 1 }
                "P3M" -> { period = 3; periodType = "month" }
                "P6M" -> { period = 6; periodType = "month" }
            }

            if (period == subscriptionResponse!!.period && periodType == subscriptionResponse!!.period_type) {
                srcPlan = p
                break
            }
        }

        // Find the premium product with the same billing period
        var dstPlan: ProductDetails? = null
        for (p in premiumPlans) {
            if (srcPlan == null) continue
            if (p.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod ==
                srcPlan.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod) {
                dstPlan = p
                break
            }
        }

        if (srcPlan == null || dstPlan == null) {
            conciergeProratedPrice = Pair("", 0)
        }

        val proratedAmount = if (subscriptionResponse!!.previous_payment_gateway == "googleplay") {
            (srcPlan!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros -
                dstPlan!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros) / 1000000
        } else {
            srcPlan!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros / 1000000
        }

        val currency = Currency.getInstance(srcPlan!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceCurrencyCode)
        conciergeProratedPrice = Pair(currency.symbol, proratedAmount.toInt())
    }

    /**
     * Builds a Save N% label by comparing weekly equivalents of the first option's price and
     * another option's price, counting a month as 30 days. Example without weekly plans: the first
     * option costs 499 and three months cost 1199. The base is 499/30*7 = 116.43 and the current
     * price is 1199/90*7 = 93.26, a ratio of 0.801, which gives Save 19% because toInt truncates.
     * A parse failure returns the error text.
     */
    private fun formatSavingsText(
        monthlyPriceStr: String,
        currentPeriodPriceStr: String,
        planMonths: Int,
        locale: Locale = Locale.getDefault()
    ): String {
        return try {
            val numberFormat = NumberFormat.getInstance(locale)
            val currentPeriodPrice = numberFormat.parse(currentPeriodPriceStr)?.toFloat() ?: 0f
            val rawMonthlyPrice = numberFormat.parse(monthlyPriceStr)?.toFloat() ?: 0f

            // Compares weekly prices; the first plan is already weekly when weekly plans are shown
            val basePrice = if (!showWeekly) rawMonthlyPrice / 30 * 7 else rawMonthlyPrice
            val savingsPercent = (1 - currentPeriodPrice / (planMonths * 30) * 7 / basePrice) * 100
            "Save ${savingsPercent.toInt()}%"

        } catch (e: Exception) {
            "Error calculating discount"
        }
    }

    // UI Interaction methods
    private fun onPlusButtonClick(view: View) {
        // Tab taps keep selectedPlanIndex in step with the tier flag. Impressions, CTA logging and
        // the PhonePe route read the index, while rendering reads the flags.
        selectedPlanIndex = 2
        eventLogger.trackEvent("pricing_page_clicks_plus_button")
        selectPlanTier(2)
        updatePricingUI()
    }

    private fun onPremiumButtonClick(view: View) {
        selectedPlanIndex = 1
        eventLogger.trackEvent("pricing_page_clicks_premium_button")
        selectPlanTier(1)
        updatePricingUI()
    }

    private fun onConciergeButtonClick(view: View) {
        selectedPlanIndex = 0
        eventLogger.trackEvent("pricing_page_clicks_concierge_button")
        selectPlanTier(0)
        updatePricingUI()
    }

    /**
     * A duration tap updates only the selected tier's index and re-renders that tier with the
     * duration options shown. The position also feeds CTA analytics through selectedDurationIndex.
     */
    private fun onFirstDurationClick(view: View) {
        selectedDurationIndex = 0
        if (isPlusSelected) {
            plusDurationIndex = 0
            renderPlusPlans(plusPlanPrices)
            return
        }
        if (isPremiumSelected) {
            premiumDurationIndex = 0
            renderPremiumPlans(premiumPlanPrices, false)
            return
        }
        if (isConciergeSelected) {
            conciergeDurationIndex = 0
            renderConciergePlans(conciergePlanPrices, false)
        }
    }

    private fun onSecondDurationClick(view: View) {
        selectedDurationIndex = 1
        if (isPlusSelected) {
            plusDurationIndex = 1
            renderPlusPlans(plusPlanPrices)
            return
        }
        if (isPremiumSelected) {
            premiumDurationIndex = 1
            renderPremiumPlans(premiumPlanPrices, false)
            return
        }
        if (isConciergeSelected) {
            conciergeDurationIndex = 1
            renderConciergePlans(conciergePlanPrices, false)
        }
    }

    private fun onThirdDurationClick(view: View) {
        selectedDurationIndex = 2
        if (isPlusSelected) {
            plusDurationIndex = 2
            renderPlusPlans(plusPlanPrices)
            return
        }
        if (isPremiumSelected) {
            premiumDurationIndex = 2
            renderPremiumPlans(premiumPlanPrices, false)
            return
        }
        if (isConciergeSelected) {
            conciergeDurationIndex = 2
            renderConciergePlans(conciergePlanPrices, false)
        }
    }

    /**
     * This listener is attached only when weekly plans are shown, so index 3 appears only when
     * four price pairs exist.
     */
    private fun onFourthDurationClick(view: View) {
        selectedDurationIndex = 3
        if (isPlusSelected) {
            plusDurationIndex = 3
            renderPlusPlans(plusPlanPrices)
            return
        }
        if (isPremiumSelected) {
            premiumDurationIndex = 3
            renderPremiumPlans(premiumPlanPrices, false)
            return
        }
        if (isConciergeSelected) {
            conciergeDurationIndex = 3
            renderConciergePlans(conciergePlanPrices, false)
        }
    }

    /**
     * Draws the concierge tab. It hides the plus tab for premium members, shows or hides the
     * duration row, and highlights the option at conciergeDurationIndex. It fills prices,
     * durations and savings from the pairs, which must hold four entries with weekly plans and
     * three otherwise. Plus and premium members see the prorated upgrade price on the button;
     * everyone else sees the selected duration's full price. Perks load last.
     */
    private fun renderConciergePlans(plans: List<Pair<String, String>>?, hideDurationOptions: Boolean) {
        binding!!.plusTab.visibility = if(sharedViewModel.hasPremiumSubscription) View.GONE else View.VISIBLE
        binding!!.memberContainer.visibility = View.GONE
        binding!!.planOptionsContainer.visibility = if(!hideDurationOptions) View.VISIBLE else View.GONE
        binding!!.purchaseContainer.visibility = View.VISIBLE
        binding!!.plusTab.background = ResourcesCompat.getDrawable(resources, R.drawable.tab_unselected, null)
        binding!!.plusTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.selected_text))
        binding!!.premiumTab.background = ResourcesCompat.getDrawable(resources, R.drawable.tab_unselected, null)
        binding!!.premiumTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.selected_text))
        binding!!.conciergeTab.background = ResourcesCompat.getDrawable(resources, R.drawable.tab_concierge_selected, null)
        binding!!.conciergeTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.unselected_text))
        binding!!.planBackground.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_background_concierge, null)

        binding!!.plusBanner.visibility = View.GONE
        binding!!.premiumBanner.visibility = View.GONE
        binding!!.conciergeBanner.visibility = View.VISIBLE
        // An index outside 0..3 leaves the option backgrounds as they were.
        when (conciergeDurationIndex) {
            0 -> {
                binding!!.firstPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_selected, null)
                binding!!.secondPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
                binding!!.thirdPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
                binding!!.fourthPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
            }
            1 -> {
                binding!!.secondPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_selected, null)
                binding!!.firstPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
                binding!!.thirdPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
                binding!!.fourthPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
            }
            2 -> {
                binding!!.thirdPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_selected, null)
                binding!!.secondPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
                binding!!.firstPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
                binding!!.fourthPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
            }
            3 -> {
                binding!!.fourthPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_selected, null)
                binding!!.thirdPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
                binding!!.secondPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
                binding!!.firstPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
            }
        }

        // Before any prices exist, only the tab styling and selection highlight are drawn.
        plans?.let {
            // Every option after the first shows a per-week price; see formatWeeklyPrice.
            binding!!.secondPlanOption.priceText.text = formatWeeklyPrice(it[1])
            binding!!.thirdPlanOption.priceText.text = formatWeeklyPrice(it[2])

            // With weekly plans the first option shows its plain price
            if (showWeekly) {
                binding!!.fourthPlanOption.priceText.text = formatWeeklyPrice(it[3])
                binding!!.firstPlanOption.priceText.text = "$currencySymbol${it[0].second}"
            } else {
                binding!!.firstPlanOption.priceText.text = formatWeeklyPrice(it[0])
            }

            binding!!.firstPlanOption.badgeText.visibility = View.GONE

            if(showWeekly) {
                binding!!.firstPlanOption.durationText.text = "${it[0].first} week"
                binding!!.secondPlanOption.durationText.text = "${it[1].first} month"
                binding!!.thirdPlanOption.durationText.text = "${it[2].first} months"
                binding!!.fourthPlanOption.durationText.text = "${it[3].first} months"
            } else {
                binding!!.firstPlanOption.durationText.text = "${it[0].first} month"
                binding!!.secondPlanOption.durationText.text = "${it[1].first} months"
                binding!!.thirdPlanOption.durationText.text = "${it[2].first} months"
            }

            // Savings are always measured against the first option.
            binding!!.secondPlanOption.savingsText.text = formatSavingsText(it[0].second, it[1].second, it[1].first.toInt())
            binding!!.thirdPlanOption.savingsText.text = formatSavingsText(it[0].second, it[2].second, it[2].first.toInt())
            if(showWeekly) binding!!.fourthPlanOption.savingsText.text = formatSavingsText(it[0].second, it[3].second, it[3].first.toInt())

            // updatePricingUI never sends a concierge member here, so this check only needs to
            // cover plus and premium.
            if (!sharedViewModel.hasPlusSubscription && !sharedViewModel.hasPremiumSubscription) {
                when (conciergeDurationIndex) {
                    0 -> {
                        if(showWeekly)
                            // Example with weekly plans at index 0: the pair ("1", "149.00") gives
                            // "Get 1 week for " followed by the symbol and 149.00.
                            binding!!.purchaseButton.text = "Get ${it[conciergeDurationIndex].first} week for $currencySymbol${it[conciergeDurationIndex].second}"
                        else
                            binding!!.purchaseButton.text = "Get ${it[conciergeDurationIndex].first} month for $currencySymbol${it[conciergeDurationIndex].second}"
                    }
                    1 -> {
                        if(showWeekly)
                            binding!!.purchaseButton.text = "Get ${it[conciergeDurationIndex].first} month for $currencySymbol${it[conciergeDurationIndex].second}"
                        else binding!!.purchaseButton.text = "Get ${it[conciergeDurationIndex].first} months for $currencySymbol${it[conciergeDurationIndex].second}"
                    }
                    else -> {
                        binding!!.purchaseButton.text = "Get ${it[conciergeDurationIndex].first} months for $currencySymbol${it[conciergeDurationIndex].second}"
                    }
                }
            } else {
                // Update purchase button text with prorated amount
                binding!!.purchaseButton.text = "Upgrade from $currencySymbol${conciergeProratedPrice.second}"
            }
        }
        loadPerks("concierge")
    }

    /**
     * The premium version of renderConciergePlans. It always keeps the plus tab visible. The
     * button shows premiumProratedPrice for plus members and the selected duration's price for
     * everyone else.
     */
    private fun renderPremiumPlans(plans: List<Pair<String, String>>?, hideDurationOptions: Boolean) {
        binding!!.memberContainer.visibility = View.GONE
        binding!!.planOptionsContainer.visibility = if(!hideDurationOptions) View.VISIBLE else View.GONE
        binding!!.purchaseContainer.visibility = View.VISIBLE
        binding!!.plusTab.background = ResourcesCompat.getDrawable(resources, R.drawable.tab_unselected, null)
        binding!!.plusTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.selected_text))
        binding!!.premiumTab.background = ResourcesCompat.getDrawable(resources, R.drawable.tab_premium_selected, null)
        binding!!.premiumTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.unselected_text))
        binding!!.conciergeTab.background = ResourcesCompat.getDrawable(resources, R.drawable.tab_unselected, null)
        binding!!.conciergeTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.selected_text))
        binding!!.planBackground.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_background_plus, null)

        binding!!.plusBanner.visibility = View.GONE
        binding!!.premiumBanner.visibility = View.VISIBLE
        binding!!.conciergeBanner.visibility = View.GONE
        when (premiumDurationIndex) {
            0 -> {
                binding!!.firstPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_selected_concierge, null)
                binding!!.secondPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
                binding!!.thirdPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
                binding!!.fourthPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
            }
            1 -> {
                binding!!.secondPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_selected_concierge, null)
                binding!!.firstPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
                binding!!.thirdPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
                binding!!.fourthPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
            }
            2 -> {
                binding!!.thirdPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_selected_concierge, null)
                binding!!.secondPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
                binding!!.firstPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
                binding!!.fourthPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
            }
            3 -> {
                binding!!.thirdPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
                binding!!.secondPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
                binding!!.firstPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
                binding!!.fourthPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_selected_concierge, null)
            }
        }

        plans?.let {
            binding!!.secondPlanOption.priceText.text = formatWeeklyPrice(it[1])
            binding!!.thirdPlanOption.priceText.text = formatWeeklyPrice(it[2])

            // With weekly plans the first option shows its plain price
            if(showWeekly) {
                binding!!.fourthPlanOption.priceText.text = formatWeeklyPrice(it[3])
                binding!!.firstPlanOption.priceText.text = "$currencySymbol${it[0].second}"
            }
            else binding!!.firstPlanOption.priceText.text = formatWeeklyPrice(it[0])

            binding!!.firstPlanOption.badgeText.visibility = View.GONE

            if (showWeekly) {
                binding!!.firstPlanOption.durationText.text = "${it[0].first} week"
                binding!!.secondPlanOption.durationText.text = "${it[1].first} month"
                binding!!.thirdPlanOption.durationText.text = "${it[2].first} months"
                binding!!.fourthPlanOption.durationText.text = "${it[3].first} months"
            } else {
                binding!!.firstPlanOption.durationText.text = "${it[0].first} month"
                binding!!.secondPlanOption.durationText.text = "${it[1].first} months"
                binding!!.thirdPlanOption.durationText.text = "${it[2].first} months"
            }

            binding!!.secondPlanOption.savingsText.text = formatSavingsText(it[0].second, it[1].second, it[1].first.toInt())
            binding!!.thirdPlanOption.savingsText.text = formatSavingsText(it[0].second, it[2].second, it[2].first.toInt())
            if (showWeekly) binding!!.fourthPlanOption.savingsText.text = formatSavingsText(it[0].second, it[3].second, it[3].first.toInt())

            // Plus members see the prorated upgrade price
            if (sharedViewModel.hasPlusSubscription) {
                binding!!.purchaseButton.text = "Upgrade from $currencySymbol${premiumProratedPrice.second}"
            } else {
                when (premiumDurationIndex) {
                    0 -> {
                        if(showWeekly)
                            binding!!.purchaseButton.text = "Get ${it[premiumDurationIndex].first} week for $currencySymbol${it[premiumDurationIndex].second}"
                        else
                            binding!!.purchaseButton.text = "Get ${it[premiumDurationIndex].first} month for $currencySymbol${it[premiumDurationIndex].second}"
                    }
                    1 -> {
                        if(showWeekly)
                            binding!!.purchaseButton.text = "Get ${it[premiumDurationIndex].first} month for $currencySymbol${it[premiumDurationIndex].second}"
                        else
                            binding!!.purchaseButton.text = "Get ${it[premiumDurationIndex].first} months for $currencySymbol${it[premiumDurationIndex].second}"
                    }
                    else -> {
                        binding!!.purchaseButton.text = "Get ${it[premiumDurationIndex].first} months for $currencySymbol${it[premiumDurationIndex].second}"
                    }
                }
            }
        }
        loadPerks("premium")
    }

    /**
     * The plus version of the render methods. The duration row is always shown and the button
     * always shows a full price, because updatePricingUI never sends plus members here.
     */
    private fun renderPlusPlans(plans: List<Pair<String, String>>?) {
        binding!!.memberContainer.visibility = View.GONE
        binding!!.planOptionsContainer.visibility = View.VISIBLE
        binding!!.purchaseContainer.visibility = View.VISIBLE
        binding!!.plusTab.background = ResourcesCompat.getDrawable(resources, R.drawable.tab_plus_selected, null)
        binding!!.plusTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.unselected_text))
        binding!!.premiumTab.background = ResourcesCompat.getDrawable(resources, R.drawable.tab_unselected, null)
        binding!!.premiumTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.selected_text))
        binding!!.conciergeTab.background = ResourcesCompat.getDrawable(resources, R.drawable.tab_unselected, null)
        binding!!.conciergeTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.selected_text))
        binding!!.planBackground.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_background_premium, null)

        binding!!.plusBanner.visibility = View.VISIBLE
        binding!!.premiumBanner.visibility = View.GONE
        binding!!.conciergeBanner.visibility = View.GONE

        when (plusDurationIndex) {
            0 -> {
                binding!!.firstPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_selected_premium, null)
                binding!!.secondPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
                binding!!.thirdPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
                binding!!.fourthPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
            }
            1 -> {
                binding!!.secondPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_selected_premium, null)
                binding!!.firstPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
                binding!!.thirdPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
                binding!!.fourthPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
            }
            2 -> {
                binding!!.thirdPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_selected_premium, null)
                binding!!.secondPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
                binding!!.firstPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
                binding!!.fourthPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
            }
            3 -> {
                binding!!.thirdPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
                binding!!.secondPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
                binding!!.firstPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_unselected, null)
                binding!!.fourthPlanOption.root.background = ResourcesCompat.getDrawable(resources, R.drawable.plan_option_selected_premium, null)
            }
        }

        plans?.let {
            binding!!.secondPlanOption.priceText.text = formatWeeklyPrice(it[1])
            binding!!.thirdPlanOption.priceText.text = formatWeeklyPrice(it[2])

            // With weekly plans the first option shows its plain price
            if (showWeekly) {
                binding!!.fourthPlanOption.priceText.text = formatWeeklyPrice(it[3])
                binding!!.firstPlanOption.priceText.text = "$currencySymbol${it[0].second}"
            } else {
                binding!!.firstPlanOption.priceText.text = formatWeeklyPrice(it[0])
            }

            binding!!.firstPlanOption.badgeText.visibility = View.GONE

            if(showWeekly) {
                binding!!.firstPlanOption.durationText.text = "${it[0].first} week"
                binding!!.secondPlanOption.durationText.text = "${it[1].first} month"
                binding!!.thirdPlanOption.durationText.text = "${it[2].first} months"
                binding!!.fourthPlanOption.durationText.text = "${it[3].first} months"
            } else {
                binding!!.firstPlanOption.durationText.text = "${it[0].first} month"
                binding!!.secondPlanOption.durationText.text = "${it[1].first} months"
                binding!!.thirdPlanOption.durationText.text = "${it[2].first} months"
            }

            binding!!.secondPlanOption.savingsText.text = formatSavingsText(it[0].second, it[1].second, it[1].first.toInt())
            binding!!.thirdPlanOption.savingsText.text = formatSavingsText(it[0].second, it[2].second, it[2].first.toInt())
            if(showWeekly) binding!!.fourthPlanOption.savingsText.text = formatSavingsText(it[0].second, it[3].second, it[3].first.toInt())

            when (plusDurationIndex) {
                0 -> {
                    if(showWeekly)
                        binding!!.purchaseButton.text = "Get ${it[plusDurationIndex].first} week for $currencySymbol${it[plusDurationIndex].second}"
                    else
                        binding!!.purchaseButton.text = "Get ${it[plusDurationIndex].first} month for $currencySymbol${it[plusDurationIndex].second}"
                }
                1 -> {
                    if(showWeekly)
                        binding!!.purchaseButton.text = "Get ${it[plusDurationIndex].first} month for $currencySymbol${it[plusDurationIndex].second}"
                    else binding!!.purchaseButton.text = "Get ${it[plusDurationIndex].first} months for $currencySymbol${it[plusDurationIndex].second}"
                }
                else -> {
                    binding!!.purchaseButton.text = "Get ${it[plusDurationIndex].first} months for $currencySymbol${it[plusDurationIndex].second}"
                }
            }
        }
        loadPerks("plus")
    }

    /**
     * Converts a (period, price) pair to a weekly price, counting a month as 30 days. Example:
     * ("3", "1499.00") gives 1499/90*7 = 116.59, shown as the symbol followed by 116.59/wk. A
     * non-numeric period or price returns the raw price text.
     */
    private fun formatWeeklyPrice(pair: Pair<String, String>): String {
        return try {
            val duration = pair.first.split(" ")[0].toInt()
            val weeklyPrice = pair.second.toDouble() / (duration * 30) * 7
            val formattedPrice = String.format("%.2f", weeklyPrice)

            "$currencySymbol$formattedPrice/wk"
        } catch (_: Exception) {
            pair.second
        }
    }

    /**
     * With weekly options, the row wraps its content inside a horizontal scroll and each option
     * has weight 1. Without them, the row fills the width and the three options split it with a
     * weight of about 1/3 each and the standard end margin. The scroll bar and fading edge appear
     * only in the weekly layout.
     */
    private fun updateButtonLayout(showWeeklyOptions: Boolean) {
        val viewBinding = binding!!
        val fourthOption = viewBinding.fourthPlanOption.root
        fourthOption.visibility = if (showWeeklyOptions) View.VISIBLE else View.GONE
        if (showWeeklyOptions) {
            val params = fourthOption.layoutParams as? LinearLayout.LayoutParams
            if (params != null) {
                params.marginEnd = fourthOption.resources.getDimensionPixelSize(R.dimen.plan_option_margin_weekly)
                fourthOption.layoutParams = params
            }
        }
        // Posting moves the width change to a later message on the main thread, after the setup in
        // this method has finished.
        viewBinding.planOptionsContainer.post {
            val layoutParams = viewBinding.planOptionsContainer.layoutParams
            layoutParams.width = if (showWeeklyOptions) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
            viewBinding.planOptionsContainer.layoutParams = layoutParams
        }
        // Three options share the row evenly unless the weekly option is shown
        val weight = if (showWeeklyOptions) 1.0f else 0.33333334f
        for (option in listOf(viewBinding.firstPlanOption, viewBinding.secondPlanOption, viewBinding.thirdPlanOption)) {
            val params = option.root.layoutParams as? LinearLayout.LayoutParams
            if (params != null) {
                params.weight = weight
                if (!showWeeklyOptions) {
                    params.marginEnd = resources.getDimensionPixelSize(R.dimen.plan_option_margin)
                }
                option.root.layoutParams = params
            }
        }
        viewBinding.planOptionsScroll.isHorizontalScrollBarEnabled = showWeeklyOptions
        viewBinding.planOptionsScroll.isHorizontalFadingEdgeEnabled = showWeeklyOptions
    }

    /**
     * Logs pricing_page_click_cta and then buys the selected tier. For members the button also
     * moves the tab: a plus member on the plus tab or a premium member on the premium tab is sent
     * up one tier instead of buying.
     */
    private fun onPurchaseButtonClick(view: View) {
        AppUtils.disableViewTemporarily(view)
        val data = HashMap<String, Any?>()
        data["session_id"] = sharedViewModel.sessionId
        val response = subscriptionResponse
        if (response != null) {
            data["is_indian"] = response.is_indian
            if (isPremiumSelected) {
                data["clicked_plan"] = "premium"
            } else if (isConciergeSelected) {
                data["clicked_plan"] = "concierge"
            } else {
                data["clicked_plan"] = "plus"
            }
            // Members report the duration of their active subscription. Non-members report the
            // label of the last tapped option, which is index 1 when nothing was tapped.
            data["clicked_duration"] =
                if (!response.active_plan_type.isNullOrEmpty()) durationLabelForPeriod(response.period, response.period_type)
                else durationLabelForIndex(selectedDurationIndex)
        }
        logPaymentEvent("pricing_page_click_cta", data)
        if (isPlusSelected) {
            if (!sharedViewModel.hasPlusSubscription) {
                purchasePlusPlan()
                return
            }
            // Plus members are moved to the premium tab instead
            selectedPlanIndex = 1
            eventLogger.trackEvent("pricing_page_clicks_premium_button")
            selectPlanTier(1)
            updatePricingUI()
            return
        }
        if (isPremiumSelected) {
            if (!sharedViewModel.hasPremiumSubscription) {
                purchasePremiumPlan()
                return
            }
            // Premium members are moved to the concierge tab instead
            selectedPlanIndex = 0
            eventLogger.trackEvent("pricing_page_clicks_concierge_button")
            selectPlanTier(0)
            updatePricingUI()
            return
        }
        if (isConciergeSelected) {
            purchaseConciergePlan()
        }
    }

    /**
     * Buys the plus plan at plusDurationIndex. A non-zero discounted_amount routes through the
     * discount product, and any other plan uses the matching Play product. With no plan models
     * nothing happens. If the discount product is missing, the launch method returns without
     * buying.
     */
    private fun purchasePlusPlan() {
        if (plusPlanModels.isNotEmpty()) {
            plusPlanModels[plusDurationIndex].discounted_amount
            if (plusPlanModels[plusDurationIndex].discounted_amount != 0) {
                launchPlusSixMonthPurchase(plusPlanModels[plusDurationIndex], sharedViewModel.plusDiscountProduct, false, null, null, fromScreen)
                return
            }
        }
        if (plusPlanModels.isNotEmpty()) {
            purchasePlusPlanBase(plusPlanModels[plusDurationIndex], false, null, null, fromScreen)
        }
    }

    /**
     * Plus members upgrade at the duration of their active subscription. The index comes from the
     * premium product whose billing period matches, or, with fewer than three products, from the
     * first model with the same period, and stays 0 if nothing matches. The upgrade passes
     * isGooglePlay true with the subscription's transaction token and previous gateway, which
     * startPurchaseFlow uses to choose Play or Cashfree. Non-members buy at premiumDurationIndex.
     */
    private fun purchasePremiumPlan() {
        if (sharedViewModel.hasPlusSubscription) {
            // Upgrades keep the duration of the active subscription
            var planIndex = 0
            // With at least three products, the Play billing periods are matched, which also tells
            // a week from a month. Otherwise only the model period number is compared.
            if (premiumPlans.size >= 3) {
                var period = 0
                var periodType = "month"
                for (product in premiumPlans) {
                    when (product.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod) {
                        "P1M" -> { periodType = "month"; period = 1 }
                        "P1W" -> { periodType = "week"; period = 1 }
                        "P3M" -> { period = 3; periodType = "month" }
                        "P6M" -> { period = 6; periodType = "month" }
                    }
                    if (period == subscriptionResponse!!.period && periodType == subscriptionResponse!!.period_type) {
                        planIndex = premiumPlans.indexOf(product)
                        break
                    }
                }
            } else if (premiumPlanModels.size >= 3) {
                for (model in premiumPlanModels) {
                    if (model.period == subscriptionResponse!!.period) {
                        planIndex = premiumPlanModels.indexOf(model)
                        break
                    }
                }
            }
            // For upgrades, only index 2 is checked for a discount. Every other index goes
            // straight to the regular product.
            if (planIndex == 2 && premiumPlanModels.isNotEmpty()) {
                premiumPlanModels[planIndex].discounted_amount
                if (premiumPlanModels[planIndex].discounted_amount != 0) {
                    launchPremiumSixMonthPurchase(premiumPlanModels[planIndex], sharedViewModel.premiumDiscountProduct, true,
                        subscriptionResponse!!.external_transaction_token, subscriptionResponse!!.previous_payment_gateway, fromScreen)
                    return
                }
            }
            launchPremiumPurchase(premiumPlanModels[planIndex], true,
                subscriptionResponse!!.external_transaction_token, subscriptionResponse!!.previous_payment_gateway, fromScreen)
            return
        }
        if (premiumPlanModels.isNotEmpty()) {
            premiumPlanModels[premiumDurationIndex].discounted_amount
            if (premiumPlanModels[premiumDurationIndex].discounted_amount != 0) {
                launchPremiumSixMonthPurchase(premiumPlanModels[premiumDurationIndex], sharedViewModel.premiumDiscountProduct, false, null, null, fromScreen)
                return
            }
        }
        if (premiumPlanModels.isNotEmpty()) {
            launchPremiumPurchase(premiumPlanModels[premiumDurationIndex], false, null, null, fromScreen)
        }
    }

    /**
     * Handles three cases. Users with neither plus nor premium buy at conciergeDurationIndex.
     * Premium members upgrade at the index of the concierge product that matches their active
     * period. Plus members upgrade at the index found in the plus list, which is then used on
     * conciergePlanModels, so both tiers must list durations in the same order. Upgrades pass the
     * subscription's transaction token and previous gateway.
     */
    private fun purchaseConciergePlan() {
        var planIndex = 0
        if (!sharedViewModel.hasPlusSubscription) {
            if (sharedViewModel.hasPremiumSubscription) {
                // Upgrades keep the duration of the active subscription
                if (conciergePlans.size >= 3) {
                    var periodType = "month"
                    var period = 0
                    for (product in conciergePlans) {
                        when (product.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod) {
                            "P1M" -> { period = 1; periodType = "month" }
                            "P1W" -> { periodType = "week"; period = 1 }
                            "P3M" -> { period = 3; periodType = "month" }
                            "P6M" -> { periodType = "month"; period = 6 }
                        }
                        if (period == subscriptionResponse!!.period && periodType == subscriptionResponse!!.period_type) {
                            planIndex = conciergePlans.indexOf(product)
                            break
                        }
                    }
                } else if (conciergePlanModels.isNotEmpty() && conciergePlanModels.size >= 3) {
                    for (model in conciergePlanModels) {
                        if (model.period == subscriptionResponse!!.period) {
                            planIndex = conciergePlanModels.indexOf(model)
                            break
                        }
                    }
                }
                if (planIndex == 2) {
                    conciergePlanModels[planIndex].discounted_amount
                    if (conciergePlanModels[planIndex].discounted_amount != 0) {
                        launchConciergeSixMonthPurchase(conciergePlanModels[planIndex], sharedViewModel.conciergeDiscountProduct, true,
                            subscriptionResponse!!.external_transaction_token, subscriptionResponse!!.previous_payment_gateway, fromScreen)
                        return
                    }
                }
                launchConciergePurchase(conciergePlanModels[planIndex], true,
                    subscriptionResponse!!.external_transaction_token, subscriptionResponse!!.previous_payment_gateway, fromScreen)
                return
            }
            // Failures here, such as an index past an empty model list, are logged and end the
            // purchase without any message to the user.
            try {
                conciergePlanModels[conciergeDurationIndex].discounted_amount
                if (conciergePlanModels[conciergeDurationIndex].discounted_amount != 0) {
                    launchConciergeSixMonthPurchase(conciergePlanModels[conciergeDurationIndex], sharedViewModel.conciergeDiscountProduct, false, null, null, fromScreen)
                    return
                }
                launchConciergePurchase(conciergePlanModels[conciergeDurationIndex], false, null, null, fromScreen)
                return
            } catch (e: Exception) {
                AppUtils.logException(e)
                e.printStackTrace()
                return
            }
        }
        // Plus members upgrade with the duration of their active subscription
        if (plusPlans.size >= 3) {
            var periodType = "month"
            var period = 0
            for (product in plusPlans) {
                when (product.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod) {
                    "P1M" -> { period = 1; periodType = "month" }
                    "P1W" -> { periodType = "week"; period = 1 }
                    "P3M" -> { period = 3; periodType = "month" }
                    "P6M" -> { periodType = "month"; period = 6 }
                }
                if (period == subscriptionResponse!!.period && periodType == subscriptionResponse!!.period_type) {
                    planIndex = plusPlans.indexOf(product)
                    break
                }
            }
        } else if (plusPlanModels.size >= 3) {
            for (model in plusPlanModels) {
                if (model.period == subscriptionResponse!!.period) {
                    planIndex = plusPlanModels.indexOf(model)
                    break
                }
            }
        }
        if (planIndex == 2 && conciergePlanModels.isNotEmpty()) {
            conciergePlanModels[planIndex].discounted_amount
            if (conciergePlanModels[planIndex].discounted_amount != 0) {
                launchConciergeSixMonthPurchase(conciergePlanModels[planIndex], sharedViewModel.conciergeDiscountProduct, true,
                    subscriptionResponse!!.external_transaction_token, subscriptionResponse!!.previous_payment_gateway, fromScreen)
                return
            }
        }
        if (conciergePlanModels.isNotEmpty()) {
            launchConciergePurchase(conciergePlanModels[planIndex], true,
                subscriptionResponse!!.external_transaction_token, subscriptionResponse!!.previous_payment_gateway, fromScreen)
        }
    }

    /**
     * Stores the price and plan id, then buys the discount product. It always passes the six-month
     * payment type, so analytics record 6_months whatever the plan's period is. If either the
     * shared discount product or the passed one is null, nothing is bought, although the price and
     * plan id stay set.
     */
    private fun launchPremiumSixMonthPurchase(selectedPlan: PaymentInfoModel, premiumId : ProductDetails?, isGooglePlay: Boolean, paymentModeId: String?, previousPaymentMode: String?, payment_from: String) {
        selectedPrice = 0
        selectedPlanId = 0
        selectedPrice = selectedPlan.price
        selectedPlanId = selectedPlan.plan_id
        this.fromScreen = payment_from

        if(sharedViewModel.premiumDiscountProduct==null || premiumId==null) {
            return
        }

        startPurchaseFlow(premiumId, payment_from, "PAYMENT_TYPE_AISLE_VIP_SIX_MONTH",
            isGooglePlay,paymentModeId,previousPaymentMode,"premium")
    }

    /**
     * The concierge version of launchPremiumSixMonthPurchase, checking the shared concierge
     * discount product.
     */
    private fun launchConciergeSixMonthPurchase(selectedPlan: PaymentInfoModel, conciergeId: ProductDetails?, isGooglePlay: Boolean, paymentModeId: String?, previousPaymentMode: String?, payment_from: String) {
        selectedPrice = 0
        selectedPlanId = 0
        selectedPrice = selectedPlan.price
        selectedPlanId = selectedPlan.plan_id
        this.fromScreen = payment_from

        if(sharedViewModel.conciergeDiscountProduct==null || conciergeId==null) {
            return
        }

        startPurchaseFlow(conciergeId, payment_from, "PAYMENT_TYPE_AISLE_VIP_SIX_MONTH",
            isGooglePlay,paymentModeId,previousPaymentMode,"concierge")
    }

    /**
     * The plus version of launchPremiumSixMonthPurchase, checking the shared plus discount
     * product.
     */
    private fun launchPlusSixMonthPurchase(selectedPlan: PaymentInfoModel, plusId : ProductDetails?, isGooglePlay: Boolean, paymentModeId: String?, previousPaymentMode: String?, payment_from: String) {
        selectedPrice = 0
        selectedPlanId = 0
        selectedPrice = selectedPlan.price
        selectedPlanId = selectedPlan.plan_id
        this.fromScreen = payment_from

        if(sharedViewModel.plusDiscountProduct==null || plusId==null) {
            return
        }

        startPurchaseFlow(plusId, payment_from, "PAYMENT_TYPE_AISLE_VIP_SIX_MONTH",
            isGooglePlay,paymentModeId,previousPaymentMode,"plus")
    }

    /**
     * Finds the Play product whose id equals the plan's product_id and derives the payment type
     * from its billing period: P3M is three-month, P6M is six-month and anything else is
     * one-month. The loop has no break, so with duplicate ids the last match is used. With no
     * match, nothing is bought.
     */
    private fun launchPremiumPurchase(plan: PaymentInfoModel, isGooglePlay: Boolean, paymentModeId: String?, previousPaymentMode: String?, payment_from: String) {
        selectedPrice = 0
        selectedPlanId = 0
        selectedPrice = plan.price
        selectedPlanId = plan.plan_id
        this.fromScreen = payment_from

        if (premiumPlans.isNotEmpty()) {
            var paymentType = "PAYMENT_TYPE_AISLE_VIP_ONE_MONTH"
            var skuDetails: ProductDetails? = null
            for (product in premiumPlans) {
                if (product.productId == plan.product_id) {
                    val billingPeriod = product.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod
                    if (billingPeriod == "P3M") {
                        paymentType = "PAYMENT_TYPE_AISLE_VIP_THREE_MONTH"
                    } else if (billingPeriod == "P6M") {
                        paymentType = "PAYMENT_TYPE_AISLE_VIP_SIX_MONTH"
                    }
                    skuDetails = product
                }
            }
            if (skuDetails != null) {
                startPurchaseFlow(skuDetails, payment_from, paymentType,
                    isGooglePlay, paymentModeId, previousPaymentMode, "premium")
            }
        }
    }

    /**
     * The concierge version of launchPremiumPurchase, searching conciergePlans.
     */
    private fun launchConciergePurchase(plan: PaymentInfoModel, isGooglePlay: Boolean, paymentModeId: String?, previousPaymentMode: String?, payment_from: String) {
        selectedPrice = 0
        selectedPlanId = 0
        selectedPrice = plan.price
        selectedPlanId = plan.plan_id
        this.fromScreen = payment_from

        if (conciergePlans.isNotEmpty()) {
            var paymentType = "PAYMENT_TYPE_AISLE_VIP_ONE_MONTH"
            var skuDetails: ProductDetails? = null
            for (product in conciergePlans) {
                if (product.productId == plan.product_id) {
                    val billingPeriod = product.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod
                    if (billingPeriod == "P3M") {
                        paymentType = "PAYMENT_TYPE_AISLE_VIP_THREE_MONTH"
                    } else if (billingPeriod == "P6M") {
                        paymentType = "PAYMENT_TYPE_AISLE_VIP_SIX_MONTH"
                    }
                    skuDetails = product
                }
            }
            if (skuDetails != null) {
                startPurchaseFlow(skuDetails, payment_from, paymentType,
                    isGooglePlay, paymentModeId, previousPaymentMode, "concierge")
            }
        }
    }

    /**
     * The plus version of launchPremiumPurchase, searching plusPlans. It is public and takes the
     * source screen directly.
     */
    fun purchasePlusPlanBase(paymentInfoModel: PaymentInfoModel, isGooglePlay: Boolean, paymentModeId: String?, previousPaymentMode: String?, fromScreen: String) {
        selectedPrice = 0
        selectedPlanId = 0
        selectedPrice = paymentInfoModel.price
        selectedPlanId = paymentInfoModel.plan_id
        this.fromScreen = fromScreen

        if (plusPlans.isNotEmpty()) {
            var paymentType = "PAYMENT_TYPE_AISLE_VIP_ONE_MONTH"
            var skuDetails: ProductDetails? = null
            for (product in plusPlans) {
                if (product.productId == paymentInfoModel.product_id) {
                    val billingPeriod = product.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod
                    if (billingPeriod == "P3M") {
                        paymentType = "PAYMENT_TYPE_AISLE_VIP_THREE_MONTH"
                    } else if (billingPeriod == "P6M") {
                        paymentType = "PAYMENT_TYPE_AISLE_VIP_SIX_MONTH"
                    }
                    skuDetails = product
                }
            }
            if (skuDetails != null) {
                startPurchaseFlow(skuDetails, fromScreen, paymentType,
                    isGooglePlay, paymentModeId, previousPaymentMode, "plus")
            }
        }
    }

    /**
     * Fills both perk lists with the same adapter and shows the member list to members and the
     * plain list to everyone else. The *_user types drop perks marked is_blur; premium and plus
     * show every perk; any other type, including concierge, shows the concierge perks. Without a
     * cached response nothing changes.
     */
    private fun loadPerks(planType: String) {
        val response = sharedViewModel.subscriptionAndNotes ?: return

        if(!sharedViewModel.hasPlusSubscription && !sharedViewModel.hasPremiumSubscription && !sharedViewModel.hasConciergeSubscription) {
            binding!!.memberPerksList.visibility = View.GONE
            binding!!.perksList.visibility = View.VISIBLE
        } else {
            binding!!.memberPerksList.visibility = View.VISIBLE
            binding!!.perksList.visibility = View.GONE
        }

        with(binding!!.perksList) {
            layoutManager = LinearLayoutManager(context)
            adapter = when (planType) {
                "plus_user" -> {
                    PerksAdapter(response.constant_text_v2.plus_texts.filter { !it.is_blur }, "plus_user",hideInfo = false, requireContext(), this@NewPaymentFragment)
                }
                "premium_user" -> {
                    PerksAdapter(response.constant_text_v2.premium_texts.filter { !it.is_blur }, "premium_user",hideInfo = false, requireContext(), this@NewPaymentFragment)
                }
                "premium" -> PerksAdapter(response.constant_text_v2.premium_texts, "premium",hideInfo = false,requireContext(), this@NewPaymentFragment)
                "plus" -> PerksAdapter(response.constant_text_v2.plus_texts, "plus",hideInfo = false,requireContext(), this@NewPaymentFragment)
                else -> PerksAdapter(response.constant_text_v2.concierge_texts, "concierge",hideInfo = false,requireContext(), this@NewPaymentFragment)
            }
        }

        with(binding!!.memberPerksList) {
            layoutManager = LinearLayoutManager(context)
            adapter = when (planType) {
                "plus_user" -> {
                    PerksAdapter(response.constant_text_v2.plus_texts.filter { !it.is_blur }, "plus_user",hideInfo = false,requireContext(), this@NewPaymentFragment)
                }
                "premium_user" -> {
                    PerksAdapter(response.constant_text_v2.premium_texts.filter { !it.is_blur }, "premium_user",hideInfo = false, requireContext(), this@NewPaymentFragment)
                }
                "premium" -> PerksAdapter(response.constant_text_v2.premium_texts, "premium",hideInfo = false,requireContext(), this@NewPaymentFragment)
                "plus" -> PerksAdapter(response.constant_text_v2.plus_texts, "plus",hideInfo = false,requireContext(), this@NewPaymentFragment)
                else -> PerksAdapter(response.constant_text_v2.concierge_texts, "concierge",hideInfo = false,requireContext(), this@NewPaymentFragment)
            }
        }
    }

    fun setInitialPlanIndex(newIndex: Int) {
        initialPlanIndex = newIndex
    }

    /**
     * Wraps the event metadata with the user id, the event type and a UTC timestamp, and sends it
     * through the view model. userId must be set.
     */
    private fun logPaymentEvent(eventType: String, metadata: HashMap<String, Any?>) {
        val data = HashMap<String, Any?>()

        val id = sharedViewModel.userId!!
        data["user_id"] = id
        data["event_type"] = eventType
        data["occurred_at"] = AppUtils.formatUtcDate(System.currentTimeMillis())
        data["metadata"] = metadata

        paymentViewModel.recordEvent(data as HashMap<String, Any>)
    }

    /**
     * Adds bought_from when the source page is non-empty, then asks the server to confirm the
     * Cashfree payment. With an empty source page, only the given data is sent.
     */
    private fun addSourceParams(data: HashMap<String, Any?>) {
        if(sourcePage.length > 0) {
            data["bought_from"] = sourcePage
            // purchases started from the likes tab also carry the active sort filter
            if(sourcePage.equals("likes_tab", ignoreCase = true) && !sharedViewModel.sortOption.equals("all", ignoreCase = true)) {
                data["sort_by"] = sharedViewModel.sortOption
            }
        }
        paymentViewModel.confirmCashFreePayment(data as HashMap<String, Any>)
    }

    /**
     * The single injected sheet is reused for every perk, so each tap replaces its content before
     * showing it.
     */
    override fun onPerkInfoClick(position: Int, perkItem: PaymentInfo) {
        val dialog = newPaymentBottomDialog
        dialog.setPaymentInfo(perkItem)
        AppUtils.showDialogSafely(dialog, childFragmentManager, "NewPaymentBottomDialog")
    }

    /**
     * Fills the shared success sheet with the member tier's unblurred perks and the avatar, shows
     * it and logs an impression; the sheet's button logs a click with the same data. With no
     * member flag nothing is shown, but the flag is still cleared, so later paymentInfo results
     * skip the sheet until a purchase sets the flag again.
     */
    private fun showSuccessBottomDialog() {
        val data = HashMap<String, Any?>()
        data["session_id"] = sharedViewModel.sessionId
        data["source"] = "pricing_screen"
        if (sharedViewModel.hasPlusSubscription) {
            val dialog = paymentSuccessBottomDialog
            dialog.planType = "plus_user"
            val plusPerks = sharedViewModel.subscriptionAndNotes?.constant_text_v2!!.plus_texts.filter { !it.is_blur }
            dialog.plans = plusPerks
            dialog.imageUrl = sharedViewModel.avatar ?: ""
            dialog.onButtonClick = {
                logPaymentEvent("pricing_page_success_clicked", data)
            }
            AppUtils.showDialogSafely(dialog, childFragmentManager, "PaymentSuccessBottomDialog")
            // plan_name is added after the click handler is set, but the handler captures the same
            // map, so a later click reports it too.
            data["plan_name"] = "plus"
            logPaymentEvent("pricing_page_success_impression", data)
        } else if (sharedViewModel.hasPremiumSubscription) {
            val dialog = paymentSuccessBottomDialog
            dialog.planType = "premium_user"
            val premiumPerks = sharedViewModel.subscriptionAndNotes?.constant_text_v2!!.premium_texts.filter { !it.is_blur }
            dialog.plans = premiumPerks
            dialog.imageUrl = sharedViewModel.avatar ?: ""
            dialog.onButtonClick = {
                logPaymentEvent("pricing_page_success_clicked", data)
            }
            AppUtils.showDialogSafely(dialog, childFragmentManager, "PaymentSuccessBottomDialog")
            data["plan_name"] = "premium"
            logPaymentEvent("pricing_page_success_impression", data)
        } else if (sharedViewModel.hasConciergeSubscription) {
            val dialog = paymentSuccessBottomDialog
            dialog.planType = "concierge"
            val conciergePerks = sharedViewModel.subscriptionAndNotes?.constant_text_v2!!.concierge_texts.filter { !it.is_blur }
            dialog.plans = conciergePerks
            dialog.imageUrl = sharedViewModel.avatar ?: ""
            dialog.onButtonClick = {
                logPaymentEvent("pricing_page_success_clicked", data)
            }
            AppUtils.showDialogSafely(dialog, childFragmentManager, "PaymentSuccessBottomDialog")
            data["plan_name"] = "concierge"
            logPaymentEvent("pricing_page_success_impression", data)
        }
        shouldShowSuccessPopup = false
    }

    /**
     * The member card for premium members on the premium tab. It hides the plus tab and both
     * purchase containers, and shows premium branding and the unblurred premium perks.
     */
    private fun showPremiumMemberView() {
        binding!!.plusTab.visibility = View.GONE
        binding!!.memberContainer.visibility = View.VISIBLE
        binding!!.planOptionsContainer.visibility = View.GONE
        binding!!.purchaseContainer.visibility = View.GONE
        binding!!.memberBadge.setImageResource(R.drawable.premium_badge)
        binding!!.memberTitle.text = "You are an Aisle\nPremium member"
        binding!!.memberSubtitle.text = "Get more choices and control"
        binding!!.memberLogo.setImageResource(R.drawable.premium_logo)
        binding!!.plusTab.background = resources.getDrawable(R.drawable.tab_unselected)
        binding!!.plusTab.setTextColor(resources.getColor(R.color.selected_text))
        binding!!.premiumTab.background = resources.getDrawable(R.drawable.tab_premium_selected)
        binding!!.premiumTab.setTextColor(resources.getColor(R.color.unselected_text))
        binding!!.conciergeTab.background = resources.getDrawable(R.drawable.tab_unselected)
        binding!!.conciergeTab.setTextColor(resources.getColor(R.color.selected_text))
        binding!!.planBackground.background = resources.getDrawable(R.drawable.plan_background_plus)
        binding!!.purchaseButton.text = "Upgrade to Concierge"
        Picasso.get().load(sharedViewModel.avatar).fit().centerCrop().into(binding!!.profileImage)
        loadPerks("premium_user")
    }

    /**
     * The member card for plus members on the plus tab, showing a premium-styled background and
     * the unblurred plus perks.
     */
    private fun showPremiumUpgradeView() {
        binding!!.memberContainer.visibility = View.VISIBLE
        binding!!.planOptionsContainer.visibility = View.GONE
        binding!!.purchaseContainer.visibility = View.GONE
        binding!!.plusTab.background = resources.getDrawable(R.drawable.tab_plus_selected)
        binding!!.plusTab.setTextColor(resources.getColor(R.color.unselected_text))
        binding!!.premiumTab.background = resources.getDrawable(R.drawable.tab_unselected)
        binding!!.premiumTab.setTextColor(resources.getColor(R.color.selected_text))
        binding!!.conciergeTab.background = resources.getDrawable(R.drawable.tab_unselected)
        binding!!.conciergeTab.setTextColor(resources.getColor(R.color.selected_text))
        binding!!.planBackground.background = resources.getDrawable(R.drawable.plan_background_premium)
        binding!!.purchaseButton.text = "Upgrade to Premium"
        Picasso.get().load(sharedViewModel.avatar).fit().centerCrop().into(binding!!.profileImage)
        loadPerks("plus_user")
    }

    /**
     * The member card for concierge members. It also hides the purchase button, footer and back
     * button and shows close instead. No other method here makes those views visible again, so
     * they stay hidden for the life of the view.
     */
    private fun showConciergeMembership() {
        binding!!.memberContainer.visibility = View.VISIBLE
        binding!!.planOptionsContainer.visibility = View.GONE
        binding!!.purchaseContainer.visibility = View.GONE
        binding!!.purchaseButton.visibility = View.GONE
        binding!!.purchaseFooter.visibility = View.GONE
        binding!!.backButton.visibility = View.GONE
        binding!!.closeButton.visibility = View.VISIBLE
        binding!!.memberBadge.setImageResource(R.drawable.concierge_badge)
        binding!!.memberTitle.text = "You are an Aisle\nConcierge member"
        binding!!.memberSubtitle.text = "Let love find you, twice as fast"
        binding!!.memberLogo.setImageResource(R.drawable.concierge_logo)
        binding!!.plusTab.background = resources.getDrawable(R.drawable.tab_unselected)
        binding!!.plusTab.setTextColor(resources.getColor(R.color.selected_text))
        binding!!.premiumTab.background = resources.getDrawable(R.drawable.tab_unselected)
        binding!!.premiumTab.setTextColor(resources.getColor(R.color.selected_text))
        binding!!.conciergeTab.background = resources.getDrawable(R.drawable.tab_concierge_selected)
        binding!!.conciergeTab.setTextColor(resources.getColor(R.color.unselected_text))
        binding!!.planBackground.background = resources.getDrawable(R.drawable.plan_background_concierge)
        Picasso.get().load(sharedViewModel.avatar).fit().centerCrop().into(binding!!.profileImage)
        loadPerks("concierge")
    }

    /**
     * Fetches Remote Config with a zero minimum fetch interval, so every tap tries a fresh fetch.
     * It then opens the URL under the termsofuse or privacy_policy key in the web view. A failed
     * fetch falls back to the URLs in string resources.
     */
    private fun openLegalPage(isTermsOfUse: Boolean) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0L).build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                if (isTermsOfUse) {
                    navController.navigate(NewPaymentFragmentDirections.actionToWebView(remoteConfig.getString("termsofuse")))
                    return@addOnCompleteListener
                }
                navController.navigate(NewPaymentFragmentDirections.actionToWebView(remoteConfig.getString("privacy_policy")))
                return@addOnCompleteListener
            }
            // Fall back to the bundled links when remote config is unavailable
            if (isTermsOfUse) {
                navController.navigate(NewPaymentFragmentDirections.actionToWebView(getString(R.string.terms_of_use_url)))
                return@addOnCompleteListener
            }
            navController.navigate(NewPaymentFragmentDirections.actionToWebView(getString(R.string.privacy_policy_url)))
        }
    }

    /**
     * Starts a third-party payment for the selected tier. It logs the gateway choice and installs
     * a success listener that repeats the post-purchase refresh. Plans whose period has its
     * use_phonepe flag set go to the PhonePe screen; all others request a Cashfree order, which
     * observeCashFreeResponse handles. subscriptionResponse must already be loaded.
     */
    private fun openPaymentGateway(externalTransactionToken: String?, isUpgrade: Boolean) {
        val data = HashMap<String, Any?>()
        data["is_indian"] = subscriptionResponse!!.is_indian
        data["session_id"] = sharedViewModel.sessionId
        logPaymentEvent("payment_gateway_select_thirdparty", data)
        // Replaces any earlier listener. On success it runs the same steps as the ownInfo
        // observer, ending in a payment info fetch that can show the success sheet.
        sharedViewModel.purchaseSuccessListener = object : PurchaseSuccessListener {
            override fun onPurchaseSuccess() {
                shouldShowSuccessPopup = true
                finishPurchaseFlow()
                sharedViewModel.discoverResponse = null
                sharedViewModel.clearCachedData()
                sharedViewModel.invitesResponse = null
                sharedViewModel.refreshNeeded = true
                sendDeviceLocale()
            }
        }

        val plan: PaymentInfoModel = when {
            // Upgrades take the index of the active subscription's duration, and new purchases
            // take the tier's duration index. Example: an active 3 month plan with weekly plans
            // shown selects index 2.
            isPremiumSelected -> premiumPlanModels[if(isUpgrade) durationIndexForPeriod(subscriptionResponse!!.period, subscriptionResponse!!.period_type) else premiumDurationIndex]
            isConciergeSelected -> conciergePlanModels[if(isUpgrade) durationIndexForPeriod(subscriptionResponse!!.period, subscriptionResponse!!.period_type) else conciergeDurationIndex]
            else -> plusPlanModels[if(isUpgrade) durationIndexForPeriod(subscriptionResponse!!.period, subscriptionResponse!!.period_type) else plusDurationIndex]
        }
        // Kept for logPurchaseEvent. The list price is logged even when a discount applies.
        purchasePriceAndCurrency = Pair(plan.price.toString(),"INR")
        // Example: a 1 week plan reads use_phonepe_1_week, and any other plan with period 1 reads
        // use_phonepe_1_month. Periods other than 1, 3 and 6 never use PhonePe.
        val shouldUsePhonePe = when (plan.period) {
            1 -> when (plan.period_type) {
                "week" -> subscriptionResponse!!.use_phonepe_1_week
                else -> subscriptionResponse!!.use_phonepe_1_month
            }
            3 -> subscriptionResponse!!.use_phonepe_3_month
            6 -> subscriptionResponse!!.use_phonepe_6_month
            else -> false
        }
        if(shouldUsePhonePe) {
            // The arguments include the discount percent, the amount to charge (the discounted
            // amount when it is non-zero), and the display price from formatPlanPrice. A null
            // token is sent as the text "null".
            navController.navigate(
                NewPaymentFragmentDirections.actionToPhonePePayment(
                    plan.phonepe_plan_id,
                    plan.cashfree_plan_id,
                    sourcePage,
                    calculateDiscountPercent(plan.discounted_amount,plan.price),
                    isUpgrade,
                    selectedPlanIndex,
                    if(plan.discounted_amount == 0) plan.price else plan.discounted_amount,
                    formatPlanPrice(plan),
                    subscriptionResponse!!.previous_payment_gateway ?: "",
                    subscriptionResponse!!.is_indian,
                    externalTransactionToken ?: "null"
                )
            )
            return
        }
        val orderData = hashMapOf("id" to plan.cashfree_plan_id.toString(), "external_transaction_token" to externalTransactionToken)
        paymentViewModel.fetchCashFreeOrderId(orderData as HashMap<String, Any>)
    }

    /**
     * Maps the active subscription's period to a duration position. With weekly plans: 1 week is
     * 0, 1 month is 1, 3 months is 2 and anything else is 3. Without weekly plans: period 1 (week
     * or month) is 0, 3 months is 1 and anything else is 2. Example: period 6 without weekly plans
     * gives 2.
     */
    private fun durationIndexForPeriod(period: Int, periodType: String?): Int {
        return when (period) {
            1 -> {
                if (showWeekly) {
                    when (periodType) {
                        "week" -> 0
                        else -> 1
                    }
                } else {
                    0
                }
            }
            3 -> {
              if (showWeekly) 2 else 1
            }
            else -> if(showWeekly) 3 else 2
        }
    }

    /**
     * Uses the same tier numbering as selectPlanTier. Unknown indices report premium.
     */
    private fun planNameForIndex(index: Int): String {
        return when (index) {
            0 -> "concierge"
            1 -> "premium"
            2 -> "plus"
            else -> "premium"
        }
    }

    /**
     * Labels for duration positions; index 3 exists only with weekly plans. Unknown indices report
     * 3 month.
     */
    private fun durationLabelForIndex(index: Int): String {
        return when (index) {
            0 -> if (showWeekly) "1 week" else "1 month"
            1 -> if (showWeekly) "1 month" else "3 month"
            2 -> if (showWeekly) "3 month" else "6 month"
            3 -> "6 month"
            else -> "3 month"
        }
    }

    /**
     * Period 1 is a week only when the type says so. Unknown periods report 3 month.
     */
    private fun durationLabelForPeriod(period: Int, periodType: String?): String {
        return when (period) {
            1 -> if (periodType == "week") "1 week" else "1 month"
            3 -> "3 month"
            6 -> "6 month"
            else -> "3 month"
        }
    }

    /**
     * Logs the success event for whichever tier flag is set on screen. With no flag set, nothing
     * is logged.
     */
    private fun finishPurchaseFlow() {
        if (isPlusSelected) {
            eventLogger.trackEvent("purchase_plus_successful")
            return
        }
        if (isPremiumSelected) {
            eventLogger.trackEvent("purchase_premium_successful")
            return
        }
        if (isConciergeSelected) {
            eventLogger.trackEvent("purchase_concierge_successful")
        }
    }

    /**
     * Logs the purchase, clears the stored purchase details and fetches the profile. The refresh
     * continues when the profile arrives in the ownInfo observer.
     */
    private fun handlePurchaseVerified() {
        logPurchaseEvent()
        sharedViewModel.purchaseDetails = null
        paymentViewModel.fetchOwnInfo()
    }

    /**
     * An unknown tier index leaves the plan key out of the bundle.
     */
    private fun logPricingImpressions() {
        val bundle = Bundle()
        bundle.putString("device", "android")
        when (selectedPlanIndex) {
            0 -> bundle.putString("plan", "concierge")
            1 -> bundle.putString("plan", "premium")
            2 -> bundle.putString("plan", "plus")
        }
        bundle.putString("country", AppUtils.getCountryCode(requireContext()))
        bundle.putString("source", navArgs.boughtFrom)
        println("BUNDLE $bundle")
        eventLogger.trackEvent("pricing_page_impressions", paymentBundle = bundle)
    }

    /**
     * Logs purchase_female for female profiles, then purchases and a purchase value built from
     * purchasePriceAndCurrency. A bad amount or currency code is caught and logged. The gender
     * comes from the profile held before fetchOwnInfo returns.
     */
    private fun logPurchaseEvent() {
        val ownInfo = sharedViewModel.ownInfo
        if (ownInfo?.gender.equals("Female", ignoreCase = true)) {
            eventLogger.trackEvent("purchase_female")
        }
        try {
            eventLogger.trackEvent("purchases")
            val amount = BigDecimal(purchasePriceAndCurrency.first)
            val currency = Currency.getInstance(purchasePriceAndCurrency.second)
            eventLogger.logger?.logPurchase(amount, currency)
        } catch (e: Exception) {
            AppUtils.logException(e)
            Logger.Log2.logError(e.message.toString(), e, "logPurchaseEvent")
        }
    }

    /**
     * Returns the percent below the list price, truncated. Example: price 1000 and discounted 700
     * give 30. A discounted amount of 0, which elsewhere means no discount, would give 100 and is
     * returned as 0.
     */
    private fun calculateDiscountPercent(discountedAmount: Int, price: Int): Int {
        val originalPrice = price.toDouble()
        val discounted = discountedAmount.toDouble()

        val discountPercent = ((originalPrice - discounted) / originalPrice) * 100
        return if(discountPercent.toInt() == 100) 0
        else discountPercent.toInt()
    }

    /**
     * Builds the price text for the PhonePe screen. Plus-only members get the prorated premium
     * amount and premium-only members get the prorated concierge amount, both as whole rupees with
     * .00/mo appended. Everyone else gets the plan's amount string, or the discounted string when
     * a discount exists.
     */
    private fun formatPlanPrice(plan: PaymentInfoModel): String {
        // Upgrades show the prorated monthly price of the target plan
        if (sharedViewModel.hasPlusSubscription && !sharedViewModel.hasPremiumSubscription && !sharedViewModel.hasConciergeSubscription) {
            return "${Currency.getInstance("INR").symbol}${premiumProratedPrice.second}.00/mo"
        }
        if (!sharedViewModel.hasPlusSubscription && sharedViewModel.hasPremiumSubscription && !sharedViewModel.hasConciergeSubscription) {
            return "${Currency.getInstance("INR").symbol}${conciergeProratedPrice.second}.00/mo"
        }
        if (plan.discounted_amount == 0) {
            return plan.amount_str.toString()
        }
        return plan.discounted_amount_str.toString()
    }
}
