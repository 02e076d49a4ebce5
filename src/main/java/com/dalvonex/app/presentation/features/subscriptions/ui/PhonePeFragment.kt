/*
 * A subscription checkout screen that offers three ways to pay: opening an installed UPI app, a
 * UPI collect request to an entered UPI ID, and Cashfree checkout for card, wallet and net
 * banking. The view has no separate state field; which panel is visible is the state, and
 * handleBackPress reads it. In the collect path a verified ID leads to mandate creation, then an
 * eight-minute countdown while the mandate status is polled every ten seconds until it is ACTIVE,
 * CANCELLED or FAILED. The UPI app path creates a mandate and launches the returned redirect URL
 * in the chosen app, and Cashfree completion comes back through sharedViewModel.paymentCallback.
 * Every success ends in showPaymentSuccess, whose own-info refresh updates the shared subscription
 * flags and pops the screen.
 */
package com.dalvonex.app.presentation.features.subscriptions.ui

import app.util.EventLogger

import com.dalvonex.app.ui.BaseFragment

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
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalvonex.app.R
import com.dalvonex.app.data.enum_.PaymentModes
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.home.base.viewmodel.HomeFragmentViewModel
import com.dalvonex.app.presentation.features.subscriptions.viewmodel.PhonePeViewModel
import com.cashfree.pg.core.api.CFSession
import app.binding.DetailFormBinding
import app.ui.dialog.ActionDialog
import app.ui.dialog.IconSheet
import navigation.PaymentDirections
import org.json.JSONObject
import payment.PhonePeFragmentArgs
import app.util.CashfreeCheckout
import app.util.Logger
import app.util.PaymentCallback
import app.util.disableViewTemporarily
import util.formatIsoDate
import util.formatTime12h
import app.util.formatUtcDate
import app.util.logException
import app.util.openCustomTab
import app.util.showDialogSafely
import app.util.showTemporaryMessage
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Currency
import java.util.Locale
import java.util.TimeZone

/**
 * Panel meanings as the code uses them: headerPanel is the method picker, middlePanel the UPI ID
 * entry, footerPanel the approval countdown, cardThree the timeout card, cardTwo the failed or
 * pending card and actionRow the success row; each transition hides the others by hand.
 */
class PhonePeFragment : BaseFragment(R.layout.detail_form) {


    /**
     * Non-null only between onViewCreated and onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: DetailFormBinding? = null
    private val binding get() = _binding!!
    private lateinit var navController: NavController
    /**
     * Set from args.price and shown in the summary, the Verify button label and the failure card
     * note.
     */
    private var planName: String? = null
    private var countDownTimer: CountDownTimer? = null
    private var isProcessing = false


    private val sharedViewModel: SharedViewModel by activityViewModels()

    private val phonePeViewModel: PhonePeViewModel by viewModels()
    private val homeViewModel: HomeFragmentViewModel by viewModels()
    private val navArgsLazy = navArgs<PhonePeFragmentArgs>()
    private val args: PhonePeFragmentArgs by navArgsLazy
    /**
     * Amount string and ISO currency code for purchase logging; replaced with args.actualPrice and
     * "INR" in onViewCreated before any payment can finish.
     */
    private var planPrice: Pair<String, String> = Pair("0", "INR")
    /**
     * Main-looper handler that drives the dots animation while a UPI ID is being verified.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Must be assigned before a purchase is logged, or the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventLogger: EventLogger

    /**
     * Used by openUpiAppSheet and the mandate result observer, so it must be assigned before any
     * UPI app icon is tapped.
     */
    lateinit var openUpiAppBottomSheetDialog: IconSheet


    /**
     * Starts at 3 so the first run increments to 4 and shows zero dots; after that the count goes
     * 1, 2, 3, 0 dots, one step every 250 ms, a full cycle each second.
     */
    private var counter = 3
    private val dotsAnimator = object : Runnable {
        override fun run() {
            counter++
            val dots = ".".repeat(counter % 4)
            binding.dotsText.text = dots
            mainHandler.postDelayed(this, 250)
        }
    }

    /**
     * Must be assigned before handleBackPress reaches the countdown state and calls
     * showCancelSheet.
     */
    lateinit var cancelTransactionBottomSheetDialog: ActionDialog
    /**
     * Separate handler for polling, so removeCallbacks here never touches the dots animation on
     * mainHandler.
     */
    private val pollHandler = Handler(Looper.getMainLooper())
    /**
     * Polls the mandate status for paymentId every 10 s; the result arrives in the
     * mandateStatusLiveData observer, which stops polling on a final status. paymentId!! throws if
     * it is null, so this must only be posted after the collect mandate result has stored an ID.
     */
    private val statusPoller = object : Runnable {
        override fun run() {
            val payload = hashMapOf<String, Any?>()
            payload["subscription_id"] = paymentId!!
            phonePeViewModel.checkMandateStatus2((payload as HashMap<String, String>))
            pollHandler.postDelayed(this, 10000)
        }
    }
    /**
     * Set when the user confirms cancelling during the countdown; with cardTwo visible it makes
     * back return to the method picker instead of leaving the screen.
     */
    private var transactionPending = false
    /**
     * Subscription ID from the collect mandate result; read by the poller and appended to failure
     * texts.
     */
    private var paymentId: String? = null

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started; handleUpiResult receives whatever the UPI app returns.
     */
    private val upiAppLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleUpiResult(result)
        }

    /**
     * The back icon behaves exactly like the system back press.
     */
    private fun onContinueClicked(v: View) {
        v.disableViewTemporarily()
        handleBackPress()
    }

    /**
     * Checks the ID only locally before calling the server; while the request runs, the dots
     * animate and errorText is shown, and both are cleared by the VPA and collect mandate
     * observers.
     */
    private fun onVerifyClicked(v: View) {
        val b = binding;
        v.disableViewTemporarily()
        if (isValidUpiId(b.inputField.text.toString())) {
            mainHandler.post(dotsAnimator)
            b.errorText.visibility = View.VISIBLE
            val payload = hashMapOf<String, Any?>()
            payload["vpa"] = b.inputField.text.toString()
            phonePeViewModel.verifyVpaId2((payload as HashMap<String, String>))
        } else {
            requireContext().showTemporaryMessage(
                b.root,
                "Please enter a valid UPI ID"
            )
        }
    }

    /**
     * Opens the UPI ID entry panel with a cleared field and no error marks, the same as
     * onCollectClicked but without logging an analytics event.
     */
    private fun onSubmitClicked(v: View) {
        v.disableViewTemporarily()
        val b = binding;
        b.inputField.setText("")
        b.titleText.visibility = View.GONE
        b.inputField.setTextColor(requireActivity().resources.getColor(R.color.aisleColorLight))
        b.rightImage.visibility = View.GONE
        b.headerPanel.visibility = View.GONE
        b.middlePanel.visibility = View.VISIBLE
        b.footerPanel.visibility = View.GONE
        b.cardThree.visibility = View.GONE
        b.cardTwo.visibility = View.GONE
        b.actionRow.visibility = View.GONE
    }

    private fun onNoOpClicked(v: View) {
    }

    /**
     * Undoes the error state left by a failed verification: the title, the red text colour and
     * this clear icon itself.
     */
    private fun onClearClicked(v: View) {
        val b = binding;
        v.disableViewTemporarily()
        b.inputField.setText("")
        b.titleText.visibility = View.GONE
        b.inputField.setTextColor(requireActivity().resources.getColor(R.color.aisleColorLight))
        b.rightImage.visibility = View.GONE
    }

    private fun onUpiAppClicked(icon: Drawable, packageName: String) {
        openUpiAppSheet(icon, packageName)
    }

    /**
     * Switches to the UPI ID entry panel; the collect request is only sent after a successful
     * verification.
     */
    private fun onCollectClicked(v: View) {
        v.disableViewTemporarily()
        trackPaymentEvent("payment_method_select_pp_collect")
        val b = binding;
        b.inputField.setText("")
        b.titleText.visibility = View.GONE
        b.inputField.setTextColor(requireActivity().resources.getColor(R.color.aisleColorLight))
        b.rightImage.visibility = View.GONE
        b.headerPanel.visibility = View.GONE
        b.middlePanel.visibility = View.VISIBLE
        b.footerPanel.visibility = View.GONE
        b.cardThree.visibility = View.GONE
        b.cardTwo.visibility = View.GONE
        b.actionRow.visibility = View.GONE
    }

    /**
     * Card, wallet and net banking all start the same Cashfree order; only the analytics event
     * name differs, and the method is picked later on the Cashfree side.
     */
    private fun onCardClicked(v: View) {
        v.disableViewTemporarily()
        trackPaymentEvent("payment_method_select_cf_card")
        startCardPayment()
    }

    private fun onWalletClicked(v: View) {
        v.disableViewTemporarily()
        trackPaymentEvent("payment_method_select_cf_wallet")
        startCardPayment()
    }

    private fun onNetBankingClicked(v: View) {
        v.disableViewTemporarily()
        trackPaymentEvent("payment_method_select_cf_netbanking")
        startCardPayment()
    }

    /**
     * Shows the waiting sheet with the chosen app's icon and requests an intent-flow mandate for
     * that app's package; the mandateCreateResultLiveData observer closes the sheet and launches
     * the app.
     */
    private fun openUpiAppSheet(icon: Drawable, packageName: String) {
        openUpiAppBottomSheetDialog.setIcon(icon)
        showDialogSafely(
            openUpiAppBottomSheetDialog,
            childFragmentManager,
            "Open Upi App bottom sheet dialog"
        );
        var payload = hashMapOf<String, Any?>()
        payload["plan_id"] = args.phonepeId
        payload["is_upgrade"] = args.isUpgrade
        payload["bought_from"] = args.boughtFrom
        payload["discount_percentage"] = args.discountPer
        payload["phone_pe_flow"] = "intent"
        payload["target_app"] = packageName
        payload["device_os"] = "ANDROID"
        payload["external_transaction_token"] = args.externalToken
        phonePeViewModel.recreateMandate((payload as HashMap<String, String>))
    }

// ---- Category: Payment success display ----

    private fun showPaymentSuccess() {
        // fetchOwnInfo drives the rest of success handling: its observer updates the subscription
        // flags and leaves the screen, while this method only shows the success row.
        homeViewModel.fetchOwnInfo()
        logPurchaseEvent()
        val b = binding;
        b.headerPanel.visibility = View.GONE
        b.middlePanel.visibility = View.GONE
        b.footerPanel.visibility = View.GONE
        b.cardThree.visibility = View.GONE
        b.cardTwo.visibility = View.GONE
        b.actionRow.visibility = View.VISIBLE
    }

    /**
     * Only the UPI app's "Status" extra is read: RESULT_OK with "SUCCESS" means success, and any
     * other status under RESULT_OK changes nothing. A cancelled result goes back to the picker,
     * and any other result code shows the failed card with the current time.
     */
    private fun handleUpiResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                val status = it.getStringExtra("Status")
                Logger.Log2.debug("Transaction Status: $status", "PaymentResult")
                if (status == "SUCCESS") {
                    showPaymentSuccess()
                }
            }
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            val b = binding;
            b.headerPanel.visibility = View.VISIBLE
            b.middlePanel.visibility = View.GONE
            b.footerPanel.visibility = View.GONE
            b.cardThree.visibility = View.GONE
            b.cardTwo.visibility = View.GONE
            b.actionRow.visibility = View.GONE
        } else {
            // The current instant is formatted as a UTC ISO string with a literal Z and handed to
            // both shared date helpers. String concatenation turns a null paymentId into the text
            // "null".
            val instant = Calendar.getInstance()

            val utcTime = instant.time
            val isoFormatter =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("GMT")
                }
            val timestamp = isoFormatter.format(utcTime)

            val formattedDate = formatTime12h(timestamp, System.currentTimeMillis()) + "  " +
                    formatIsoDate(timestamp) + " \n" +
                    "Payment ID : " + paymentId

            showPaymentFailure(false, formattedDate)
        }
    }

    /**
     * Both the pending and failed variants keep "Try Again"; the click listener is set again on
     * each call so it captures the current pending flag.
     */
    private fun showPaymentFailure(pending: Boolean, formattedDate: String) {
        val b = binding;
        b.headerPanel.visibility = View.GONE
        b.middlePanel.visibility = View.GONE
        b.footerPanel.visibility = View.GONE
        b.cardThree.visibility = View.GONE
        b.cardTwo.visibility = View.VISIBLE
        b.actionRow.visibility = View.GONE
        b.noteText.text = planName
        if (pending) {
            b.detailText.text = "Payment\npending"
            b.labelText.text =
                "Your payment is being processed. We'll notify you once it's complete."
            b.statusText.text = formattedDate
            b.primaryButton.text = "Try Again"
        } else {
            b.detailText.text = "Payment\nfailed"
            b.labelText.text =
                "Oops! Your payment couldn't be completed. Please try again."
            b.statusText.text = formattedDate
            b.primaryButton.text = "Try Again"
        }

        b.primaryButton.setOnClickListener {
            onRetryClicked(pending, it)
        }
    }

    /**
     * A pending retry reopens UPI ID entry with a cleared field and clears transactionPending; a
     * failed retry returns to the method picker.
     */
    private fun onRetryClicked(pending: Boolean, view: View) {
        val b = binding;
        view.disableViewTemporarily()
        if (pending) {
            transactionPending = false
            b.inputField.setText("")
            b.titleText.visibility = View.GONE
            b.inputField.setTextColor(requireActivity().resources.getColor(R.color.aisleColorLight))
            b.rightImage.visibility = View.GONE
            b.headerPanel.visibility = View.GONE
            b.middlePanel.visibility = View.VISIBLE
            b.footerPanel.visibility = View.GONE
            b.cardThree.visibility = View.GONE
            b.cardTwo.visibility = View.GONE
            b.actionRow.visibility = View.GONE
        } else {
            b.headerPanel.visibility = View.VISIBLE
            b.middlePanel.visibility = View.GONE
            b.footerPanel.visibility = View.GONE
            b.cardThree.visibility = View.GONE
            b.cardTwo.visibility = View.GONE
            b.actionRow.visibility = View.GONE
        }
    }

// ---- Category: Analytics ----

    private fun trackPaymentEvent(eventType: String) {
        // occurred_at is the current time in UTC via formatUtcDate, and userId!! throws if the
        // shared user ID is still null.
        val eventRequest = hashMapOf<String, Any?>()
        lateinit var metadata: MutableMap<String, Any?>
        eventRequest["user_id"] = sharedViewModel.userId!!
        eventRequest["event_type"] = eventType
        eventRequest["occurred_at"] = formatUtcDate(System.currentTimeMillis())
        metadata = hashMapOf()
        metadata["session_id"] = sharedViewModel.sessionId
        metadata["is_indian"] = args.isIndian
        // The metadata map is nested as one value under the "metadata" key of the event request.
        metadata["device"] = "AN"
        eventRequest["metadata"] = metadata
        homeViewModel.sendEvent(eventRequest as HashMap<String, Any>)
    }

// ---- Category: Payment startup ----

    private fun startCardPayment() {
        phonePeViewModel.getCashFreeOrderId5(
            hashMapOf(
                "id" to args.cashfreeId.toString(),
                "external_transaction_token" to args.externalToken
            )
        )
    }

    /**
     * Switches to the countdown panel and hides the keyboard. Any earlier timer and poll are
     * cancelled first, so a repeated call never leaves two timers or two poll loops running.
     */
    private fun startCollectTimer() {
        val b = binding;
        b.inputField.setText("")
        b.loadingBar.visibility = View.GONE
        b.headerPanel.visibility = View.GONE
        b.middlePanel.visibility = View.GONE
        b.footerPanel.visibility = View.VISIBLE
        b.cardThree.visibility = View.GONE
        b.cardTwo.visibility = View.GONE
        hideKeyboard(requireContext(), b.inputField)
        countDownTimer?.cancel()
        pollHandler.removeCallbacks(statusPoller)
        // 480000 ms is eight minutes, ticking every 100 ms; the timer holds this binding, which is
        // why onDestroyView cancels it.
        countDownTimer = object : CountDownTimer(480000, 100) {
            override fun onTick(millisUntilFinished: Long) {
                val total = 480000L
                val remaining = millisUntilFinished
                // With 125500 ms left: progress is 125500 / 480000 × 100 = 26.1, truncated to 26;
                // minutes are 125500 / 60000 = 2 and seconds are 5500 / 1000 = 5, giving "02:05".
                val progress = ((remaining.toFloat() / total) * 100).toInt()
                b.timerProgress.progress = progress
                val remainingMinutes = (remaining / 60000).toInt()
                val seconds = ((remaining % 60000) / 1000).toInt()
                val remainingMin = String.format("%02d:%02d", remainingMinutes, seconds)
                b.timerText.text = "Approve payment within: $remainingMin"
            }

            // Expiry without a final status stops polling and shows the timeout card; no server
            // call is made here.
            override fun onFinish() {
                b.timerProgress.progress = 0
                b.timerText.text = "Approve payment within: 00:00"
                pollHandler.removeCallbacks(statusPoller)
                b.headerPanel.visibility = View.GONE
                b.middlePanel.visibility = View.GONE
                b.footerPanel.visibility = View.GONE
                b.cardThree.visibility = View.VISIBLE
                b.cardTwo.visibility = View.GONE
                b.actionRow.visibility = View.GONE
            }
        }.also {
            it.start()
        }
        // Posted without delay, so the first status check runs at once and then every 10 s.
        pollHandler.post(statusPoller)
    }

// ---- Category: View models ----

    private fun observeViewModels() {
        // VPA verification result. On failure or null the dots stop and the field is marked red
        // with a clear icon. On success the loader appears and a collect-flow mandate is requested
        // for the typed ID; the dots keep running until that request answers.
        phonePeViewModel.vpaResultLiveData.observe(viewLifecycleOwner) { result ->
            val b = binding;

            if (result == null || !result.status) {
                mainHandler.removeCallbacks(dotsAnimator)
                b.errorText.visibility = View.GONE
                b.titleText.visibility = View.VISIBLE
                b.inputField.setTextColor(requireActivity().resources.getColor(R.color.cancel_red))
                b.rightImage.visibility = View.VISIBLE
            } else {
                b.loadingBar.visibility = View.VISIBLE
                val payload = hashMapOf<String, Any?>()
                payload["plan_id"] = args.phonepeId
                payload["is_upgrade"] = args.isUpgrade
                payload["bought_from"] = args.boughtFrom
                payload["vpa"] = b.inputField.text.toString()
                payload["discount_percentage"] = args.discountPer
                payload["phone_pe_flow"] = "collect"
                // target_app is set to org.json's JSONObject.NULL sentinel rather than a Kotlin
                // null.
                payload["target_app"] = JSONObject.NULL
                payload["device_os"] = "ANDROID"
                payload["external_transaction_token"] = args.externalToken
                phonePeViewModel.createMandate2((payload as HashMap<String, String>))
            }
        }

        // Intent-flow mandate result. The waiting sheet is closed in both branches, and on success
        // the redirect URL is opened as a VIEW intent limited to the returned app package.
        phonePeViewModel.mandateCreateResultLiveData.observe(viewLifecycleOwner) { result ->
            val b = binding;
            if (result == null || !result.status) {
                if (openUpiAppBottomSheetDialog.isVisible) {
                    openUpiAppBottomSheetDialog.dismiss()
                }
                requireContext().showTemporaryMessage(
                    b.root,
                    "Something went wrong. Please try again"
                )
            } else {
                if (openUpiAppBottomSheetDialog.isVisible) {
                    openUpiAppBottomSheetDialog.dismiss()
                }
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(result.redirectUrl)
                    setPackage(result.target_app)
                }

                try {
                    upiAppLauncher.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    Logger.Log2.debug(
                        "RedirectUrl:-" + result.redirectUrl,
                        "PhonePeFragment"
                    )
                }
            }
        }

        // Collect-flow mandate result. paymentId must be stored before startCollectTimer, because
        // the poller it starts dereferences paymentId at once.
        phonePeViewModel.createMandateResultLiveData.observe(viewLifecycleOwner) { result ->
            val b = binding;
            b.errorText.visibility = View.GONE
            mainHandler.removeCallbacks(dotsAnimator)
            if (result == null || !result.status) {
                b.loadingBar.visibility = View.GONE
                requireContext().showTemporaryMessage(
                    b.root,
                    "Mandate creation failed"
                )
            } else {
                paymentId = result.subscription_id
                startCollectTimer()
            }
        }

        // ACTIVE counts as success only when status is also true, while CANCELLED and FAILED are
        // acted on whatever status says. Any other mandate_status leaves the timer and poll
        // running.
        phonePeViewModel.mandateStatusLiveData.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                if (result.status && result.mandate_status == "ACTIVE") {
                    pollHandler.removeCallbacks(statusPoller)
                    countDownTimer?.cancel()
                    showPaymentSuccess()
                } else if (result.mandate_status == "CANCELLED") {
                    pollHandler.removeCallbacks(statusPoller)
                    countDownTimer?.cancel()
                    val b = binding;
                    b.headerPanel.visibility = View.VISIBLE
                    b.middlePanel.visibility = View.GONE
                    b.footerPanel.visibility = View.GONE
                    b.cardThree.visibility = View.GONE
                    b.cardTwo.visibility = View.GONE
                    b.actionRow.visibility = View.GONE
                } else if (result.mandate_status == "FAILED") {
                    pollHandler.removeCallbacks(statusPoller)
                    countDownTimer?.cancel()
                    val instant = Calendar.getInstance()

                    val utcTime = instant.time

                    val isoFormatter =
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
                            timeZone = TimeZone.getTimeZone("GMT")
                        }

                    val timestamp = isoFormatter.format(utcTime)
                    val formattedDate = formatTime12h(timestamp, System.currentTimeMillis()) + "  " +
                            formatIsoDate(timestamp) + " \n" +
                            "Payment ID : " + paymentId

                    showPaymentFailure(false, formattedDate)
                }
            }

        }

        // Channel handling: web_sdk opens the payment link in a Custom Tab, web opens it in the
        // app's web view, and new_sdk or any other channel starts the Cashfree SDK in PRODUCTION
        // with the session and order IDs. A missing link or ID shows a generic error and resets
        // isProcessing.
        phonePeViewModel.cashFreeOrderIdLiveData
            .observe(viewLifecycleOwner) { cashFreeResponse ->
                if (cashFreeResponse != null) {
                    if (cashFreeResponse.channel == PaymentModes.web_sdk.toString()) {
                        if (cashFreeResponse.payment_link.isNullOrEmpty()) {
                            requireContext().showTemporaryMessage(
                                binding.root,
                                getString(R.string.something_went_wrong_message)
                            )
                            isProcessing = false
                        } else {
                            val customTabsIntent = CustomTabsIntent.Builder().build()
                            requireActivity().openCustomTab(
                                customTabsIntent,
                                Uri.parse(cashFreeResponse.payment_link)
                            )
                        }
                    } else if (cashFreeResponse.channel == PaymentModes.web.toString()) {
                        if (cashFreeResponse.payment_link.isNullOrEmpty()) {
                            requireContext().showTemporaryMessage(
                                binding.root,
                                getString(R.string.something_went_wrong_message)
                            )
                            isProcessing = false
                        } else {
                            navController.navigate(
                                PaymentDirections.openWebView(
                                    cashFreeResponse.payment_link
                                )
                            )
                        }
                    } else {
                        // The new_sdk branch and the fallback branch below make the same checks
                        // and the same SDK call.
                        if (cashFreeResponse.channel == PaymentModes.new_sdk.toString()) {
                            if (cashFreeResponse.payment_session_id.isNullOrEmpty() || cashFreeResponse.order_id.isNullOrEmpty()) {
                                requireContext().showTemporaryMessage(
                                    binding.root,
                                    getString(R.string.something_went_wrong_message)
                                )
                                isProcessing = false
                            } else {
                                CashfreeCheckout.startPayment(
                                    requireContext(),
                                    CFSession.Environment.PRODUCTION,
                                    cashFreeResponse.payment_session_id,
                                    cashFreeResponse.order_id
                                )
                            }
                        } else if (cashFreeResponse.payment_session_id.isNullOrEmpty() || cashFreeResponse.order_id.isNullOrEmpty()) {
                            requireContext().showTemporaryMessage(
                                binding.root,
                                getString(R.string.something_went_wrong_message)
                            )
                            isProcessing = false
                        } else {
                            CashfreeCheckout.startPayment(
                                requireContext(),
                                CFSession.Environment.PRODUCTION,
                                cashFreeResponse.payment_session_id,
                                cashFreeResponse.order_id
                            )
                        }
                    }
                }
            }

        // Own-info refresh requested by showPaymentSuccess. It stores the info in the shared view
        // model and sets at most one subscription flag; for example "premium" sets
        // hasPremiumSubscription true and the other two false, and an unknown type clears all
        // three.
        homeViewModel.getOwnInfo().observe(viewLifecycleOwner) {
            it?.let { ownInfo ->
                homeViewModel.clearOwnInfo()
                sharedViewModel.ownInfo = ownInfo
                sharedViewModel.subscriptionAndNotes?.active_plan_type = ownInfo.active_plan_type

                when (ownInfo.active_plan_type) {
                    "aisle_plus" -> {
                        sharedViewModel.hasPlusSubscription = true
                        sharedViewModel.hasConciergeSubscription = false
                        sharedViewModel.hasPremiumSubscription = false
                    }

                    "premium" -> {
                        sharedViewModel.hasPremiumSubscription = true
                        sharedViewModel.hasPlusSubscription = false
                        sharedViewModel.hasConciergeSubscription = false
                    }

                    "concierge" -> {
                        sharedViewModel.hasPlusSubscription = false
                        sharedViewModel.hasConciergeSubscription = true
                        sharedViewModel.hasPremiumSubscription = false
                    }

                    else -> {
                        sharedViewModel.hasPlusSubscription = false
                        sharedViewModel.hasPremiumSubscription = false
                        sharedViewModel.hasConciergeSubscription = false
                    }

                }
                // The tab is switched before navController.popBackStack(), and the purchase listener fires
                // last.
                sharedViewModel.tabChangeListener?.onTabChanged(args.tabPosition)
                // Leaves the payment screen after the shared state is updated.
                navController.popBackStack()

                sharedViewModel.purchaseSuccessListener?.onPurchaseSuccess()
            }
        }

        // Any non-null result is treated as a completed Cashfree payment.
        phonePeViewModel.paymentResultLiveData.observe(viewLifecycleOwner) {
            it?.let {
                showPaymentSuccess()
            }
        }

        // footerRow acts as a blocking loader for payment confirmation; its click handler does
        // nothing, so it only absorbs taps.
        phonePeViewModel.paymentLoadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            binding.footerRow.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        phonePeViewModel.mandateLoadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            binding.loadingBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        // Shows the server's own message only when it is flagged as a backend error and is not
        // empty; otherwise the generic message.
        phonePeViewModel.errorResponseLiveData.observe(viewLifecycleOwner) { error ->
            error?.let {
                requireContext().showTemporaryMessage(
                    binding.root,
                    if (it.is_backend_error && !it.message.isNullOrEmpty()) it.message else getString(R.string.something_went_wrong_message)
                )
            }
        }
    }

// ---- Category: Dialogs ----

    private fun showCancelSheet() {
        cancelTransactionBottomSheetDialog.onConfirm = {
            pollHandler.removeCallbacks(statusPoller)
            countDownTimer?.cancel()
            transactionPending = true
            showPaymentFailure(true, "Payment ID : " + paymentId)
        }
        cancelTransactionBottomSheetDialog.onCancel = {
        };
        showDialogSafely(
            cancelTransactionBottomSheetDialog,
            childFragmentManager,
            "Cancel Transaction bottom sheet dialog"
        );
    }

    /**
     * Public entry point for the host to forward system back presses.
     */
    fun onBackPressed() {
        handleBackPress();
    }

// ---- Category: Utilities ----

    private fun hideKeyboard(context: Context, view: View) {
        try {
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
            logException(e)
            e.printStackTrace()
        }
    }

    /**
     * The female event uses a case-insensitive match that is false for a null gender. "purchases"
     * is tracked before the amount is parsed, so a non-numeric amount or an unknown currency code
     * is logged as an exception after that event has already been sent.
     */
    private fun logPurchaseEvent() {
        val ownInfo = sharedViewModel.ownInfo
        if (ownInfo?.gender.equals("Female", true)) {
            eventLogger.trackEvent("purchase_female")
        }
        try {
            eventLogger.trackEvent("purchases")
            val amount = BigDecimal(planPrice.first)
            val currency = Currency.getInstance(planPrice.second)
            eventLogger.logger?.logPurchase(amount, currency)
            println("Price:-$amount")
        } catch (e: Exception) {
            logException(e)

            Logger.Log2.error(
                e.message.toString(),
                e,
                "logPurchaseEvent"
            )

        }
    }

    fun getUpiAppList(context: Context): List<ResolveInfo> {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("upi://mandate")
        }
        val pm = context.packageManager
        return pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    }


    fun isValidUpiId(upiId: String): Boolean {
        val regex = Regex("^[\\w.-]+@[\\w.-]+$")
        return regex.matches(upiId)
    }

    /**
     * Back steps down through the panel states: from ID entry to the picker, from the countdown to
     * the cancel sheet, and from a pending card to the picker. Anything else, such as the picker,
     * success, failure or timeout view, switches tab and pops the screen.
     */
    private fun handleBackPress() {
        val b = binding;

        if (b.middlePanel.isVisible) {
            hideKeyboard(requireContext(), b.inputField)
            b.headerPanel.visibility = View.VISIBLE
            b.middlePanel.visibility = View.GONE
            b.footerPanel.visibility = View.GONE
            b.cardThree.visibility = View.GONE
            b.cardTwo.visibility = View.GONE
            b.actionRow.visibility = View.GONE
        } else if (b.footerPanel.isVisible) {
            showCancelSheet()
        } else if (b.cardTwo.isVisible && transactionPending) {
            transactionPending = false
            hideKeyboard(requireContext(), b.inputField)
            b.headerPanel.visibility = View.VISIBLE
            b.middlePanel.visibility = View.GONE
            b.footerPanel.visibility = View.GONE
            b.cardThree.visibility = View.GONE
            b.cardTwo.visibility = View.GONE
            b.actionRow.visibility = View.GONE
        } else {
            val tabPosition = args.tabPosition
            sharedViewModel.tabChangeListener?.onTabChanged(tabPosition)
            navController.popBackStack()
        }
    }

    /**
     * Handlers, the timer and the shared callback are cleared before binding is nulled, because
     * each of them touches the view. Otherwise a late tick, poll or payment callback would reach a
     * null binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pollHandler.removeCallbacks(statusPoller)
        mainHandler.removeCallbacks(dotsAnimator)
        countDownTimer?.cancel()
        sharedViewModel.paymentCallback = null
        _binding = null
    }

    /**
     * binding must be bound before observeViewModels, because LiveData can deliver a stored value
     * as soon as the view lifecycle starts and the observers read binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = DetailFormBinding.bind(view)
        navController = findNavController()
        observeViewModels();

        val window = requireActivity().window;

        // Sets the status bar colour and requests dark status bar icons with a stable layout.
        window?.let() {
            it.statusBarColor =
                ContextCompat.getColor(
                    requireContext(),
                    R.color.aisleColorTransistor
                )
            it.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }


        planPrice = Pair(args.actualPrice.toString(), "INR")

        val b = binding;
        planName = args.price
        b.summaryText.text = planName
        b.tertiaryButton.text = "Verify and Pay $planName"
        b.extraText.text = planName
        b.iconImage.setOnClickListener { onContinueClicked(it) }
        b.footerRow.setOnClickListener { onNoOpClicked(it) }
        b.rightImage.setOnClickListener { onClearClicked(it) }

        // Adds one icon per installed UPI app; tapping an icon starts the intent flow for that
        // package.
        val upiList = getUpiAppList(requireContext())

        if (upiList.isNotEmpty()) {
            b.leftPanel.visibility = View.VISIBLE
            for (info in upiList) {
                val pm = requireContext().packageManager;
                val icon = info.loadIcon(pm)
                val packageName = info.activityInfo.packageName

                // Inflate a view with just an icon
                val iconView =
                    layoutInflater.inflate(R.layout.upi_app_only_icon_item, b.tagsLayout, false)
                val iconImageView = iconView.findViewById<ImageView>(R.id.iconImage)
                iconImageView.setImageDrawable(icon)

                iconView.setOnClickListener {
                    onUpiAppClicked(icon, packageName)
                }

                b.tagsLayout.addView(iconView)
            }
        } else {
            b.leftPanel.visibility = View.GONE
        }
        b.bottomPanel.setOnClickListener { onCollectClicked(it) }
        b.topPanel.setOnClickListener { onCardClicked(it) }
        b.cardFour.setOnClickListener { onWalletClicked(it) }
        b.rightPanel.setOnClickListener { onNetBankingClicked(it) }
        b.tertiaryButton.setOnClickListener { onVerifyClicked(it) }
        b.secondaryButton.setOnClickListener { onSubmitClicked(it) }

        // Only enables or disables the Verify button on non-empty input; the format is checked in
        // onVerifyClicked.
        b.inputField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                val button = b.tertiaryButton
                if (hasUpiInput()) {
                    button.isEnabled = true
                    button.setBackgroundResource(R.drawable.rip_sky_border)
                    button.setTextColor(requireActivity().resources.getColor(R.color.aisleColorTransistor))
                } else {
                    button.isEnabled = false
                    button.setBackgroundResource(R.drawable.rip_light_border)
                    button.setTextColor(requireActivity().resources.getColor(R.color.grey_muted))
                }
            }
        })

        // On the "phonepe" gateway only the UPI options remain, and card, net banking and wallet
        // are hidden. Collect is shown for every gateway.
        val isPhonePe = args.paymentGateway == "phonepe"

        b.leftPanel.visibility = if (upiList.isNotEmpty()) View.VISIBLE else View.GONE
        b.bottomPanel.visibility = View.VISIBLE
        b.topPanel.visibility = if (!isPhonePe) View.VISIBLE else View.GONE
        b.rightPanel.visibility = if (!isPhonePe) View.VISIBLE else View.GONE
        b.cardFour.visibility = if (!isPhonePe) View.VISIBLE else View.GONE

        // Outcome hook for Cashfree checkout: a completed payment is confirmed with its order ID,
        // and a failure only resets isProcessing.
        sharedViewModel.paymentCallback = object : PaymentCallback {
            override fun onPaymentFailed() {
                pausePaymentFlag()
            }

            override fun onPaymentCompleted(orderId: String) {
                submitPayment(hashMapOf("order_id" to orderId))
            }
        }
    }

    private fun pausePaymentFlag() {
        isProcessing = false
    }

    private fun hasUpiInput(): Boolean {
        val b = binding;
        val text = b.inputField.text.toString()
        return text.length > 0;
    }

    /**
     * bought_from is added only when present. sort_by is added only for a case-insensitive
     * "likes_tab" source with a sort option other than "all"; for example "likes_tab" with
     * "recent" adds sort_by = "recent".
     */
    private fun submitPayment(payload: HashMap<String, Any?>) {
        if (!args.boughtFrom.isNullOrEmpty()) {
            payload["bought_from"] = args.boughtFrom.toString()
            if (args.boughtFrom.equals("likes_tab", true) && !sharedViewModel.sortOption
                    .equals("all", true)
            ) {
                payload["sort_by"] = sharedViewModel.sortOption
            }
        }
        phonePeViewModel.confirmCashFreePayment6((payload as HashMap<String, String>))
    }
}
