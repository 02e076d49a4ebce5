/*
 * Shows the exclusivity purchase screen for one conversation and runs its payment flow. The
 * screen's text, image and options pager come from HomeViewModel.exclusivity, and payment info
 * comes from a cache or a request. A buy click goes through startPayment, which either hands off
 * to Play billing through startSkuPurchase or only records the price. HomeViewModel's
 * SettingsListener drives the Cashfree path: onStartPayment requests an order and launches it by
 * channel, and onVerifyPurchase submits verification. Before confirmation,
 * attachExclusivityListener prepends the conversation id to the user's Firebase exclusivity list,
 * guarded by exclusivityPending. When confirmPayment emits, the purchase is logged and the screen
 * closes if that write has started.
 */
package com.dalvonex.app.ui.dialogs

import app.ui.adapter.ExclusivityPagerAdapter as ExclusivityOptionsAdapter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalvonex.app.R
import com.dalvonex.app.ui.BaseLayoutFragment
import app.ui.dialog.BuyExclusivityFragmentArgs as BuyExclusivityArgs
import com.dalvonex.app.data.enum_.PaymentModes
import com.dalvonex.app.domain.model.PaymentInfoModel
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.Exclusivity
import com.dalvonex.app.data.response.home.ExclusivityOptions
import com.dalvonex.app.viewmodels.HomeFragmentViewModel
import com.dalvonex.app.viewmodels.HomeViewModel
import com.dalvonex.app.viewmodels.ViewProfileViewModel
import com.android.billingclient.api.ProductDetails
import com.cashfree.pg.core.api.CFSession
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.squareup.picasso.Picasso
import databinding.ExclusivityFragmentBinding
import navigation.AppDestinations
import app.util.BillingManager as BillingPurchaseManager
import app.util.CashfreeCheckout as CashFreeLauncher
import app.util.EventLogger
import app.util.PaymentCallback as PaymentCallbacks
import app.util.AppUtils
import java.math.BigDecimal
import java.util.Currency

class BuyExclusivityFragment : BaseLayoutFragment(R.layout.exclusivity_fragment) {

    /**
     * Last computed price in major units, taken either from the plan price or from Play micros
     * divided by 1,000,000; for example, 49,000,000 micros becomes 49.0.
     */
    private var price: Double? = null
    /**
     * Must be assigned before logPurchaseEvents runs, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventLogger: EventLogger

    /**
     * Error messages from the observers are shown only while this is true.
     */
    private var alive: Boolean = true
    @get:JvmName("activityHomeViewModel")
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val homeFragmentViewModel: HomeFragmentViewModel by activityViewModels()
    private val viewProfileViewModel: ViewProfileViewModel by viewModels()
    private val args: BuyExclusivityArgs by navArgs()
    /**
     * Set together with planPrice and planId by startPayment; startSkuPurchase treats a planPrice
     * or planId of 0 as not set.
     */
    private var paymentType: String? = null
    private var planPrice: Int = 0
    private var planId: Int = 0
    var paymentInfoList: List<PaymentInfoModel> = emptyList()
    private var selectedIndex = 1
    /**
     * Amount as a decimal string plus an ISO 4217 currency code, replaced once a Cashfree order
     * arrives. submitPayment and logPurchaseEvents parse it with BigDecimal and
     * Currency.getInstance, so the first value must be numeric and the second a valid code.
     */
    private var priceAndCurrency: Pair<String, String> = Pair("0", "INR")
    /**
     * Becomes true once the Firebase listener starts its write, which stops the listener from
     * writing again and lets the confirmPayment observer close the screen.
     */
    private var exclusivityPending = false
    private var skuDetails: ProductDetails? = null
    private var sourceScreen: String? = null
    /**
     * Kept in a field so the listener can remove itself after its write succeeds.
     */
    private var valueListener: ValueEventListener? = null

    /**
     * Valid only between onViewCreated and onDestroyView; any access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!


    fun getValueEventListener(): ValueEventListener? {
        return valueListener
    }

    private var _binding: ExclusivityFragmentBinding? = null
    private lateinit var navController: NavController
    private var exclusivity: Exclusivity? = null
    fun getHomeViewModel(): HomeViewModel {
        return homeViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates the layout here; the binding is attached in onViewCreated with bind.
        return inflater.inflate(R.layout.exclusivity_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so no reference to the destroyed view remains.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = ExclusivityFragmentBinding.bind(view)

        navController = findNavController()
        exclusivity = homeViewModel.exclusivity


        // Payment events arrive through this listener on the activity-scoped HomeViewModel, and
        // its callbacks route into this fragment's methods.
        homeViewModel.setSettingsListener(object : HomeViewModel.SettingsListener {
            override fun onVerifyPurchase(paymentParamsHashMap: HashMap<String, String>) {
                binding.progressBar.visibility = View.VISIBLE
                // The progress bar appears at once, and submitPayment runs 2000 ms later on the
                // main thread.
                Handler(Looper.getMainLooper()).postDelayed({
                    submitPayment(paymentParamsHashMap)
                }, 2000)
            }

            override fun onPaymentResult(result: BooleanResponse) {
            }

            override fun onStartPayment(cfTokenz: String?, index: Int, amount: Int, isgooglepay: Boolean) {
                startCashfreeOrder(cfTokenz)
            }
        })

        // A non-null result means the server confirmed the payment. The observer clears
        // purchaseResponse, logs the purchase, and navigates up only if attachExclusivityListener
        // has already begun its Firebase write.
        viewProfileViewModel.confirmPayment.observe(viewLifecycleOwner) { payBoolRes ->
            if (payBoolRes != null) {
                val homeViewModel: HomeViewModel = homeViewModel
                homeViewModel.purchaseResponse.value = null
                logPurchase()
                if (isExclusivityPending()) {
                    navController.navigateUp()
                }
            }
        }
        val exclusivity = exclusivity
        // Requires HomeViewModel.exclusivity to be set before this screen opens; the !! throws
        // otherwise.
        val exclusivityOptionsList: List<ExclusivityOptions> = exclusivity!!.exclusivity_options_text
        val adapter: ExclusivityOptionsAdapter =
            ExclusivityOptionsAdapter(exclusivityOptionsList, requireContext())
        // Reuses cached subscription notes when present. Otherwise it requests them by device
        // country code, and the observer below stores the result back into HomeViewModel so later
        // openings skip the request.
        if (homeViewModel.subscriptionNotes != null) {
            val subscriptionsAndNotesResponse = homeViewModel.subscriptionNotes
            paymentInfoList = subscriptionsAndNotesResponse!!.exclusivity_all
        } else {
            val hashMap = hashMapOf(
                "device_locale" to AppUtils.getCountryCode(
                    requireContext()
                )
            )
            homeFragmentViewModel.getPaymentInfo(hashMap)
            homeFragmentViewModel.getError().observe(viewLifecycleOwner) { response ->
                response?.also {
                    if (alive) {
                        val errorMessage = if (it.is_backend_error
                                && !it.message.isNullOrEmpty()
                        ) it.message else resources.getString(
                            R.string.something_went_wrong
                        )


                        AppUtils.showTemporaryMessage(requireContext(), binding.root, errorMessage)
                    }
                }
            }
            homeFragmentViewModel.getLoading().observe(viewLifecycleOwner) {
            }
            homeFragmentViewModel.getSubscriptionAndNotes().observe(viewLifecycleOwner) { response ->
                response?.also {
                    homeViewModel.subscriptionNotes = it
                    this@BuyExclusivityFragment.paymentInfoList = it.exclusivity_all
                }
            }
        }

        binding.optionsLayout.viewPager.setAdapter(adapter)
        binding.optionsLayout.indicator.setViewPager(binding.optionsLayout.viewPager)
        binding.backButton.setOnClickListener { view1 ->
            AppUtils.hideKeyboard(view1)
            navController.navigateUp()
        }
        binding.exclusivityText1.text = exclusivity!!.exclusivity_text_1
        binding.exclusivityText2.text = exclusivity!!.exclusivity_text_2
        Picasso.get()
            .load(exclusivity!!.image_url)
            .fit()
            .centerCrop()
            .into(binding.exclusivityImage)
        binding.betaText.visibility =
            if (exclusivity!!.display_beta_text) View.VISIBLE else View.GONE
        // Appends ".00 per Match" to the first entry's amount_str, so "49" becomes "49.00 per
        // Match".
        binding.buyButton.text = paymentInfoList[0].amount_str + ".00 per Match"
        binding.buyButton.setOnClickListener { view1 ->
            AppUtils.hideKeyboard(view1)
            // The buy button always takes the first entry of exclusivityPayments and passes
            // showPlayButton as true, so a product_id on that entry selects Play billing.
            val paymentInfo = homeViewModel.exclusivityPayments[0] as PaymentInfoModel
            startPayment(
                paymentInfo, true, args.conversationId
            )
        }
    }

    /**
     * Used when the Cashfree SDK reports completion; the Firebase listener is attached before the
     * confirmation request goes out.
     */
    private fun submitPaymentParams(paymentParamsHashMap: HashMap<String, String>) {
        binding.progressBar.visibility = View.VISIBLE
        attachExclusivityListener()
        viewProfileViewModel.confirmCashfreePayment(paymentParamsHashMap)
    }

    /**
     * Watches exclusivity/<userId>. On the first data callback it builds a list with the
     * conversation id at index 0 followed by the existing child values, writes the whole list
     * back, and removes itself once the write succeeds. For example, existing ["12","30"] with
     * conversation 7 becomes ["7","12","30"]. A null child value becomes the string "null" through
     * toString.
     */
    private fun attachExclusivityListener() {
        // Reset so the first onDataChange after attaching performs the write.
        exclusivityPending = false
            // Read from the database
        val fdb = FirebaseDatabase.getInstance()
        val exclusivityRef =
            fdb.reference
                .root.child("exclusivity").child(
                    homeViewModel
                        .userId.toString()
                )
        valueListener = object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val exclusiveList = ArrayList<String>()
                    // Without this flag, the listener's own setValue would fire onDataChange again
                    // before the listener is removed and prepend the id a second time.
                    if (!isExclusivityPending()) {
                        setExclusivityPending(true)
                        exclusiveList.add(
                            0,
                            args
                                .conversationId.toString()
                        )
                        for (data in snapshot.children) {
                            exclusiveList.add(
                                data.getValue(
                                    String::class
                                        .java
                                ).toString()
                            )
                        }
                        // The listener is removed only on success. If the write fails, the
                        // listener stays attached, but the flag still blocks any further writes.
                        exclusivityRef.setValue(exclusiveList)
                            .addOnSuccessListener { v: Void? ->
                                valueListener?.let {
                                    exclusivityRef.removeEventListener(it)
                                }
                            }
                    }
                }

                // A cancelled read leaves exclusivityPending false, so nothing is written and the
                // confirmPayment observer does not navigate up.
                override fun onCancelled(error: DatabaseError) {
                    // Failed to read value
                }
            }
        exclusivityRef.addValueEventListener(valueListener!!)
    }

    fun isExclusivityPending(): Boolean {
        return exclusivityPending
    }

    fun setExclusivityPending(exclusivityPending: Boolean) {
        this.exclusivityPending = exclusivityPending
    }

    /**
     * Records the plan price and id, then picks a route. With showPlayButton and a product_id,
     * only the first product in exclusivityProducts is considered, and it is used only when its
     * productId matches; if not, nothing is launched. Without a product_id, or with showPlayButton
     * false, setPaymentDetails only records price and type and no purchase starts here.
     */
    fun startPayment(
        exclusivityPaymentInfo: PaymentInfoModel,
        showPlayButton: Boolean,
        conversationID: Int
    ) {
        planPrice = 0
        planId = 0
        planPrice = exclusivityPaymentInfo.price
        planId = exclusivityPaymentInfo.plan_id
        paymentType = "PAYMENT_TYPE_EXCLUSIVITY"
        if (showPlayButton) {
            if (exclusivityPaymentInfo.product_id != null) {
                val skuList = homeViewModel.exclusivityProducts

                if (skuList != null) {
                    val skuL = skuList[0] as ProductDetails
                    if (skuL.productId == exclusivityPaymentInfo.product_id) {
                        paymentType =
                            "PAYMENT_TYPE_EXCLUSIVITY"
                        try {
                            // Converts micros to major units. The exception raised when there is
                            // no one-time offer is swallowed, so price keeps its previous value.
                            price = skuL.oneTimePurchaseOfferDetails!!.priceAmountMicros.div(1000000.0)
                        } catch (e: Exception) {
                        }
                        paymentType?.let {
                            // Passing can_pass_uid false with null googlepayTag and fid sends
                            // startSkuPurchase into its final Play billing branch.
                            startSkuPurchase(
                                skuL, "from_exclusivity",
                                it, false, null, null
                            )
                        }
                    }
                }
            } else {
                setPaymentDetails(exclusivityPaymentInfo, conversationID)
            }
        } else {
            setPaymentDetails(exclusivityPaymentInfo, conversationID)
        }
    }

    /**
     * Records the model's integer price as a double and sets the exclusivity payment type; no
     * purchase is launched.
     */
    private fun setPaymentDetails(model: PaymentInfoModel, conversationID: Int) {
        price = model.price.toDouble()
        paymentType = "PAYMENT_TYPE_EXCLUSIVITY"
    }

    /**
     * Stores the product, source screen and type, then takes one of three routes. If fid is
     * "googlepay" and can_pass_uid is true, it starts a Play purchase with a null tag. If
     * can_pass_uid is true, the tag is null and planPrice and planId are non-zero, it requests a
     * Cashfree order by plan id with a null token. Every other case starts a Play purchase with
     * the given flags.
     */
    fun startSkuPurchase(
        skuDetails: ProductDetails,
        fromScreen: String,
        paymentType: String?,
        can_pass_uid: Boolean, googlepayTag: String?, fid: String?
    ) {
        this.skuDetails = skuDetails
        this.sourceScreen = fromScreen
        this.paymentType = paymentType
        if (fid != null && fid == "googlepay" && can_pass_uid) {
            try {
                price = skuDetails.oneTimePurchaseOfferDetails?.priceAmountMicros?.div(1000000.0)
            } catch (e: Exception) {
            }
            BillingPurchaseManager.getInstance().purchase(
                requireActivity(), this.skuDetails!!, homeViewModel.userId!!.toString(),
                true, null, planPrice, planId
            )
        } else {
            // For example, planPrice 49 and planId 3 with can_pass_uid true and no tag lead to the
            // Cashfree request with id "3".
            if (can_pass_uid && googlepayTag == null && planPrice != 0 && planId != 0) {
                this.price = planPrice.toDouble()
                val paymentParamsHashMap = hashMapOf<String, String?>(
                    "id" to planId.toString(),
                    "external_transaction_token" to null
                )
                // The order comes back through cashfreeOrder, which is observed only inside
                // startCashfreeOrder.
                viewProfileViewModel.getCashfreeOrderId(paymentParamsHashMap as HashMap<String, String>)
            } else {
                try {
                    price = skuDetails.oneTimePurchaseOfferDetails?.priceAmountMicros?.div(1000000.0)
                } catch (e: Exception) {
                }
                BillingPurchaseManager.getInstance().purchase(
                    requireActivity(),
                    this.skuDetails!!,
                    homeViewModel.userId.toString(),
                    can_pass_uid,
                    googlepayTag,
                    planPrice,
                    planId
                )

            }
        }
    }

    /**
     * Installs a payment callback on HomeViewModel so that a completed order id goes to
     * submitPaymentParams. It then requests an order for the first exclusivityPayments entry using
     * its cashfree_plan_id, the given token and the conversation id, and observes both the error
     * and order LiveData.
     */
    private fun startCashfreeOrder(cfTokenz: String?) {
        homeViewModel.paymentCallbacks = (object : PaymentCallbacks {
            override fun onPaymentCompleted(orderId: String) {
                submitPaymentParams(
                    hashMapOf("order_id" to orderId)
                )
            }

            override fun onPaymentFailed() {
            }
        })
        var paymentInfo: PaymentInfoModel
        paymentInfo = homeViewModel.exclusivityPayments[0] as PaymentInfoModel

        val paymentParamsHashMap = hashMapOf(
            "id" to paymentInfo.cashfree_plan_id.toString(),
            "external_transaction_token" to cfTokenz,
            "conversation_id" to args.conversationId.toString()
        )
        viewProfileViewModel.getCashfreeOrderId(paymentParamsHashMap as HashMap<String, String>)
        viewProfileViewModel.error.observe(viewLifecycleOwner) { errorModel ->
            errorModel?.also {
                if (alive) {
                    // A backend error with a non-empty message shows that message; every other
                    // error shows the generic string.
                    val errorMessage = if (errorModel.is_backend_error
                            && !errorModel.message.isNullOrEmpty()
                    ) errorModel.message else resources.getString(
                        R.string.something_went_wrong
                    )


                    AppUtils.showTemporaryMessage(requireContext(), binding.root, errorMessage)
                }
            }
        }
        viewProfileViewModel.cashfreeOrder.observe(viewLifecycleOwner) { cashFreeResponse ->
            cashFreeResponse?.also {
                // Verification and purchase logging later read this pair, so a plan price of 49
                // gives ("49","INR").
                priceAndCurrency = Pair(paymentInfo.price.toString(), "INR")
                viewProfileViewModel.clearCashfreeOrder()
                // Dispatches by channel. web_sdk opens payment_link in a Custom Tab, web navigates
                // to the in-app web view, and new_sdk or any other channel starts the Cashfree SDK
                // in production with the session id and order id. Whenever a required field is
                // missing, the generic error toast is shown.
                if (cashFreeResponse.channel == PaymentModes.web_sdk.toString()) {
                    if (!cashFreeResponse.payment_link.isNullOrEmpty()) {
                        requireActivity().let {
                            val customTabsIntent = CustomTabsIntent.Builder().build()
                            AppUtils.openCustomTab(
                                it,
                                customTabsIntent,
                                Uri.parse(cashFreeResponse.payment_link)
                            )
                        }
                    } else {
                        AppUtils.showToast(this, getString(R.string.something_went_wrong))
                    }
                } else if (cashFreeResponse.channel == PaymentModes.web.toString()) {
                    if (!cashFreeResponse.payment_link.isNullOrEmpty()) {
                        navController.navigate(
                            AppDestinations.toWebView(
                                cashFreeResponse.payment_link
                            )
                        )
                    } else {
                        AppUtils.showToast(this, getString(R.string.something_went_wrong))
                    }
                } else if (cashFreeResponse.channel == PaymentModes.new_sdk.toString()) {
                    if (!cashFreeResponse.payment_session_id.isNullOrEmpty() && !cashFreeResponse.order_id.isNullOrEmpty()
                    ) {
                        CashFreeLauncher.startPayment(
                            requireContext(),
                            CFSession.Environment.PRODUCTION,
                            cashFreeResponse.payment_session_id,
                            cashFreeResponse.order_id
                        )
                    } else {
                        AppUtils.showToast(this, getString(R.string.something_went_wrong))
                    }
                } else {
                    if (!cashFreeResponse.payment_session_id.isNullOrEmpty() &&
                        !cashFreeResponse.order_id.isNullOrEmpty()
                    ) {
                        CashFreeLauncher.startPayment(
                            requireContext(),
                            CFSession.Environment.PRODUCTION,
                            cashFreeResponse.payment_session_id,
                            cashFreeResponse.order_id
                        )
                    } else {
                        AppUtils.showToast(this, getString(R.string.something_went_wrong))
                    }
                }
            }
        }
    }

    /**
     * Adds amount, currency and conversation_id to the verification parameters; ("49","INR")
     * yields amount "49" and currency "INR". A non-numeric amount makes BigDecimal throw, and an
     * unknown code makes Currency.getInstance throw.
     */
    private fun submitPayment(hashMap: HashMap<String, String>) {
        binding.progressBar.visibility = View.VISIBLE
        // The Firebase write and the later navigate-up happen only for a positive conversation id.
        if (args.conversationId > 0) {
            attachExclusivityListener()
        }

        val price = (BigDecimal(priceAndCurrency.first))
        val currency = (Currency.getInstance(priceAndCurrency.second))
        hashMap["amount"] = price.toString()
        hashMap["currency"] = currency.toString()
        hashMap["conversation_id"] = args.conversationId.toString()
        viewProfileViewModel.verifyGooglePayments(hashMap)
    }

    private fun logPurchase() {
        //event:purchases
        logPurchaseEvents()
    }

    /**
     * The gender check ignores case, and a null ownInfo compares as not equal, so no female event
     * is logged. Parsing failures inside the try are caught and reported, so the purchases event
     * may be logged without the value event.
     */
    private fun logPurchaseEvents() {

        val userInfo = homeViewModel.ownInfo
        if (userInfo?.gender.equals("Female", true)) {
            eventLogger.logEvent(
                "purchase_female"
            )
        }
        try {
            eventLogger.logEvent(
                "purchases"
            )
            val amount = priceAndCurrency.first
            val currency = priceAndCurrency.second
            val fbPrice = BigDecimal(amount)
            val fbCurrency = Currency.getInstance(currency)
            // Nothing is logged when eventLogger.logger is null.
            eventLogger.logger?.logPurchase(fbPrice, fbCurrency)
        } catch (e: Exception) {
            AppUtils.logException(e)
            Log.e("logPurchaseEvent", e.message.toString())
        }
    }
}
