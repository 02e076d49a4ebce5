package com.dalvonex.app.ui.subscriptions

import adapters.PaymentInfoAdapter
import app.util.EventLogger
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.PaymentInfoModel
import com.dalvonex.app.viewmodels.HomeViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentPaymentBinding
import directions.AppDestinations
import java.util.Currency
import javax.inject.Inject

@AndroidEntryPoint
class PaymentFragment : BaseSubscriptionFragment(), PaymentInfoAdapter.OnPaymentInfoClickListener {

    private var _binding: FragmentPaymentBinding? = null
    private val homeViewModel: HomeViewModel by viewModels()
    private lateinit var navController: NavController
    private var pendingPlanId: Int? = null
    private var isConciergeSelected: Boolean = false
    private var selectedPlanType: Int = 0

    private var aislePlusPlanIndex = 0
    private var conciergePlanIndex = 0
    private var activeCount = 0

    private var conciergePaymentInfos: List<PaymentInfoModel> = emptyList()
    private var premiumPriceInfo: Pair<String, Int> = Pair("", 0)
    private var conciergePriceInfo: Pair<String, Int> = Pair("", 0)

    @Inject
    lateinit var eventLogger: EventLogger

    /**
     * Lays out the plan screen for the selected step. Steps other than 0, 1 and 2 change nothing.
     * Each branch sets only some views, so anything it leaves alone keeps whatever an earlier call
     * set.
     */
    private fun updateStepView(step: Int) {
        when (step) {
            0 -> {
                // In steps 0 and 2 the top plan is checked first, so a top-plan holder always gets
                // the member layout there. Step 1 checks the middle and basic plans first.
                if (homeViewModel.hasTopPlan()) {
                    binding.rlPlans.setBackgroundColor(Color.BLACK)
                    binding.llHeader.visibility = View.GONE
                    binding.llFeatures.visibility = View.GONE
                    // INVISIBLE keeps the links' space in the layout, so the header area does not
                    // shift when they return.
                    binding.tvLeftLink.visibility = View.INVISIBLE
                    binding.tvRightLink.visibility = View.INVISIBLE
                    binding.llMemberInfo.visibility = View.VISIBLE
                    binding.llContinue.visibility = View.GONE
                    binding.llMemberActions.visibility = View.VISIBLE
                    binding.llExtras.visibility = View.GONE
                } else if (homeViewModel.hasMiddlePlan()) {
                    binding.llContinue.visibility = View.GONE
                    binding.llPlans.visibility = View.VISIBLE
                    binding.llTopBanner.visibility = View.INVISIBLE
                    binding.llSubscribedSecond.visibility = View.VISIBLE
                    binding.llFirstPlans.visibility = View.GONE
                    binding.llSecondPlans.visibility = View.INVISIBLE
                    binding.llThirdPlans.visibility = View.GONE
                } else {
                    if (homeViewModel.hasBasicPlan()) {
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
                    // Both the basic-plan and no-plan layouts of step 0 reset the button text
                    // here, undoing any "Upgrade at …" label left by steps 1 or 2.
                    binding.tvContinue.text = "Continue"
                }
            }
            1 -> {
                if (homeViewModel.hasMiddlePlan()) {
                    binding.llContinue.visibility = View.VISIBLE
                    binding.llPlans.visibility = View.VISIBLE
                    binding.llTopBanner.visibility = View.INVISIBLE
                    binding.llSubscribedSecond.visibility = View.GONE
                    binding.llFirstPlans.visibility = View.GONE
                    binding.llSecondPlans.visibility = View.GONE
                    binding.llThirdPlans.visibility = View.GONE
                    // Amounts are whole units with ".00" appended, e.g. ("₹", 499) gives "Upgrade
                    // at ₹ 499.00/mo". Until the pair is assigned it reads "Upgrade at  0.00/mo".
                    binding.tvContinue.text = "Upgrade at ${conciergePriceInfo.first} ${conciergePriceInfo.second}.00/mo"
                } else if (homeViewModel.hasBasicPlan()) {
                    binding.llContinue.visibility = View.VISIBLE
                    binding.llPlans.visibility = View.VISIBLE
                    binding.llSubscribedFirst.visibility = View.GONE
                    binding.llFirstPlans.visibility = View.GONE
                    binding.llSecondPlans.visibility = View.GONE
                    binding.llThirdPlans.visibility = View.GONE
                    binding.tvContinue.text = "Upgrade at ${premiumPriceInfo.first} ${premiumPriceInfo.second}.00/mo"
                } else if (!homeViewModel.hasTopPlan()) {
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
            2 -> {
                if (homeViewModel.hasTopPlan()) {
                    binding.rlPlans.setBackgroundColor(Color.BLACK)
                    binding.llHeader.visibility = View.GONE
                    binding.llFeatures.visibility = View.GONE
                    binding.tvLeftLink.visibility = View.INVISIBLE
                    binding.tvRightLink.visibility = View.INVISIBLE
                    binding.llMemberInfo.visibility = View.VISIBLE
                    binding.llContinue.visibility = View.GONE
                    binding.llMemberActions.visibility = View.VISIBLE
                    binding.llExtras.visibility = View.GONE
                } else if (homeViewModel.hasBasicPlan()) {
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


    private fun setupClickListeners() {
        // Nine rows in three groups of three. Each handler stores the row's position within its
        // group.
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
     * Throws whenever _binding is null, so use it only while the view binding is set.
     */
    private val binding: FragmentPaymentBinding get() = _binding!!

    private fun formatDiscountPercent(discountedAmount: Int, price: Int): String {
        // The percentage is truncated, not rounded, e.g. price 1000 and discounted 750 gives 25,
        // and price 999 and discounted 500 gives 49.
        val percentage = ((price - discountedAmount).toDouble() / price * 100).toInt()
        return " $percentage % OFF"
    }

    private fun bindPlanPrices(list: List<Pair<String, String>>) {
        // Indexes 0 to 2 of both conciergePaymentInfos and list are read, so each must hold at
        // least three entries or this throws.
        val conciergeData = conciergePaymentInfos[0]
        binding.llAudiorecordings.tvPeriod.text = conciergeData.period.toString()
        val conciergeData2 = conciergePaymentInfos[1]
        binding.llConciergemodeyoufrom.tvPeriod.text = conciergeData2.period.toString()
        val conciergeData3 = conciergePaymentInfos[2]
        binding.llPersonalizedrecs.tvPeriod.text = conciergeData3.period.toString()
        val underlinePeriod = binding.llAudiorecordings.tvPeriodUnit
        val underlineAmount = binding.llAudiorecordings.tvAmount
        // Drops thousands separators and adds a space after the rupee sign, e.g. "₹1,499" becomes
        // "₹ 1499".
        underlineAmount.text = list[0].second.replace(",", "").replace("₹", "₹ ")
        binding.llConciergemodeyoufrom.tvAmount.text = list[1].second.replace(",", "").replace("₹", "₹ ")
        binding.llPersonalizedrecs.tvAmount.text = list[2].second.replace(",", "").replace("₹", "₹ ")
        underlinePeriod.text = "month"
        binding.llConciergemodeyoufrom.tvPeriodUnit.text = "months"
        binding.llPersonalizedrecs.tvPeriodUnit.text = "months"
        // Per-month details start from the list prices and are replaced below when that tier has a
        // discount.
        var secondMonthDetails = formatMonthlyFromThreeMonths(list[1].second)
        var thirdMonthDetails = formatMonthlyFromSixMonths(list[2].second)
        when {
            // If discount exists, apply strikethrough and show discounted amount.
            conciergePaymentInfos[0].discounted_amount != 0 -> {
                val discuntAmount = conciergePaymentInfos[0].discounted_amount
                val conciergeData11 = conciergePaymentInfos[0]
                binding.llAudiorecordings.tvDiscountedAmount.text = "${conciergeData11.discounted_amount_str}.00"
                binding.llAudiorecordings.tvDiscountedAmount.visibility = View.VISIBLE
                // OR-ing keeps the paint flags already set on the view and only adds
                // strikethrough.
                underlineAmount.paintFlags = underlineAmount.paintFlags or Paint.STRIKE_THRU_FLAG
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
                binding.llConciergemodeyoufrom.tvAmount.paintFlags = binding.llConciergemodeyoufrom.tvAmount.paintFlags or Paint.STRIKE_THRU_FLAG
                val conciergeData1210 = conciergePaymentInfos[1]
                // The three-month detail is recomputed from the discounted price so it matches the
                // amount shown.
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
                binding.llPersonalizedrecs.tvAmount.paintFlags = binding.llPersonalizedrecs.tvAmount.paintFlags or Paint.STRIKE_THRU_FLAG
                // For the third tier, the store's product price is preferred over the server's
                // discounted_amount_str when product details are available.
                val productDetails = homeViewModel.getProductDetails()

                if (productDetails != null) {
                    // Uses the first subscription offer and its first pricing phase only.
                    val offerDetails = productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)

                    val currencyCode = offerDetails?.priceCurrencyCode
                    // The symbol comes from the ISO 4217 currency code the store reports.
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
        // Details appear in parentheses after the amount, e.g. " ( … )". The first tier has no
        // details line.
        binding.llConciergemodeyoufrom.tvDetails.text = " ( $secondMonthDetails )"
        binding.llPersonalizedrecs.tvDetails.text = " ( $thirdMonthDetails )"
        // Set first banner visibility and text
        binding.llAudiorecordings.tvBanner.visibility = if (conciergePaymentInfos[0].black_banner_text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        // A banner containing the "number% OFF" placeholder is replaced entirely by the computed
        // percentage. Any other non-empty banner text is shown as is.
        binding.llAudiorecordings.tvBanner.text = if (conciergePaymentInfos[0].black_banner_text.isNullOrEmpty()) "" else if (conciergePaymentInfos[0].black_banner_text.orEmpty().contains("number% OFF")) formatDiscountPercent(conciergePaymentInfos[0].discounted_amount, conciergePaymentInfos[0].price) else conciergePaymentInfos[0].black_banner_text.orEmpty()
        // Set second banner visibility and text
        binding.llConciergemodeyoufrom.tvBanner.visibility = if (conciergePaymentInfos[1].black_banner_text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        binding.llConciergemodeyoufrom.tvBanner.text = if (conciergePaymentInfos[1].black_banner_text.isNullOrEmpty()) "" else if (conciergePaymentInfos[1].black_banner_text.orEmpty().contains("number% OFF")) formatDiscountPercent(conciergePaymentInfos[1].discounted_amount, conciergePaymentInfos[1].price) else conciergePaymentInfos[1].black_banner_text.orEmpty()
        // Set third banner visibility and text
        binding.llPersonalizedrecs.tvBanner.visibility = if (conciergePaymentInfos[2].black_banner_text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        binding.llPersonalizedrecs.tvBanner.text = if (conciergePaymentInfos[2].black_banner_text.isNullOrEmpty()) "" else if (conciergePaymentInfos[2].black_banner_text.orEmpty().contains("number% OFF")) formatDiscountPercent(conciergePaymentInfos[2].discounted_amount, conciergePaymentInfos[2].price) else conciergePaymentInfos[2].black_banner_text.orEmpty()
    }

    private fun onFirstGroupFirstClick(view: View) {
        aislePlusPlanIndex = 0
        // The same ids 0 to 2 are used in every group, so pendingPlanId alone does not say which
        // group was tapped. The group is known from the flags passed to applySelectionStyles.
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
        // In the third group, activeCount holds the selected row position, like aislePlusPlanIndex
        // and conciergePlanIndex in the other groups.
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

    private fun loadRemoteLegalLinks(isTerms: Boolean) {
        // Writes the selected tab position to standard output.
        System.out.println("tabPosition " + binding.planSwitcherTab.selectedTabPosition.toString())
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        firebaseRemoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0L).build()
        )
        // Both outcomes navigate. isTerms chooses terms of use over the privacy policy.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // The URL is read from the remote config keys "termsofuse" and "privacy_policy".
                if (isTerms) navController.navigate(AppDestinations.toWebPage(firebaseRemoteConfig.getString("termsofuse")))
                else navController.navigate(AppDestinations.toWebPage(firebaseRemoteConfig.getString("privacy_policy")))
            } else {
                // If the fetch fails, the URLs bundled as string resources are used instead.
                if (isTerms) navController.navigate(AppDestinations.toWebPage(getString(R.string.terms)))
                else navController.navigate(AppDestinations.toWebPage(getString(R.string.privacy)))
            }
        }
    }
}
