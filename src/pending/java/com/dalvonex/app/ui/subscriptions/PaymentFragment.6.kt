package com.dalvonex.app.ui.subscriptions

import adapters.PlanAdapter
import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import callbacks.SubscriptionCallbacks
import com.dalvonex.app.R
import com.dalvonex.app.data.enum_.PaymentModes
import com.dalvonex.app.domain.model.PaymentInfoModel
import com.dalvonex.app.data.response.subscriptions.SubscriptionAndNotesResponse
import com.dalvonex.app.ui.dialogs.MySubscriptionSubDialog
import com.dalvonex.app.ui.dialogs.PlanInfoDialog
import com.android.billingclient.api.ProductDetails
import com.cashfree.pg.core.api.CFSession
import dagger.hilt.android.AndroidEntryPoint
import directions.PaymentFragmentDirections
import javax.inject.Inject
import utils.CashfreePaymentLauncher
import app.util.EventLogger
import utils.PaymentCallbacks
import app.util.openCustomTab
import app.util.showDialogSafely
import app.util.showTemporaryMessage
import app.util.showToast
@AndroidEntryPoint
class PaymentFragment : BaseSubscriptionFragment(), PlanAdapter.Listener {

    @Inject
    lateinit var eventLogger: EventLogger
    private lateinit var navController: NavController
    private val homeViewModel by activityViewModels<HomeViewModel>()
    private var subscriptionResponse: SubscriptionAndNotesResponse? = null
    private val homeFragmentViewModel: HomeFragmentViewModel by viewModels()
    private val paymentViewModel: PaymentViewModel by viewModels()
    @Inject
    lateinit var dialogFactoryOne: PlanInfoDialog
    @Inject
    lateinit var dialogFactoryFour: MySubscriptionSubDialog
    private var isPlus: Boolean = false
    private var isConciergeSelected: Boolean = false
    private var selectedPeriod: Int = 0
    private var currentPosition: Int = 0

    private var aislePlusPlans: List<PaymentInfoModel> = emptyList()
    private var aislePlusPlanModels = listOf<PaymentInfoModel>()
    private var aislePlusPlanIndex = 0
    private var activeCount = 0
    private var conciergePaymentInfos: List<PaymentInfoModel> = emptyList()
    private var conciergePlanIndex = 0
    private var pendingPlanId: Int? = null
    private var plusSkus = listOf<ProductDetails>()
    private var conciergeSkus = listOf<ProductDetails>()
    private var productDetails: ProductDetails? = null
    private var hasLoaded: Boolean = false
    private var conciergeSelected: Boolean = false
    private val premiumPlansLiveData = MutableLiveData<List<Pair<String, String>>>()
    private var labelPair = "" to ""
    private var boughtFrom = ""
    private var sourceScreen = ""
    private var canPurchase: Boolean = false
    /**
     * Starts checkout for the selected plan, through PhonePe or through a Cashfree order,
     * depending on use_phonepe.
     */
    private fun startPayment(transactionToken: String?, useSavedPeriod: Boolean) {
        val map = HashMap<String, Any>()
        // This requires subscriptionResponse to be loaded; the !! throws if it is still null.
        map.put("is_indian", subscriptionResponse!!.is_indian)
        map.put("device", "AN")
        sendPurchaseEvent("payment_gateway_select_thirdparty", map)
        // Both callbacks are registered before any order is created, so onOrderCreated and
        // onComplete are in place whichever gateway branch runs.
        homeViewModel.setPaymentCallbacks(object : PaymentCallbacks {
            override fun onFailure() {
                setTrialPlanLoaded(false)
            }

            override fun onOrderCreated(orderId: String) {
                applyMapUpdate(hashMapOf("order_id" to orderId))
            }
        })
        homeViewModel.setSubscriptionCallbacks(object : SubscriptionCallbacks {
            override fun onComplete() {
                println("Called Owninfo")
                setConciergeEnabled(true)
                onPaymentStatusChanged()
                homeViewModel.setPendingProfile(null)
                homeViewModel.clearCache()
                homeViewModel.setPendingResponse(null)
                homeViewModel.setRefreshNeeded(true)
                refreshPlans()
            }
        })

        val model = when {
            // Branch order matters: conciergeSelected is tested before isConciergeSelected, so
            // when both are true the plan comes from aislePlusPlanModels. With useSavedPeriod the
            // index comes from the saved period; otherwise each list has its own index. An index
            // past the end of the list throws.
            conciergeSelected -> aislePlusPlanModels[if (useSavedPeriod) getPeriodIndex(subscriptionResponse!!.period) else aislePlusPlanIndex]
            isConciergeSelected -> conciergePaymentInfos[if (useSavedPeriod) getPeriodIndex(subscriptionResponse!!.period) else conciergePlanIndex]
            else -> aislePlusPlans[if (useSavedPeriod) getPeriodIndex(subscriptionResponse!!.period) else activeCount]
        }

        // The currency is always "INR", whatever is_indian says.
        labelPair = model.price.toString() to "INR"
        if (subscriptionResponse!!.use_phonepe) {
            // The PhonePe path only navigates and creates no order here; the cashfree plan id is
            // passed along as well.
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
            paymentViewModel.createOrder(
                hashMapOf(
                    "id" to model.cashfree_plan_id.toString(),
                    "external_transaction_token" to transactionToken
                )
            )
            paymentViewModel.getCashFreeResponse().observe(viewLifecycleOwner) {
                it?.let { response ->
                    binding.progressBar.visibility = View.GONE
                    // The order response is cleared once consumed, so a later observer of the same
                    // LiveData is not handed this order again and does not relaunch checkout.
                    paymentViewModel.clearOrderResponse()
                    setPriceLabel(model.price.toString() to "INR")
                    // The channel decides the route: web_sdk opens a Custom Tab, web opens the
                    // in-app web fragment, and any other channel needs both a session id and an
                    // order id for the native SDK.
                    val isWeb = (response.channel == PaymentModes.web_sdk.toString())
                    if (isWeb) {
                        if (response.payment_link.isNullOrEmpty().not()) {
                            requireActivity().openCustomTab(
                                CustomTabsIntent.Builder().build(),
                                Uri.parse(response.payment_link.toString())
                            )
                        } else {
                            showToast(getString(R.string.something_went_wrong))
                            // Every failure branch calls setTrialPlanLoaded(false), the same as
                            // PaymentCallbacks.onFailure.
                            setTrialPlanLoaded(false)
                        }
                    } else if (response.channel == PaymentModes.web.toString()) {
                        if (response.payment_link.isNullOrEmpty().not()) {
                            navController.navigate(
                                PaymentFragmentDirections.actionPaymentFragmentToPaymentWebFragment(
                                    response.payment_link.toString()
                                )
                            )
                        } else {
                            showToast(getString(R.string.something_went_wrong))
                            setTrialPlanLoaded(false)
                        }
                    } else if (response.payment_session_id.isNullOrEmpty()
                            .not() && response.order_id.isNullOrEmpty()
                            .not()
                    ) {
                        // The environment is always PRODUCTION; no sandbox path exists here.
                        CashfreePaymentLauncher.launch(
                            requireContext(),
                            CFSession.Environment.PRODUCTION,
                            response.payment_session_id!!,
                            response.order_id!!
                        )
                    } else {
                        showToast(getString(R.string.something_went_wrong))
                        setTrialPlanLoaded(false)
                    }
                }
            }
        }
    }

    private fun observeViewModels() {

        homeFragmentViewModel.getErrorResponse().observe(viewLifecycleOwner) { message ->
            message?.let {
                binding.progressBar.visibility = View.GONE
                // Errors are shown only when isPlusHiddenFor() is true; otherwise they are
                // dropped. A backend message returns early, but clearError has already run, so
                // each error is cleared exactly once.
                if (isPlusHiddenFor()) {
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
        homeFragmentViewModel.getLoading().observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
            }
        }

        homeFragmentViewModel.getSubscriptionResponse().observe(viewLifecycleOwner) { subscriptionResponse ->
            subscriptionResponse?.let {
                homeViewModel.setSubscriptionResponse(it)
                setSubscriptionResponse(it)

                binding.progressBar.visibility = View.GONE
                setPrimaryPaymentInfos(it.aisle_plus_plans)
                setSecondaryPaymentInfos(it.subscription_plans)
                conciergePaymentInfos = it.concierge_subscription_plan
                // A null plan type counts as no active plan. Every branch sets all three flags, so
                // at most one is ever true.
                when (it.active_plan_type ?: "") {
                    "aisle_plus" -> {
                        homeViewModel.setAislePlusActive(true)

                        homeViewModel.setConciergeActive(false)
                        homeViewModel.setPremiumActive(false)
                    }

                    "premium" -> {
                        homeViewModel.setPremiumActive(true)
                        homeViewModel.setAislePlusActive(false)

                        homeViewModel.setConciergeActive(false)
                    }

                    "concierge" -> {
                        homeViewModel.setAislePlusActive(false)
                        homeViewModel.setConciergeActive(true)
                        homeViewModel.setPremiumActive(false)
                    }

                    else -> {
                        homeViewModel.setAislePlusActive(false)
                        homeViewModel.setPremiumActive(false)
                        homeViewModel.setConciergeActive(false)
                    }
                }
                // Plans are reloaded and views updated before a success dialog can open on top of
                // them.
                reloadPlans()
                updatePlanViews()


                // Concierge takes precedence over Plus and Premium. A success dialog opens only if
                // it is not already showing and isPendingLoadFor() holds, and
                // setConciergeEnabled(false) runs first.
                if (homeViewModel.isConciergeActive()) {
                    if (!conciergeSubDialog.isVisible && isPendingLoadFor()) {
                        setConciergeEnabled(false)
                        conciergeSubDialog.setSuccessPopup(it.concierge_success_popup)
                        conciergeSubDialog.showDialogSafely(
                            childFragmentManager,
                            "ConciergeSubDialog"
                        )
                    }
                } else if (homeViewModel.isAislePlusActive() || homeViewModel.isPremiumActive()) {
                    if (!dialogFactoryFour.isVisible && isPendingLoadFor()) {
                        setConciergeEnabled(false)
                        dialogFactoryFour.setSuccessPopup(it.premium_success_popup)
                        dialogFactoryFour.setAislePlus(homeViewModel.isAislePlusActive())
                        dialogFactoryFour.showDialogSafely(
                            childFragmentManager,
                            "MySubscriptionSubDialog"
                        )
                    }
                }
            }
        }
        // This is the same refresh sequence as SubscriptionCallbacks.onComplete, run after own
        // info arrives.
        homeFragmentViewModel.getOwnInfo().observe(viewLifecycleOwner) { info ->
            info?.let {
                homeFragmentViewModel.onOwnInfoLoaded()
                onPaymentStatusChanged()
                binding.progressBar.visibility = View.GONE
                homeViewModel.setOwnInfo(it)

                homeViewModel.setPendingProfile(null)
                homeViewModel.clearCache()
                homeViewModel.setPendingResponse(null)
                homeViewModel.setRefreshNeeded(true)
                refreshPlans()
            }
        }


        paymentViewModel.getErrorResponse().observe(viewLifecycleOwner) { error ->
            error?.let {
                binding.progressBar.visibility = View.GONE
                if (isPlusHiddenFor()) {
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

        // A null loading value is ignored, so the progress bar stays in its current state.
        paymentViewModel.getLoading().observe(viewLifecycleOwner) { isLoading ->
            isLoading?.let {
                if (it) {
                    binding.progressBar.visibility = View.VISIBLE
                } else {
                    binding.progressBar.visibility = View.GONE
                }
            }
        }
        paymentViewModel.getVerifyResponse().observe(viewLifecycleOwner) { response ->
            response?.let {
                // The success flag is set before onPaymentVerified runs.
                setPaymentSuccessful(true)
                binding.progressBar.visibility = View.GONE
                homeViewModel.getPaymentStatus()
                    .o(null)
                onPaymentVerified()
            }
        }
    }

}
