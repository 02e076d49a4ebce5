/*
 * Builds the menu screen, which holds plan upsell panels, a boost panel, a comments (extra
 * invites) panel and a list of navigation entries, and drives purchases started from them. Once
 * own info is available, from the activity-scoped SharedViewModel or fetched through
 * MenuViewModel, setupMenuItems binds the panels and entries. Plan taps navigate to a subscription
 * screen, ask SplashActivity to query store products, or fetch payment info whose plan lists are
 * then stored on SharedViewModel. Purchase results arrive through the listener installed in
 * onResume: completed purchases go to verifyGooglePayment, and external payments go to
 * launchCheckout, which requests a Cashfree order and opens a custom tab, a web view or the
 * Cashfree SDK according to the channel. hasPendingOrder and selectedIndex carry the dialog choice
 * into launchCheckout, so a plan must be picked before checkout starts.
 */
package com.dalvonex.app.presentation.features.oldmenu.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.binding.GuidedLayoutBinding
import com.dalvonex.app.R
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.OwnInfo
import com.dalvonex.app.data.response.subscriptions.CashFreeResponse
import com.dalvonex.app.data.response.subscriptions.SubscriptionAndNotesResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.data.enum_.PaymentModes
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.oldmenu.viewmodel.MenuViewModel
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import com.cashfree.pg.core.api.CFSession
import app.ui.dialog.BoostDialogFragment
import app.ui.dialog.CommentsBottomSheet
import app.ui.dialog.CreditedDialogFragment
import directions.MenuDirections
import com.dalvonex.app.domain.model.MenuModel as MenuItem
import androidx.browser.customtabs.CustomTabsIntent
import app.util.CashfreeCheckout
import app.util.EventLogger
import app.util.Logger.Log2
import app.util.PaymentCallback
import app.util.getCountryCode
import app.util.logException
import app.util.openCustomTab
import app.util.disableViewTemporarily
import app.util.showDialogSafely
import app.util.showTemporaryMessage
import app.util.showToast
import androidx.navigation.NavController
import java.math.BigDecimal
import java.util.Currency
import javax.inject.Inject

/**
 * binding is assigned in onViewCreated, so no method that touches it may run before that; every
 * observer uses viewLifecycleOwner so it stops with the view.
 */
class MenuFragment : MenuFragmentBase(R.layout.guided_layout) {
    /**
     * Activity-scoped, so plans, product details, own info and subscription flags stored here
     * outlive this fragment and are shared with other fragments of the same activity.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()
    /**
     * Fragment-scoped; holds the request results this fragment observes: own info, payment info,
     * the Cashfree order, the verify result, loading and errors.
     */
    private val menuViewModel: MenuViewModel by viewModels()

    private lateinit var binding: GuidedLayoutBinding

    /**
     * Resolved in onViewCreated; used for every navigation out of the menu and for the fab's back
     * action.
     */
    lateinit var navController: NavController

    /**
     * Receives the screen-open events from menu entries and the purchase analytics from
     * logPurchaseEvent.
     */
    @Inject
    lateinit var eventLogger: EventLogger

    /**
     * One instance reused for every comments tap; onCommentsClicked replaces its commentsCount and
     * onClick before each show.
     */
    @Inject
    lateinit var buyInvitesDialog: CommentsBottomSheet

    /**
     * One instance reused for every boost tap; onBoostClicked replaces its success and
     * plan-selected callbacks before each show.
     */
    @Inject
    lateinit var buyBoostDialog: BoostDialogFragment

    /**
     * Shared by invite and boost results; handlePurchaseResponse sets message, invites and
     * callback before every show, but only the boost path sets boosts.
     */
    @Inject
    lateinit var boostInviteSuccessDialog: CreditedDialogFragment

    /**
     * Set to true when a boost plan is picked and to false when a comments plan is picked;
     * launchCheckout uses it to choose between boostPlans and extraInvitePlans.
     */
    private var hasPendingOrder = false
    /**
     * Mirror of sharedViewModel.canShowMessages kept by observeCanShowMessages; it gates error
     * messages and every menu entry action.
     */
    private var canShowMessages = true
    /**
     * Index set by the dialog callbacks; launchCheckout reads boostPlans or extraInvitePlans at
     * this index, so it must be in range for whichever list hasPendingOrder selects.
     */
    private var selectedIndex = 1
    /**
     * Amount string and currency code read by logPurchaseEvent; it stays ("0", "INR") until a
     * Cashfree order response arrives, so a purchase verified before any checkout logs a zero
     * amount.
     */
    private var priceInfo = Pair("0", "INR")
    /**
     * Price of the plan in the latest checkout request, copied into priceInfo when the order
     * response is delivered.
     */
    private var checkoutPlanPrice = "0"
    /**
     * Makes launchCheckout register its error and order observers once per view; onViewCreated
     * resets it because observers on an old viewLifecycleOwner end with that view.
     */
    private var checkoutObserved = false


    /**
     * Hides the boost panel and gives the comments panel fresh params with no end margin so it
     * spans the row alone; the new params replace the existing ones whole, so any weight or other
     * margin from the layout is dropped.
     */
    private fun resetBoostMarginEnd() {
        binding.panelBoost.root.visibility = View.GONE
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            marginEnd = 0
        }
        binding.panelComments.root.layoutParams = lp
    }

    /**
     * Mirror case: hides the comments panel and lets the boost panel fill the row with no start
     * margin, again replacing its params whole.
     */
    private fun resetBoostMarginStart() {
        binding.panelComments.root.visibility = View.GONE
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = 0
        }
        binding.panelBoost.root.layoutParams = lp
    }

    private fun hidePlusPlan() {
        binding.panelPlus.root.visibility = View.GONE
        binding.dividerPlus.visibility = View.GONE
    }

    private fun hidePremiumPlan() {
        binding.panelPremium.root.visibility = View.GONE
        binding.dividerPremium.visibility = View.GONE
    }

    /**
     * Used when there is no recognised plan; updateBoostButton runs first and may hide the boost
     * panel when boosts can't be shown.
     */
    private fun showAllPlans() {
        updateBoostButton()
        binding.panelPlus.root.visibility = View.VISIBLE
        binding.dividerPlus.visibility = View.VISIBLE
        binding.panelPremium.root.visibility = View.VISIBLE
        binding.dividerPremium.visibility = View.VISIBLE
        binding.panelConcierge.root.visibility = View.VISIBLE
        binding.panelComments.root.visibility = View.VISIBLE
    }

    /**
     * Premium holders see the premium and concierge panels but not plus.
     */
    private fun showPremiumPlan() {
        updateBoostButton()
        hidePlusPlan()
        binding.panelPremium.root.visibility = View.VISIBLE
        binding.dividerPremium.visibility = View.VISIBLE
        binding.panelConcierge.root.visibility = View.VISIBLE
        binding.panelComments.root.visibility = View.VISIBLE
    }

    /**
     * Concierge holders see only the concierge plan, and resetBoostMarginStart hides the comments
     * panel; if updateBoostButton has already hidden boost, neither action panel stays visible.
     */
    private fun showConciergePlan() {
        updateBoostButton()
        hidePlusPlan()
        hidePremiumPlan()
        binding.panelConcierge.root.visibility = View.VISIBLE
        resetBoostMarginStart()
    }

    /**
     * Sets the same visibility as showAllPlans, so plus holders see every plan panel.
     */
    private fun showPlusPlan() {
        updateBoostButton()
        binding.panelPlus.root.visibility = View.VISIBLE
        binding.dividerPlus.visibility = View.VISIBLE
        binding.panelPremium.root.visibility = View.VISIBLE
        binding.dividerPremium.visibility = View.VISIBLE
        binding.panelConcierge.root.visibility = View.VISIBLE
        binding.panelComments.root.visibility = View.VISIBLE
    }

    /**
     * Clears the listener so purchase results are not delivered while the fragment is paused;
     * onResume installs a fresh one.
     */
    override fun onPause() {
        super.onPause()
        sharedViewModel.purchaseListener = null
    }

    override fun onResume() {
        super.onResume()
        // Routes purchase results here while resumed; for external payments the order and product
        // arguments are ignored, and the plan comes from hasPendingOrder and selectedIndex
        // instead.
        sharedViewModel.purchaseListener = object : SharedViewModel.ChatListener {
            override fun onPurchaseCompleted(params: HashMap<String, String>) {
                // The map reaches the view model through an unchecked cast to HashMap<String,
                // Any?>; every request map in this class is passed the same way.
                menuViewModel.verifyGooglePayment(params as HashMap<String, Any?>)
            }

            override fun onExternalPayment(
                token: String?, orderedPlanInfos: Int,
                productId: Int, resetInCashfree: Boolean
            ) {
                launchCheckout(token)
            }

        }

        // Observe loading state
        sharedViewModel.purchaseLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.loadingBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    /**
     * binding is assigned before any observer is registered, since every observer writes to it.
     * Without own info the menu is left unbuilt until menuViewModel.ownInfo delivers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = GuidedLayoutBinding.bind(view)
        // The previous view's observers ended with its lifecycle, so the checkout observers must
        // be registered again for this view.
        checkoutObserved = false
        navController = androidx.navigation.fragment.NavHostFragment.findNavController(this)
        observeCanShowMessages()
        observeViewModel()
        binding.fab.setOnClickListener { onFabClick(it) }
        // A non-null ownInfo, for example one kept from an earlier visit, lets the menu build at
        // once; otherwise the ownInfo observer builds it when the fetch returns.
        if (sharedViewModel.ownInfo == null) {
            menuViewModel.fetchOwnInfo()
            return
        }
        setupMenuItems()
    }

    /**
     * Fills the plan, comments and boost panels and their click handlers, then picks which plan
     * panels to show from ownInfo.active_plan_type and sets the matching has...Subscription flag;
     * a null or empty plan type shows all plans and sets no flag.
     */
    private fun bindPlans() {
        binding.panelPlus.title.text = "Plus"

        binding.panelPlus.subtitle.text = "Send unlimited likes"

        binding.panelPlus.title.background =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_logo3, null)

        binding.panelPremium.title.text = "Premium"

        binding.panelPremium.subtitle.text = "Unlimited likes, set preferences & more"

        binding.panelPremium.title.background =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_logo4, null)

        binding.panelConcierge.title.text = "Concierge"

        binding.panelConcierge.subtitle.text = "Browse through curated profiles & more"
        binding.panelConcierge.title.background =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_logo2, null)

        binding.panelComments.iconImage.setImageResource(R.drawable.ic_chat_dialog)

        binding.panelComments.titleText.text = "Comments"

        binding.panelComments.titleText.setTextColor(resources.getColor(R.color.orange_5))

        binding.panelComments.subtitleText.text = "Show your intent by expressing yourself"

        binding.panelPlus.root.setOnClickListener { onPlusClicked(it) }
        binding.panelPremium.root.setOnClickListener { onPremiumClicked(it) }
        binding.panelConcierge.root.setOnClickListener { onConciergeClicked(it) }
        binding.panelComments.root.setOnClickListener { onCommentsClicked(it) }
        binding.panelBoost.root.setOnClickListener { onBoostClicked(it) }


        val planType = if (sharedViewModel.ownInfo?.active_plan_type != null
            && sharedViewModel.ownInfo?.active_plan_type!!.isNotEmpty()
        ) {
            sharedViewModel.ownInfo!!.active_plan_type
        } else {
            showAllPlans()
            return
        }
        println("Active Plan $planType")

        // Matching ignores case, so "PREMIUM" selects the premium layout; an unrecognised value
        // such as "gold" falls to showAllPlans and sets no flag, and no flag is ever cleared here.
        if (planType.equals("aisle_plus", ignoreCase = true)) {
            sharedViewModel.hasPlusSubscription = true
            showPlusPlan()
        } else if (planType.equals("premium", ignoreCase = true)) {
            sharedViewModel.hasPremiumSubscription = true
            showPremiumPlan()
        } else if (planType.equals("concierge", ignoreCase = true)) {
            sharedViewModel.hasConciergeSubscription = true
            showConciergePlan()
        } else {
            showAllPlans()
        }

    }

    /**
     * Three-step fallback shared with the other panels: with boost product details loaded, show
     * the buy dialog; with only plan lists, ask SplashActivity to query products; with neither,
     * fetch payment info so the paymentInfo observer can fill both. Only the first case opens a
     * dialog from this method.
     */
    private fun onBoostClicked(view: View) {
        if (!sharedViewModel.boostProductDetails.isNullOrEmpty()) {
            val dialog = buyBoostDialog
            dialog.setOnPurchaseSuccess { updateBoostButton() }
            // Marks the order as a boost so that launchCheckout reads boostPlans[selectedIndex]
            // when the external payment callback arrives.
            dialog.setOnPlanSelected { index ->
                hasPendingOrder = true
                selectedIndex = index
                // The purchase starts only when the dialog's host is SplashActivity; under any
                // other host the selection is recorded but no purchase begins.
                val splashActivity = dialog.activity as? SplashActivity
                splashActivity?.startBoostPurchase(
                    "Menu Tab",
                    dialog.sharedViewModel.boostPlans,
                    dialog.sharedViewModel.boostPlans[index],
                    index
                )
            }
            dialog.showDialogSafely(childFragmentManager, "BuyBoostDialog")
        } else {
            if (!sharedViewModel.boostPlans.isNullOrEmpty()) {
                activity?.let {
                    if (it is SplashActivity) {
                        it.queryPlanProducts(
                            sharedViewModel.boostPlans,
                            false,
                            "boost"
                        )
                    }
                }
            } else {
                // device_locale carries the country code read through getCountryCode; the same
                // request is built by every panel's last fallback.
                val params = HashMap<String, String>()
                val countryCode = requireContext().getCountryCode()
                params["device_locale"] = countryCode
                // fetch payment plans
                menuViewModel.fetchPaymentInfo(params as HashMap<String, Any?>)
            }
        }
    }

    /**
     * The plus panel passes 2 to buyNewSubscription, premium passes 1 and concierge passes 0, each
     * with source "menu_tab".
     */
    private fun onPlusClicked(view: View) {
        if (sharedViewModel.plusProductDetails.isNotEmpty()) {
            val action = MenuDirections.buyNewSubscription(
                2,
                "menu_tab"
            )
            navController.navigate(action)
        } else {
            if (!sharedViewModel.plusPlans.isNullOrEmpty()) {
                activity?.let {
                    if (it is SplashActivity) {
                        it.queryPlanProducts(
                            sharedViewModel.plusPlans,
                            true,
                            "aisle_plus"
                        )
                    }
                }
            } else {
                val params = HashMap<String, String>()
                val countryCode = requireContext().getCountryCode()
                params["device_locale"] = countryCode
                // fetch payment plans
                menuViewModel.fetchPaymentInfo(params as HashMap<String, Any?>)
            }
        }
    }

    private fun onPremiumClicked(view: View) {
        if (sharedViewModel.premiumProductDetails.isNotEmpty()) {
            val action = MenuDirections.buyNewSubscription(
                1,
                "menu_tab"
            )
            navController.navigate(action)
        } else {
            if (!sharedViewModel.premiumPlans.isNullOrEmpty()) {
                activity?.let {
                    if (it is SplashActivity) {
                        it.queryPlanProducts(
                            sharedViewModel.premiumPlans,
                            true,
                            "premium"
                        )
                    }
                }
            } else {
                val params = HashMap<String, String>()
                val countryCode = requireContext().getCountryCode()
                params["device_locale"] = countryCode
                // fetch payment plans
                menuViewModel.fetchPaymentInfo(params as HashMap<String, Any?>)
            }
        }
    }

    /**
     * The concierge, plus and premium lists are queried with true, while the boost and extra
     * invite lists pass false.
     */
    private fun onConciergeClicked(view: View) {
        if (sharedViewModel.conciergeProductDetails.isNotEmpty()) {
            val action = MenuDirections.buyNewSubscription(
                0,
                "menu_tab"
            )
            navController.navigate(action)
        } else {
            if (!sharedViewModel.conciergePlans.isNullOrEmpty()) {
                activity?.let {
                    if (it is SplashActivity) {
                        it.queryPlanProducts(
                            sharedViewModel.conciergePlans,
                            true,
                            "concierge"
                        )
                    }
                }
            } else {
                val params = HashMap<String, String>()
                val countryCode = requireContext().getCountryCode()
                params["device_locale"] = countryCode
                // fetch payment plans
                menuViewModel.fetchPaymentInfo(params as HashMap<String, Any?>)
            }
        }

    }

    /**
     * buildPriceList is only called under SplashActivity. Under any other host, commentsCount receives
     * null.
     */
    private fun onCommentsClicked(view: View) {
        // Selecting an entry in the dialog clears hasPendingOrder, so launchCheckout later reads
        // extraInvitePlans at the chosen index.
        if (!sharedViewModel.extraInviteProductDetails.isNullOrEmpty()) {
            val splashActivity = activity as? SplashActivity
            val countList = splashActivity?.buildPriceList(
                sharedViewModel.extraInvitePlans,
                sharedViewModel.extraInviteProductDetails
            )
            val dialog = buyInvitesDialog
            dialog.commentsCount = countList
            dialog.onClick = { index ->
                hasPendingOrder = false
                selectedIndex = index
                val dialogActivity = dialog.activity as? SplashActivity
                dialogActivity?.startExtraInvitesPurchase(
                    "Menu Tab",
                    dialog.sharedViewModel.extraInvitePlans,
                    dialog.sharedViewModel.extraInvitePlans[index],
                    index
                )
            }

            dialog.showDialogSafely(childFragmentManager, "BuyInvitesDialog")
        } else {
            if (!sharedViewModel.extraInvitePlans.isNullOrEmpty()) {
                if (activity is SplashActivity) {
                    (activity as? SplashActivity)?.queryPlanProducts(
                        sharedViewModel.extraInvitePlans,
                        false,
                        "extra_invites"
                    )
                }
            } else {
                val params = HashMap<String, String>()
                val countryCode = requireContext().getCountryCode()
                params["device_locale"] = countryCode
                // fetch payment plans
                menuViewModel.fetchPaymentInfo(params as HashMap<String, Any?>)
            }
        }
    }

    /**
     * Installs the payment callback, then requests a Cashfree order for the selected plan, sending
     * its cashfree_plan_id as a string and the session token, which may be null. The error and
     * order observers are registered only on the first call per view. Example: after choosing
     * boost plan 1, hasPendingOrder is true and the request uses boostPlans[1].cashfree_plan_id.
     */
    private fun launchCheckout(paymentSessionId: String?) {
        sharedViewModel.paymentCallback = object : PaymentCallback {
            override fun onPaymentFailed() {

            }

            // A completed payment hands its order id to sendPurchase, which confirms it through
            // confirmCashFreePayment.
            override fun onPaymentCompleted(orderId: String) {
                sendPurchase(hashMapOf("order_id" to orderId))

            }

        }
        // A pending boost order picks from the boost plans, otherwise from the extra invite plans
        val plan = if (hasPendingOrder) {
            sharedViewModel.boostPlans[selectedIndex]
        } else {
            sharedViewModel.extraInvitePlans[selectedIndex]
        }

        val params = hashMapOf(
            "id" to plan.cashfree_plan_id.toString(),
            "external_transaction_token" to paymentSessionId
        )

        menuViewModel.fetchCashFreeOrderId(params as HashMap<String, Any?>)
        // The order observer reads this field when a response is delivered, so it reflects the
        // most recent request rather than the call that registered the observer.
        checkoutPlanPrice = plan.price.toString()
        if (checkoutObserved) return
        checkoutObserved = true
        // Observing replays the value the LiveData already holds; the identity check against this
        // captured value skips that replay so an earlier error isn't shown again.
        val heldError = menuViewModel.error.value

        menuViewModel.error.observe(viewLifecycleOwner) { error ->
            if (error === heldError) return@observe
            (error as ErrorResponse?)?.let {
                binding.loadingBar.visibility = View.GONE
                if (canShowMessages) {
                    if (it.is_backend_error && !it.message.isNullOrEmpty())
                        requireContext().showTemporaryMessage(
                            binding.root,
                            it.message
                        )
                    else
                        requireContext().showTemporaryMessage(
                            binding.root, resources.getString(R.string.something_went_wrong)
                        )
                }
            }
        }

        // For each order response, the view model's copy is cleared so a later observer isn't
        // handed the same order, the amount is recorded for analytics, and the channel picks the
        // payment surface: web_sdk opens a custom tab, web opens the in-app web view, and new_sdk
        // or any other channel starts the Cashfree SDK in production. Each branch checks its
        // fields and shows a generic toast when they are missing.
        menuViewModel.cashFreeOrderId
            .observe(viewLifecycleOwner) { cashFreeResponse ->
                (cashFreeResponse as CashFreeResponse?)?.let {
                    binding.loadingBar.visibility = View.GONE
                    menuViewModel.clearCashFreeOrderId()
                    // Update priceInfo with actual transaction amount
                    priceInfo = Pair(checkoutPlanPrice, "INR")
                    // Channels are compared as strings against toString() of the PaymentModes
                    // constants.
                    if (it.channel == PaymentModes.web_sdk.toString()) {
                        if (!it.payment_link.isNullOrEmpty()) {
                            val builder = CustomTabsIntent.Builder()
                            val customTabsIntent = builder.build()
                            requireActivity().openCustomTab(
                                customTabsIntent,
                                Uri.parse(it.payment_link)
                            )
                        } else {
                            // Error: payment link is null or empty
                            showToast(requireContext(), getString(R.string.something_went_wrong))
                        }
                    } else if (it.channel == PaymentModes.web.toString()) {
                        if (!it.payment_link.isNullOrEmpty()) {
                            val action =
                                MenuDirections.openWebView(
                                    it.payment_link
                                )
                            navController.navigate(action)
                        } else {
                            // Error: payment link is null or empty
                            showToast(requireContext(), getString(R.string.something_went_wrong))
                        }
                    } else if (it.channel == PaymentModes.new_sdk.toString()) {
                        if (!it.payment_session_id.isNullOrEmpty() && !it.order_id.isNullOrEmpty()) {
                            CashfreeCheckout.startPayment(
                                requireContext(),
                                CFSession.Environment.PRODUCTION,
                                it.payment_session_id,
                                it.order_id
                            )
                        } else {
                            // Error: missing payment session ID or order ID
                            showToast(requireContext(), getString(R.string.something_went_wrong))
                        }
                    } else {
                        // The fallback repeats the new_sdk branch, so an unrecognised channel is
                        // still started as an SDK checkout.
                        if (!it.payment_session_id.isNullOrEmpty() && !it.order_id.isNullOrEmpty()) {
                            CashfreeCheckout.startPayment(
                                requireContext(),
                                CFSession.Environment.PRODUCTION,
                                it.payment_session_id,
                                it.order_id
                            )
                        } else {
                            // Error: missing payment session ID or order ID
                            showToast(requireContext(), getString(R.string.something_went_wrong))
                        }
                    }
                }
            }
    }


    /**
     * Registers the observers that live for the whole view; called once per view from
     * onViewCreated.
     */
    private fun observeViewModel() {

        // Unlike the checkout observers, this one shows each error regardless of canShowMessages,
        // and uses the backend text only when it is non-empty.
        menuViewModel.error.observe(viewLifecycleOwner) { error ->
            (error as ErrorResponse?)?.let {
                if (it.is_backend_error && it.message.isNotEmpty()) requireContext().showTemporaryMessage(
                    binding.root, it.message
                )
                else requireContext().showTemporaryMessage(
                    binding.root, resources.getString(R.string.something_went_wrong)

                )
            }
        }
        menuViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.loadingBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }


        // Stores the fetched own info on SharedViewModel, builds the menu, then clears the value
        // so a later view isn't rebuilt from the same response on replay.
        menuViewModel.ownInfo.observe(viewLifecycleOwner) { response ->

            (response as OwnInfo?)?.let {
                sharedViewModel.ownInfo = response
                setupMenuItems()
                menuViewModel.clearOwnInfo()

            }

        }

        // Each plan list is queried as products, then all five lists are saved on SharedViewModel
        // so the next panel tap can use them; the queries run only when the host is
        // SplashActivity, but the lists are saved regardless.
        menuViewModel.paymentInfo
            .observe(viewLifecycleOwner) { response ->
                (response as SubscriptionAndNotesResponse?)?.apply {
                    val activity = activity as? SplashActivity
                    activity?.queryPlanProducts(
                        concierge_subscription_plan,
                        true,
                        "concierge"
                    )
                    activity?.queryPlanProducts(
                        aisle_plus_plans,
                        true,
                        "aisle_plus"
                    )
                    activity?.queryPlanProducts(
                        subscription_plans,
                        true,
                        "premium"
                    )
                    activity?.queryPlanProducts(
                        extra_invites,
                        false,
                        "extra_invites"
                    )
                    activity?.queryPlanProducts(
                        boost_plan_v1.plans,
                        false,
                        "boost"
                    )
                    sharedViewModel.plusPlans = aisle_plus_plans
                    sharedViewModel.premiumPlans = subscription_plans
                    sharedViewModel.conciergePlans = concierge_subscription_plan
                    sharedViewModel.extraInvitePlans = extra_invites
                    sharedViewModel.boostPlans = boost_plan_v1.plans
                }

            }

        // A verified purchase hides the loader, clears the pending purchase, logs analytics and
        // then applies the credited counts.
        menuViewModel.verifyResult
            .observe(
                viewLifecycleOwner
            ) { verifyResult ->
                (verifyResult as BooleanResponse?)?.let {
                    binding.loadingBar.visibility = View.GONE
                    // postValue delivers the null later on the main thread, not before the calls
                    // that follow.
                    sharedViewModel.pendingPurchase.postValue(null)
                    handlePurchaseSuccess()
                    handlePurchaseResponse(it)
                }
            }

    }


    /**
     * payment_type "extra_invite" is handled as comments and every other type as boost; a count of
     * zero or less shows nothing and changes nothing.
     */
    private fun handlePurchaseResponse(it: BooleanResponse) {
        if (it.payment_type == "extra_invite") {
            if (it.extra_invites > 0) {

                // The new count replaces daily_requests_left on both ownInfo and topProfile;
                // example: extra_invites = 5 gives the message "5  Comments left".
                val countLeft = it.extra_invites
                sharedViewModel.ownInfo?.apply {
                    daily_requests_left = it.extra_invites
                }

                sharedViewModel.topProfile?.apply {
                    daily_requests_left = it.extra_invites
                }
                boostInviteSuccessDialog.message = (
                    "$countLeft  Comments left"
                )
                boostInviteSuccessDialog.invites = (
                    false
                )
                boostInviteSuccessDialog.callback = {
                    boostInviteSuccessDialog.dismiss()
                }

                boostInviteSuccessDialog.showDialogSafely(
                    childFragmentManager,
                    "BoostInviteSuccessDialog"
                )

            }
        } else {
            if (it.boost_left > 0) {
                sharedViewModel.hasBoostLeft = true
                // Requires subscriptionAndNotes to be set; the non-null assertion throws if it is
                // null.
                sharedViewModel.subscriptionAndNotes!!.boost_plan_v1.boost_left = it.boost_left
                // Example: boost_left = 1 gives "You have 1  Boost" and 3 gives "You have 3
                // Boosts", with two spaces from the leading space plus the template space.
                val boostOrBoosts = if (it.boost_left >= 2) {
                    " Boosts"
                } else {
                    " Boost"
                }

                boostInviteSuccessDialog.message = (
                    "You have ${it.boost_left} ${boostOrBoosts}"
                )
                boostInviteSuccessDialog.invites = (
                    true
                )
                boostInviteSuccessDialog.boosts = (
                    it.boost_left
                )
                boostInviteSuccessDialog.callback = {
                    boostInviteSuccessDialog.dismiss()
                }

                boostInviteSuccessDialog.showDialogSafely(
                    childFragmentManager,
                    "BoostInviteSuccessDialog"
                )

            }
        }

    }


    /**
     * Confirms a completed Cashfree payment, then swaps every error observer on this view for one
     * that respects canShowMessages. This also drops the observers added by observeViewModel and
     * launchCheckout; checkoutObserved stays true, so later checkouts in this view don't add them
     * back.
     */
    private fun sendPurchase(map: HashMap<String, String>) {
        menuViewModel.confirmCashFreePayment(map as HashMap<String, Any?>)
        menuViewModel.error.removeObservers(viewLifecycleOwner)
        menuViewModel.error.observe(viewLifecycleOwner) { error ->
            (error as ErrorResponse?)?.let {
                binding.loadingBar.visibility = View.GONE
                if (canShowMessages) {
                    if (it.is_backend_error && !it.message.isNullOrEmpty()) requireContext().showTemporaryMessage(
                        binding.root, it.message
                    )
                    else requireContext().showTemporaryMessage(
                        binding.root,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }

    /**
     * Logs "purchase_female" for female users (a null gender doesn't match), then "purchases" and
     * the amount from priceInfo. Example: ("499", "INR") logs 499 in INR; a price BigDecimal can't
     * parse, or an unknown currency code, throws and is caught, so only the amount log is skipped.
     */
    private fun logPurchaseEvent() {
        val response = sharedViewModel.ownInfo
        if (response?.gender.equals("Female", ignoreCase = true)) {
            eventLogger.trackEvent("purchase_female")
        }
        try {
            eventLogger.trackEvent("purchases")
            val price = BigDecimal(priceInfo.first)
            val currency = Currency.getInstance(priceInfo.second)

            eventLogger.logger?.logPurchase(price, currency)
        } catch (e: Exception) {
            logException(e)
            Log2.logError(e.message.toString(), e, "logPurchaseEvent")
        }
    }

    /**
     * Copies each value into the field so click handlers and error observers can read it
     * synchronously.
     */
    private fun observeCanShowMessages() {
        sharedViewModel.canShowMessages.observe(viewLifecycleOwner) { canShow ->
            canShowMessages = canShow
        }
    }

    /**
     * Disables the fab briefly to absorb double taps, then pops the back stack.
     */
    private fun onFabClick(view: View) {
        view.disableViewTemporarily()
        navController.popBackStack()
    }

    private fun handlePurchaseSuccess() {
        logPurchaseEvent()
    }

    /**
     * Binds the plan panels, then wires each menu entry: MenuItem pairs a row binding with its
     * label, icon and action, and the loop below fills the row and sets its click. Running this
     * again rebinds the same views and replaces their listeners.
     */
    private fun setupMenuItems() {
        bindPlans()
        // Each action checks canShowMessages, so entries do nothing while it is false; Your Likes
        // and Recent Passes both open openYourLikes and differ only in its flag.
        val menuItems = listOf(
            MenuItem(binding.preferences, "Preferences", R.drawable.ic_preferences) {
                if (canShowMessages) {
                    eventLogger.trackEvent("opened_preferences")
                    val action = MenuDirections.openPreferences(
                        "menu",
                        false
                    )
                    navController.navigate(action)
                }
            },
            MenuItem(binding.yourLikes, "Your Likes", R.drawable.ic_heart_filled) {
                if (canShowMessages) {

                    eventLogger.trackEvent("opened_your_likes")
                    val action = MenuDirections.openYourLikes(false)

                    navController.navigate(action)
                }
            },
            MenuItem(binding.recentlyPassed, "Recent Passes", R.drawable.ic_heart_broken) {
                if (canShowMessages) {

                    eventLogger.trackEvent("opened_recent_passes")
                    val action = MenuDirections.openYourLikes(true)
                    navController.navigate(action)
                }
            },
            MenuItem(binding.loveStories, "Love Stories", R.drawable.ic_heart) {
                if (canShowMessages) {

                    eventLogger.trackEvent("opened_love_stories")
                    val action = MenuDirections.openMatchesList()
                    navController.navigate(action)
                }
            },
            MenuItem(binding.instagramText, "Instagram", R.drawable.ic_logo_instagram) {
                if (canShowMessages && canShowMessages) {
                    eventLogger.trackEvent("opened_instagram")
                    val instagramIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(resources.getString(R.string.instagram_url))
                    ).apply {
                        // Pinning the package makes startActivity throw ActivityNotFoundException
                        // when that app is absent, which sends control to the catch below.
                        setPackage("com.instagram.android")
                    }
                    try {
                        startActivity(instagramIntent)
                    } catch (e: ActivityNotFoundException) {
                        // Instagram app missing: open the link without a target package
                        logException(e)
                        instagramIntent.setPackage(null)
                        startActivity(instagramIntent)
                    }
                }
            },
            MenuItem(binding.safetyTips, "Safety Tips", R.drawable.ic_safety_tips) {
                if (canShowMessages) {
                    eventLogger.trackEvent("opened_safety_tips")
                    val action = MenuDirections.openFeedback()
                    navController.navigate(action)
                }
            },
            MenuItem(binding.helpCenter, "Help Center", R.drawable.ic_help) {
                if (canShowMessages) {
                    eventLogger.trackEvent("opened_help_center")
                    val action = MenuDirections.openReportList()
                    navController.navigate(action)
                }
            }
        )

        // Fills each row with its icon and label and routes its click through onMenuItemClick.
        menuItems.forEach { menuItem ->
            menuItem.view.iconImage.setImageDrawable(
                ResourcesCompat.getDrawable(resources, menuItem.menuIcon, null)
            )
            menuItem.view.titleText.text = menuItem.menuName

            menuItem.view.root.setOnClickListener { onMenuItemClick(menuItem, it) }
        }
    }


    /**
     * Disables the tapped row briefly before running the action, so a double tap doesn't navigate
     * twice.
     */
    private fun onMenuItemClick(menuItem: MenuItem, view: View) {
        view.disableViewTemporarily()
        menuItem.menuAction()
    }

    /**
     * When boosts may be shown, switches the boost panel between the active state (green
     * "Boosting", enabled icon) and the idle state (orange "Boost") by isBoostActive; otherwise
     * hides it and lets comments take the row. Each show...Plan method calls this, so it runs
     * whenever bindPlans picks a layout.
     */
    private fun updateBoostButton() {
        if (sharedViewModel.canShowBoost) {

            val isBoosting = sharedViewModel.isBoostActive

            if (isBoosting) {
                binding.panelBoost.iconImage.setImageResource(R.drawable.ic_boost_enabled)

                binding.panelBoost.titleText.text = "Boosting"

                binding.panelBoost.titleText.setTextColor(resources.getColor(R.color.green))

                binding.panelBoost.subtitleText.text =
                    "Jump the pack and be seen by 20x more people"
            } else {
                binding.panelBoost.iconImage.setImageResource(R.drawable.ic_boost)

                binding.panelBoost.titleText.text = "Boost"

                binding.panelBoost.titleText.setTextColor(resources.getColor(R.color.orange_5))

                binding.panelBoost.subtitleText.text =
                    "Jump the pack and be seen by 20x more people"
            }
        } else {
            resetBoostMarginEnd()
        }
    }
}
