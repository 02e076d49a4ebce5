package com.dalvonex.app.ui.subscriptions

import adapters.PaymentInfoAdapter
import android.graphics.Paint
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvonex.app.domain.model.PaymentInfoModel
import com.dalvonex.app.data.response.subscriptions.SubscriptionAndNotesResponse
import com.dalvonex.app.viewmodels.HomeFragmentViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Currency
import app.util.AppUtils

// Subscription payment screen: plan tabs, plan prices and the plan features list.
@AndroidEntryPoint
class PaymentFragment :
        BaseSubscriptionFragment(),
        PaymentInfoAdapter.OnPaymentInfoClickListener {

    private var isConciergeEnabled : Boolean = false
    private val homeFragmentViewModelLazy: Lazy<HomeFragmentViewModel> = parentViewModels()
    private val homeFragmentViewModel get() = homeFragmentViewModelLazy.value
    private val args: PaymentArgs by navArgs()
    /**
     * The default of 2 falls into the "else" case in setupTabs, so the first tab opens.
     */
    private var selectedPeriod = 2
    /**
     * Set only in resolvePlanPair. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var premiumPriceInfo: Pair<String, Int>
    private var conciergeSelected = false
    private lateinit var conciergePriceInfo: Pair<String, Int>
    private var isConciergeSelected = false
    private var subscriptionResponse: SubscriptionAndNotesResponse? = null
    private lateinit var aislePlusPlans: MutableList<PaymentInfoModel>
    private lateinit var aislePlusPlanModels: MutableList<PaymentInfoModel>
    private var canPurchase = false

    /**
     * Both prices and aislePlusPlans need at least three entries, ordered monthly, three-month,
     * six-month. Lower indices throw otherwise.
     */
    private fun setSubscriptionPlanViews(prices: List<Pair<String, String>>) {
        // Set the plan periods
        binding.plusMonthlyPlan.tvPeriod.text = aislePlusPlans[0].period.toString()
        binding.plusThreeMonthPlan.tvPeriod.text = aislePlusPlans[1].period.toString()
        binding.plusSixMonthPlan.tvPeriod.text = aislePlusPlans[2].period.toString()

        // Thousands separators are dropped and a space follows the rupee sign, so "₹1,499.00"
        // becomes "₹ 1499.00".
        binding.plusMonthlyPlan.tvPrice.text = prices[0].second.replace(",", "").replace("₹","₹ ") // Monthly
        binding.plusThreeMonthPlan.tvPrice.text = prices[1].second.replace(",", "").replace("₹","₹ ") // 3 Months
        binding.plusSixMonthPlan.tvPrice.text = prices[2].second.replace(",", "").replace("₹","₹ ") // 6 Months

        binding.plusMonthlyPlan.tvPeriodUnit.text = "month"
        binding.plusThreeMonthPlan.tvPeriodUnit.text = "months"
        binding.plusSixMonthPlan.tvPeriodUnit.text = "months"

        // Per-month labels start from the list prices and are replaced below when a discount
        // exists.
        var monthly: String = formatMonthlyFromThreeMonths(prices[1].second)
        var sixmonthly: String = formatMonthlyFromSixMonths(prices[2].second)

        aislePlusPlans[0].let {
            it.discounted_amount
            if (it.discounted_amount != 0) {
                // discounted_amount_str is shown with ".00" appended, so it is expected to carry
                // no decimals.
                binding.plusMonthlyPlan.tvDiscountedPrice.text = "${aislePlusPlans[0].discounted_amount_str}.00"
                binding.plusMonthlyPlan.tvDiscountedPrice.visibility = View.VISIBLE
                // The list price is struck through while the discounted price is shown beside it.
                binding.plusMonthlyPlan.tvPrice.setPaintFlags(binding.plusMonthlyPlan.tvPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // INVISIBLE keeps the view's space in the layout, unlike GONE.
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
                homeViewModel.getPlusSixMonthsProductDetail()?.let { productDetails ->
                    val pricingPhase = productDetails.subscriptionOfferDetails
                        ?.get(0)
                        ?.pricingPhases
                        ?.pricingPhaseList
                        ?.get(0)

                    val symbol = Currency.getInstance(pricingPhase?.priceCurrencyCode).symbol
                    // Integer division truncates to whole units, so 499,990,000 micros gives 499
                    // and the label reads "₹ 499.00". The !! throws if the offer or pricing-phase
                    // chain above yields null.
                    val price = (pricingPhase?.priceAmountMicros!! / 1_000_000).toInt()
                    binding.plusSixMonthPlan.tvDiscountedPrice.text = "$symbol $price.00"
                    // With store details, the six-month per-month label is built from the whole
                    // store price via formatPriceLabel rather than from
                    // formatMonthlyFromSixMonths.
                    sixmonthly = formatPriceLabel(
                        symbol,
                        price
                    )
                }?:run {
                    binding.plusSixMonthPlan.tvDiscountedPrice.text = "${aislePlusPlans[2].discounted_amount_str}.00"
                    sixmonthly = formatMonthlyFromSixMonths(aislePlusPlans[2].discounted_amount_str)
                }
            } else {
                binding.plusSixMonthPlan.tvDiscountedPrice.visibility = View.INVISIBLE
            }
        }
        binding.plusThreeMonthPlan.tvPerMonthPrice.text = " ( ${monthly} )"
        binding.plusSixMonthPlan.tvPerMonthPrice.text = " ( ${sixmonthly} )"

        // The banner shows only when black_banner_text is non-empty.
        binding.plusMonthlyPlan.tvBanner.visibility =
            if (aislePlusPlans[0].black_banner_text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        // Text containing the "number% OFF" placeholder is replaced by a percentage computed from
        // discounted_amount and price. Other text is shown as given.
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
     * Mirrors setSubscriptionPlanViews for the concierge cards using aislePlusPlanModels. The
     * six-month store price comes from getSixMonthsProductDetail instead.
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
                homeViewModel.getSixMonthsProductDetail()?.let { productDetails ->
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
     * "plus" and "premium" select those plans, and any other value selects concierge. The three
     * booleans passed to the adapter mark the chosen plan. Nothing changes when
     * getUpdatePlanBinding returns null.
     */
    private fun populatePlanList(plan : String){
        homeViewModel.getUpdatePlanBinding()?.let {
            // A new layout manager and adapter are set on every call, replacing the previous ones.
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
                    homeViewModel.isPlusPlanHidden(),
                    homeViewModel.hasActiveSubscription(),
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
                    homeViewModel.isPlusPlanHidden(),
                    homeViewModel.hasActiveSubscription(),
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
                    homeViewModel.isPlusPlanHidden(),
                    homeViewModel.hasActiveSubscription(),
                    this@PaymentFragment
                )
            }
        }
    }

    /**
     * Requires subscriptionResponse to be non-null, and the plan lists to hold at least three
     * entries (index 2) or two (index 1). conciergeSelected takes precedence over
     * isConciergeSelected. If neither flag is set, both price pairs stay uninitialised.
     */
    private fun resolvePlanPair() {
        if (conciergeSelected) {
            premiumPriceInfo =
                if(subscriptionResponse!!.previous_payment_gateway.equals("googleplay")){
                    if(subscriptionResponse!!.aisle_plus_plans[2].discounted_product_id!=null && subscriptionResponse!!.subscription_plans[2].discounted_product_id!=null) perMonthPrice else conciergePerMonth
                }else{
                    premiumProratedPrice
                }
        } else if (isConciergeSelected) {
            conciergePriceInfo =
                if(subscriptionResponse!!.previous_payment_gateway.equals("googleplay")){
                    if(homeViewModel.isPlusUser()){
                        if(subscriptionResponse!!.aisle_plus_plans[1].discounted_product_id!=null && subscriptionResponse!!.concierge_subscription_plan[1].discounted_product_id!=null) plusPriceDifference else premiumPerMonth
                    }else{
                        if(subscriptionResponse!!.concierge_subscription_plan[1].discounted_product_id!=null && subscriptionResponse!!.subscription_plans[1].discounted_product_id!=null) premiumPriceDifference else plusPerMonth
                    }
                }else{
                    getConciergeProratedPrice(homeViewModel.isPlusUser())
                }
        }
    }

    /**
     * A fetch is only requested when no response is held. Views and tabs are built only when
     * subscriptionResponse is already present.
     */
    private fun loadSubscriptionData() {
        if (subscriptionResponse == null) {
            val params = hashMapOf(
                "device_locale" to
                        AppUtils.getCountryCode(requireContext())
            )
            homeFragmentViewModel.fetchPaymentInfo(params)
        } else {
            setupViews()
            setupTabs()
        }
    }

    private fun setupTabs() {
        val tabLayout = binding.tabLayout
        // Tabs are cleared first so repeated calls do not append duplicates.
        tabLayout.removeAllTabs()
        // Runs before the tabs are built. It dereferences subscriptionResponse, which
        // loadSubscriptionData guarantees is non-null here.
        resolvePlanPair()
        val planTitles = when {
            !homeViewModel.isPlusPlanHidden() -> arrayOf("Plus", "Premium", "Concierge")
            else -> arrayOf("Premium", "Concierge")
        }

        planTitles.forEach { title ->
            tabLayout.addTab(tabLayout.newTab().setText(title))
        }

        // Maps selectedPeriod to a tab: 0 selects Concierge, 1 selects Premium, and anything else
        // selects the first tab. With Plus hidden every index shifts down by one, so only 0
        // differs from the first tab.
        val defaultTabIndex = when {
            !homeViewModel.isPlusPlanHidden() -> when (selectedPeriod) {
                0 -> 2   // Concierge plan
                1 -> 1   // Premium plan
                else -> 0 // default to first tab
            }
            else -> when (selectedPeriod) {
                0 -> 1   // Concierge plan
                else -> 0 // Premium plan
            }
        }

        // The tab is selected before setupTabListener attaches the listener, so this selection
        // does not reach it. That is why selectPlanTab is called explicitly afterwards.
        tabLayout.getTabAt(defaultTabIndex)?.select()

        setupTabListener()
        selectPlanTab(defaultTabIndex)
    }

    private fun showFirstHideOthers(first: View, second: View, third: View) {
        first.isVisible = true
        second.isVisible = false
        third.isVisible = false
    }

}
