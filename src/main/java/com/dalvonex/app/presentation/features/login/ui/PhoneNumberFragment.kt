package com.dalvonex.app.presentation.features.login.ui

import com.dalvonex.app.ui.BaseFragment
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.util.EventLogger
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.response.login.PhoneCode
import com.dalvonex.app.data.response.login.PhoneCodeResponse
import com.dalvonex.app.data.response.login.SendOtpResponse
import com.dalvonex.app.presentation.features.login.viewmodel.PhoneNumberViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject

/**
 * Phone login: the dialling code (from the server's list, chosen on the country screen) and the
 * number. A number whose length the code does not allow shows the screen's message; otherwise the
 * OTP is sent and the OTP screen opens for that number.
 */
class PhoneNumberFragment : BaseFragment(R.layout.fragment_phone_number) {
    @Inject lateinit var dataStore: DataStore
    @Inject lateinit var eventLogger: EventLogger

    private val viewModel: PhoneNumberViewModel by viewModels()
    private var codes: List<PhoneCode> = emptyList()
    private var code: PhoneCode? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val codeButton = view.findViewById<Button>(R.id.phoneCodeButton)
        val number = view.findViewById<EditText>(R.id.phoneNumberInput)
        val error = view.findViewById<TextView>(R.id.phoneNumberError)

        viewModel.phoneCodes.observe(viewLifecycleOwner) { response ->
            // null is the view model's reset after an OTP answer (clearResults): the codes loaded stay
            codes = (response as? PhoneCodeResponse ?: return@observe).phonecodes.filter { !it.is_blocked }
            if (code == null) code = codes.firstOrNull()
            codeButton.text = code?.let { "+${it.code}" } ?: ""
        }
        setFragmentResultListener("countryRequest") { _, bundle ->
            code = codes.firstOrNull { "${it.name}@ +${it.code}" == bundle.getString("selectedCountry") } ?: code
            codeButton.text = code?.let { "+${it.code}" } ?: ""
        }
        codeButton.setOnClickListener {
            findNavController().navigate(R.id.actionPhoneNumberToCountrySelection,
                // The list shows each row as its text before and after the first '@': "India +91"
                bundleOf("countryList" to ArrayList(codes.map { "${it.name}@ +${it.code}" })))
        }
        viewModel.sendOtpResult.observe(viewLifecycleOwner) { result ->
            val sent = result as? SendOtpResponse ?: return@observe
            viewModel.clearResults()
            if (!sent.status || sent.is_banned) {
                error.text = sent.message ?: getString(R.string.phone_number_not_allowed)
                return@observe
            }
            findNavController().navigate(R.id.actionPhoneNumberToOtp,
                bundleOf("phone_code" to sent.phone_code, "mobile_number" to sent.mobile_number))
        }
        view.findViewById<Button>(R.id.phoneContinueButton).setOnClickListener {
            val digits = number.text.toString().trim()
            val chosen = code
            error.text = when {
                digits.isEmpty() -> getString(R.string.phone_number_empty)
                chosen == null -> getString(R.string.phone_code_missing)
                !digits.all { it.isDigit() } || digits.length !in chosen.min_length..chosen.max_length ->
                    getString(R.string.phone_number_invalid)
                else -> ""
            }
            if (error.text.isNotEmpty() || chosen == null) return@setOnClickListener
            eventLogger.logEvent("login_otp_requested")
            // The request is signed with remote config's keys; without them, with the built-in backup keys.
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val aes = remoteConfig.getString("aes")
            val iv = remoteConfig.getString("iv")
            val backup = aes.isEmpty() || iv.isEmpty()
            viewModel.sendOtp(hashMapOf("phone_code" to chosen.code, "mobile_number" to digits),
                if (backup) "YOUR_AES_KEY_16B" else aes, if (backup) "YOUR_IV_16_CHARS" else iv, backup)
        }
        viewModel.loadPhoneCodes()
    }
}
