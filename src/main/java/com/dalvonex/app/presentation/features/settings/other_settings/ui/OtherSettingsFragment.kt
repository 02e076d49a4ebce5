/*
 * Shows two switches for the email and SMS unsubscribe flags and keeps them in step with settings
 * held in an activity-scoped shared view model. When the view is created, it uses the shared
 * settings if any exist; otherwise it asks its own view model to load them. Each result from the
 * view model is copied into both the shared model and currentSetting and then shown on the
 * switches. Tapping a switch sends the opposite of the stored flag to the view model, whose reply
 * returns through the same observers. Loading toggles linearRow, and errors show a temporary
 * message.
 */
package com.dalvonex.app.presentation.features.settings.other_settings.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.dalvonex.app.R
import com.dalvonex.app.data.response.discover.Setting
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.settings.other_settings.viewmodel.OtherSettingsViewModel
import app.binding.SwitchSettingsBinding
import app.util.AppUtils
class OtherSettingsFragment : HiltOtherSettingsFragment(R.layout.switch_settings) {

    private lateinit var binding: SwitchSettingsBinding
    lateinit var navController: NavController

    private val sharedViewModel by activityViewModels<SharedViewModel>()

    private val viewModel by viewModels<OtherSettingsViewModel>()

    /**
     * Last known settings; bindSwitches and both toggle handlers dereference it with !!, so they
     * can only run after it is set from the shared model or an observer.
     */
    private var currentSetting: Setting? = null
    private var isReady = true

    private fun observeReadyFlag() {
        // A null emission from readyState throws here because of the !!.
        sharedViewModel.readyState.observe(viewLifecycleOwner) { isReady = it!! }
    }

    private fun observeProfile() {
        // Results already held when the view is created were applied earlier and may be older than
        // the shared settings, so they are not applied again.
        val heldEmail = viewModel.emailSubscriptionLiveData.value
        val heldSms = viewModel.smsSubscriptionLiveData.value
        val heldSettings = viewModel.settingsLiveData.value

        // 🔹 Email setting result
        viewModel.emailSubscriptionLiveData.observe(viewLifecycleOwner) { result ->
            result?.takeIf { it !== heldEmail }?.let {
                // Writing back to the shared model lets a later onViewCreated take the else branch
                // and skip loading.
                sharedViewModel.userSettings = it.user.settings
                currentSetting = it.user.settings
                // A checked switch means the user is unsubscribed, not subscribed.
                binding.switchOne.isChecked =  it.user.settings!!.is_email_unsubscribed
            }
        }

        // 🔹 SMS setting result
        viewModel.smsSubscriptionLiveData.observe(
            viewLifecycleOwner
        ) { result ->
            result?.takeIf { it !== heldSms }?.let {
                sharedViewModel.userSettings = it.user.settings

                currentSetting = it.user.settings
                binding.switchTwo.isChecked =  it.user.settings!!.is_sms_unsubscribed
            }
        }

        // 🔹 Settings update
        viewModel.settingsLiveData.observe(
            viewLifecycleOwner
        ) { setting ->
            setting?.takeIf { it !== heldSettings }?.let {
                sharedViewModel.userSettings = it

                currentSetting = it

                // Reattaches the click handlers and sets both switches from the new settings.
                bindSwitches()
            }
        }

        // 🔹 Loader
        viewModel.loadingLiveData.observe(
            viewLifecycleOwner
        ) { isLoading ->

            if (isLoading!!) {
                binding.linearRow.visibility = View.VISIBLE
            } else {
                binding.linearRow.visibility = View.GONE
            }

        }

        // 🔹 Error handling
        viewModel.errorLiveData.observe(
            viewLifecycleOwner
        ) { error ->

            if (error != null) {

                // The server text is shown only when the error is flagged as a backend error and
                // has a non-empty message; a flagged error with an empty message still falls back
                // to the generic string.
                val message =
                    if (error.is_backend_error &&
                        !error.message.isNullOrEmpty()
                    ) {

                        error.message

                    } else {

                        resources.getString(R.string.unknown_error_message)
                    }

                AppUtils.showTemporaryMessage(
                    requireContext(),
                    binding.root,
                    message
                )
            }
        }
    }

    // ─────────────────────────────────────────
    // BIND SWITCHES
    // ─────────────────────────────────────────

    private fun bindSwitches() {

        // With no checked-change listener, the isChecked assignments below fire no callback;
        // requests come only from the click listeners.
        binding.switchOne.setOnCheckedChangeListener(null)
        binding.switchOne.setOnClickListener {
            onEmailToggleClick(
                binding = binding,
                view = it
            )
        }

        binding.switchTwo.setOnCheckedChangeListener(null)
        binding.switchTwo.setOnClickListener {
            onSmsToggleClick(
                binding = binding,
                view = it
            )
        }

        binding.switchOne.isChecked =
            currentSetting!!.is_email_unsubscribed

        binding.switchTwo.isChecked =
            currentSetting!!.is_sms_unsubscribed
    }

    // ─────────────────────────────────────────
    // EMAIL TOGGLE
    // ─────────────────────────────────────────

    private fun onEmailToggleClick(
        binding: SwitchSettingsBinding,
        view: View
    ) {

        val newValue = !binding.switchOne.isChecked

        binding.switchOne.isChecked = newValue

        // The request value comes from the stored flag, not the switch: a stored true sends 0 and
        // a stored false sends 1.
        val unsubscribe = if (currentSetting!!.is_email_unsubscribed) {
            0
        } else {
            1
        }

        // The reply arrives through emailSubscriptionLiveData, which sets the switch from the
        // server's flag.
        viewModel.unsubscribeEmail(unsubscribe)
    }

    // ─────────────────────────────────────────
    // SMS TOGGLE
    // ─────────────────────────────────────────

    private fun onSmsToggleClick(
        binding: SwitchSettingsBinding,
        view: View
    ) {

        val newValue = !binding.switchTwo.isChecked

        binding.switchTwo.isChecked = newValue

        // Same mapping as email: a stored is_sms_unsubscribed of true sends 0, and false sends 1.
        val unsubscribe = if (currentSetting!!.is_sms_unsubscribed) {
            0
        } else {
            1
        }

        viewModel.unsubscribeSms(unsubscribe)
    }

    private fun onEmptyClick(binding: View) {
        // Do Nothing
    }

    private fun onNavigateClick(binding: View) {
        AppUtils.disableViewTemporarily(binding)
        navController.popBackStack()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The layout is already inflated through the superclass constructor, so it is only bound
        // here.
        binding = SwitchSettingsBinding.bind(view)

        navController = findNavController()

        observeReadyFlag()

        with(binding) {
            linearRow.setOnClickListener {
                onEmptyClick(it)
            }
            iconImage.setOnClickListener {
                onNavigateClick(it)
            }
        }

        // 🔹 Load from shared first
        if (sharedViewModel.userSettings == null) {

            // The loaded settings arrive through settingsLiveData, which fills currentSetting
            // before bindSwitches runs.
            viewModel.loadSettings()

        } else {

            currentSetting = sharedViewModel.userSettings

            bindSwitches()
        }

        // Observers are registered after the branch above, so the held values captured inside are
        // those present once the initial load or bind has started.
        observeProfile()
    }
}
