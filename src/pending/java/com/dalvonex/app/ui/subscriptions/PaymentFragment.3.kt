package com.dalvonex.app.ui.subscriptions

import adapters.PaymentInfoAdapter
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import app.util.EventLogger
import app.util.AppUtils
import com.dalvonex.app.R
import com.android.billingclient.api.ProductDetails
import com.google.android.material.tabs.TabLayout
import databinding.FragmentPaymentBinding
import java.util.HashMap
import java.util.Locale

/**
 * This screen shows the subscription plans as tabs of three cards each. It records the pending
 * plan choice and logs analytics for each selection.
 */
class PaymentFragment : BaseSubscriptionFragment(), PaymentInfoAdapter.OnPaymentInfoClickListener {

    private var currentPosition = 0

    private var _binding: FragmentPaymentBinding? = null
    private var navController: NavController? = null

    private var pendingPlanId: Int? = null


    private var plusPlanIndex = 0
    private var conciergePlanIndex = 0
    private var premiumPlanIndex = 0

    /**
     * These lists stay empty until plans are loaded, and logViewPurchase sends nothing while they
     * are empty.
     */
    private var plusSkus: List<ProductDetails> = emptyList()
    private var premiumSkus: List<ProductDetails> = emptyList()
    private var conciergeSkus: List<ProductDetails> = emptyList()

    private var isPlus: Boolean = false
    private var isPremiumSelected = false
    private var isConciergeSelected = false

    private val homeViewModel by activityViewModels<HomeViewModel>()
    private val homeFragmentViewModel by activityViewModels<HomeFragmentViewModel>()

    private lateinit var labelPair: Pair<String, String>

    // Reported as the "source_page" of the purchase view event
    private var boughtFrom: String = ""

    private var isUpdating = false

    private fun setupTabListener() {
        // Tab positions depend on membership. Non-plus members get plus, premium and concierge at
        // 0, 1 and 2. Plus members have no plus tab, so premium is at 0 and concierge is at 1.
        // Keep both branches in step with the tabs actually added.
        binding.tabLayout.d(object : TabLayout.d_2 {
            override fun b(tab: TabLayout.g_2?) {
                tab?.let {
                    if (!homeViewModel.isPlusMember()) {
                        when (it.g()) {
                            0 -> {
                                onSubtitleChanged("plus")
                                eventLogger.logEvent("purchase_plus")
                                // The same value is passed below as tabIndex, so the highlighted
                                // card matches the stored pending plan.
                                pendingPlanId = activeCount
                                // After each handled position exactly one of isPlus,
                                // isPremiumSelected and isConciergeSelected is true.
                                isPlus = true
                                isPremiumSelected = false
                                isConciergeSelected = false
                                // The chosen plan's layout is passed first and the other two
                                // follow.
                                onTabLayoutsUpdated(
                                    binding.layoutPlus,
                                    binding.layoutPremium,
                                    binding.layoutConcierge
                                )
                                applySelectionStyles(false, activeCount, false, true)
                                selectTab(0)
                            }
                            1 -> {
                                onTabLayoutsUpdated(
                                    binding.layoutPremium,
                                    binding.layoutPlus,
                                    binding.layoutConcierge
                                )
                                onSubtitleChanged("premium")
                                eventLogger.logEvent("purchase_premium")
                                pendingPlanId = pendingCount
                                isPlus = false
                                isPremiumSelected = true
                                isConciergeSelected = false
                                applySelectionStyles(true, pendingCount, false, false)
                                onSubscriptionsRefreshed()
                                selectTab(1)
                            }
                            2 -> {
                                onTabLayoutsUpdated(
                                    binding.layoutConcierge,
                                    binding.layoutPlus,
                                    binding.layoutPremium
                                )
                                onSubtitleChanged("concierge")
                                eventLogger.logEvent("purchase_concierge")
                                pendingPlanId = selectedIndex
                                isPlus = false
                                isPremiumSelected = false
                                isConciergeSelected = true
                                applySelectionStyles(false, selectedIndex, true, false)
                                onSubscriptionsRefreshed()
                                selectTab(2)
                            }
                        }
                    } else {
                        when (it.g()) {
                            0 -> {
                                onTabLayoutsUpdated(
                                    binding.layoutPremium,
                                    binding.layoutPlus,
                                    binding.layoutConcierge
                                )
                                onSubtitleChanged("premium")
                                eventLogger.logEvent("purchase_premium")
                                pendingPlanId = pendingCount
                                isPlus = false
                                isPremiumSelected = true
                                isConciergeSelected = false
                                applySelectionStyles(true, pendingCount, false, false)
                                // In the plus-member branch, premiumInfo is shown on the premium
                                // tab and hidden on the concierge tab.
                                binding.premiumInfo.setVisibility(View.VISIBLE)
                                onSubscriptionsRefreshed()
                                selectTab(0)
                            }
                            1 -> {
                                onTabLayoutsUpdated(
                                    binding.layoutConcierge,
                                    binding.layoutPlus,
                                    binding.layoutPremium
                                )
                                onSubtitleChanged("concierge")
                                eventLogger.logEvent("purchase_concierge")
                                pendingPlanId = selectedIndex
                                isPlus = false
                                isPremiumSelected = false
                                isConciergeSelected = true
                                applySelectionStyles(false, selectedIndex, true, false)
                                binding.premiumInfo.setVisibility(View.GONE)
                                onSubscriptionsRefreshed()
                                selectTab(1)
                            }
                        }
                    }
                    // This runs for any non-null tab after either branch, including positions that
                    // match no case.
                    reloadPlans()
                }
            }
            override fun a(tab: TabLayout.g_2) {
            }
            override fun c(tab: TabLayout.g_2) {
            }
        })
    }


    /**
     * Integer division by 6 drops the remainder and the label always ends in ".00". For example,
     * prefix "Rs" and price 1000 give "Rs 166.00/mo".
     */
    private fun formatPriceLabel(prefix: String, price: Int): String {
        val monthly = price / 6
        return "$prefix $monthly.00/mo"
    }

    /**
     * The device locale is sent as a single-key map under "device_locale".
     */
    private fun reportDeviceLocale() {
        val deviceLocale = AppUtils.getCountryCode(requireContext())
        val event = hashMapOf("device_locale" to deviceLocale)
        homeFragmentViewModel.updateUserDetails(event)
    }

    // Logs the "view_purchase" event for the plan at the given index of the chosen plan type
    private fun logViewPurchase(tabName: String, callingIndex: Int){


        try{
            val skuDetails = when(tabName){
                "plus"->plusSkus
                "premium"->premiumSkus
                "concierge"->conciergeSkus
                else->emptyList()
            }

            if(!skuDetails.isNullOrEmpty()){

            val selectedSkuDetails = skuDetails[callingIndex]
            val offers = selectedSkuDetails.subscriptionOfferDetails
            // Only the first offer and its first pricing phase are read, both for duration and for
            // price.
            val purchaseOptionId = offers!![0].pricingPhases

            val billingPeriod = purchaseOptionId.pricingPhaseList.get(0).billingPeriod
            // billingPeriod is an ISO 8601 duration. Anything other than three or six months,
            // including a yearly "P1Y", is reported as "1_month".
            val durationMonths = when (billingPeriod) {
                "P3M" -> "3_months"
                "P6M" -> "6_months"
                else  -> "1_month"
            }

            // The Long micros are divided before the conversion to Double, so the fraction is
            // lost. For example, 149_990_000 micros is reported as 149.0.
            val price = (selectedSkuDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros / 1_000_000).toDouble()
            // The currency code is lowercased with the device's default locale.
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
            eventLogger.logEvent("view_purchase", bundle = dataBundle)
          }

        }catch (e: Exception){
            AppUtils.logException(e)
        }

    }

    /**
     * getUserId() must be non-null here. Otherwise the !! throws before anything is sent.
     */
    private fun logUserEvent(eventType: String, metadata: HashMap<String, Any>) {
        val eventData = HashMap<String, Any>()
        eventData["user_id"] = homeViewModel.getUserId()!!
        eventData["event_type"] = eventType
        // The occurred_at value is the current time as formatted by AppUtils.formatUtcDate.
        eventData["occurred_at"] = AppUtils.formatUtcDate(System.currentTimeMillis())
        eventData["metadata"] = metadata
        homeFragmentViewModel.sendUserEvent(eventData)
    }

    /**
     * The legal text spans are rebuilt on every call, then the cards of one plan type are styled.
     * isConcierge is checked before isPremium. When neither is set, the plus cards are styled,
     * whatever isPlus holds. A tabIndex outside 0 to 2 leaves every card unchanged.
     */
    private fun applySelectionStyles(isPremium: Boolean, tabIndex: Int, isConcierge: Boolean, isPlus: Boolean) {

        println("Selected item in payment")
        val termsClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // true opens the terms link and false opens the privacy link.
                loadLegalLinksFor(true)
            }

            // Not calling super keeps the text's own colour. Only the underline is added, not the
            // default link colour.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }

        val privacyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                loadLegalLinksFor(false)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }
        val fullText = getString(R.string.cancel_anytime)
        var spannable = SpannableString(fullText)
        // These offsets must match where the terms and privacy words sit in
        // R.string.cancel_anytime. setSpan throws if that text is shorter than 374 characters, so
        // any edit or translation of the string has to keep these positions.
        spannable.setSpan(termsClick, 343, 355, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannable.setSpan(privacyClick, 360, 374, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        binding.tvCancelAnytime.setText(spannable)
        // Without LinkMovementMethod the TextView does not deliver touches to the ClickableSpans,
        // so neither link would respond.
        binding.tvCancelAnytime.setMovementMethod(LinkMovementMethod())

        // Styles the plan cards of the chosen plan type so that the card at tabIndex looks selected.
        if (tabIndex == 0) { // First card selected
            // Concierge cards are styled only through backgrounds. Their isSelected state is never
            // set here.
            if (isConcierge) { // Concierge
                binding.conciergePlanStart.root.setBackground(resources.getDrawable(R.drawable.concierge_background_start))
                binding.conciergePlanCenter.root.setBackground(resources.getDrawable(R.drawable.concierge_border_center))
                binding.conciergePlanEnd.root.setBackground(resources.getDrawable(R.drawable.concierge_border_end))

                binding.conciergePlanStart.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_start))
                binding.conciergePlanCenter.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_center))
                binding.conciergePlanEnd.banner.setBackground(resources.getDrawable(R.drawable.payment_banner_end))
                
            } else if (isPremium) { // Premium
                // isSelected is set on all three cards so the card selected earlier is cleared.
                binding.premiumPlanStart.root.isSelected = true
                binding.premiumPlanCenter.root.isSelected = false
                binding.premiumPlanEnd.root.isSelected = false

                binding.premiumPlanStart.root.setBackground(resources.getDrawable(R.drawable.button_buy_vip_selected_left))
                // An unselected center card gets a transparent background rather than a border
                // drawable.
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
}
