package com.dalvonex.app.ui.subscriptions

import adapters.PaymentInfoAdapter
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.util.EventLogger
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.subscriptions.SubscriptionAndNotesResponse
import com.dalvonex.app.ui.dialogs.ForYouInfoDialog
import com.dalvonex.app.ui.dialogs.MySubscriptionSubDialog
import com.dalvonex.app.ui.dialogs.PaymentCardDialog
import com.dalvonex.app.viewmodels.HomeViewModel
import com.android.billingclient.api.ProductDetails
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentPaymentBinding
import java.util.Currency

@AndroidEntryPoint
class PaymentFragment : BaseSubscriptionFragment(), PaymentInfoAdapter.OnPaymentInfoClickListener {
    lateinit var eventLogger: EventLogger
    lateinit var paymentCardDialog : PaymentCardDialog
    lateinit var forYouInfoDialog : ForYouInfoDialog
    lateinit var mySubscriptionSubDialog : MySubscriptionSubDialog

    private lateinit var binding: FragmentPaymentBinding
    private lateinit var navController: NavController

    // Selection state
    private var selectedPeriod: Int = 0
    private var conciergeSelected: Boolean = false
    private var isPlus: Boolean = false
    private var isConciergeSelected: Boolean = false
    private var subscriptionResponse: SubscriptionAndNotesResponse? = null

    private var aislePlusPlanIndex = 0
    private var conciergePlanIndex = 0
    private var activeCount: Int  =0

    /**
     * These lateinit lists must be assigned before any per-month helper runs, or reading them
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var plusSkus : List<ProductDetails>
    private lateinit var premiumSkus : List<ProductDetails>
    private lateinit var conciergeSkus : List<ProductDetails>
    private lateinit var boughtFrom : String



    fun getConciergeProratedPrice(withConcierge : Boolean): Pair<String,Int> {
        val conciergePlansData = subscriptionResponse!!.concierge_subscription_plan
        val subscrptionPlansData = subscriptionResponse!!.subscription_plans
        val plusPlansData = subscriptionResponse!!.aisle_plus_plans

        var period = subscriptionResponse!!.period
        // A period of 0 is treated as monthly. The Play-based helpers compare against the raw
        // period and do not apply this step.
        if(period==0){
            period = 1
        }

        val conciergeWantedPlan = conciergePlansData.find { it.period == period }
        val subscrptionWantedPlan = subscrptionPlansData.find { it.period == period }
        val plusWantedPlan = plusPlansData.find { it.period ==period }

        // The plus plan must exist even when withConcierge is false and it is not priced, or the
        // empty pair is returned.
        if(conciergeWantedPlan ==null || subscrptionWantedPlan== null || plusWantedPlan==null){
            return Pair("",0)
        }else{
            val price = if(withConcierge){
                val prorated = subscriptionResponse!!.cashfree_prorated_amount_aisle_plus_concierge
                // Zero means no prorated amount was supplied, so the price falls back to the
                // difference between the two plans' list prices.
                if(prorated != 0){
                    prorated
                }else{
                    // Discounted amounts are used only for the six-month period, and only when
                    // both plans carry a discounted product id.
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

            // For example, a difference of 1800 over a six-month plan gives 300 a month,
            // truncated. The symbol is always the INR one, whatever the store currency.
            val perMonthPrice = price/conciergeWantedPlan.period
            val currency = Currency.getInstance("INR")
            return Pair(currency.symbol,perMonthPrice)
        }
    }

    fun getPremiumPerMonth(): Pair<String,Int> {

        val premiumSku = (premiumSkus)

        val plusSku =(plusSkus)
        var premiumSkuDetails :ProductDetails? = null
        // Keeps the last recognised billing period when an unknown one is met
        var period = 0

        for(sku in premiumSku){
            // A billing period other than P1M, P3M or P6M leaves the previous value, so such a
            // product can match under the period of the one before it.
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


        for(sku in plusSku){
            // Without a premium match, every plus product is skipped and the method returns the
            // empty pair.
            if(premiumSkuDetails==null){
                continue
            }

            val period = sku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod
            val period2 = premiumSkuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].billingPeriod

            // Matching uses the raw ISO 8601 period strings, so "P6M" pairs only with "P6M" and
            // never with an equivalent such as "P26W".
            if(period == period2){
                plusSkuDetails = sku
                break
            }
        }


        if(premiumSkuDetails==null || plusSkuDetails==null){
            return Pair("",0)
        }else{
            // After a Google Play purchase, only the premium price above the plus price is shown;
            // for any other gateway the full premium price is used.
            val amount =
                if(subscriptionResponse!!.previous_payment_gateway == "googleplay"){
                    // Every pricing read throws if subscriptionOfferDetails is null, or if the
                    // offer or phase list is empty, and it only ever reads the first offer's first
                    // phase.
                    premiumSkuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros - plusSkuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros
                }else{
                    premiumSkuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros

                }

            // Micros convert to whole units by integer division, e.g. 1,200,000,000 micros gives
            // 1200, and 1200 over a period of 6 gives 200 a month. Fractions are dropped at both
            // steps.
            val denominator = amount/1000000
            val monthly = denominator.toInt()/subscriptionResponse!!.period
            val currencyStr = premiumSkuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceCurrencyCode
            val currencySymbol = Currency.getInstance(currencyStr).symbol
            return Pair(currencySymbol, monthly)
        }
    }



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

    private fun getPeriodLabel(period: Int): String {
        return when (period) {
            // This takes a period index, 0 to 2, not a month count; any index other than 0 or 2,
            // including 1, maps to "3mo".
            0 -> "1mo"
            2 -> "6mo"
            else -> "3mo"
        }
    }


    private fun getPeriodLabelForGateway(period: Int): String {
        return when (period) {
            // This takes a month count. Any value other than 1 or 6 maps to "3mo".
            1 -> "1mo"
            6 -> "6mo"
            else -> "3mo"
        }
    }



    private fun getDiscountPercent(original: Int, current: Int): Int {
        // This is the share of current that original falls short by, e.g. original 300 and current
        // 400 gives 25. A zero original would give 100, which is reported as 0.
        val discount = ((current - original).toDouble() / current * 100).toInt()
        return if (discount == 100) 0 else discount
    }

    private fun getPlanName(index: Int): String {
        return when (index) {
            // Any index other than 0 or 2, including 1, names premium.
            0 -> "concierge"
            2 -> "plus"
            else -> "premium"
        }
    }

    private fun getPeriodIndex(period: Int): Int {
        return when (period) {
            // Any period other than 1 or 3, including 0, maps to index 2.
            1 -> 0
            3 -> 1
            else -> 2 // 6 months
        }
    }


    fun getPerMonthPrice(): Pair<String,Int> {
        val premiumSku = (getHomeViewModel().getPremiumProductDetails())
        val plusSku =(getHomeViewModel().getPlusProductDetails())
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
            // This always divides by six, whatever the subscription period, and reads the products
            // held by the view model rather than the fragment's lists.
            val monthly = denominator.toInt()/6
            val currencyStr = premiumSku.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceCurrencyCode
            val currencySymbol = Currency.getInstance(currencyStr).symbol


            return Pair(currencySymbol, monthly)
        }


    }

    fun getActiveCount() = activeCount

    fun getPendingCount() = aislePlusPlanIndex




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

    override fun onPause() {
        super.onPause()
        // The listener is set in onResume and cleared here, so the view model calls back only
        // while the fragment is resumed.
        getHomeViewModel().setSettingsListener(null)
    }


    override fun onResume() {
        super.onResume()
                getHomeViewModel().setSettingsListener(object : HomeViewModel.SettingsListener {
                    override fun onSettingChanged(
                        planName: String?,
                        index: Int,
                        currentSelection: Int,
                        isValueSelected: Boolean
                    ) {
                        onPlanSelectionChanged(planName, isValueSelected)
                    }

            override fun onSortParams(params: HashMap<String, String>) {
                // The sort key is added only on the likes tab, and only when the sort is not
                // "all", compared ignoring case. The caller's map is changed in place.
                if(getDisplayText().equals("likes_tab",true)){
                    if(!getHomeViewModel().getSortBy().equals("all",true)){
                        params["sort_by"] = getHomeViewModel().getSortBy()
                    }
                }
                getPaymentViewModel().loadData(params)
            }


                    override fun onBooleanResponse(booleanResponse: BooleanResponse) {
                        println(booleanResponse)
                    }
                })

    }





    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentPaymentBinding.bind(view)
        navController = findNavController()


        observePaymentState()
        observeViewModels()


        selectedPeriod =  getNavViewModel().getPlanType()
        // A plan type outside 0 to 2 leaves all three flags false. Type 0 sets
        // isConciergeSelected, while type 1 sets the separate conciergeSelected flag.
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

        boughtFrom =  getNavViewModel().getSource()

        // The concierge index is 0 only for the "likes_tab" source, compared case-sensitively.
        conciergePlanIndex = if(boughtFrom=="likes_tab") {
           0
        }else{
            1
        }
        // The price helpers all read this with !!, so each of them throws if it is still null when
        // called.
        subscriptionResponse = getHomeViewModel().getSubscriptionResponse()
        loadSubscriptionData()

    }



}
