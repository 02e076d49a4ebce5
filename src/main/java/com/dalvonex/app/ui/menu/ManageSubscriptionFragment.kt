/*
 * Shows a subscription management screen. It reads the OwnInfo held by the activity-scoped
 * HomeViewModel and uses its PhonePe fields to decide whether the cancel section and cancel button
 * appear. It also wires buttons for going back, restoring a purchase and opening the cancel
 * dialog. Restoring runs through the fragment-scoped ManageSubViewModel, whose loading and result
 * LiveData drive a loading overlay and a one-off message. The dialog reports the new active state
 * through a callback that writes it back to OwnInfo.
 */
package com.dalvonex.app.ui.menu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.dalvonex.app.R
import com.dalvonex.app.data.response.home.OwnInfo
import app.ui.dialog.CancelSubscriptionDialog
import com.dalvonex.app.ui.BaseLayoutFragment as LayoutFragment
import com.dalvonex.app.viewmodels.HomeViewModel
import com.dalvonex.app.viewmodels.ManageSubViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ManageSubscriptionBinding
import javax.inject.Inject
import app.util.EventLogger
import app.util.AppUtils

@AndroidEntryPoint
class ManageSubscriptionFragment: LayoutFragment(R.layout.manage_subscription) {
    private val manageSubViewModel: ManageSubViewModel by viewModels()
    /**
     * Shared with the activity's other fragments, so ownInfo must already be set there before this
     * view is created.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()

    private lateinit var binding: ManageSubscriptionBinding

    private var ownInfo: OwnInfo? = null
    private var subscriptionActive = true

    lateinit var navController: NavController
    @Inject lateinit var eventLogger: EventLogger

    @Inject lateinit var cancelSubscriptionDialog: CancelSubscriptionDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ManageSubscriptionBinding.bind(view)
        navController = findNavController()

        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // attached again when it is recreated.
        observeViewModels()

        binding.backButton.setOnClickListener {
            navController.navigateUp()
        }

        binding.restorePurchaseButton.setOnClickListener {
            AppUtils.hideKeyboard(it)
            eventLogger.logEvent("purchase_restore")
            manageSubViewModel.restorePurchase2()
        }

        // Throws NullPointerException if HomeViewModel has no ownInfo yet.
        ownInfo = homeViewModel.ownInfo!!

        val ownInfo = this.ownInfo!!
        val phonepeCancelText = ownInfo.phonepe_cancel_text
        val phonepeSubId = ownInfo.phonepe_sub_id

        // Cancelling needs both the cancel text and the PhonePe subscription id
        binding.cancelInfoLayout.setVisibility(if (phonepeCancelText.isNullOrEmpty()) View.GONE else View.VISIBLE)
        binding.cancelSubscriptionButton.setVisibility(if (phonepeCancelText.isNullOrEmpty() || phonepeSubId.isNullOrEmpty()) View.GONE else View.VISIBLE)
        // The button stays hidden unless both values are non-empty, so the !! on them inside this
        // listener cannot fail.
        binding.cancelSubscriptionButton.setOnClickListener {
            AppUtils.hideKeyboard(it)
            eventLogger.logEvent("cancel_subscription")

            // The same injected dialog instance is reused, so every click overwrites its fields
            // before it is shown.
            cancelSubscriptionDialog.apply {
                isCancelling = ownInfo.is_phonepe_sub_active
                message = phonepeCancelText!!
                subscriptionId = phonepeSubId!!
                subCancelled = {
                    ownInfo.is_phonepe_sub_active = it
                    homeViewModel.ownInfo!!.is_phonepe_sub_active = it
                }
            }
            AppUtils.showDialogSafely(cancelSubscriptionDialog, childFragmentManager, "CancelSubBottomSheetDialog")
        }
    }

    private fun observeViewModels() {
        homeViewModel.boolLiveData.observe(viewLifecycleOwner) {
            subscriptionActive = it
        }

        manageSubViewModel.loading.observe(viewLifecycleOwner) {
            binding.loadingLayout.setVisibility(if (it) View.VISIBLE else View.GONE)
        }

        manageSubViewModel.restorePurchaseResultLive.observe(viewLifecycleOwner) {
            it?.let {
                AppUtils.showTemporaryMessage(requireContext(), binding.root, it.message)
                // LiveData hands its latest value to any newly attached observer, so clearing the
                // result after showing it keeps the message from repeating.
                manageSubViewModel.clearRestoreResult()
            }
        }
    }
}
