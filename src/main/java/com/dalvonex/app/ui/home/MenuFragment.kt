/*
 * Builds the menu screen: a list of navigation rows, cards for three subscription tiers, and cards
 * for buying comments and boosts, then runs the purchase flow for those buys. The menu is built
 * only once profile info sits in the activity-scoped HomeViewModel; when it is missing,
 * MenuViewModel fetches it first. A card tap goes to a pricing or details screen when store
 * products are loaded, asks the host SplashActivity to query products when plan lists are cached,
 * or else requests payment info from the backend. While resumed, the fragment hands HomeViewModel
 * a listener for verification, results and payment starts; startPayment requests an order, opens
 * its channel, and submitRequest confirms the order id.
 */
package com.dalvonex.app.ui.home

import com.dalvonex.app.ui.BaseFragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import app.util.CashfreeCheckout as CashFreeLauncher
import app.util.EventLogger
import app.util.PaymentCallback as PaymentCallbacks
import app.util.AppUtils

import com.dalvonex.app.R
import com.dalvonex.app.domain.model.MenuModel as MenuItem
import com.dalvonex.app.data.enum_.PaymentModes
import com.dalvonex.app.data.response.home.BooleanResponse
import app.ui.dialog.CreditedDialogFragment as BoostInviteSuccessDialog
import app.ui.dialog.BoostDialogFragment as BuyBoostDialog
import app.ui.dialog.CommentsBottomSheet as PaymentDialog
import com.dalvonex.app.ui.splashScreen.SplashActivity
import com.dalvonex.app.viewmodels.HomeViewModel
import com.dalvonex.app.viewmodels.MenuViewModel
import com.cashfree.pg.core.api.CFSession

import databinding.MenuBinding

import java.math.BigDecimal
import java.util.Currency

import navigation.AppDestinations

/**
 * The layout is inflated through BaseFragment, and views are bound only in onViewCreated. Because
 * of that, binding and navController can be used only from that point on.
 */
class MenuFragment : BaseFragment(R.layout.menu) {

    /**
     * This is a lateinit field set in onViewCreated. Any observer or click that reads it before
     * then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: MenuBinding
    lateinit var navController: NavController
    /**
     * This is lateinit and is never assigned in this class. It must be set before any menu row
     * action or purchase logging runs.
     */
    lateinit var eventLogger: EventLogger
    /**
     * This dialog and the two below are lateinit and are not assigned here. Each must be set
     * before a comments card tap, a boost card tap or a payment result reaches it.
     */
    lateinit var buyInvitesDialog: PaymentDialog
    lateinit var buyBoostDialog: BuyBoostDialog
    lateinit var boostInviteSuccessDialog: BoostInviteSuccessDialog
    /**
     * This chooses which cached plan list startPayment indexes. A plan picked in the boost dialog
     * sets it to true, and a plan picked in the comments dialog sets it to false.
     */
    private var useBoostList: Boolean = false

    // ViewModel scoped to the Activity so it survives fragment navigation
    private val homeViewModel: HomeViewModel by activityViewModels()

    /**
     * This view model is fragment-scoped, so its LiveData and pending requests live only as long
     * as this fragment does, unlike homeViewModel.
     */
    private val menuViewModel: MenuViewModel by viewModels()

    /**
     * This mirrors homeViewModel.readyLiveData. It starts as true, so menu rows respond before the
     * first emission. Row actions and the payment error messages are skipped while it is false.
     */
    private var ready: Boolean = true
    /**
     * This is the position last picked in the boost or comments dialog, and it is read as an index
     * into boostPayments or extraPayments. It stays 1 if startPayment runs before any pick is
     * made.
     */
    private var selectedPlanIndex: Int = 1
    /**
     * This holds an amount and an ISO currency code as strings, and logPurchaseEvent parses them.
     * When an order arrives, it is set to the chosen plan's price with "INR". Until then a logged
     * purchase uses "0".
     */
    private var priceInfo: Pair<String, String> = Pair("0","INR")

    // region ── Lifecycle ──────────────────────────────────────────────────

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding comes first because every observer registered next writes to
        // binding.progressBar.
        binding = MenuBinding.bind(view)
        navController = findNavController()

        // The ready value is observed before setupMenuItems, so row actions read the current
        // value.
        observeReady()
        observeViewModels()

        binding.backButton.setOnClickListener {
            AppUtils.disableViewTemporarily(it)
            navController.navigateUp()
        }

        // If a profile is already cached, the menu is built at once. Otherwise the fetch result
        // arrives in the ownInfoLiveData observer, which caches the profile and calls
        // setupMenuItems.
        if (homeViewModel.ownInfo == null) {
            menuViewModel.getOwnInfo()
        } else {
            setupMenuItems()
        }
    }

    override fun onResume() {
        super.onResume()

        // The listener is registered in onResume and cleared in onPause, so HomeViewModel calls
        // into this fragment only while it is in the foreground.
        homeViewModel.setSettingsListener(object : HomeViewModel.SettingsListener {
            override fun onVerifyPurchase(params: HashMap<String, String>) {
                menuViewModel.verifyGooglePayments(params)
            }

            override fun onPaymentResult(booleanResponse: BooleanResponse) {
                handleBooleanResponse(booleanResponse)
            }

            // Only payloadStr is used here. The plan comes from this fragment's own useBoostList
            // and selectedPlanIndex, not from planIndex or productType.
            override fun onStartPayment(payloadStr: String?, productType: Int, planIndex: Int, isActiveSubscription: Boolean) {
                startPayment(payloadStr)
            }
        })

        // This drives the same progressBar as menuViewModel.loading, so whichever of the two emits
        // last decides whether the spinner shows.
        homeViewModel.loadingLiveData.observe(viewLifecycleOwner){ isLoading ->
            if (isLoading) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the listener stops purchase callbacks from reaching a paused fragment.
        homeViewModel.setSettingsListener(null)
    }

    // endregion

    // region ── Observers ──────────────────────────────────────────────────
    private fun observeReady() {
        homeViewModel.readyLiveData.observe(viewLifecycleOwner) {
            // This updates the gate checked by row actions and by the payment error observers.
            ready = it
        }
    }

    private fun observeViewModels() {
        menuViewModel.error.observe(viewLifecycleOwner) {
            // Null emissions are skipped, so a cleared error shows nothing.
            it ?: return@observe
            // A backend error with a non-empty message shows that message. Every other case falls
            // back to the generic string; for example, is_backend_error true with message "" shows
            // something_went_wrong.
            val errorMessage = if (it.is_backend_error && !it.message.isNullOrEmpty()) it.message
            else resources.getString(R.string.something_went_wrong)
            AppUtils.showTemporaryMessage(requireContext(), binding.root, errorMessage!!)
        }

        menuViewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
            }
        }

        menuViewModel.ownInfoLiveData.observe(viewLifecycleOwner) {
            it ?: return@observe
            val ownInfo = it
            // The profile is cached in the shared view model before the menu is built, because
            // setupCardClicks reads active_plan_type from homeViewModel.ownInfo.
            homeViewModel.ownInfo = ownInfo
            setupMenuItems()
            // This runs after the value has been cached and the menu built. Null emissions are
            // dropped by the guard above.
            menuViewModel.clearOwnInfo()
        }

        // Each plan list goes to SplashActivity for a product query. The flag is true for the
        // concierge, plus and premium tiers and false for extra invites and boost, and each query
        // carries a tag. If the host is not a SplashActivity, the queries are skipped.
        menuViewModel.subscription.observe(viewLifecycleOwner) {
            it ?: return@observe
            val response = it
            (activity as? SplashActivity)?.queryPlanProducts(response.concierge_subscription_plan, true, "concierge")
            (activity as? SplashActivity)?.queryPlanProducts(response.aisle_plus_plans, true, "aisle_plus")
            (activity as? SplashActivity)?.queryPlanProducts(response.subscription_plans, true, "premium")
            (activity as? SplashActivity)?.queryPlanProducts(response.extra_invites, false, "extra_invites")
            (activity as? SplashActivity)?.queryPlanProducts(response.boost_plan_v1.plans, false, "boost")

            // Caching the lists lets later card taps re-query products from these values without
            // another payment-info request.
            homeViewModel.plusPayments = response.aisle_plus_plans
            homeViewModel.premiumPayments = response.subscription_plans
            homeViewModel.conciergePayments = response.concierge_subscription_plan
            homeViewModel.extraPayments = response.extra_invites
            homeViewModel.boostPayments = response.boost_plan_v1.plans
        }

        menuViewModel.paymentResult.observe(viewLifecycleOwner) {
            it ?: return@observe
            binding.progressBar.visibility = View.GONE
            // Posting null resets the shared purchase response before this confirmed result is
            // logged and shown.
            homeViewModel.purchaseResponse.postValue(null)
            onPurchaseSuccess()
            // This is the same handler the settings listener uses for onPaymentResult, so both
            // paths show the same dialog.
            handleBooleanResponse(it)
        }
    }

    /**
     * A payment_type of "extra_invite" updates the comment count, and any other type is treated as
     * a boost. A count of zero or less updates nothing and shows no dialog.
     */
    private fun handleBooleanResponse(response: BooleanResponse) {
        if (response.payment_type == "extra_invite") {
            if (response.extra_invites > 0) {
                val inviteLeft = response.extra_invites
                // Both cached profiles get the same count, and either one is skipped if it is
                // null.
                homeViewModel.ownInfo?.daily_requests_left = response.extra_invites
                homeViewModel.topProfile?.daily_requests_left = response.extra_invites

                boostInviteSuccessDialog.apply {
                    message = "$inviteLeft  Comments left"
                    invites = false
                    callback = { boostInviteSuccessDialog.dismiss() }
                    // The dialog is shown on childFragmentManager with a fixed tag, through
                    // AppUtils.showDialogSafely.
                    AppUtils.showDialogSafely(this, this@MenuFragment.childFragmentManager, "BoostInviteSuccessDialog")
                }
            }
        } else {
            val boostLeft = response.boost_left
            if (boostLeft > 0) {
                // Setting canShowBoost to true means the next updateBoostCard call shows the boost
                // card instead of hiding it.
                homeViewModel.canShowBoost = true
                // subscriptionNotes must be non-null here; the !! throws if it is null.
                homeViewModel.subscriptionNotes!!.boost_plan_v1.boost_left = boostLeft
                // The label is singular for exactly one boost and plural from two upward. For
                // example, 3 gives "You have 3  Boosts".
                val text = if (boostLeft >= 2) " Boosts" else " Boost"
                boostInviteSuccessDialog.apply {
                    message = "You have $boostLeft ${text}"
                    invites = true
                    boosts = boostLeft
                    callback = { boostInviteSuccessDialog.dismiss() }
                    AppUtils.showDialogSafely(this, this@MenuFragment.childFragmentManager, "BoostInviteSuccessDialog")
                }
            }
        }
    }

    // endregion

    // region ── Menu Items ─────────────────────────────────────────────────

    private fun setupMenuItems() {
        // The cards are configured first, including their visibility by active plan.
        // setupCardClicks can return early from its own plan checks, but it always returns to this
        // point.
        setupCardClicks()

        // Each MenuItem pairs an included row binding with a label, an icon and an action. Every
        // action does nothing while ready is false.
        val menuItems = listOf(
            MenuItem(binding.preferences, "Preferences", R.drawable.ic_preferences) {
                if (ready) {
                    eventLogger.logEvent("opened_preferences")
                    navController.navigate(AppDestinations.actionToPreferences())
                }
            },
            MenuItem(binding.yourLikes, "Your Likes", R.drawable.ic_heart_filled) {
                if (ready) {
                    eventLogger.logEvent("opened_your_likes")
                    navController.navigate(AppDestinations.actionToLikes(false))
                }
            },
            MenuItem(binding.recentlyPassed, "Recent Passes", R.drawable.ic_heart_broken) {
                if (ready) {
                    eventLogger.logEvent("opened_recent_passes")
                    navController.navigate(AppDestinations.actionToLikes(true))
                }
            },
            MenuItem(binding.loveStories, "Love Stories", R.drawable.ic_heart) {
                if (ready) {
                    eventLogger.logEvent("opened_love_stories")
                    navController.navigate(AppDestinations.actionToLoveStories())
                }
            },
            MenuItem(binding.instagramText, "Instagram", R.drawable.ic_logo_instagram) {
                // This first targets the named app package. On ActivityNotFoundException it clears
                // the package, so any app that handles the URL can open it.
                if (ready && ready) {
                    eventLogger.logEvent("opened_instagram")
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(resources.getString(R.string.instagramUrl))
                        setPackage("com.instagram.android")
                    }
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        AppUtils.logException(e)
                        intent.setPackage(null)
                        startActivity(intent)
                    }
                }
            },
            MenuItem(binding.safetyTips, "Safety Tips", R.drawable.ic_safety_tips) {
                if (ready) {
                    eventLogger.logEvent("opened_safety_tips")
                    navController.navigate(AppDestinations.actionToSafetyTips())
                }
            },
            MenuItem(binding.helpCenter, "Help Center", R.drawable.ic_help) {
                if (ready) {
                    eventLogger.logEvent("opened_help_center")
                    navController.navigate(AppDestinations.actionToHelpCenter())
                }
            },
        )

        // This fills each row's icon and title and binds its click. The tapped view is passed to
        // AppUtils.disableViewTemporarily before the action runs.
        menuItems.forEach { item ->
            with(item.view) {
                iconImage.setImageDrawable(ResourcesCompat.getDrawable(resources, item.menuIcon, null))
                titleText.text = item.menuName
                root.setOnClickListener { view ->
                    AppUtils.disableViewTemporarily(view)
                    item.menuAction()
                }
            }
        }
    }

    /**
     * The boost card is hidden when canShowBoost is false; otherwise isBoostActive picks between
     * the active and idle look. The boost dialog's purchase-success hook also calls this to
     * refresh the card.
     */
    private fun updateBoostCard() {
        if (homeViewModel.canShowBoost) {
            val boosting = homeViewModel.isBoostActive

            if (boosting) {
                binding.boostCard.apply {
                    icon.setImageResource(R.drawable.ic_boost_enabled)
                    title.text = "Boosting"
                    title.setTextColor(resources.getColor(R.color.text_color_base))
                    subtitle.text = "Jump the pack and be seen by 20x more people"
                }
            } else {
                binding.boostCard.apply {
                    icon.setImageResource(R.drawable.ic_boost)
                    title.text = "Boost"
                    title.setTextColor(resources.getColor(R.color.indigo_color))
                    subtitle.text = "Jump the pack and be seen by 20x more people"
                }
            }
        } else {
            hideBoostCard()
        }
    }

    /**
     * This sets the fixed labels, then the click listeners, then card visibility from the
     * profile's active plan type. It is called from setupMenuItems each time the menu is built.
     */
    private fun setupCardClicks() {
        // ── Plus card ──────────────────────────────────────────────────
        binding.plusCard.apply {
            planName.text = "Plus"
            planDescription.text = "Send unlimited likes"
            planName.background = ResourcesCompat.getDrawable(resources, R.drawable.background_indigo_radius_6, null)
        }
        // ── Premium card ───────────────────────────────────────────────
        binding.premiumCard.apply {
            planName.text = "Premium"
            planDescription.text = "Unlimited likes, set preferences & more"
            planName.background = ResourcesCompat.getDrawable(resources, R.drawable.background_wine_radius_6, null)
        }
        // ── Concierge card ─────────────────────────────────────────────
        binding.conciergeCard.apply {
            planName.text = "Concierge"
            planDescription.text = "Browse through curated profiles & more"
            planName.background = ResourcesCompat.getDrawable(resources, R.drawable.button_background_golden_gradient_6, null)
        }
        // ── Invites card ───────────────────────────────────────────────
        binding.commentsCard.apply {
            icon.setImageResource(R.drawable.ic_chat_dialog)
            title.text = "Comments"
            title.setTextColor(resources.getColor(R.color.indigo_color))
            subtitle.text = "Show your intent by expressing yourself"
        }

        // ── Click listeners ────────────────────────────────────────────
        binding.plusCard.root.setOnClickListener { view ->
            if (homeViewModel.plusProducts.isNotEmpty()) {
                if (homeViewModel.hasSubscription) {
                    navController.navigate(AppDestinations.actionToSubscriptionDetails(2, "menu_tab"))
                } else {
                    navController.navigate(AppDestinations.actionToPricing(2, "menu_tab"))
                }
            } else {
                val plans = homeViewModel.plusPayments
                if (!plans.isNullOrEmpty()) {
                    (activity as? SplashActivity)?.queryPlanProducts(homeViewModel.plusPayments, true, "aisle_plus")
                } else {
                    // The request carries the device country from AppUtils.getCountryCode under
                    // the key "device_locale". The other cards send this same payload.
                    val payload = hashMapOf("device_locale" to AppUtils.getCountryCode(requireContext()))
                    menuViewModel.getPaymentInfo(payload)
                }
            }
        }

        binding.premiumCard.root.setOnClickListener { view ->
            if (homeViewModel.premiumProducts.isNotEmpty()) {
                if (homeViewModel.hasSubscription) {
                    navController.navigate(AppDestinations.actionToSubscriptionDetails(1, "menu_tab"))
                } else {
                    navController.navigate(AppDestinations.actionToPricing(1, "menu_tab"))
                }
            } else {
                val plans = homeViewModel.premiumPayments
                if (!plans.isNullOrEmpty()) {
                    (activity as? SplashActivity)?.queryPlanProducts(homeViewModel.premiumPayments, true, "premium")
                } else {
                    val map = HashMap<String, String?>()
                    map["device_locale"] = AppUtils.getCountryCode(requireContext())
                    // The cast changes only the static type of the map. The value stored under
                    // "device_locale" is whatever getCountryCode returned.
                    menuViewModel.getPaymentInfo(map as HashMap<String, String>)
                }
            }
        }

        binding.conciergeCard.root.setOnClickListener { view ->
            if (homeViewModel.conciergeProducts.isNotEmpty()) {
                if (homeViewModel.hasSubscription) {
                    navController.navigate(AppDestinations.actionToSubscriptionDetails(0, "menu_tab"))
                } else {
                    navController.navigate(AppDestinations.actionToPricing(0, "menu_tab"))
                }
            } else {

                val plans = homeViewModel.conciergePayments
                if (!plans.isNullOrEmpty()) {
                    (activity as? SplashActivity)?.queryPlanProducts(homeViewModel.conciergePayments, true, "concierge")
                } else {
                    val map = hashMapOf(
                        "device_locale" to AppUtils.getCountryCode(requireContext())
                    )
                    menuViewModel.getPaymentInfo(map)
                }
            }
        }

        binding.commentsCard.root.setOnClickListener { view ->
            val invitePlans = homeViewModel.extraProducts
            if (!invitePlans.isNullOrEmpty()) {
                // The price list pairs the cached backend plans with the loaded store products for
                // the dialog rows.
                val plans = (activity as? SplashActivity)?.buildPriceList(homeViewModel.extraPayments, homeViewModel.extraProducts)
                buyInvitesDialog.apply {
                    commentsCount = plans
                    // A pick records useBoostList as false and the position before starting the
                    // purchase. startPayment later reads extraPayments at that same index.
                    onClick = { position ->
                        useBoostList = false
                        selectedPlanIndex = position
                        (activity as? SplashActivity)?.startExtraInvitesPurchase("Menu Tab", sharedViewModel.extraInvitePlans, sharedViewModel.extraInvitePlans[position], position)
                    }
                    AppUtils.showDialogSafely(this, this@MenuFragment.childFragmentManager, "BuyInvitesDialog")
                }
            } else {
                val extraInvitePlans = homeViewModel.extraPayments
                if (!extraInvitePlans.isNullOrEmpty()) {
                    (activity as? SplashActivity)?.queryPlanProducts(homeViewModel.extraPayments, false, "extra_invites")
                } else {
                    val map = hashMapOf("device_locale" to AppUtils.getCountryCode(requireContext()))
                    menuViewModel.getPaymentInfo(map)
                }
            }
        }

        binding.boostCard.root.setOnClickListener { view ->
            val boostPurchases = homeViewModel.boostProducts
            if (!boostPurchases.isNullOrEmpty()) {
                buyBoostDialog.apply {
                    // After a boost purchase succeeds, the card is redrawn from canShowBoost and
                    // isBoostActive.
                    setOnPurchaseSuccess {
                        updateBoostCard()
                    }
                    // A pick records useBoostList as true and the position, so startPayment reads
                    // boostPayments at that index.
                    setOnPlanSelected { position ->
                        useBoostList = true
                        selectedPlanIndex = position
                        (activity as? SplashActivity)?.startBoostPurchase("Menu Tab", sharedViewModel.boostPlans, sharedViewModel.boostPlans[position], position)
                    }
                    AppUtils.showDialogSafely(this, this@MenuFragment.childFragmentManager, "BuyBoostDialog")
                }
            } else {
                val boostPlans = homeViewModel.boostPayments
                if(!boostPlans.isNullOrEmpty()){
                    (activity as? SplashActivity)?.queryPlanProducts(homeViewModel.boostPayments, false, "boost")
                } else {
                    val map = hashMapOf("device_locale" to AppUtils.getCountryCode(requireContext()))
                    menuViewModel.getPaymentInfo(map)
                }
            }
        }

        // ── Cards by active plan ───────────────────────────────────────
        if (homeViewModel.ownInfo != null) {
            if (!homeViewModel.ownInfo!!.active_plan_type.isNullOrEmpty()) {
                val activePlanType = homeViewModel.ownInfo!!.active_plan_type
                println("Active Plan $activePlanType")
                if (activePlanType.equals("aisle_plus", ignoreCase = true)) {
                    homeViewModel.hasPlusSubscription = true
                    showPlusState()
                    return
                }
                if (activePlanType.equals("premium", ignoreCase = true)) {
                    homeViewModel.hasPremiumSubscription = true
                    showPremiumState()
                    return
                }
                if (activePlanType.equals("concierge", ignoreCase = true)) {
                    homeViewModel.hasConciergeSubscription = true
                    showConciergeState()
                    return
                }
                showDefaultState()
                return
            }
        }
        showDefaultState()
    }

    // endregion
    private fun hideBoostCard() {
        binding.boostCard.root.visibility = View.GONE
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.marginEnd = 0
        binding.commentsCard.root.layoutParams = params
    }

    /**
     * This hides the comments card and replaces its params with zero start margin. Any params set
     * earlier by hideBoostCard are overwritten.
     */
    private fun hideInvitesCard() {
        binding.commentsCard.root.visibility = View.GONE
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.marginStart = 0
        binding.commentsCard.root.layoutParams = params
    }

    /**
     * The divider is hidden together with the card, so no stray separator remains.
     */
    private fun hidePremiumCard() {
        binding.premiumCard.root.visibility = View.GONE
        binding.premiumDivider.visibility = View.GONE
    }

    private fun hidePlusCard() {
        binding.plusCard.root.visibility = View.GONE
        binding.plusDivider.visibility = View.GONE
    }

    /**
     * Kotlin's nullable equals returns false when ownInfo or gender is null, so the gender event
     * is then skipped. The price is then parsed: ("499","INR") logs BigDecimal 499 in INR. A
     * non-numeric amount or an unknown currency code throws, and that is caught and logged.
     */
    private fun logPurchaseEvent() {
        val ownInfo = homeViewModel.ownInfo
        if (ownInfo?.gender.equals("Female", ignoreCase = true)) {
            eventLogger.logEvent("purchase_female")
        }
        try {
            eventLogger.logEvent("purchases")
            val amount = BigDecimal(priceInfo.first)
            val currency = Currency.getInstance(priceInfo.second)
            eventLogger.logger?.logPurchase(amount, currency)
        } catch (e: Exception) {
            AppUtils.logException(e)
            Log.e("logPurchaseEvent", e.message.toString())
        }
    }

    private fun onPurchaseSuccess() {
        // The only step taken on success is logging the purchase. The result dialog is shown
        // separately by handleBooleanResponse.
        logPurchaseEvent()
    }

    /**
     * All three tier cards, their dividers and the comments card are shown. The boost card follows
     * updateBoostCard.
     */
    private fun showDefaultState() {
        updateBoostCard()
        /* ── Plus card ──────────────────────────────────────────────── */
        binding.plusCard.root.visibility = View.VISIBLE
        binding.plusDivider.visibility = View.VISIBLE

        /* ── Premium card ───────────────────────────────────────────── */
        binding.premiumCard.root.visibility = View.VISIBLE
        binding.premiumDivider.visibility = View.VISIBLE

        /* ── Concierge card ─────────────────────────────────────────── */
        binding.conciergeCard.root.visibility = View.VISIBLE

        /* ── Invites card ───────────────────────────────────────────── */
        binding.commentsCard.root.visibility= View.VISIBLE
    }

    /**
     * This shows the same cards as showDefaultState.
     */
    private fun showPlusState() {

        /* ── Plus card ──────────────────────────────────────────────── */
        updateBoostCard()
        binding.plusCard.root.visibility = View.VISIBLE
        binding.plusDivider.visibility = View.VISIBLE

        /* ── Premium card ───────────────────────────────────────────── */
        binding.premiumCard.root.visibility = View.VISIBLE
        binding.premiumDivider.visibility = View.VISIBLE

        /* ── Concierge card ─────────────────────────────────────────── */
        binding.conciergeCard.root.visibility = View.VISIBLE

        /* ── Invites card ───────────────────────────────────────────── */
        binding.commentsCard.root.visibility= View.VISIBLE
    }

    /**
     * Only the plus card and its divider are hidden. The boost card still follows updateBoostCard.
     */
    private fun showPremiumState() {
        /* ── Plus card (hidden) ─────────────────────────────────────── */
        updateBoostCard()
        hidePlusCard()

        /* ── Premium card ───────────────────────────────────────────── */
        binding.premiumCard.root.visibility = View.VISIBLE
        binding.premiumDivider.visibility = View.VISIBLE

        /* ── Concierge card ─────────────────────────────────────────── */
        binding.conciergeCard.root.visibility = View.VISIBLE

        /* ── Invites card ───────────────────────────────────────────── */
        binding.commentsCard.root.visibility= View.VISIBLE
    }

    /**
     * Only the concierge card, plus the boost card when allowed, stays visible. hideInvitesCard
     * runs after updateBoostCard, so its layout params replace any that hideBoostCard set.
     */
    private fun showConciergeState() {
        updateBoostCard()
        hidePlusCard()
        hidePremiumCard()
        binding.conciergeCard.root.visibility = View.VISIBLE

        hideInvitesCard()
    }

    /**
     * Cashfree flow. The callbacks are registered before the order is requested, so a returned
     * order id always has a handler. The plan is the one last picked on the boost or invite dialog
     * (useBoostList and selectedPlanIndex).
     */
    private fun startPayment(planId: String?) {
        // The callbacks are stored on the shared view model. A completed payment passes its order
        // id to submitRequest for confirmation.
        homeViewModel.paymentCallbacks = (object : PaymentCallbacks {
            override fun onPaymentCompleted(orderId: String) {
                val params = HashMap<String, String>()
                params["order_id"] = orderId
                submitRequest(params)
            }

            override fun onPaymentFailed() {
            }
        })

        // The plan is read at selectedPlanIndex. An index past the end of the list throws
        // IndexOutOfBoundsException.
        val plan = if (useBoostList) {
            homeViewModel.boostPayments[selectedPlanIndex]
        } else {
            homeViewModel.extraPayments[selectedPlanIndex]
        }


        // The external_transaction_token is the payloadStr passed to onStartPayment and may be
        // null. The cast that follows changes only the static type.
        val payload: HashMap<String, String?> = HashMap()
        payload["id"] = plan.cashfree_plan_id.toString()
        payload["external_transaction_token"] = planId
        menuViewModel.getCashfreeOrderId(payload as HashMap<String, String>)

        // This replaces the general error observer from observeViewModels with one that also hides
        // the spinner and stays silent while ready is false. The replacement lasts for the rest of
        // the view's life.
        menuViewModel.error.removeObservers(viewLifecycleOwner)
        menuViewModel.error.observe(viewLifecycleOwner) {
            it ?: return@observe
            binding.progressBar.visibility = View.GONE
            if (!ready) return@observe
            val errorMessage = if (it.is_backend_error && !it.message.isNullOrEmpty()) it.message
            else resources.getString(R.string.something_went_wrong)
            AppUtils.showTemporaryMessage(requireContext(), binding.root, errorMessage!!)
        }

        menuViewModel.cashFreeOrder.observe(viewLifecycleOwner) { it ->
            it ?: return@observe

            binding.progressBar.visibility = View.GONE
            // The order is cleared right after the null check, and later null emissions are
            // ignored.
            menuViewModel.clearCashFreeOrder()
            val response = it
            // The plan's price is recorded for logPurchaseEvent, and the currency is always "INR".
            priceInfo = Pair(plan.price.toString(),"INR")

            // The channel chooses the payment surface. web_sdk opens a custom tab, web opens the
            // in-app web view destination, and every other value starts the native SDK checkout.
            if (response.channel == PaymentModes.web_sdk.toString()) {
                if (!response.payment_link.isNullOrEmpty()) {
                    AppUtils.openCustomTab(
                        requireActivity(),
                        CustomTabsIntent.Builder().build(),
                        Uri.parse(response.payment_link)
                    )
                } else {
                    val msg = getString(R.string.something_went_wrong)
                    AppUtils.showToast(this, msg)
                }
            } else if (response.channel == PaymentModes.web.toString()) {
                if (!response.payment_link.isNullOrEmpty()) {
                    navController.navigate(
                        AppDestinations.toWebView(
                            response.payment_link
                        )
                    )
                } else {
                    val msg = getString(R.string.something_went_wrong)
                    AppUtils.showToast(this, msg)
                }
            } else {
                // The native checkout needs both a session id and an order id. If either is empty,
                // a generic toast is shown and nothing is launched.
                if (response.payment_session_id.isNullOrEmpty() || response.order_id.isNullOrEmpty()) {
                    val msg = getString(R.string.something_went_wrong)
                    AppUtils.showToast(this, msg)
                    return@observe
                }

                // This always runs against the production environment. The paymentCallbacks stored
                // above are what hand a completed order id on to submitRequest.
                CashFreeLauncher.startPayment(requireContext(), CFSession.Environment.PRODUCTION, response.payment_session_id, response.order_id)
            }
        }
    }

    private fun submitRequest(map: HashMap<String, String>) {
        // The confirmation result arrives in the paymentResult observer set up in
        // observeViewModels, which logs the purchase and shows the result dialog.
        menuViewModel.confirmCashfreePayment(map)

        // This installs the same quiet error observer as startPayment, so confirmation errors also
        // hide the spinner and are not shown while ready is false.
        menuViewModel.error.removeObservers(viewLifecycleOwner)
        menuViewModel.error.observe(viewLifecycleOwner) {
            it ?: return@observe
            binding.progressBar.visibility = View.GONE
            if (!ready) return@observe
            val errorMessage = if (it.is_backend_error && !it.message.isNullOrEmpty()) it.message
            else resources.getString(R.string.something_went_wrong)
            AppUtils.showTemporaryMessage(requireContext(), binding.root, errorMessage!!)
        }
    }

}
