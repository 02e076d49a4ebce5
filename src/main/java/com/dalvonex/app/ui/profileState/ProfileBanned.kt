/*
 * Shows the banned-profile screen: a message with clickable terms and privacy links, plus a
 * support button that may be hidden. onViewCreated binds the view first, then decides whether
 * support is available. That choice picks one of two message strings, and link spans are then laid
 * over fixed character offsets. Link clicks fetch URLs from Firebase Remote Config, falling back
 * to bundled string resources, and open them in a web view destination. The support button opens a
 * support URL from the shared HomeViewModel or the DataStore cache, or otherwise composes a
 * support email with app and device details.
 */
package com.dalvonex.app.ui.profileState

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.util.DeviceInfo as AppInfo
import app.util.AppUtils
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import databinding.ProfileBannedBinding
import com.dalvonex.app.viewmodels.HomeViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import navigation.AppDestinations
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint
class ProfileBanned : Fragment(R.layout.profile_banned) {

    /**
     * Assigned in onViewCreated; the span and button handlers navigate through it, so they depend
     * on that assignment having run.
     */
    lateinit var navController: NavController
    private lateinit var binding: ProfileBannedBinding
    /**
     * Set only by manageSupportButtonVisibility and read right after to choose which message
     * string to show.
     */
    private var isSupportVisible: Boolean = false

    @Inject
    lateinit var dataStore: DataStore

    /**
     * Scoped to the activity, so supportUrl and referralRef come from state shared with other
     * fragments of the same activity.
     */
    private val viewModel: HomeViewModel by activityViewModels()

    @Inject
    lateinit var appInfo: AppInfo

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        // Must come before manageSupportButtonVisibility, which writes to binding.supportButton.
        binding = ProfileBannedBinding.bind(view)
        navController = findNavController()

        val termsClick = object : ClickableSpan() {
            override fun onClick(textView: View) {
                loadLegalDocument(true)
            }
        }

        val privacyClick = object : ClickableSpan() {
            override fun onClick(textView: View) {
                loadLegalDocument(false)
            }
        }

        // Has to run before messageResId is computed, because it sets isSupportVisible.
        manageSupportButtonVisibility()

        val messageResId =
            if (isSupportVisible) R.string.banned_message_support else R.string.banned_message
        val spannableString = SpannableString(getString(messageResId))

        // Fixed positions of the terms and privacy links inside the message
        spannableString.setSpan(termsClick, 66, 71, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // setSpan treats the end index as exclusive, so 66 to 71 covers five characters; both
        // message strings must keep the link word at these offsets.
        spannableString.setSpan(UnderlineSpan(), 66, 71, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.black)),
            66,
            71,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        // Same three spans for the privacy link: 76 to 83 covers seven characters.
        spannableString.setSpan(privacyClick, 76, 83, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(UnderlineSpan(), 76, 83, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.black)),
            76,
            83,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        binding.bannedMessage.apply {
            text = spannableString
            // Without a LinkMovementMethod, the TextView does not pass taps to the ClickableSpans.
            movementMethod = LinkMovementMethod()
        }

        binding.supportButton.setOnClickListener { onSupportButtonClicked() }
    }

    /**
     * Opens the terms of use when showTerms is true, otherwise the privacy policy.
     */
    private fun loadLegalDocument(showTerms: Boolean) {
        val remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
        // A zero minimum interval lets each tap trigger a real fetch instead of reusing a cached
        // result.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0).build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        // Captured before the asynchronous fetch so the listener can tell whether the user has
        // navigated away in the meantime.
        val startDestination = navController.currentDestination
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            // Skips navigation if the fragment is detached or the nav graph has moved on, so it
            // never navigates from a stale destination.
            if (!isAdded || navController.currentDestination != startDestination) {
                return@addOnCompleteListener
            }
            if (it.isSuccessful) {
                if (showTerms) {
                    val action =
                        AppDestinations.toWebView(remoteConfig.getString("termsofuse"))
                    navController.navigate(action)
                } else {
                    val action =
                        AppDestinations.toWebView(remoteConfig.getString("privacy_policy"))
                    navController.navigate(action)
                }
            } else {
                // If the fetch fails, the URLs bundled as string resources are used instead.
                if (showTerms) {
                    val action = AppDestinations.toWebView(getString(R.string.terms_of_use_url))
                    navController.navigate(action)
                } else {
                    val action = AppDestinations.toWebView(getString(R.string.privacy_policy_url))
                    navController.navigate(action)
                }
            }
        }
    }

    /***
     * Manage support button visibility
     ***/
    private fun manageSupportButtonVisibility() {
        // A URL in the ViewModel shows the button; otherwise the DataStore cache decides, with an
        // empty default meaning none is stored.
        if (viewModel.supportUrl.isNullOrEmpty()) {
            var hasCachedSupportUrl = ""
            lifecycleScope.launch {
                hasCachedSupportUrl = runBlocking {
                    dataStore.getValue(DataStore.SUPPORT_URL, "")
                }
            }
            if (hasCachedSupportUrl.isEmpty()) {
                isSupportVisible = false
                binding.supportButton.visibility = View.GONE
            } else {
                isSupportVisible = true
                binding.supportButton.visibility = View.VISIBLE
            }
        } else {
            isSupportVisible = true
            binding.supportButton.visibility = View.VISIBLE
        }
    }

    /***
     * Support button clicked - supportUrl , unavailable -> email
     ***/
    private fun onSupportButtonClicked() {
        // Same order as for visibility: ViewModel URL first, then the cached URL, then email as
        // the last resort.
        if (viewModel.supportUrl.isNullOrEmpty()) {
            var hasCachedSupportUrl = ""
            lifecycleScope.launch {
                hasCachedSupportUrl = runBlocking {
                    dataStore.getValue(DataStore.SUPPORT_URL, "")
                }
            }
            if (hasCachedSupportUrl.isEmpty()) {
                // Day, abbreviated month and four-digit year, formatted with the default locale.
                val currentDate =
                    SimpleDateFormat("dd-MMM-yyyy").format(Calendar.getInstance().time)
                var message = StringBuilder()
                // The leading blank lines leave room for the user's own text above the diagnostic
                // footer.
                message =
                    message.append("\n\n\n\nDo not erase the information below -\n").append("\n App version:  ${appInfo.appVersion}")
                        .append("\nDevice:  ${appInfo.getDeviceModel()}")
                        .append("\nAndroid version:  ${appInfo.getSdkVersion()}")
                // A null referralRef is written as an empty RefId instead of the word null.
                message = message.append("\nRefId: ${viewModel.referralRef ?: ""} ")
                message = message.append("\nDate:  $currentDate \n")
                AppUtils.sendEmail(
                    requireContext(),
                    "Support",
                    message.toString(),
                    this.getString(R.string.team_email)
                )
            } else {
                val action = AppDestinations.toWebView(hasCachedSupportUrl)
                navController.navigate(action)
            }
        } else {
            // This branch is taken only after isNullOrEmpty found supportUrl non-empty, which is
            // what the !! relies on.
            val action = AppDestinations.toWebView(viewModel.supportUrl!!)
            navController.navigate(action)
        }
    }
}
