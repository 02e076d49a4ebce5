package com.dalvonex.app.ui.subscriptions

import a5.PaymentInfoAdapter
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import app.util.EventLogger
import app.util.AppUtils
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.PaymentInfoModel
import com.dalvonex.app.data.response.subscriptions.SubscriptionAndNotesResponse
import com.dalvonex.app.ui.dialogs.ConciergeSubDialog
import com.dalvonex.app.ui.dialogs.ForYouInfoDialog
import com.dalvonex.app.ui.dialogs.PaymentCardDialog
import com.dalvonex.app.ui.dialogs.PremiumSubscriptionDialog
import com.dalvonex.app.viewmodels.HomeFragmentViewModel
import com.dalvonex.app.viewmodels.HomeViewModel
import com.dalvonex.app.viewmodels.PaymentViewModel
import com.android.billingclient.api.ProductDetails
import w4.FragmentPaymentBinding

class PaymentFragment :
    BaseSubscriptionFragment(R.layout.payment_fragment),
    PaymentInfoAdapter.OnPaymentInfoClickListener {
    private val navArgs: PaymentArgs by navArgs()
    private var _binding: FragmentPaymentBinding? = null
    private val paymentViewModel: PaymentViewModel by viewModels()
    /**
     * Scoped to the activity, so the SKU lists and order id are shared across its fragments.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Scoped to the parent fragment, so this instance is shared with it. requireParentFragment
     * throws if this fragment has no parent.
     */
    private val homeFragmentViewModel: HomeFragmentViewModel by viewModels(
        { requireParentFragment() },
        null,
        null
    )
    private lateinit var navController: NavController
    private var hasLoaded = false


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
    private var selectedPeriod: Int = 0
    lateinit var eventLogger: EventLogger
    private var subscriptionResponse: SubscriptionAndNotesResponse? = null
    private var isConciergeEnabled = false


    lateinit var paymentCardDialog: PaymentCardDialog
    lateinit var forYouInfoDialog: ForYouInfoDialog
    lateinit var conciergeSubDialog: ConciergeSubDialog
    lateinit var premiumSubscriptionDialog: PremiumSubscriptionDialog


    private var plusSkus: List<ProductDetails> = emptyList()
    private var premiumSkus: List<ProductDetails> = emptyList()
    private var conciergeSkus: List<ProductDetails> = emptyList()

    private var aislePlusPlans: List<PaymentInfoModel> = emptyList()
    private var aislePlusPlanModels: List<PaymentInfoModel> = emptyList()
    private var conciergePaymentInfos: List<PaymentInfoModel> = emptyList()


    private var aislePlusPlanIndex = 1
    private var conciergePlanIndex = 1
    private var activeCount = 1
    private var pendingPlanId: Int? = null

    private val planDetailsLiveData = MutableLiveData<List<Pair<String, String>>>()
    private val premiumPlansLiveData = MutableLiveData<List<Pair<String, String>>>()
    private val conciergePlansLiveData = MutableLiveData<List<Pair<String, String>>>()

    /**
     * Pairs list[i] with list1[i] by index, so both lists must be in the same plan order. Output
     * has one pair per model, e.g. a model with period 6 gives ("6 Months", price).
     */
    private fun buildPlanPairs(list: List<PaymentInfoModel>,list1: List<ProductDetails>): List<Pair<String, String>> {

        val combinedList = mutableListOf<Pair<String, String>>()
        for(i in list.indices) {
            // Store's formatted price first; the model's own price if that lookup fails
            val price = try {
                 list1[i].d()
                    ?.get(0)
                    ?.a()
                    ?.a()
                    ?.get(0)
                    ?.b().toString()
            }catch (e:Exception){
                AppUtils.logException(e)
                e.printStackTrace()
                 list[i].price.toString()

            }
            // Only period 1 gets a singular label. It is "Week" when product_id contains lowercase
            // "week", otherwise "Month".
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
        resolvePlanPair()
        // The impression event is sent only once per fragment instance
        if (!hasLoaded) {
            hasLoaded = true
            val params = HashMap<String, Any>()
            params["device"] = "AN"
            // With no response loaded, the event carries only device and source.
            subscriptionResponse?.let {
                params["is_indian"] = it.is_indian
                params["plan"] = getPlanName(planNumber)
                // Without an active plan type, the duration is reported as "3mo".
                params["duration"] = if (it.active_plan_type.isNullOrEmpty()) {
                    "3mo"
                } else {
                    getPeriodLabelForGateway(it.period)
                }
            }
            params["source"] = boughtFrom
            sendPurchaseEvent("pricing_page_impressions" , params)
        }
        binding.closeButton.setOnClickListener { this.onBackButtonClick(it) }
        binding.backButton.setOnClickListener {
            AppUtils.hideKeyboard(it)
            navController.navigateUp()
        }

        binding.purchaseButton.setOnClickListener { this.onPurchaseButtonClick(it) }
        // With the plus tab hidden, every tab shifts left by one, so position 0 is premium rather
        // than plus.
        if(!homeViewModel.isPlusTabHidden()){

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

        // Empty lists are ignored so that an empty post leaves the current plan views unchanged.
        planDetailsLiveData.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                setSubscriptionPlanViews(it)
            }
        }
        premiumPlansLiveData.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                onPlanDetailsChanged(it)
            }
        }
        conciergePlansLiveData.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                bindPlanPrices(it)
            }
        }

        // Null or empty order ids are dropped before the map update.
        homeViewModel.getOrderIdLiveData().observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                applyMapUpdate(hashMapOf("order_id" to it))
            }
        }

        // Without a response, no plan list is posted and setupClickListeners is never called.
        subscriptionResponse?.let {
            aislePlusPlans = it.aisle_plus_plans
            aislePlusPlanModels = it.subscription_plans
            conciergePaymentInfos = it.concierge_subscription_plan
            premiumSkus = homeViewModel.getPremiumSkus()
            conciergeSkus = homeViewModel.getConciergeSkus()
            plusSkus = homeViewModel.getPlusSkus()

            // Premium wins over concierge when both flags are set, and plus is the fallback. Only
            // one of the three lists is posted per call.
            if (isPremiumSelected) {
                premiumPlansLiveData.m(buildPlanPairs(aislePlusPlanModels , premiumSkus))
            } else if (isConciergeSelected) {
                conciergePlansLiveData.m(buildPlanPairs(conciergePaymentInfos , conciergeSkus))
            } else {
                planDetailsLiveData.m(buildPlanPairs(aislePlusPlans , plusSkus))
            }

            setupClickListeners()
        }
    }


    private var boughtFrom = ""
    private var sourceScreen = ""

    private var premiumPriceInfo: Pair<String, Int> = Pair("", 0)
    private var conciergePriceInfo: Pair<String, Int> = Pair("", 0)
    private var isFirstLoad = true
}
