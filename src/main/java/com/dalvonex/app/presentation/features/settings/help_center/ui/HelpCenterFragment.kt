/*
 * Runs the help-center settings screen: it binds the layout, connects each row's click to a
 * handler, and turns view-model results into navigation or on-screen messages. Most handlers act
 * only while clickEnabled, which follows sharedViewModel.readyState, and each one briefly disables
 * its view to absorb repeat taps. Account actions go through injected dialogs whose confirm
 * callbacks call HelpCenterViewModel, and the LiveData results observed in observeViewModel then
 * update SharedViewModel and navigate. Terms, FAQ and privacy links come from Firebase Remote
 * Config, with bundled string URLs as the fallback. Support opens a web view when a URL is set;
 * otherwise it composes an email with device details.
 */
package com.dalvonex.app.presentation.features.settings.help_center.ui

import app.util.EventLogger

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.settings.help_center.viewmodel.HelpCenterViewModel
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import databinding.HelpCenterBinding
import app.ui.dialog.AccountPrivacySheet
import app.ui.dialog.MessageDialogFragment2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.HelpCenterFragmentDirections
import app.util.DeviceInfo
import app.util.PubNubChatClient
import app.util.disableViewTemporarily
import app.util.dpToPixels
import app.util.AppUtils.sendEmail
import app.util.showDialogSafely
import app.util.showTemporaryMessage
/**
 * Passes R.layout.help_center to the base class, so the view handed to onViewCreated is that
 * layout, which HelpCenterBinding.bind then wraps.
 */
class HelpCenterFragment : HelpCenterFragmentBase(R.layout.help_center) {

    /**
     * Scoped to the activity, so values written here, such as profileState or the state cleared by
     * resetState, are seen by other fragments in the same activity.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Scoped to this fragment, so the account request results it exposes are observed only by this
     * screen.
     */
    private val helpCenterViewModel by viewModels<HelpCenterViewModel>()

    /**
     * Assigned in onViewCreated before any listener or observer is registered, because every
     * handler and result observer navigates through it.
     */
    lateinit var navController: NavController

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var appInfo: DeviceInfo

    /**
     * A single injected instance that showPauseAccountDialog reconfigures before each show.
     */
    @Inject
    lateinit var pauseAccountDialog: AccountPrivacySheet

    /**
     * Reused for the logout prompt; its text and right-button action are set each time
     * showLogoutDialog runs.
     */
    @Inject
    lateinit var genericTwoButtonDialog: MessageDialogFragment2

    /**
     * Set at the start of onViewCreated; the click listeners and observers registered afterwards
     * all read it.
     */
    private lateinit var binding: HelpCenterBinding

    /**
     * Copied once from sharedViewModel.isDeactivated. When true, the row reads "Activate" and
     * confirming the dialog calls activateAccount; the result observers here do not change it.
     */
    private var accountActive = false

    /**
     * Starts true so taps work before readyState first emits; afterwards it holds the latest
     * readyState value.
     */
    private var clickEnabled = true

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = HelpCenterBinding.bind(view)
        navController = findNavController()
        // Registered before the click listeners so the gate is in place as soon as they exist.
        observeActivation()
        binding.progressOverlay.setOnClickListener { onNoOpClicked(it) }
        // Hidden for a null or empty URL, the same test onWhatsYourStoryClicked uses before it
        // navigates.
        binding.whatsYourStory.visibility =
            if (sharedViewModel.whatsYourStoryUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        accountActive = sharedViewModel.isDeactivated
        observeViewModel()
        if (accountActive) {
            binding.pauseAccountText.text = "Activate"
            binding.pauseAccountIcon.setImageResource(R.drawable.ic_activate)
        } else {
            binding.pauseAccountIcon.setImageResource(R.drawable.ic_deactivate)
            binding.pauseAccountText.text = "Deactivate"
        }

        binding.faq.setOnClickListener { onFaqClicked(it) }

        binding.support.setOnClickListener { onSupportClicked(it) }

        binding.back.setOnClickListener { onBackClicked(it) }

        binding.whatsYourStory.setOnClickListener { onWhatsYourStoryClicked(it) }

        binding.manageSubscriptions.setOnClickListener { onManageSubscriptionsClicked(it) }

        binding.about.setOnClickListener { onAboutClicked(it) }

        binding.terms.setOnClickListener { onTermsClicked(it) }

        binding.privacyPolicy.setOnClickListener { onPrivacyClicked(it) }

        binding.hideContacts.setOnClickListener { onHideContactsClicked(it) }
        binding.pauseAccount.setOnClickListener { onPauseAccountClicked(it) }
        binding.deleteAccount.setOnClickListener { onDeleteAccountClicked(it) }
        binding.logout.setOnClickListener { onLogoutClicked(it) }
        // Converted once per view creation, so the scroll listener compares against a fixed pixel
        // value.
        val threshold = dpToPixels(70, requireContext())
        // The header appears once scrollY reaches the 70 dp threshold in pixels, for example 210
        // px at density 3. It hides again below that same threshold.
        binding.scrollView.setOnScrollChangeListener { _: NestedScrollView?, _, scrollY, _, _ ->
            if (scrollY >= threshold) {
                binding.scrollHeader.visibility = View.VISIBLE
            }
            if (scrollY < threshold) {
                binding.scrollHeader.visibility = View.INVISIBLE
            }
        }

        // A null ref gives "REF ID: " with nothing after it.
        binding.refId.text = "REF ID: ${sharedViewModel.ref ?: ""}"
        binding.version.text = "VERSION: ${appInfo.appVersion}"
    }

    private fun observeViewModel() {
        // Drives the overlay, whose no-op click listener keeps taps from reaching the rows while a
        // request runs.
        helpCenterViewModel.loading.observe(
            viewLifecycleOwner,
            Observer { loading: Boolean ->
                binding.progressOverlay.visibility = if (loading) View.VISIBLE else View.GONE
            })
        helpCenterViewModel.signOutResult.observe(
            viewLifecycleOwner,
            Observer { res: BooleanResponse? ->
                if (res != null && res.status) {
                    // Chat cleanup runs only when push channels were subscribed, and the flag is
                    // cleared first so the cleanup is not repeated.
                    if (sharedViewModel.hasSubscribed) {
                        sharedViewModel.hasSubscribed = false
                        PubNubChatClient.removePushChannels(
                            sharedViewModel.channelList, sharedViewModel.fcmToken.toString()
                        )
                        // The disconnect runs on Dispatchers.Default without being awaited; the
                        // connected flag below is cleared straight away.
                        lifecycleScope.launch(Dispatchers.Default) {
                            PubNubChatClient.disconnect()
                        }
                        sharedViewModel.isPubnubConnected = false
                    }
                    // Local storage and shared state are cleared before navigating, so the login
                    // screen starts with nothing from the signed-out account.
                    dataStore.clearAllValues()
                    sharedViewModel.resetState()
                    navController.navigate(R.id.actionToLogin)
                }
            })
        helpCenterViewModel.deactivateResult.observe(
            viewLifecycleOwner,
            Observer { res: BooleanResponse? ->
                if (res != null && res.status) {
                    // Deactivation clears the cached profile, resets the selected tab to 0, and
                    // pops back to home. Passing false keeps home on the stack.
                    eventLogger.trackEvent("deactivate")
                    sharedViewModel.profileState = "deactivated"
                    sharedViewModel.viewPagerPositionLiveData.value = 0
                    sharedViewModel.profileResponse = null
                    navController.popBackStack(R.id.homeFragment, false)
                }
            })
        helpCenterViewModel.activateResult.observe(
            viewLifecycleOwner,
            Observer { res: Any? ->
                if (res is BooleanResponse && res.status) {
                    // Activation takes the profile state from the server response rather than a
                    // fixed value.
                    sharedViewModel.profileState = res.profile_state
                    sharedViewModel.viewPagerPositionLiveData.value = 0
                    navController.popBackStack(R.id.homeFragment, false)
                }
            })
        helpCenterViewModel.errorMessage.observe(
            viewLifecycleOwner,
            Observer { response: ErrorResponse? ->
                if (response != null) {
                    // A server message is shown only when it is flagged as a backend error and is
                    // non-empty; for example, a backend error with an empty message still shows
                    // default_error.
                    if (response.is_backend_error && !response.message.isNullOrEmpty()) {
                        showTemporaryMessage(
                            requireContext(),
                            binding.root,
                            response.message
                        )
                    } else {
                        showTemporaryMessage(
                            requireContext(),
                            binding.root,
                            resources.getString(R.string.default_error)
                        )
                    }
                }
            })
    }

    private fun observeActivation() {
        // Each emission replaces clickEnabled, so a false value blocks every gated handler until
        // readyState turns true again.
        sharedViewModel.readyState.observe(viewLifecycleOwner, Observer { b: Boolean ->
            clickEnabled = b
        })
    }

    // Consumes clicks so the views below the progress overlay can't be tapped
    private fun onNoOpClicked(view: View) {
    }

    /**
     * Logging and navigation happen later in openRemoteLink, after Remote Config completes.
     */
    private fun onPrivacyClicked(view: View) {
        if (clickEnabled) {
            view.disableViewTemporarily()
            openRemoteLink("privacy")
        }
    }

    private fun onSupportClicked(view: View) {
        if (clickEnabled) {
            view.disableViewTemporarily()
            eventLogger.trackEvent("opened_support")
            // The non-null assertion relies on this non-empty check.
            if (!sharedViewModel.supportUrl.isNullOrEmpty()) {
                val action: NavDirections =
                    HelpCenterFragmentDirections.openWebView(sharedViewModel.supportUrl!!)
                navController.navigate(action)
            } else {
                // Day, abbreviated month and four-digit year, with Locale.US so the month
                // abbreviation does not depend on the device language.
                val formatter = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
                val calendar: Calendar = Calendar.getInstance()
                val date: String = formatter.format(calendar.time)
                // The body opens with four newlines and a notice line, and each raw-string step
                // below adds one more line: app version, device, SDK version, ref id, then the
                // date.
                var body = "\n\n\n\nDo not erase the information below -\n"
                body = """${body}
Meadow App version:  ${appInfo.appVersion}"""
                body = """${body}
Device:  ${appInfo.getDeviceModel()}"""
                body = """${body}
Android version:  ${appInfo.getSdkVersion()}"""
                body = "${body}\nRefId: ${sharedViewModel.ref ?: ""} "
                body = """${body}
Date:  $date 
"""
                // Passes "Support", the assembled body and the support_email resource to
                // sendEmail.
                sendEmail(requireContext(), "Support", body, getString(R.string.support_email))
            }
        }
    }

    /**
     * Not gated by clickEnabled, so leaving the screen works even while readyState is false.
     */
    private fun onBackClicked(view: View) {
        view.disableViewTemporarily()
        navController.popBackStack()
    }

    private fun onWhatsYourStoryClicked(view: View) {
        if (clickEnabled) {
            view.disableViewTemporarily()
            eventLogger.trackEvent("opened_whats_your_story")
            // With no URL the event is still logged but nothing opens; the row is also hidden in
            // that case.
            if (!sharedViewModel.whatsYourStoryUrl.isNullOrEmpty()) {
                val action: NavDirections =
                    HelpCenterFragmentDirections.openWebView(sharedViewModel.whatsYourStoryUrl!!)
                navController.navigate(action)
            }
        }
    }

    private fun onManageSubscriptionsClicked(view: View) {
        if (clickEnabled) {
            view.disableViewTemporarily()
            eventLogger.trackEvent("opened_manage_subscriptions")
            val action: NavDirections = HelpCenterFragmentDirections.openSubscriptions()
            navController.navigate(action)
        }
    }

    private fun onAboutClicked(view: View) {
        if (clickEnabled) {
            view.disableViewTemporarily()
            val action: NavDirections = HelpCenterFragmentDirections.openAbout()
            navController.navigate(action)
        }
    }

    private fun onTermsClicked(view: View) {
        if (clickEnabled) {
            view.disableViewTemporarily()
            openRemoteLink("terms")
        }
    }

    private fun onFaqClicked(view: View) {
        if (clickEnabled) {
            view.disableViewTemporarily()
            openRemoteLink("faq")
        }
    }

    private fun onHideContactsClicked(view: View) {
        if (clickEnabled) {
            view.disableViewTemporarily()
            eventLogger.trackEvent("hide_contacts")
            // When both contact permissions are granted the contacts flow opens directly;
            // otherwise the hide-contacts flow opens. Both read can_import_contact, so
            // sharedViewModel.ownInfo must be non-null here.
            if (hasContactsPermission()) {
                val action: NavDirections =
                    HelpCenterFragmentDirections.startContacts(false, sharedViewModel.ownInfo!!.can_import_contact)
                navController.navigate(action)
            } else {
                val action: NavDirections =
                    HelpCenterFragmentDirections.startHideContacts(sharedViewModel.ownInfo!!.can_import_contact)
                navController.navigate(action)
            }
        }
    }

    private fun onPauseAccountClicked(view: View) {
        if (clickEnabled) {
            view.disableViewTemporarily()
            // Passing accountActive decides whether confirming activates or deactivates; the
            // outcome returns through activateResult or deactivateResult.
            showPauseAccountDialog(accountActive)
        }
    }

    private fun onDeleteAccountClicked(view: View) {
        if (clickEnabled) {
            view.disableViewTemporarily()
            eventLogger.trackEvent("opened_delete")
            val action: NavDirections =
                HelpCenterFragmentDirections.openDeleteAccount(" 0 ", false)
            navController.navigate(action)
        }
    }

    private fun onLogoutClicked(view: View) {
        if (clickEnabled) {
            view.disableViewTemporarily()
            showLogoutDialog()
        }
    }

    @Suppress("deprecation")
    private fun openRemoteLink(id: String) {
        val remoteConfig = Firebase.remoteConfig
        // A zero minimum interval means an earlier fetch is never treated as recent enough to skip
        // the network.
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 0
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        // Every tap fetches and activates Remote Config again. On failure, each link falls back to
        // a URL bundled as a string resource. The same analytics event is logged on both paths.
        // Navigation runs in this async callback, so it is skipped once this screen's view is
        // gone.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (!isAdded || view == null) return@addOnCompleteListener
            if (task.isSuccessful) {
                // An id matching none of the three branches logs and navigates nothing, on either
                // path.
                when (id) {
                    "terms" -> {
                        eventLogger.trackEvent("opened_terms")
                        // Read after fetchAndActivate succeeds, so it reflects the values just
                        // activated.
                        val termsInfo: String = remoteConfig.getString("termsofuse")
                        val action: NavDirections =
                            HelpCenterFragmentDirections.openWebView(termsInfo)
                        navController.navigate(action)
                    }

                    "faq" -> {
                        eventLogger.trackEvent("opened_faq")
                        // The remote FAQ link is the one opened
                        val faqInfo: String = remoteConfig.getString("faq_link")
                        val action: NavDirections =
                            HelpCenterFragmentDirections.openWebView(faqInfo)
                        navController.navigate(action)
                    }

                    "privacy" -> {
                        eventLogger.trackEvent("opened_privacy_policy")
                        val privacyInfo: String = remoteConfig.getString("privacy_policy")
                        val action: NavDirections =
                            HelpCenterFragmentDirections.openWebView(privacyInfo)
                        navController.navigate(action)
                    }
                }
            } else {
                // The fallback mirrors the success branches, swapping each remote value for its
                // bundled string resource.
                when (id) {
                    "terms" -> {
                        eventLogger.trackEvent("opened_terms")
                        val action: NavDirections =
                            HelpCenterFragmentDirections.openWebView(getString(R.string.terms_url))
                        navController.navigate(action)
                    }

                    "faq" -> {
                        eventLogger.trackEvent("opened_faq")
                        val action: NavDirections =
                            HelpCenterFragmentDirections.openWebView(getString(R.string.faq_url))
                        navController.navigate(action)
                    }

                    "privacy" -> {
                        eventLogger.trackEvent("opened_privacy_policy")
                        val action: NavDirections =
                            HelpCenterFragmentDirections.openWebView(getString(R.string.privacy_policy_url))
                        navController.navigate(action)
                    }
                }
            }
        }
    }

    /**
     * Checks clickEnabled again, since readyState may have changed after the tap. The dialog is
     * opened with publicProfile false, and onConfirm captures activate, so the choice stays fixed
     * for this showing.
     */
    private fun showPauseAccountDialog(activate: Boolean) {
        if (clickEnabled) {
            pauseAccountDialog.pauseAccount = activate
            pauseAccountDialog.publicProfile = false
            pauseAccountDialog.onConfirm = {
                if (activate) {
                    helpCenterViewModel.activateAccount()
                } else {
                    helpCenterViewModel.deactivateAccount()
                }
            }
            pauseAccountDialog.showDialogSafely(childFragmentManager, "ShowPauseAccountDialog")
        }
    }

    /**
     * Confirming logs the event, shows the overlay at once instead of waiting for the loading
     * LiveData, and starts sign-out; signOutResult then does the cleanup and moves to login.
     */
    private fun showLogoutDialog() {
        if (clickEnabled) {
            genericTwoButtonDialog.message = "Are you sure you want to Logout?"
            genericTwoButtonDialog.rightButtonText = "Logout"
            genericTwoButtonDialog.leftButtonText = "Cancel"
            genericTwoButtonDialog.rightAction = {
                eventLogger.trackEvent("logout")
                binding.progressOverlay.visibility = View.VISIBLE
                helpCenterViewModel.signOutUser()
            }
            genericTwoButtonDialog.showDialogSafely(childFragmentManager, "ShowLogoutDialog")
        }
    }

    /**
     * Both permissions must be granted; for example, READ_CONTACTS granted with WRITE_CONTACTS
     * denied returns false and sends the user to the hide-contacts flow.
     */
    private fun hasContactsPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.WRITE_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }

}
