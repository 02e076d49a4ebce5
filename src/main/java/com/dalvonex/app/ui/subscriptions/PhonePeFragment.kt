/*
 * Runs a subscription payment screen with two ways to pay: a UPI mandate, or a card, wallet or
 * net-banking checkout. A UPI mandate starts either from a typed UPI ID (the "collect" flow) or
 * from an installed UPI app (the "intent" flow). Taps call view-model requests, and the LiveData
 * observers set up in observeViewModels handle the responses by switching which of the exclusive
 * panels is visible: main, UPI entry, processing, pending/failed, success and retry. Once a
 * mandate subscription id is known, an eight-minute countdown and a 10-second status poll run
 * together until the server reports ACTIVE, CANCELLED or FAILED, or the time runs out. A confirmed
 * payment ends by refreshing the user's own info, whose observer updates the shared plan flags and
 * navigates up.
 */
package com.dalvonex.app.ui.subscriptions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs

import app.util.CashfreeCheckout as CashFreeLauncher
import app.util.EventLogger
import app.util.PaymentCallback as PaymentCallbacks
import app.util.AppUtils

import com.dalvonex.app.R
import com.dalvonex.app.ui.BaseFragment
import payment.PhonePeFragmentArgs
import com.dalvonex.app.data.enum_.PaymentModes
import app.ui.dialog.ActionDialog as CancelTransactionBottomSheetDialog
import app.ui.dialog.IconSheet as UpiAppBottomSheetDialog
import com.dalvonex.app.viewmodels.HomeFragmentViewModel
import com.dalvonex.app.viewmodels.HomeViewModel
import com.dalvonex.app.viewmodels.PhonePeViewModel
import com.cashfree.pg.core.api.CFSession

import databinding.FragmentPhonepeBinding

import navigation.AppDestinations

import org.json.JSONObject

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Currency
import java.util.HashMap
import java.util.TimeZone

import javax.inject.Inject

class PhonePeFragment : BaseFragment(R.layout.fragment_phonepe) {

    /**
     * Nothing in this class assigns these lateinit sheets, yet launchUpiIntent, the mandate-create
     * observer and showCancelTransactionDialog read them. They must be set before those run, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var openUpiAppBottomSheetDialog: UpiAppBottomSheetDialog
    lateinit var cancelTransactionBottomSheetDialog: CancelTransactionBottomSheetDialog
    /**
     * Scoped to the activity, so the user info, plan flags and callbacks written here are shared
     * with other fragments of the same activity.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Non-null only between onViewCreated and onDestroyView. Every binding!! below assumes the
     * view currently exists.
     */
    private var binding: FragmentPhonepeBinding? = null
    private lateinit var navController: NavController
    private val homeFragmentViewModel: HomeFragmentViewModel by viewModels()
    @Inject
    lateinit var eventLogger: EventLogger
    /**
     * The display price string from the nav args, shown in several text views. The numeric price
     * used for purchase logging is kept separately in amountAndCurrency.
     */
    private var amount: String? = null

    /**
     * Starts as ("0", "INR") and is replaced with the actual price in onViewCreated.
     */
    private var amountAndCurrency = Pair("0", "INR")
    private val bundle: PhonePeFragmentArgs by navArgs()

    private val phonePeViewModel: PhonePeViewModel by viewModels()

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Each run sends the current paymentId as subscription_id to checkMandateStatus and then
     * reschedules itself 10 s later. Polling therefore continues until some code calls
     * removeCallbacks. Its results arrive in the mandateStatusLiveData observer.
     */
    private val statusPoller = object : Runnable {
        override fun run() {
            val request = HashMap<String,Any>().apply {
                put("subscription_id", paymentId!!)
            }
            phonePeViewModel.checkMandateStatus(request as HashMap<String?, Any?>)
            handler.postDelayed(this, 10000) // poll every 10 seconds
        }
    }
    /**
     * Set from subscription_id when a mandate-intent response succeeds. The poller and the
     * pending/failed status texts read it.
     */
    private var paymentId: String? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Registered as a field initializer, which meets the rule that activity-result launchers be
     * registered before the fragment is created. The external UPI app's result is handed to
     * onPaymentResult.
     */
    private val paymentResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
        onPaymentResult(result)
        }

    /**
     * Hides the soft keyboard attached to view's window. Any exception is logged and printed
     * rather than propagated.
     */
    private fun Context.hideKeyboard(view: View) {
        try {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
            ex.printStackTrace()
        }
    }

    /**
     * Logs purchase_female when the gender matches "Female" in any case; a null gender never
     * matches. "purchases" is logged before the price is parsed. If actualPrice is not numeric,
     * BigDecimal throws NumberFormatException, which is caught and logged, so only the typed
     * logPurchase call is skipped.
     */
    private fun logPurchaseEvent() {

        val userGender = homeViewModel.ownInfo?.gender
        if (userGender.equals("Female", ignoreCase = true)) {
            eventLogger.logEvent("purchase_female")
        }
        try {
            eventLogger.logEvent("purchases")
            val price = BigDecimal(amountAndCurrency.first)
            val currency = Currency.getInstance(amountAndCurrency.second)
            eventLogger.logger?.logPurchase(price, currency)
            println("Price:-$price")
        } catch (ex: Exception) {
            AppUtils.logException(ex)
            Log.e("logPurchaseEvent",ex.message.toString())
        }
    }

    /**
     * Maps back to the visible panel, checked in this order. UPI entry returns to the main panel.
     * Processing asks whether to cancel. The pending screen reached through a confirmed cancel
     * returns to the main panel. Anything else reports the tab position and leaves the screen.
     */
    private fun handleBack() {
        binding!!.apply {
            if (layoutEnterUpi.visibility == View.VISIBLE) {
                requireContext().hideKeyboard(enterUpiId)
                layoutEnterUpi.visibility = View.GONE
                successLayout.visibility = View.GONE
                layoutPaymentProcessing.visibility = View.GONE
                layoutTransactionPendingFailed.visibility = View.GONE
                mainLayout.visibility = View.VISIBLE
                retryLayout.visibility = View.GONE

            } else if (layoutPaymentProcessing.visibility == View.VISIBLE){
                showCancelTransactionDialog()
            }else if (layoutTransactionPendingFailed.visibility == View.VISIBLE && isRetryingUpi) {
                isRetryingUpi = false
                requireContext().hideKeyboard(enterUpiId)
                layoutEnterUpi.visibility = View.GONE
                successLayout.visibility = View.GONE
                layoutPaymentProcessing.visibility = View.GONE
                layoutTransactionPendingFailed.visibility = View.GONE
                mainLayout.visibility = View.VISIBLE
                retryLayout.visibility = View.GONE
            } else {
                // Hands bundle.tabPosition to whatever positionCallback is registered on the
                // shared view model, if any, before popping this destination.
                homeViewModel.positionCallback?.onPosition(bundle.tabPosition)
                navController.navigateUp()
            }
        }
    }

    /**
     * The poller, the dots animator and the countdown all dereference binding!!, so they are
     * stopped before binding is cleared. A callback that ran after the null assignment would
     * throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacks(statusPoller)
        animationHandler.removeCallbacks(dotsAnimator)
        countDownTimer?.cancel()
        binding = null
    }

    private val animationHandler = android.os.Handler(Looper.getMainLooper())
    private var dotCount = 3

    /**
     * Each 250 ms step increments dotCount and shows dotCount % 4 dots in the verify label. From
     * the initial 3, the first run shows 0 dots, then 1, 2, 3 and 0 again, so one cycle lasts one
     * second. dotCount is never reset, so a later start continues from where the last run stopped.
     */
    private val dotsAnimator = object : Runnable {
        override fun run() {
            dotCount++
            val dots = StringBuilder("")
            repeat(dotCount % 4) {
                dots.append(".")
            }
            binding!!.verify.text = dots

            animationHandler.postDelayed(this, 250)
        }
    }

    private var isPaymentInFlight:Boolean = false
    /**
     * True after the user confirms cancelling a transaction in progress. handleBack and the
     * pending Try Again action read it to decide where to go.
     */
    private  var isRetryingUpi = false


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding is set before observeViewModels because every observer dereferences binding!!
        // when it fires.
        binding = FragmentPhonepeBinding.bind(view)
        navController = findNavController()
        val window = requireActivity().window
        observeViewModels()
        window?.let {
            it.statusBarColor = ContextCompat.getColor(requireContext(), R.color.white)
            it.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        // The actual price feeds purchase analytics, while bundle.price below is only displayed.
        // The currency is always INR.
        amountAndCurrency = Pair( bundle.actualPrice.toString(), "INR")
        binding!!.apply {
            amount = bundle.price
            tvAmount.text = amount
            pay.text = "Verify and Pay $amount"
            timerAmount.text = amount

            // These click handlers are lambda properties declared further down. Property
            // initializers run at construction, before onViewCreated, so they are already assigned
            // here.
            toolbar.setOnClickListener { onBackClick(it) }
            loadingOverlay.setOnClickListener { onNoOpClick(it) }
            cancelUpi.setOnClickListener { onClearUpiClick(this, it) }
            val apps = queryUpiApps(requireContext())
            if (apps.isNotEmpty()) {
                upiLayout.visibility = View.VISIBLE
                for (appInfo in apps) {
                    val icon: Drawable = appInfo.loadIcon(requireContext().packageManager)
                    val packageName = appInfo.activityInfo.packageName
                    val itemView =
                        layoutInflater.inflate(R.layout.upi_app_only_icon_item, listContainer, false)
                    itemView.findViewById<ImageView>(R.id.iconImage).setImageDrawable(icon)
                    itemView.setOnClickListener { onUpiAppClick(icon, packageName, it) }
                    listContainer.addView(itemView)
                }
            } else {
                upiLayout.visibility = View.GONE
            }

            collectPayment.setOnClickListener { onCollectPaymentClick(it) }
            cardPayment.setOnClickListener { onCardPaymentClick(it) }
            walletPayment.setOnClickListener { onWalletPaymentClick(it) }
            netbankingPayment.setOnClickListener { onNetBankingClick(it) }

            pay.setOnClickListener { onVerifyClick(this, it) }
            retryUpi.setOnClickListener { onRetryClick(it) }

            // Pay is enabled whenever the field is non-empty. The ID's format is only checked on
            // click by isValidUpiId.
            enterUpiId.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (hasUpiText()) {
                        pay.setEnabled(true)
                        pay.setBackgroundResource(R.drawable.background_wine_radius_10)
                        pay.setTextColor(requireActivity().resources.getColor(R.color.white))
                    } else {
                        pay.setEnabled(false)
                        pay.setBackgroundResource(R.drawable.contacts_button_disable)
                        pay.setTextColor(requireActivity().resources.getColor(R.color.edit_text_baseline_grey))
                    }
                }
                override fun afterTextChanged(s: Editable?) {}
            })
            // Any gateway value other than exactly "phonepe" reveals the card, net-banking and
            // wallet options. For example, "cashfree" shows all four options, while "phonepe"
            // shows only collect plus the UPI app row. Collect is shown in both cases.
            val isCashfree = bundle.paymentGateway != "phonepe"
            upiLayout.visibility=if(apps.isNotEmpty()) View.VISIBLE else View.GONE
            collectPayment.visibility=View.VISIBLE
            cardPayment.visibility = if(isCashfree) View.VISIBLE else View.GONE
            netbankingPayment.visibility= if(isCashfree) View.VISIBLE else View.GONE
            walletPayment.visibility = if(isCashfree) View.VISIBLE else View.GONE
        }
    }

    // ------------------ Common Lambdas ------------------
    private val onBackClick: (View) -> Unit = { v ->
        AppUtils.disableViewTemporarily(v)
        handleBack()
    }

    /**
     * Takes the same path as the toolbar click, without temporarily disabling a view.
     */
    fun onBackPressed() { handleBack() }

    /**
     * For a valid ID, starts the dots animation and loader and asks the view model to verify the
     * VPA. The vpaVerifyLiveData observer then either creates a collect mandate or shows the error
     * state. An invalid ID only shows a message, and no state changes.
     */
    private val onVerifyClick: (FragmentPhonepeBinding, View) -> Unit = { b, v ->
        AppUtils.disableViewTemporarily(v)
        if (isValidUpiId(b.enterUpiId.text.toString())) {
            animationHandler.post(dotsAnimator)
            b.loader.visibility = View.VISIBLE
            val request = HashMap<String,String>().apply {
                put("vpa",b.enterUpiId.text.toString())
            }

            phonePeViewModel.verifyVpaId(request as HashMap<String?, String?>)
        } else AppUtils.showTemporaryMessage(requireContext(), binding!!.root, "Please enter a valid UPI ID")
    }

    /**
     * Returns to a blank UPI entry panel with any earlier error cleared.
     */
    private val onRetryClick: (View) -> Unit = { v ->
        AppUtils.disableViewTemporarily(v)
        resetToUpiEntry()
    }

    /**
     * Attached to loadingOverlay so taps on it are consumed instead of reaching the views beneath
     * while loading.
     */
    private val onNoOpClick: (View) -> Unit = { _ -> }

    /**
     * Clearing the text also makes the TextWatcher disable Pay, because the field is now empty.
     */
    private val onClearUpiClick: (FragmentPhonepeBinding, View) -> Unit = { b, v ->
        AppUtils.disableViewTemporarily(v)
        b.enterUpiId.setText("")
        b.errorUi.visibility = View.GONE
        b.enterUpiId.setTextColor(requireActivity().resources.getColor(R.color.black))
        b.cancelUpi.visibility = View.GONE

    }

    /**
     * The package name captured when the icon was built becomes target_app in the mandate request.
     */
    private val onUpiAppClick: (Drawable, String, View) -> Unit = { icon, pkg, _ ->
        launchUpiIntent(icon, pkg)
    }

    /**
     * Logs the selection event, then opens UPI entry, where the collect flow starts on Verify and
     * Pay.
     */
    private val onCollectPaymentClick: (View) -> Unit = { v ->
        AppUtils.disableViewTemporarily(v)
        logPaymentEvent("payment_method_select_pp_collect")
        resetToUpiEntry()
    }

    /**
     * Card, wallet and net banking all go through startCashfreeCheckout; only the logged event
     * name differs.
     */
    private val onCardPaymentClick: (View) -> Unit = { v ->
        AppUtils.disableViewTemporarily(v)
        logPaymentEvent("payment_method_select_cf_card")
        startCashfreeCheckout()
    }

    private val onWalletPaymentClick: (View) -> Unit = { v ->
        AppUtils.disableViewTemporarily(v)
        logPaymentEvent("payment_method_select_cf_wallet")
        startCashfreeCheckout()
    }

    private val onNetBankingClick: (View) -> Unit = { v ->
        AppUtils.disableViewTemporarily(v)
        logPaymentEvent("payment_method_select_cf_netbanking")
        startCashfreeCheckout()
    }
    /**
     * isPending is the value captured when showPaymentStatus attached this listener. Pending
     * clears the retry flag and reopens UPI entry. Failed returns to the main panel.
     */
    private val onTryAgainClick: (isPending: Boolean, b: FragmentPhonepeBinding, View) -> Unit =
        { isPending, b, v ->
            AppUtils.disableViewTemporarily(v)
            if (isPending) {
                isRetryingUpi = false
                resetToUpiEntry()
            } else {
                // go back to checkout layout
                b.layoutEnterUpi.visibility = View.GONE
                b.successLayout.visibility = View.GONE
                b.layoutPaymentProcessing.visibility = View.GONE
                b.layoutTransactionPendingFailed.visibility = View.GONE
                b.mainLayout.visibility = View.VISIBLE
                b.retryLayout.visibility = View.GONE
            }
        }
    // ---------------- UPI flow logic ----------------

    fun queryUpiApps(context: Context): List<ResolveInfo> {
        val intent =
            Intent(Intent.ACTION_VIEW, Uri.parse("upi://mandate"))
        val packageManager = context.packageManager
        return packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    }

    /**
     * Shows the app sheet with the chosen icon, then requests a mandate with phone_pe_flow
     * "intent" and the chosen package. The mandate-create observer dismisses the sheet on success
     * or failure.
     */
    private fun launchUpiIntent(icon: Drawable, targetApp: String) {
        openUpiAppBottomSheetDialog.setIcon(icon)
        AppUtils.showDialogSafely(openUpiAppBottomSheetDialog, childFragmentManager, "Open Upi App bottom sheet dialog")
        val request = HashMap<String?, Any?>().apply {
            put("plan_id", bundle.phonepeId)
            put("is_upgrade", bundle.isUpgrade)
            put("bought_from", bundle.boughtFrom)
            put("discount_percentage", bundle.discountPer)
            put("phone_pe_flow", "intent")
            put("target_app", targetApp)
            put("device_os","ANDROID")
            put("external_transaction_token", bundle.externalToken)
        }
        phonePeViewModel.createMandateIntent(request)
    }

    /**
     * Starts the own-info refresh and logs the purchase, then shows only retryLayout. The
     * refresh's observer later updates the plan flags and navigates up.
     */
    private fun showSuccessLayout(){
        homeFragmentViewModel.getOwnInfo()
        logPurchaseEvent()
        binding!!.apply {
            layoutEnterUpi.visibility = View.GONE
            successLayout.visibility = View.GONE
            layoutPaymentProcessing.visibility = View.GONE
            layoutTransactionPendingFailed.visibility = View.GONE
            mainLayout.visibility = View.GONE
            retryLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Handles what the external UPI app returns. RESULT_OK with Status "SUCCESS" starts the timer
     * and polling if a paymentId is known; otherwise it goes straight to the own-info refresh.
     * RESULT_OK with any other status, or with no data, does nothing. RESULT_CANCELED returns to
     * the main panel. Any other code shows the failed screen.
     */
    private fun onPaymentResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->

                val status = data.getStringExtra("Status")
                Log.d("PaymentResult", "Transaction Status: $status")
                if (status == "SUCCESS"){
                    // Confirm the mandate with the server before showing success
                    if (paymentId != null) {
                        startTimerAndPolling()
                    } else {
                        homeFragmentViewModel.getOwnInfo()
                    }

                }
            }
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            binding!!.apply {

                layoutEnterUpi.visibility = View.GONE
                successLayout.visibility = View.GONE
                layoutPaymentProcessing.visibility = View.GONE
                layoutTransactionPendingFailed.visibility = View.GONE
                mainLayout.visibility = View.VISIBLE
                retryLayout.visibility = View.GONE
            }
        } else {
            val calendar = Calendar.getInstance()

            // The current time is rendered in UTC with a literal 'Z'. That gives an ISO-8601
            // string for AppUtils.formatMessageTime and formatDate.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
            dateFormat.timeZone = TimeZone.getTimeZone("GMT")
            val formattedDate = dateFormat.format(calendar.time)
            // The status text is the formatted time, two spaces and the calendar date, then a new
            // line with the payment id.
            showPaymentStatus(false,"${AppUtils.formatMessageTime(formattedDate,System.currentTimeMillis())}  ${
                AppUtils.getCalendarDate(formattedDate, null)
            } \nPayment ID : $paymentId")
        }
    }

    /**
     * Shows only the pending/failed panel. isPending changes just the headline and description;
     * the button label and the dateAndTime line are set the same way in both cases.
     */
    private fun showPaymentStatus(isPending: Boolean,dateAndTime:String) {
        binding!!.apply {
            layoutEnterUpi.visibility = View.GONE
            successLayout.visibility = View.GONE
            layoutPaymentProcessing.visibility = View.GONE
            layoutTransactionPendingFailed.visibility = View.VISIBLE
            mainLayout.visibility = View.GONE
            retryLayout.visibility = View.GONE

            amountUi.text=amount
            if (isPending) {
                statusFailed.text = "Payment\npending"
                tvDescription.text = "Your payment is being processed. We'll notify you once it's complete."
                tvPaymentId.text=dateAndTime
                try_again.text = "Try Again"
            } else {
                statusFailed.text = "Payment\nfailed"
                tvDescription.text = "Oops! Your payment couldn't be completed. Please try again."
                tvPaymentId.text=dateAndTime
                try_again.text = "Try Again"
            }
            // The listener is replaced on each call, so Try Again always acts on the latest
            // isPending.
            try_again.setOnClickListener { v -> onTryAgainClick(isPending, this, v) }
        }
    }


    // ---------------- Event Logging ----------------

    private fun logPaymentEvent(type: String) {
        // The payload holds user_id, event_type, a UTC occurred_at, and metadata with is_indian
        // and device "AN". It is sent through homeFragmentViewModel.
        val data = HashMap<String, Any>()
        data["user_id"] = homeViewModel.userId!!
        data["event_type"] = type
        data["occurred_at"] = AppUtils.formatUtcDate(System.currentTimeMillis())

        val metadata = HashMap<String, Any?>()
        metadata["is_indian"] = bundle.isIndian
        metadata["device"] = "AN"
        data["metadata"] = metadata
        homeFragmentViewModel.sendPaymentEvents(data)
    }

    // ---------------- Cashfree Flow ----------------

    private fun startCashfreeCheckout() {
        // Callbacks are assigned on the shared view model before the order is requested, so a
        // completed checkout reaches submitPaymentRequest. Assigning replaces any earlier
        // callbacks. The order response arrives in cashFreeLiveData.
        homeViewModel.paymentCallbacks = (object : PaymentCallbacks {
            override fun onPaymentFailed() {
                isPaymentInFlight = false
            }

            override fun onPaymentCompleted(orderId: String) {
                val request = hashMapOf("order_id" to orderId)
                submitPaymentRequest(request)
            }
        })
        val data = hashMapOf<String, Any?>(
            "id" to bundle.cashfreeId.toString(),
            "external_transaction_token" to bundle.externalToken
        )
        phonePeViewModel.getCashfreeOrderId(data as HashMap<String?, String?>)
    }

    /**
     * Switches to the processing panel, clears the input and hides the keyboard. Any earlier timer
     * and poller are cancelled first, so repeated calls never run two countdowns or two poll
     * loops. Then an 8-minute countdown ticking every 100 ms starts, and the first poll runs at
     * once.
     */
    private fun startTimerAndPolling() {
        binding!!.apply {
            enterUpiId.setText("")
            mandateLoader.visibility = View.GONE
            mainLayout.visibility = View.GONE
            layoutEnterUpi.visibility = View.GONE
            layoutPaymentProcessing.visibility = View.VISIBLE
            successLayout.visibility = View.GONE
            layoutTransactionPendingFailed.visibility = View.GONE
        }
        requireContext().hideKeyboard(binding!!.enterUpiId)
        // Start timer && polling
        countDownTimer?.cancel()
        handler.removeCallbacks(statusPoller)

        countDownTimer = object : CountDownTimer(480000, 100) {
            override fun onTick(millisUntilFinished: Long) {
                 // Remaining time as a percentage of 480000 ms. For example, 240000 ms left gives
                 // 50, and 4800 ms left gives 1.
                 val progress = (millisUntilFinished.toFloat() / 480000 * 100).toInt()
                 binding!!.timerAmountProgress.progress = progress

                 // For example, 125000 ms left gives 125 s, so minutes is 2, seconds is 5, and the
                 // label reads "02:05".
                 val totalSeconds = millisUntilFinished / 1000
                 val minutes = (totalSeconds / 60).toInt()
                 val seconds = (totalSeconds % 60).toInt()
                 binding!!.timer.text= String.format("Approve payment within: %02d:%02d", minutes, seconds)
            }
            // Runs when 480 s pass without a final status: polling stops and only successLayout is
            // shown.
            override fun onFinish() {
                binding!!.apply {
                    timerAmountProgress.progress=0
                    timer.text= "Approve payment within: 00:00"
                    handler.removeCallbacks(statusPoller)
                    mainLayout.visibility = View.GONE
                    layoutEnterUpi.visibility = View.GONE
                    layoutPaymentProcessing.visibility = View.GONE
                    successLayout.visibility = View.VISIBLE
                    layoutTransactionPendingFailed.visibility = View.GONE
                    retryLayout.visibility = View.GONE
                }
            }
        }
        countDownTimer?.start()
        handler.post(statusPoller)
    }


    /**
     * Every observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed
     * and added again on each onViewCreated.
     */
    private fun observeViewModels() {
        phonePeViewModel.vpaVerifyLiveData.observe(viewLifecycleOwner) { response ->
            if (response?.status == true) {
                binding!!.mandateLoader.visibility = View.VISIBLE
                val data = HashMap<String, Any?>().apply {
                    put("plan_id", bundle.phonepeId)
                    put("is_upgrade", bundle.isUpgrade)
                    put("bought_from", bundle.boughtFrom)
                    put("vpa", binding!!.enterUpiId.text.toString())
                    put("discount_percentage", bundle.discountPer)
                    put("phone_pe_flow","collect")
                    put("target_app", JSONObject.NULL)
                    put("device_os","ANDROID")
                    put("external_transaction_token", bundle.externalToken)
                }
                phonePeViewModel.createMandate(data as HashMap<String?, Any?>)
            } else {
                animationHandler.removeCallbacks(dotsAnimator)
                binding!!.loader.visibility = View.GONE
                binding!!.apply {
                    errorUi.visibility = View.VISIBLE
                    enterUpiId.setTextColor(requireActivity().resources.getColor(R.color.cancel_red))
                    cancelUpi.visibility = View.VISIBLE
                }

            }
        }

        // Stops the loader and dots in both cases. On success, stores subscription_id as paymentId
        // and starts the countdown and polling.
        phonePeViewModel.mandateIntentLiveData.observe(viewLifecycleOwner) { response ->
            binding!!.loader.visibility = View.GONE
            animationHandler.removeCallbacks(dotsAnimator)

            if (response?.status == true) {

                paymentId = response.subscription_id
                startTimerAndPolling()

            } else {
                AppUtils.showTemporaryMessage(
                    requireContext(),
                    binding!!.root,
                    "Mandate creation failed"
                )
            }
        }

        // Dismisses the app sheet if it is showing. On success, opens redirectUrl in the
        // target_app package through the result launcher. If no activity can handle it, the
        // exception is only logged and the screen stays as it was.
        phonePeViewModel.mandateCreateLiveData.observe(viewLifecycleOwner) { response ->
            if(response?.status ==true) {

                if (openUpiAppBottomSheetDialog.isVisible)openUpiAppBottomSheetDialog.dismiss()
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(response.redirectUrl)
                    setPackage(response.target_app)
                }
                try {
                    paymentResultLauncher.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    Log.d("PhonePeFragment", "RedirectUrl:-${response.redirectUrl}")
                }
            }else{
                if (openUpiAppBottomSheetDialog.isVisible)openUpiAppBottomSheetDialog.dismiss()
                AppUtils.showTemporaryMessage(requireContext(), binding!!.root, "Something went wrong. Please try again")

            }

        }

        // ACTIVE counts only when status is also true, while CANCELLED and FAILED are checked
        // whatever the status flag says. A null response or any other mandate_status leaves the
        // poller and countdown running.
        phonePeViewModel.mandateStatusLiveData.observe(viewLifecycleOwner) { status ->
            if (status?.status == true && status.mandate_status == "ACTIVE") {
                handler.removeCallbacks(statusPoller)
                countDownTimer?.cancel()

                    showSuccessLayout()
            }else if (status?.mandate_status == "CANCELLED") {
                handler.removeCallbacks(statusPoller)
                countDownTimer?.cancel()
                binding!!.apply {
                    layoutEnterUpi.visibility = View.GONE
                    successLayout.visibility = View.GONE
                    layoutPaymentProcessing.visibility = View.GONE
                    layoutTransactionPendingFailed.visibility = View.GONE
                    mainLayout.visibility = View.VISIBLE
                    retryLayout.visibility = View.GONE
                }
            }else if (status?.mandate_status == "FAILED") {
                    handler.removeCallbacks(statusPoller)
                    countDownTimer?.cancel()
                    val calendar = Calendar.getInstance()

                    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                    dateFormat.timeZone = TimeZone.getTimeZone("GMT")
                    val formattedDate = dateFormat.format(calendar.time)
                    showPaymentStatus(false,"${AppUtils.formatMessageTime(formattedDate,System.currentTimeMillis())}  ${
                        AppUtils.getCalendarDate(formattedDate, null)
                    } \nPayment ID : $paymentId")
                }
        }

        // Routes the order response by channel. web_sdk opens payment_link in a Custom Tab. web
        // navigates to the in-app WebView destination. new_sdk, and any other channel, start the
        // checkout SDK in PRODUCTION with the session id and order id. A missing link or id shows
        // a generic error. A null response is ignored.
        phonePeViewModel.cashFreeLiveData.observe(viewLifecycleOwner) { response  ->
            if (response != null) {
                if (response.channel == PaymentModes.web_sdk.toString()) {
                    if (!response.payment_link.isNullOrEmpty()) {
                        AppUtils.openCustomTab(
                            requireActivity(), CustomTabsIntent.Builder().build(),
                            Uri.parse(response.payment_link)
                        )
                    } else {
                        AppUtils.showTemporaryMessage(
                            requireContext(),
                            binding!!.root, getString(R.string.something_went_wrong)
                        )
                        isPaymentInFlight = false
                    }
                }else if(response.channel == PaymentModes.web.toString()){
                    if (!response.payment_link.isNullOrEmpty()) {
                        val direction =
                            AppDestinations.toWebView(
                                response.payment_link
                            )
                        navController.navigate(direction)
                    } else {
                        AppUtils.showTemporaryMessage(
                            requireContext(),
                            binding!!.root, getString(R.string.something_went_wrong)
                        )
                        isPaymentInFlight = false
                    }
                }else if (response.channel == PaymentModes.new_sdk.toString()){
                    if (!response.payment_session_id.isNullOrEmpty() && !response.order_id.isNullOrEmpty()) {
                        CashFreeLauncher.startPayment(
                            requireContext(),
                            CFSession.Environment.PRODUCTION,
                            response.payment_session_id!!,
                            response.order_id!!
                        )
                    } else {
                        AppUtils.showTemporaryMessage(
                            requireContext(),
                            binding!!.root, getString(R.string.something_went_wrong)
                        )
                        isPaymentInFlight = false
                    }
                }
                else {
                    if (!response.payment_session_id.isNullOrEmpty() && !response.order_id.isNullOrEmpty()) {
                        CashFreeLauncher.startPayment(
                            requireContext(),
                            CFSession.Environment.PRODUCTION,
                            response.payment_session_id!!,
                            response.order_id!!
                        )
                    } else {
                        AppUtils.showTemporaryMessage(
                            requireContext(),
                            binding!!.root, getString(R.string.something_went_wrong)
                        )
                        isPaymentInFlight = false
                    }
                }
            }
        }



        // Clears the stored result, then saves it as ownInfo. Each plan type sets exactly one
        // flag: premium, concierge or aisle_plus. Any other value, including null mapped to "",
        // clears all three. Because this observer always navigates up, any getOwnInfo call leaves
        // the screen once a non-null result arrives.
        homeFragmentViewModel.getOwnInfoData().observe(viewLifecycleOwner) { res ->
            if (res != null) {
                homeFragmentViewModel.clearOwnInfo()
                homeViewModel.ownInfo = res

                val currentPlan = homeViewModel.subscriptionNotes
                // Updates the plan type on the shared subscription notes in place, only if they
                // exist.
                currentPlan?.active_plan_type = res.active_plan_type.orEmpty()


                when (res.active_plan_type.orEmpty()) {
                    "premium" -> {
                        homeViewModel.hasPremiumSubscription = true
                        homeViewModel.hasPlusSubscription = false
                        homeViewModel.hasConciergeSubscription = false
                    }

                    "concierge" -> {
                        homeViewModel.hasPlusSubscription = false
                        homeViewModel.hasConciergeSubscription = true
                        homeViewModel.hasPremiumSubscription = false
                    }

                    "aisle_plus" -> {
                        homeViewModel.hasPlusSubscription = true
                        homeViewModel.hasConciergeSubscription = false
                        homeViewModel.hasPremiumSubscription = false
                    }

                    else -> {
                        homeViewModel.hasPlusSubscription = false
                        homeViewModel.hasPremiumSubscription = false
                        homeViewModel.hasConciergeSubscription = false
                    }

                }

                homeViewModel.positionCallback?.onPosition(bundle.tabPosition)
                navController.navigateUp()
                homeViewModel.subscriptionCallbacks?.onSubscriptionUpdated()
            }
        }

        // Any non-null confirmation response counts as success.
        phonePeViewModel.confirmCashfreeLiveData.observe(viewLifecycleOwner) { res ->
            if (res != null) {
                showSuccessLayout()
            }
        }

        // A null value hides the overlay, the same as false.
        phonePeViewModel.loadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            val visibility = if (isLoading == true) View.VISIBLE else View.GONE
            binding!!.apply {
                loadingOverlay.visibility = visibility
            }
        }

        phonePeViewModel.mandateLoadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            binding!!.mandateLoader.visibility = if (isLoading == true) View.VISIBLE else View.GONE
        }

        // Shows the backend message only when is_backend_error is set and the message is
        // non-empty; otherwise shows the generic string.
        phonePeViewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            error?.let {
                AppUtils.showTemporaryMessage(requireContext(), binding!!.root, if (it.is_backend_error && !it.message.isNullOrEmpty()) it.message else getString(R.string.something_went_wrong))
            }
        }
    }
    /**
     * Leaves only the UPI entry panel visible, with an empty field, black text, and no error or
     * clear button.
     */
    private fun resetToUpiEntry() {
        binding!!.apply {

            enterUpiId.setText("")
            errorUi.visibility = View.GONE
            enterUpiId.setTextColor(requireActivity().resources.getColor(R.color.black))
            cancelUpi.visibility = View.GONE
            mainLayout.visibility = View.GONE
            layoutEnterUpi.visibility = View.VISIBLE
            layoutPaymentProcessing.visibility = View.GONE
            successLayout.visibility = View.GONE
            layoutTransactionPendingFailed.visibility = View.GONE
            retryLayout.visibility = View.GONE
        }
    }

    /**
     * Confirming stops the countdown and poller, marks the retry flag and shows the pending screen
     * with the payment id. Cancelling leaves the countdown and polling running.
     */
    private fun showCancelTransactionDialog() {
        cancelTransactionBottomSheetDialog.onConfirm = {
            handler.removeCallbacks(statusPoller)
            countDownTimer?.cancel()
            isRetryingUpi = true
            showPaymentStatus(true,"Payment ID : $paymentId")
        }
        cancelTransactionBottomSheetDialog.onCancel = {}
        AppUtils.showDialogSafely(cancelTransactionBottomSheetDialog, childFragmentManager, "Cancel Transaction bottom sheet dialog")
    }

    fun isValidUpiId(upiId: String): Boolean {
        val regex = "^[\\w.-]+@[\\w.-]+$".toRegex()
        return regex.matches(upiId)
    }

    /**
     * Any character counts, including spaces, so "  " enables Pay but then fails isValidUpiId.
     */
    private fun hasUpiText(): Boolean {
        return binding!!.enterUpiId.text.toString().isNotEmpty()
    }


    /**
     * Adds bought_from when it is non-empty. For "likes_tab" in any case, it also adds sort_by
     * unless sortOption equals "all" ignoring case. For example, with sortOption "recent" the
     * request becomes order_id, bought_from and sort_by, but with "ALL" it has no sort_by. The
     * result arrives in confirmCashfreeLiveData.
     */
    private fun submitPaymentRequest(requestBody: HashMap<String, String>) {
        val boughtFrom = bundle.boughtFrom
        if(!boughtFrom.isNullOrEmpty()){
            requestBody["bought_from"] = boughtFrom
            if("likes_tab".equals(boughtFrom, ignoreCase = true) && !homeViewModel.sortOption.equals("all", ignoreCase = true)){
                requestBody["sort_by"] = homeViewModel.sortOption
            }
        }

        phonePeViewModel.confirmCashfreePayment(requestBody as HashMap<String?, String?>)
    }

}
