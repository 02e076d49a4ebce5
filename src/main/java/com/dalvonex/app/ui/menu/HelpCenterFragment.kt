/*
 * Drives a help and account-settings screen: each tapped row opens a web page, a support email,
 * another screen or a confirmation dialog. The clickEnabled flag, fed from the activity-wide
 * HomeViewModel, gates every row except back. Dialogs call HelpCenterViewModel methods. That
 * ViewModel's LiveData results come back through the observers, which toggle the progress overlay,
 * clean up chat and stored values on logout, return to the home screen after pause or activate,
 * and show error messages. onViewCreated must set binding first, because every listener and
 * observer writes to views through it.
 */
package com.dalvonex.app.ui.menu

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import com.dalvonex.app.ui.BaseFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.util.DeviceInfo as AppInfo
import app.util.PubNubChatClient
import app.util.EventLogger
import app.util.dpToPixels
import app.util.AppUtils
import app.util.hideKeyboard
import app.util.sendEmail
import app.util.showDialogSafely
import app.util.showTemporaryMessage
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import app.ui.dialog.MessageDialogFragment2 as GenericTwoButtonDialog
import app.ui.dialog.AccountPrivacySheet as PauseAccountDialog
import com.dalvonex.app.viewmodels.HelpCenterViewModel
import com.dalvonex.app.viewmodels.HomeViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.hilt.android.AndroidEntryPoint
import databinding.HelpCenterFragmentBinding
import javax.inject.Inject
import navigation.AppDestinations
import java.text.SimpleDateFormat
import java.util.Calendar

@AndroidEntryPoint
class HelpCenterFragment : BaseFragment(R.layout.help_center_fragment) {

    /**
     * Assigned in onViewCreated from the already inflated layout view. Every handler and observer
     * reads it, so none of them may run before that.
     */
    private lateinit var binding: HelpCenterFragmentBinding
    lateinit var navController: NavController

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var appInfo: AppInfo

    /**
     * A single injected instance that is reconfigured through apply each time it is shown.
     * Settings from the previous show are overwritten, not reset.
     */
    @Inject
    lateinit var pauseAccountDialog: PauseAccountDialog

    /**
     * Shared the same way as pauseAccountDialog. Only the logout dialog sets its fields here, and
     * it sets no left-button action.
     */
    @Inject
    lateinit var genericTwoButtonDialog: GenericTwoButtonDialog

    /**
     * Scoped to the activity, so profile state, URLs and chat flags written here are seen by other
     * screens, including homeFragment after popBackStack.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so its LiveData and requests end when the fragment is destroyed.
     */
    private val helpCenterViewModel: HelpCenterViewModel by viewModels()

    /**
     * Holds the result of homeViewModel.isDeactivated(). True means the row reads "Activate" and
     * confirming the dialog calls activateAccount. It is read once per view creation and not
     * refreshed by any observer.
     */
    private var isActivated = false
    private var clickEnabled = true

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding = HelpCenterFragmentBinding.bind(view)
        navController = findNavController()
        // clickEnabled starts as true and then follows homeViewModel.boolLiveData. Every
        // handler except back checks it before acting.
        observeClickEnabled()
        // Swallows clicks while the progress overlay is shown
        binding.progressLayout.setOnClickListener { }

        // Hidden when the story URL is null or empty. onStoryClick checks the same condition again
        // before navigating.
        binding.whatsYourStory.isVisible = !homeViewModel.whatsYourStory.isNullOrEmpty()

        isActivated = homeViewModel.isDeactivated()
        // Registered after binding is set, because the observers write to binding views as soon as
        // they receive a value.
        observeViewModel()
        if (isActivated) {
            binding.activateFreezeText.text = "Activate"
            binding.activateFreezeImg.setImageResource(R.drawable.activate)
        } else {
            binding.activateFreezeImg.setImageResource(R.drawable.deactivate)
            binding.activateFreezeText.text = "Deactivate"
        }
        // Method references let each handler receive the tapped view, which it uses for
        // hideKeyboard.
        binding.faq.setOnClickListener(::onFaqClick)
        binding.support.setOnClickListener(::onSupportClick)
        binding.backImg.setOnClickListener(::onBackClick)
        binding.whatsYourStory.setOnClickListener(::onStoryClick)
        binding.manageSubscriptions.setOnClickListener(::onManageSubscriptionsClick)
        binding.billingDetails.setOnClickListener(::onBillingClick)
        binding.terms.setOnClickListener(::onTermsClick)
        binding.privacy.setOnClickListener(::onPrivacyClick)
        binding.contacts.setOnClickListener(::onContactsClick)
        binding.pauseAccount.setOnClickListener(::onPauseAccountClick)
        binding.deactivateAccount.setOnClickListener(::onDeleteAccountClick)
        binding.logout.setOnClickListener(::onLogoutClick)

        // dpToPixels converts 70 dp to pixels so the threshold can be compared with scrollY, which
        // the scroll listener reports in pixels.
        val firstThresold = 70.dpToPixels(requireContext())

        // The header text appears once scrollY reaches firstThresold and is hidden once scrollY
        // drops below it again.
        binding.nestedScrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
                if (scrollY >= firstThresold) {
                    binding.settingsTextView.visibility = View.VISIBLE
                }
                if (scrollY < firstThresold) {
                    binding.settingsTextView.visibility = View.INVISIBLE
                }
            }
        )

        // A null referralRef gives "REFID: " with nothing after it.
        binding.userId.text = "REFID: ${homeViewModel.referralRef ?: ""}"
        binding.version.text = "VERSION: ${appInfo.appVersion}"
    }

    /**
     * The opened_faq event is logged later, in openRemoteLink's completion listener, and only if
     * the screen is still attached.
     */
    private fun onFaqClick(view: View) {
        if (clickEnabled) {
            view.hideKeyboard()
            openRemoteLink("faq")
        }
    }

    /**
     * Support opens a web view when supportUrl is set. Otherwise it falls back to composing a
     * support email whose body carries app version, device model, SDK version, referral id and
     * date, so support gets device details without asking.
     */
    private fun onSupportClick(view: View) {
        if (clickEnabled) {
            view.hideKeyboard()
            eventLogger.logEvent("opened_support")
            if (homeViewModel.supportUrl.isNullOrEmpty()) {
                // SimpleDateFormat is built without a locale, so the month abbreviation in the
                // dd-MMM-yyyy date follows the device's default locale.
                val now = SimpleDateFormat("dd-MMM-yyyy").format(Calendar.getInstance().time)
                val version = "Aisle App version:  ${appInfo.appVersion}"
                val device = "Device:  ${appInfo.getDeviceModel()}"
                val osVersion = "Android version:  ${appInfo.getSdkVersion()}"
                val body = "\n\n\n\nDo not erase the information below -\n\n" +
                    "$version\n$device\n$osVersion\nRefId: ${homeViewModel.referralRef ?: ""} \nDate:  $now \n"
                requireContext().sendEmail("Support", body, getString(R.string.team_email))
            } else {
                // This branch is reached only when supportUrl was non-empty at the check above.
                navController.navigate(
                    AppDestinations.actions.actionGlobalWebView(
                        homeViewModel.supportUrl!!
                    )
                )
            }
        }
    }

    /**
     * Not gated by clickEnabled, so the user can always leave the screen even while other rows are
     * blocked.
     */
    private fun onBackClick(view: View) {
        view.hideKeyboard()
        navController.navigateUp()
    }

    /**
     * When the story URL is empty, a tap only logs the event and does not navigate.
     */
    private fun onStoryClick(view: View) {
        if (clickEnabled) {
            view.hideKeyboard()
            eventLogger.logEvent("opened_whats_your_story")
            if (!homeViewModel.whatsYourStory.isNullOrEmpty()) {
                navController.navigate(
                    AppDestinations.actions.actionGlobalWebView(
                        homeViewModel.whatsYourStory!!
                    )
                )
            }
        }
    }

    private fun onManageSubscriptionsClick(view: View) {
        if (clickEnabled) {
            view.hideKeyboard()
            eventLogger.logEvent("opened_manage_subscriptions")
            navController.navigate(AppDestinations.actions.actionGlobalManageSubscriptions())
        }
    }

    private fun onBillingClick(view: View) {
        if (clickEnabled) {
            view.hideKeyboard()
            navController.navigate(AppDestinations.actions.actionGlobalBillingDetails())
        }
    }

    /**
     * clickEnabled is checked here and again in showLogoutDialog. Either check alone blocks the
     * dialog.
     */
    private fun onLogoutClick(view: View) {
        if (clickEnabled) {
            view.hideKeyboard()
            showLogoutDialog()
        }
    }

    private fun showLogoutDialog() {
        if (clickEnabled) {
            genericTwoButtonDialog.apply {
                message = "Are you sure you want to Logout?"
                rightButtonText = "Logout"
                leftButtonText = "Cancel"

                // The overlay is shown before signOut starts so the screen is covered at once.
                // The loading observer also toggles it afterwards.
                rightAction = {
                    eventLogger.logEvent("logout")
                    binding.progressLayout.isVisible = true
                    helpCenterViewModel.signOutUser()
                }
            }.showDialogSafely(childFragmentManager, "ShowLogoutDialog")
        }
    }

    /**
     * Passes isActivated, so the dialog is set up to activate when the account is currently
     * deactivated, and to pause otherwise.
     */
    private fun onPauseAccountClick(view: View) {
        if (clickEnabled) {
            view.hideKeyboard()
            showPauseAccountDialog(isActivated)
        }
    }

    /**
     * The confirm callback only starts the request. The outcome arrives later through the pause or
     * activate observer, and failures through the error observer. publicProfile is always reset to
     * false here.
     */
    private fun showPauseAccountDialog(isActivating: Boolean) {
        if (clickEnabled) {
            pauseAccountDialog.apply {
                pauseAccount = isActivating
                publicProfile = false
                onConfirm = {
                    if (isActivating)
                        helpCenterViewModel.activateAccount()
                    else helpCenterViewModel.pauseAccount()
                }
            }.showDialogSafely(childFragmentManager, "ShowPauseAccountDialog")
        }
    }

    /**
     * Navigates with fixed arguments. No dialog is shown here before leaving for the
     * delete-account screen.
     */
    private fun onDeleteAccountClick(view: View) {
        if (clickEnabled) {
            view.hideKeyboard()
            eventLogger.logEvent("opened_delete")
            navController.navigate(AppDestinations.actions.actionGlobalDeleteAccount(false, " 0 "))
        }
    }

    private fun onTermsClick(view: View) {
        if (clickEnabled) {
            view.hideKeyboard()
            openRemoteLink("terms")
        }
    }

    /**
     * A minimum fetch interval of 0 makes every call ask Remote Config for fresh values instead of
     * reusing a cached fetch. For "faq", "terms" or "privacy", success reads the link from Remote
     * Config and failure falls back to the URL string resources. Any other data value does nothing
     * in either branch.
     */
    private fun openRemoteLink(data: String) {
        val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        // Navigation happens only inside this completion listener, so nothing opens until the
        // fetch task finishes, and nothing once this screen's view is gone.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (!isAdded || view == null) return@addOnCompleteListener
            // Success reads the keys faq_link, termsofuse and privacy_policy respectively. The
            // same analytics event is logged whichever branch runs.
            if (task.isSuccessful) {
                when (data) {
                    "faq" -> {
                        eventLogger.logEvent("opened_faq")
                        navController.navigate(
                            AppDestinations.actions.actionGlobalWebView(
                                remoteConfig.getString(
                                    "faq_link"
                                )
                            )
                        )
                    }

                    "terms" -> {
                        eventLogger.logEvent("opened_terms")
                        navController.navigate(
                            AppDestinations.actions.actionGlobalWebView(
                                remoteConfig.getString(
                                    "termsofuse"
                                )
                            )
                        )
                    }
                    "privacy" -> {
                        eventLogger.logEvent("opened_privacy_policy")
                        navController.navigate(
                            AppDestinations.actions.actionGlobalWebView(
                                remoteConfig.getString(
                                    "privacy_policy"
                                )
                            )
                        )
                    }
                }
            } else {
                // Failure uses the app's bundled URLs, so the page still opens when the fetch
                // fails, for example offline.
                when (data) {
                    "faq" -> {
                        eventLogger.logEvent("opened_faq")
                        navController.navigate(
                            AppDestinations.actions.actionGlobalWebView(
                                (getString(R.string.faq_url))
                            )
                        )
                    }

                    "terms" -> {
                        eventLogger.logEvent("opened_terms")
                        navController.navigate(
                            AppDestinations.actions.actionGlobalWebView(
                                (getString(R.string.terms_url))
                            )
                        )
                    }

                    "privacy" -> {
                        eventLogger.logEvent("opened_privacy_policy")
                        navController.navigate(
                            AppDestinations.actions.actionGlobalWebView(
                                (getString(R.string.privacy_policy_url))
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Shares the remote-link path with FAQ and terms, so the page appears only after the Remote
     * Config fetch completes.
     */
    private fun onPrivacyClick(view: View) {
        if (clickEnabled) {
            view.hideKeyboard()
            openRemoteLink("privacy")
        }
    }

    private fun onContactsClick(view: View) {
        if (clickEnabled) {
            view.hideKeyboard()
            eventLogger.logEvent("hide_contacts")
            // Both contacts permissions must be granted to go straight to the hide-contacts
            // screen. Otherwise the permission screen comes first. ownInfo must already be
            // loaded, or the !! throws.
            if (hasContactsPermission()) {
                navController.navigate(
                    AppDestinations.actions.actionGlobalHideContacts(
                        false,
                        homeViewModel.ownInfo!!.can_import_contact
                    )
                )
            } else {
                navController.navigate(
                    AppDestinations.actions.actionGlobalContactsPermission(
                        homeViewModel.ownInfo!!.can_import_contact
                    )
                )
            }
        }
    }

    /**
     * Requires both WRITE_CONTACTS and READ_CONTACTS. If either is missing, the result is false
     * and onContactsClick goes to the permission screen.
     */
    private fun hasContactsPermission() = ContextCompat.checkSelfPermission(
        requireContext(),
        Manifest.permission.WRITE_CONTACTS
    ) == PackageManager.PERMISSION_GRANTED &&
        ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_CONTACTS
        ) ==
        PackageManager.PERMISSION_GRANTED

    /**
     * All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * are registered again on each onViewCreated.
     */
    private fun observeViewModel() {
        helpCenterViewModel.loading.observe(viewLifecycleOwner) {
            // The same overlay that the logout action shows at once is hidden again here when
            // loading turns false.
            binding.progressLayout.isVisible = it
        }
        // Runs only on a non-null response with status true. The chat's push channels are removed and
        // its flags reset before clearAllValues, so that clean-up still has the push token
        // from homeViewModel.
        helpCenterViewModel.signOut.observe(viewLifecycleOwner) { response ->
            response?.let {
                if (it.status) {
                    // Chat clean-up runs only when a subscription was recorded. Resetting
                    // hasSubscribed first means a second success response does not repeat it. A
                    // null fcmToken makes the !! throw.
                    if (homeViewModel.hasSubscribed) {
                        homeViewModel.hasSubscribed = false
                        PubNubChatClient.removePushChannels(
                            homeViewModel.channelList,
                            homeViewModel.fcmToken!!
                        )
                        PubNubChatClient.disconnect()
                        homeViewModel.usePubnub = false
                    }
                    // Runs on every successful sign-out, whether or not chat clean-up was needed.
                    dataStore.clearAllValues()
                }
            }
        }

        // On success the profile is marked "deactivated", the cached profile is cleared, and the
        // back stack is popped to homeFragment, which itself stays on the stack.
        helpCenterViewModel.pause.observe(viewLifecycleOwner) { response ->

            response?.let {
                if (it.status) {
                    eventLogger.logEvent("deactivate")
                    homeViewModel.profileState = "deactivated"
                    // Resetting the pager to 0 makes the home screen open on its first page after
                    // the pop.
                    homeViewModel.viewPagerPosition.value = 0
                    homeViewModel.profileResponse = null
                    navController.popBackStack(R.id.homeFragment, false)
                }
            }
        }

        // Unlike pause, the new state comes from the response's profile_state, and profileResponse
        // is left as it is.
        helpCenterViewModel.activate.observe(viewLifecycleOwner) { response ->

            response?.let {
                if (it.status) {
                    homeViewModel.profileState = it.profile_state
                    homeViewModel.viewPagerPosition.value = 0
                    navController.popBackStack(R.id.homeFragment, false)
                }
            }
        }

        // The server's own message is shown only when the error is flagged as a backend error and
        // the message is non-empty. Every other case, including a null message, shows the generic
        // something_went_wrong text.
        helpCenterViewModel.error.observe(viewLifecycleOwner) {
            it?.let { response ->
                val snackbarText =
                    if (response.is_backend_error && !response.message.isNullOrEmpty()) {
                        response.message
                    } else {
                        resources.getString(R.string.something_went_wrong)
                    }
                requireContext().showTemporaryMessage(
                    binding.root, snackbarText
                )
            }
        }
    }

    /**
     * Each new value replaces clickEnabled, so a false from any screen sharing homeViewModel
     * blocks the rows here until it turns true again.
     */
    private fun observeClickEnabled() {
        homeViewModel.boolLiveData.observe(viewLifecycleOwner) {
            clickEnabled = it
        }
    }
}
