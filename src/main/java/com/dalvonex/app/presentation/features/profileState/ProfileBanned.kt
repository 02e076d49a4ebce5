/*
 * Shows the banned-profile screen: a description with two tappable links, plus a support button.
 * onViewCreated binds the view and sets the support button's visibility through updateSupportText.
 * It then picks one of two description strings and marks fixed character ranges as underlined,
 * colored clickable spans that call fetchPolicy. fetchPolicy fetches Remote Config and opens a web
 * view with the remote terms or privacy URL, or the bundled URL if the fetch fails. openSupport
 * tries the shared view model's support URL, then the stored one, and otherwise composes a support
 * email.
 */
package com.dalvonex.app.presentation.features.profileState

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import binding.ProfileBannedBinding
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.navigation.AppDirections
import app.util.DeviceInfo
import app.util.AppUtils.sendEmail

@AndroidEntryPoint
class ProfileBanned : ProfileBannedFragmentBase(R.layout.profile_banned) {
    /**
     * Assigned in onViewCreated and used by the span callbacks and openSupport, so those only work
     * after the view has been created.
     */
    lateinit var navController: NavController

    private lateinit var binding: ProfileBannedBinding

    @Inject
    lateinit var appInfo: DeviceInfo

    @Inject
    lateinit var dataStore: DataStore

    private val sharedViewModel: SharedViewModel by activityViewModels()
    /**
     * Chooses which description string onViewCreated shows; only updateSupportText sets it.
     */
    private var hasSupportText = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding must be assigned before updateSupportText runs, because that method changes
        // supportButton.
        binding = ProfileBannedBinding.bind(view)
        navController = findNavController()

        val tncClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                fetchPolicy(termsOfUse = true)
            }
        }

        val privacyPolicyClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                fetchPolicy(termsOfUse = false)
            }
        }

        // When the view model already has a URL, this sets hasSupportText before the message is
        // chosen; the DataStore path sets it later, inside a coroutine.
        updateSupportText()

        val message = getString(
            if (hasSupportText) R.string.profile_banned_description_with_support
            else R.string.profile_banned_description_no_support
        )
        val spannableProfileDescription = SpannableString(message)

        // The same offsets, 66 to 71 and 76 to 83, are applied to whichever message variant was
        // chosen, and each range gets a clickable, an underline and a color span.
        spannableProfileDescription.setSpan(tncClickableSpan, 66, 71, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannableProfileDescription.setSpan(UnderlineSpan(), 66, 71, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannableProfileDescription.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorTertiarySharpDark)), 66, 71, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        spannableProfileDescription.setSpan(privacyPolicyClickableSpan, 76, 83, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannableProfileDescription.setSpan(UnderlineSpan(), 76, 83, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannableProfileDescription.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorTertiarySharpDark)), 76, 83, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        binding.descriptionText.apply {
            text = spannableProfileDescription
            // Without LinkMovementMethod, ClickableSpan taps on a TextView are not delivered.
            movementMethod = LinkMovementMethod()
        }

        binding.supportButton.setOnClickListener {
            openSupport()
        }
    }

    private fun fetchPolicy(termsOfUse: Boolean) {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // A minimum fetch interval of 0 lets each tap request fresh values instead of reusing
        // values that Remote Config throttles and caches.
        val firebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        firebaseRemoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings)

        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (!isAdded || view == null) return@addOnCompleteListener
            if (task.isSuccessful) {
                if (termsOfUse) {
                    navController.navigate(AppDirections.openWebView(firebaseRemoteConfig.getString("termsofuse")))
                } else {
                    navController.navigate(AppDirections.openWebView(firebaseRemoteConfig.getString("privacy_policy")))
                }
            } else {
                // Fall back to the bundled URLs when the remote config fetch fails
                if (termsOfUse) {
                    navController.navigate(AppDirections.openWebView(getString(R.string.array_string_term_and_condition_url)))
                } else {
                    navController.navigate(AppDirections.openWebView(getString(R.string.privacy_policy_url)))
                }
            }
        }
    }

    private fun updateSupportText() {
        // The shared view model is checked first; only a null or empty value falls back to the
        // stored SUPPORT_URL, whose default is an empty string.
        val supportText = sharedViewModel.supportUrl
        if (!supportText.isNullOrEmpty()) {
            hasSupportText = true
            binding.supportButton.visibility = View.VISIBLE
        } else {
            var url = ""
            // Visibility is set only after the stored value has been read, so the button stays in
            // its layout state until then.
            lifecycleScope.launch {
                url = runBlocking { dataStore.getValue(DataStore.SUPPORT_URL, "") }
                if (!url.isNullOrEmpty()) {
                    hasSupportText = true
                    binding.supportButton.visibility = View.VISIBLE
                } else {
                    hasSupportText = false
                    binding.supportButton.visibility = View.GONE
                }
            }
        }
    }

    private fun openSupport() {
        // The lookup order matches updateSupportText: view model URL, then the stored URL, then
        // email.
        if (!sharedViewModel.supportUrl.isNullOrEmpty()) {
            navController.navigate(AppDirections.openWebView(sharedViewModel.supportUrl!!))
        } else {
            var supportUrl = ""
            lifecycleScope.launch {
                supportUrl = runBlocking { dataStore.getValue(DataStore.SUPPORT_URL, "") }
                if (!supportUrl.isNullOrEmpty()) {
                    navController.navigate(AppDirections.openWebView(supportUrl))
                } else {
                    // No support URL available: open a support e-mail prefilled with device details
                    val dateTime = SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(Calendar.getInstance().time)
                    // The leading blank lines leave room for the user to write above the device
                    // details, and RefId is left empty when ref is null.
                    val body = StringBuilder()
                        .append("\n\n\n\nDo not erase the information below -\n")
                        .append("\n App version:  " + appInfo.appVersion)
                        .append("\nDevice:  " + appInfo.getDeviceModel())
                        .append("\nAndroid version:  " + appInfo.getSdkVersion())
                        .append("\nRefId: ${sharedViewModel.ref ?: ""} ")
                        .append("\nDate:  $dateTime \n")
                        .toString()
                    // Sends with the subject "Support" to the address held in
                    // R.string.support_url.
                    sendEmail(
                        requireContext(),
                        "Support",
                        body,
                        getString(R.string.support_url)
                    )
                }
            }
        }
    }
}
