/*
 * Shows a paid exclusivity offer for one conversation and takes payment through either Play
 * Billing or a Cashfree order. The buy button calls startPurchaseFlow, which may hand a matching
 * cached product to BillingManager. Results come back through the chatListener set on
 * SharedViewModel. A completed purchase reaches sendPaymentParams after a delay, and an external
 * transaction reaches startCashfreePayment, whose completed payment is confirmed by
 * submitPurchaseRequest. Both confirm paths attach a Firebase listener that prepends the
 * conversation id under the user's exclusivity node, and the payment result observer closes the
 * dialog once that write has begun.
 */
package com.dalvonex.app.presentation.common.dialogs

import app.util.EventLogger

import com.dalvonex.app.ui.BaseFragment

import app.ui.adapter.ExclusivityPagerAdapter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.dialog.BuyExclusivityFragmentArgs
import com.dalvonex.app.R
import com.dalvonex.app.data.response.home.Exclusivity
import com.dalvonex.app.data.enum_.PaymentModes
import com.dalvonex.app.data.response.subscriptions.CashFreeResponse
import com.dalvonex.app.data.response.subscriptions.SubscriptionAndNotesResponse
import com.dalvonex.app.domain.model.PaymentInfoModel
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.home.base.viewmodel.HomeFragmentViewModel
import com.dalvonex.app.presentation.features.profile.viewmodel.ViewProfileViewModel
import com.android.billingclient.api.ProductDetails
import com.cashfree.pg.core.api.CFSession
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.squareup.picasso.Picasso
import app.binding.ProfileBinding
import directions.ExclusivityDirections
import app.util.BillingManager
import app.util.CashfreeCheckout
import app.util.Logger
import app.util.PaymentCallback
import app.util.disableViewTemporarily
import app.util.getCountryCode
import app.util.logException
import app.util.openCustomTab
import app.util.showTemporaryMessage
import app.util.showToast
import java.math.BigDecimal
import java.util.Currency

class BuyExclusivityFragment : InjectableDialogFragment(R.layout.fragment_profile) {

    /**
     * Must be assigned before trackPurchase runs; reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventLogger: EventLogger

    val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the binding getter throws outside that
     * window.
     */
    private var viewBinding: ProfileBinding? = null

    private lateinit var navController: NavController

    private var exclusivity: Exclusivity? = null

    /**
     * Reset to false whenever a Firebase listener is attached and set to true on its first data
     * callback; it both limits the write to once and gates the navigateUp in the payment result
     * observer.
     */
    var processing = false

    private val homeViewModel: HomeFragmentViewModel by activityViewModels()

    private val profileViewModel: ViewProfileViewModel by viewModels()

    /**
     * Kept in a field so the listener can remove itself from the database reference after its
     * write succeeds.
     */
    var valueEventListener: ValueEventListener? = null

    private var skuDetails: ProductDetails? = null
    /**
     * Assigned only in launchBillingFlow.
     */
    private lateinit var fromScreen:String
    private var paymentType:String? = null
    private var price:Double? = null
    /**
     * priceOver and paymentOffer hold the plan price and plan_id from startPurchaseFlow.
     * launchBillingFlow treats both being non-zero as one condition for requesting a Cashfree
     * order, and it passes both to BillingManager.
     */
    private var priceOver = 0
    private var paymentOffer = 0
    private var selectedPosition = 1
    /**
     * Checked by the error observers before they show a message.
     */
    private var isViewAlive = true

    private val navArgs: BuyExclusivityFragmentArgs by navArgs()

    /**
     * Non-null accessor over viewBinding, valid only between onViewCreated and onDestroyView.
     */
    private val binding get() = viewBinding!!

    /**
     * Payment plans from the subscription-and-notes response; the first entry supplies the buy
     * button label.
     */
    var exclusivityAll: List<PaymentInfoModel> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = ProfileBinding.bind(view)
        navController = findNavController()
        // Every later read uses !!, so SharedViewModel must already hold an exclusivity before
        // this dialog opens.
        exclusivity = sharedViewModel.exclusivity

        // Replaced on each view creation, so store callbacks always reach the latest instance of
        // this dialog.
        sharedViewModel.chatListener = object : SharedViewModel.ChatListener {

            override fun onPurchaseCompleted(params: HashMap<String, String>) {
                binding.loadingProgress.visibility = View.VISIBLE
                // sendPaymentParams touches binding, so the view must still exist when the 2000 ms
                // delay ends.
                Handler(Looper.getMainLooper()).postDelayed({
                    sendPaymentParams(params)
                }, 2000)
            }

            override fun onExternalTransaction(orderId: String?, amount: Int, pid: Int, fullAmount: Boolean) {
                // Only orderId is used; it becomes the external transaction token of the Cashfree
                // order request.
                startCashfreePayment(orderId)
            }
        }

        profileViewModel.paymentResultLiveData.observe(viewLifecycleOwner,
            Observer {
                if(it != null) {
                    // Clears the shared purchase status so the same result is not handled again
                    // elsewhere.
                    sharedViewModel.purchaseStatus.value = null
                    trackPurchase()
                    // processing turns true only after the Firebase listener has received data and
                    // started its write, so the dialog stays open until then.
                    if (processing) {
                        navController.navigateUp()
                    }
                }
            }
        )

        val conversationTitleAndIcon = exclusivity!!.exclusivity_options_text
        val pagerAdapter = ExclusivityPagerAdapter(conversationTitleAndIcon, requireContext())

        // A cached response is reused; otherwise payment info is fetched with the device country
        // code, and the result is cached back into SharedViewModel.
        if (sharedViewModel.subscriptionAndNotes != null) {
            exclusivityAll = sharedViewModel.subscriptionAndNotes!!.exclusivity_all
        } else {
            val params = hashMapOf("device_locale" to getCountryCode(requireContext()))
            homeViewModel.fetchPaymentInfo((params as HashMap<String, Any>))
            homeViewModel.error.observe(viewLifecycleOwner,
                Observer {
                    if(it != null) {
                        if (isViewAlive) {
                            if (it.is_backend_error && !it.message.isNullOrEmpty()) {
                                requireContext().showTemporaryMessage(binding.root, it.message)
                            } else {
                                requireContext().showTemporaryMessage(binding.root, resources.getString(R.string.something_went_wrong))
                            }
                        }
                    }
                }
            )
            homeViewModel.loading.observe(viewLifecycleOwner,
                Observer {
                }
            )
            homeViewModel.getPaymentInfo2().observe(viewLifecycleOwner,
                Observer {
                    if(it != null) {
                        // Cached so that later openings of this dialog skip the fetch.
                        sharedViewModel.subscriptionAndNotes = it as SubscriptionAndNotesResponse
                        exclusivityAll = it.exclusivity_all
                    }
                }
            )
        }
        binding.includedBinding.viewPager.adapter = pagerAdapter
        binding.includedBinding.indicator.setViewPager(binding.includedBinding.viewPager)


        binding.ivBack.setOnClickListener {
            it.disableViewTemporarily()
            navController.navigateUp()
        }
        binding.titleText.text = exclusivity!!.exclusivity_text_1
        binding.subtitleText.text = exclusivity!!.exclusivity_text_2
        Picasso.get().load(exclusivity!!.image_url).fit().centerCrop().into(binding.ivExclusivity)
        binding.betaLabel.visibility = if (exclusivity!!.display_beta_text) View.VISIBLE else View.GONE
        // Only the data already cached at this point counts. For example, amount_str "199" gives
        // the label "199.00 per Match". The click itself buys exclusivityPlans[0], not an
        // exclusivityAll entry.
        if (exclusivityAll.isNotEmpty()) {
            binding.btnBuy.text = exclusivityAll[0].amount_str + ".00 per Match"
            binding.btnBuy.setOnClickListener {
                it.disableViewTemporarily()
                startPurchaseFlow(sharedViewModel.exclusivityPlans[0], true, navArgs.conversationId)
            }
        }
    }

    /**
     * Confirms a finished Cashfree payment. The Firebase listener is attached first so that
     * processing is reset before any result arrives.
     */
    private fun submitPurchaseRequest(params: HashMap<String, String>) {
        binding.loadingProgress.visibility = View.VISIBLE
        attachExclusivityListener()
        profileViewModel.confirmCashFreePayment(params as HashMap<String, Any>)
    }

    /**
     * Logs a generic purchase event and, for female users, an extra one. The revenue logged comes
     * from priceAndCurrency. A non-numeric amount or an unknown currency code throws, and the
     * catch block logs that exception.
     */
    private fun trackPurchase() {
        val gen = sharedViewModel.ownInfo?.gender
        // The nullable-receiver equals returns false for a null gender, so no female event is
        // logged then.
        if(gen.equals("Female", true)){
            eventLogger.trackEvent("purchase_female")
        }
            try {
                eventLogger.trackEvent("purchases")
                val price = BigDecimal(priceAndCurrency.first)
                val currency: Currency = Currency.getInstance(priceAndCurrency.second)
                eventLogger.logger?.logPurchase(price, currency)
            } catch (e: Exception) {
                e.logException()
                Logger.logError(e.message.toString(), e, "logPurchaseEvent")
            }
    }

    private fun startCashfreePayment(order_id: String?) {
        // The callback is installed before the order is requested, so a payment that completes
        // later always reaches submitPurchaseRequest.
        sharedViewModel.paymentCallback = object : PaymentCallback {
            override fun onPaymentFailed() {
                // Do nothing
            }

            override fun onPaymentCompleted(orderId: String) {
                submitPurchaseRequest(hashMapOf("order_id" to orderId))
            }
        }

        val paymentInfo = sharedViewModel.exclusivityPlans[0]
        // For example, cashfree_plan_id 5, token "abc" and conversation 30 send {id=5,
        // external_transaction_token=abc, conversation_id=30}.
        val params = hashMapOf("id" to paymentInfo.cashfree_plan_id.toString(), "external_transaction_token" to order_id, "conversation_id" to navArgs.conversationId.toString())
        profileViewModel.fetchCashFreeOrderId(params as HashMap<String, Any>)
        // Both observers are added on every call and are bound to the view lifecycle.
        profileViewModel.errorLiveData.observe(viewLifecycleOwner, Observer { error ->
            error?.apply {
                if (isViewAlive) {
                    if(this.is_backend_error && !this.message.isNullOrEmpty()) {
                        requireContext().showTemporaryMessage(binding.root, getMessage())
                    } else {
                        requireContext().showTemporaryMessage(binding.root, resources.getString(R.string.something_went_wrong))
                    }
                }
            }
        })

        profileViewModel.cashFreeOrderIdLiveData.observe(viewLifecycleOwner, Observer { createOrder ->
            (createOrder as CashFreeResponse?)?.apply {
                // Only here does priceAndCurrency leave its default of "0" INR, taking the plan
                // price.
                priceAndCurrency = Pair(paymentInfo.price.toString(), "INR")
                profileViewModel.clearCashFreeOrderId()
                // web_sdk opens the payment link in a Custom Tab, and web opens it in an in-app
                // web view. new_sdk and any other channel start the Cashfree production SDK with
                // the session and order ids. Each branch shows a toast when its required fields
                // are empty.
                if(this.channel == PaymentModes.web_sdk.toString()) {
                    if(!this.payment_link.isNullOrEmpty()) {
                        val customTabsIntent = CustomTabsIntent.Builder().build()
                        requireActivity().openCustomTab(customTabsIntent, Uri.parse(this.payment_link))
                    }else{
                        showToast(requireContext(), getString(R.string.something_went_wrong))
                    }
                } else if(this.channel == PaymentModes.web.toString()) {
                    if(!this.payment_link.isNullOrEmpty()) {
                        val paymentWebViewAction = ExclusivityDirections.openWebView(payment_link)
                        navController.navigate(paymentWebViewAction)
                    }else{
                        showToast(requireContext(), getString(R.string.something_went_wrong))
                    }
                } else if(this.channel == PaymentModes.new_sdk.toString()) {
                    if(!this.payment_session_id.isNullOrEmpty() && !this.order_id.isNullOrEmpty()) {
                        CashfreeCheckout.startPayment(requireContext(), CFSession.Environment.PRODUCTION, payment_session_id, this.order_id)
                    }else{
                        showToast(requireContext(), getString(R.string.something_went_wrong))
                    }
                } else {
                    if(!this.payment_session_id.isNullOrEmpty() && !this.order_id.isNullOrEmpty()) {
                        CashfreeCheckout.startPayment(requireContext(), CFSession.Environment.PRODUCTION, payment_session_id, this.order_id)
                    }else{
                        showToast(requireContext(), getString(R.string.something_went_wrong))
                    }
                }
            }
        })

    }

    /**
     * Read by trackPurchase and sendPaymentParams as the amount string and ISO 4217 currency code.
     */
    private var priceAndCurrency = Pair("0", "INR")

    /**
     * Records only the plan price and payment type; conversationId is not read.
     */
    private fun setPriceAndCurrency(item: PaymentInfoModel, conversationId: Int) {
        price = item.price.toDouble()
        paymentType = "PAYMENT_TYPE_EXCLUSIVITY"
    }

    /**
     * Listens on exclusivity/<userId>. Resetting processing here lets the next data callback
     * perform the write.
     */
    private fun attachExclusivityListener() {
        processing = false
        val dbRef = FirebaseDatabase.getInstance().reference.root.child("exclusivity").child(sharedViewModel.userId.toString())

        valueEventListener = object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
                //do nothing
            }

            // Puts the current conversation id first, keeps the stored ones and stops listening once written.
            override fun onDataChange(snapshot: DataSnapshot) {
                val data: MutableList<String> = mutableListOf()
                // Setting the value fires this listener again, and the guard stops a second
                // prepend. For example, stored ["12","7"] with conversation 30 becomes
                // ["30","12","7"]. A null child is written as the string "null".
                if(!processing) {
                    processing = true
                    data.add(0, navArgs.conversationId.toString())
                    snapshot.children.forEach{ it ->
                        data.add(it.getValue(String::class.java).toString())
                    }
                    // The listener is removed only when the write succeeds. After a failed write
                    // it stays attached, but processing blocks further writes.
                    dbRef.setValue(data).addOnSuccessListener {
                        valueEventListener?.apply {
                            dbRef.removeEventListener(this)
                        }
                    }
                }
            }
        }
        dbRef.addValueEventListener(valueEventListener!!)
    }

    /**
     * Stores the plan price and plan_id first. A billing launch needs canInvokePurchaseFlow, a
     * product_id and cached product details. A plan without product_id, or a disabled flow, only
     * records the price.
     */
    fun startPurchaseFlow(exclusivityPaymentInfo: PaymentInfoModel, canInvokePurchaseFlow:Boolean, conversationId:Int, ) {
        priceOver = 0
        paymentOffer = 0
        priceOver = exclusivityPaymentInfo.price
        paymentOffer = exclusivityPaymentInfo.plan_id
        paymentType = "PAYMENT_TYPE_EXCLUSIVITY"
        if (canInvokePurchaseFlow) {
            if (exclusivityPaymentInfo.product_id != null) {
                if (sharedViewModel.exclusivityProductDetails != null) {
                    // Only the first cached product is compared. On a mismatch, or when the
                    // details are null, nothing is launched.
                    val skuDetails = sharedViewModel.exclusivityProductDetails?.get(0)

                    if (skuDetails!!.productId == exclusivityPaymentInfo.product_id) {

                        paymentType = "PAYMENT_TYPE_EXCLUSIVITY"

                        try {
                            // Converts micros to currency units, for example 199000000 to 199.0. A
                            // missing one-time offer throws, and the empty catch leaves price
                            // unchanged.
                            price = skuDetails.oneTimePurchaseOfferDetails!!.priceAmountMicros / 1E6
                        } catch (e: Exception) {
                        }
                        // With isNewPurchase false and no offer, this always takes the final
                        // BillingManager branch of launchBillingFlow.
                        launchBillingFlow(skuDetails,"from_exclusivity",
                            "PAYMENT_TYPE_EXCLUSIVITY", false, null, null)
                    }
                } else {
                    return
                }
            } else {
                setPriceAndCurrency(exclusivityPaymentInfo, conversationId)
            }
        } else {
            setPriceAndCurrency(exclusivityPaymentInfo, conversationId)
        }
    }

    /**
     * Chooses among three paths: a forced new Google Pay purchase, a Cashfree order for a new
     * purchase with no token and a known plan, or a Play purchase with the given token.
     */
    fun launchBillingFlow(
        skuDetails: ProductDetails,
        fromScreen: String,
        paymentType:String?,
        isNewPurchase: Boolean,
        purchaseToken: String? = null,
        finalPaymentOffer:String?
    ) {
        this.skuDetails = skuDetails
        this.fromScreen = fromScreen
        this.paymentType = paymentType

        // The "googlepay" offer with a new purchase always passes true as the new-purchase flag to
        // BillingManager, whatever else was set.
        if(finalPaymentOffer != null && finalPaymentOffer == "googlepay"
            && isNewPurchase) {
            try {
                price = skuDetails.oneTimePurchaseOfferDetails?.priceAmountMicros?.toDouble()
                price = price?.div(1E6)
            } catch (e: Exception) {
                //do nothing
            }

            BillingManager.getInstance().purchase(requireActivity(), this.skuDetails!!, sharedViewModel.userId!!.toString(),
                true, null, priceOver, paymentOffer)
        } else
        {
            // Requests a Cashfree order for the stored plan_id at the stored price instead of
            // opening Play Billing. The request sends a null token.
            if(isNewPurchase && purchaseToken==null && paymentOffer != 0 && priceOver != 0)
            {
                price = priceOver.toDouble()
                val params = hashMapOf("id" to paymentOffer.toString(), "external_transaction_token" to purchaseToken)
                profileViewModel.fetchCashFreeOrderId(params as HashMap<String, Any>)
            }else
            {
                try {
                    price = skuDetails.oneTimePurchaseOfferDetails?.priceAmountMicros?.toDouble()
                    price = price?.div(1E6)
                } catch (e: Exception) {
                    //do nothing
                }

                BillingManager.getInstance().purchase(requireActivity(), this.skuDetails!!, sharedViewModel.userId.toString(),
                    isNewPurchase, purchaseToken, priceOver, paymentOffer)
            }

        }
    }

    /**
     * Adds the amount, currency and conversation to the purchase params before sending the event.
     * The Firebase listener is attached only for a positive conversation id.
     */
    private fun sendPaymentParams(params: HashMap<String, String>) {
        binding.loadingProgress.visibility = View.VISIBLE
        if(navArgs.conversationId > 0) {
            attachExclusivityListener()
        }
        // For example, priceAndCurrency ("199", "INR") adds amount=199 and currency=INR; without a
        // Cashfree response the amount is 0.
        val price = BigDecimal(priceAndCurrency.first)
        val currency: Currency = Currency.getInstance(priceAndCurrency.second)
        params["amount"] = price.toString()
        params["currency"] = currency.toString()
        params["conversation_id"] = navArgs.conversationId.toString()
        profileViewModel.createEvent(params as HashMap<String, Any>)
    }
}
