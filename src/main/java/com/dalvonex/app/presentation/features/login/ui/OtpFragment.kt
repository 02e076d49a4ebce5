package com.dalvonex.app.presentation.features.login.ui

import com.dalvonex.app.ui.BaseFragment
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import app.util.DeviceInfo
import app.util.EventLogger
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.response.login.VerifyOtpResponse
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.login.viewmodel.OtpViewModel
import javax.inject.Inject
import navigation.ProfileStateDirections

/**
 * Checks the code sent to the number in the arguments. A code that is not six digits, or that the
 * server refuses, shows the screen's message; an accepted code stores the session (token, stage) in
 * the data store, so the authorised calls that follow carry it, and opens the screen the profile
 * state leads to.
 */
class OtpFragment : BaseFragment(R.layout.fragment_otp) {
    @Inject lateinit var dataStore: DataStore
    @Inject lateinit var eventLogger: EventLogger
    @Inject lateinit var appManager: DeviceInfo

    private val viewModel: OtpViewModel by viewModels()
    private val sharedViewModel: SharedViewModel by activityViewModels()
    private var verifying = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val phoneCode = requireArguments().getString("phone_code", "")
        val mobileNumber = requireArguments().getString("mobile_number", "")
        val input = view.findViewById<EditText>(R.id.otpInput)
        val error = view.findViewById<TextView>(R.id.otpError)
        view.findViewById<TextView>(R.id.otpSentTo).text = getString(R.string.otp_sent_to, "+$phoneCode $mobileNumber")

        // A refused code only ends the loading and leaves no result: that is the wrong-code case.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            // Checked once the answer is fully handed over: a success sets its result right after.
            if (!loading) error.post {
                if (verifying && viewModel.verifyResult.value == null) {
                    verifying = false
                    error.text = getString(R.string.otp_wrong)
                }
            }
        }
        viewModel.verifyResult.observe(viewLifecycleOwner) { result ->
            val verified = result as? VerifyOtpResponse ?: return@observe
            verifying = false
            viewModel.clearVerifyResult()
            dataStore.setValue(DataStore.AUTH_TOKEN, verified.auth_token ?: "")
            dataStore.setValue(DataStore.APPLICATION_STAGE, verified.application_stage)
            dataStore.setValue(DataStore.MOVE_IMAGE_TO_LAST_PAGE, verified.move_image_upload_to_last_page)
            dataStore.setValue(DataStore.PROFILE_STATE, verified.profile_state ?: "")
            // The member's ref is also the shared one that home, discover and chat read (a new member's, after a sign-out)
            verified.ref?.let { dataStore.setValue(DataStore.REF_ID, it); sharedViewModel.ref = it }
            // The stages left are the onboarding's step keys, which it reads from the shared view model as it opens
            sharedViewModel.stepKeys = verified.application_stage_v2
            sharedViewModel.preDiscoverScreenText = verified.pre_discover_screen_text
            eventLogger.logEvent("login_otp_verified")
            // The store writes in the background: the next screen, whose calls read the token from it, opens once it holds the token
            viewLifecycleOwner.lifecycleScope.launch {
                while (dataStore.getValue(DataStore.AUTH_TOKEN, "") != (verified.auth_token ?: "")) delay(10)
                ProfileStateDirections.next(verified.profile_state, verified.application_stage,
                    verified.application_stage_v2, false)?.let { findNavController().navigate(it) }
            }
        }
        view.findViewById<Button>(R.id.otpVerifyButton).setOnClickListener {
            val otp = input.text.toString().trim()
            if (otp.length != 6 || !otp.all { it.isDigit() }) {
                error.text = getString(R.string.otp_incomplete)
                return@setOnClickListener
            }
            error.text = ""
            verifying = true
            viewModel.verifyOtp(hashMapOf("phone_code" to phoneCode, "mobile_number" to mobileNumber, "otp" to otp))
        }
    }
}
