/*
 * Shows the user's email and SMS unsubscribe flags as two switches and sends a request when either
 * is tapped. On view creation it reuses settings cached on the activity-scoped HomeViewModel, or
 * asks OtherSettingsViewModel to fetch them. Fetched settings and subscribe responses are written
 * back to that cache and to the local setting. The loading state drives a progress overlay, and
 * errors appear as temporary messages. observeSettings runs last and ignores the LiveData values
 * held at that moment.
 */
package com.dalvonex.app.ui.menu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.dalvonex.app.R
import com.dalvonex.app.data.response.discover.Setting
import com.dalvonex.app.viewmodels.HomeViewModel
import com.dalvonex.app.viewmodels.OtherSettingsViewModel
import databinding.FragmentOtherSettingsBinding
import app.util.AppUtils
import com.dalvonex.app.ui.BaseLayoutFragment

class OtherSettingsFragment : BaseLayoutFragment(R.layout.fragment_other_settings) {

    private lateinit var binding: FragmentOtherSettingsBinding

    private val homeViewModel: HomeViewModel by activityViewModels()
    private val otherSettingsViewModel: OtherSettingsViewModel by viewModels()
    private var ready: Boolean = true
    /**
     * The handlers and bindSettings dereference this with !!, so it must be assigned before
     * bindSettings runs or a switch is clicked.
     */
    private var setting: Setting? = null
    lateinit var navController: NavController

    private fun observeReady() {
        homeViewModel.boolLiveData.observe(viewLifecycleOwner) { isReady ->
            ready = isReady
        }
    }

    private fun observeSettings() {
        // Responses already held when the view is created were applied earlier and may be older
        // than the cached settings, so they are not applied again.
        val heldEmailResponse = otherSettingsViewModel.emailResponse.value
        val heldSmsResponse = otherSettingsViewModel.smsResponse.value
        val heldSettings = otherSettingsViewModel.settings.value
        otherSettingsViewModel.emailResponse.observe(viewLifecycleOwner) { response ->
            response?.takeIf { it !== heldEmailResponse }?.let {
                homeViewModel.userSettings = it.user.settings
                setting = it.user.settings
                // A checked switch means unsubscribed, so the switch mirrors is_email_unsubscribed
                // from the server response.
                binding.emailSwitch.isChecked = it.user.settings!!.is_email_unsubscribed
            }
        }
        otherSettingsViewModel.smsResponse.observe(viewLifecycleOwner) { response ->
            response?.takeIf { it !== heldSmsResponse }?.let {
                homeViewModel.userSettings = it.user.settings
                setting = it.user.settings
                binding.smsSwitch.isChecked = it.user.settings!!.is_sms_unsubscribed
            }
        }

        otherSettingsViewModel.settings.observe(viewLifecycleOwner) { settings ->
            settings?.takeIf { it !== heldSettings }?.let {
                homeViewModel.userSettings = it
                setting = it
                bindSettings()
            }
        }

        otherSettingsViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        otherSettingsViewModel.error.observe(viewLifecycleOwner) { error ->
            error?.let {
                // The server's text is shown only when the error is flagged as a backend error and
                // has a non-empty message. Otherwise the generic string is used.
                if (it.is_backend_error && !it.message.isNullOrEmpty()) {
                    AppUtils.showTemporaryMessage(
                        requireContext(),
                        binding.root,
                        it.message
                    )
                } else {
                    AppUtils.showTemporaryMessage(
                        requireContext(),
                        binding.root,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }


    }

    private fun bindSettings() {
        // The listener is cleared so that setting isChecked below fires no checked-change
        // callback.
        binding.emailSwitch.setOnCheckedChangeListener(null)

        binding.emailSwitch.setOnClickListener {
            // The click has already toggled the switch, and this line reverts it. The switch keeps
            // its old state until a response sets it. For example, if is_email_unsubscribed is
            // true, a tap leaves the switch checked and sends subscribeEmail(0).
            binding.emailSwitch.isChecked = !binding.emailSwitch.isChecked
            // The value sent is the opposite of the current state: 0 when unsubscribed, 1 when
            // subscribed.
            if (setting!!.is_email_unsubscribed) {
                otherSettingsViewModel.subscribeEmail(0)
            } else {
                otherSettingsViewModel.subscribeEmail(1)
            }
        }

        binding.smsSwitch.setOnCheckedChangeListener(null)
        binding.smsSwitch.setOnClickListener {
            binding.smsSwitch.isChecked = !binding.smsSwitch.isChecked
            if (setting!!.is_sms_unsubscribed) {
                otherSettingsViewModel.subscribeSms(0)
            } else {
                otherSettingsViewModel.subscribeSms(1)
            }
        }

        // This brings both switches in line with setting whenever new settings are bound.
        binding.emailSwitch.isChecked = setting!!.is_email_unsubscribed
        binding.smsSwitch.isChecked = setting!!.is_sms_unsubscribed

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentOtherSettingsBinding.bind(view)
        navController = findNavController()

        observeReady()

        // Consumes clicks so the loading overlay blocks the views behind it
        binding.progressBar.setOnClickListener {

        }
        binding.buttonBack.setOnClickListener {
            AppUtils.hideKeyboard(it)
            navController.navigateUp()
        }

        // Settings are fetched only when none are cached; otherwise the cached copy is bound at
        // once.
        if (homeViewModel.userSettings == null) {
            otherSettingsViewModel.getUserSettings()
        } else {
            setting = homeViewModel.userSettings
            bindSettings()
        }

        // This is called after the fetch-or-bind step, so the values held at this point are
        // snapshotted and not applied again.
        observeSettings()
    }
}
