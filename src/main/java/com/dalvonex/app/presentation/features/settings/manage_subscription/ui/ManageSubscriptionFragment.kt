/*
 * Runs the subscription settings screen, with a back button, a restore-purchases button and a
 * cancel option driven by the phonepe_* fields of the cached account info. Restore is a round
 * trip. The button asks BillingManager to query purchases, and the activity-scoped SharedViewModel
 * passes the fetched list to the callback registered here. ManageSubViewModel then restores the
 * purchases, and its loading and restoreResult LiveData drive the progress bar and a one-shot
 * message. Account info comes from the shared view model, and a cancellation result is written
 * back to it.
 */
package com.dalvonex.app.presentation.features.settings.manage_subscription.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.binding.ManageSubscriptionBinding
import app.ui.dialog.CancelSubscriptionDialog
import app.util.AppUtils
import app.util.BillingManager
import app.util.EventLogger
import com.dalvonex.app.R
import com.dalvonex.app.data.response.home.OwnInfo
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.settings.manage_subscription.viewmodel.ManageSubViewModel
import com.dalvonex.app.domain.model.PurchaseListHash
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ManageSubscriptionFragment : HiltManageSubscriptionFragment(R.layout.manage_subscription) {
    private lateinit var binding: ManageSubscriptionBinding

    lateinit var navController: NavController

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var cancelSubscriptionDialog: CancelSubscriptionDialog

    private val manageSubViewModel: ManageSubViewModel by viewModels<ManageSubViewModel>()

    private val sharedViewModel: SharedViewModel by activityViewModels<SharedViewModel>()

    /**
     * Set only from sharedViewModel.ownInfo, so if that is null the cancel views keep their layout
     * defaults and get no click listener.
     */
    private var ownInfo: OwnInfo? = null

    private var hasActiveSubscription: Boolean = true

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding = ManageSubscriptionBinding.bind(view)

        navController = findNavController()

        observeViewModels()

        binding.backButton.setOnClickListener { navController.navigateUp() }

        // The query result does not come back here directly; it arrives through the
        // purchaseListCallback registered below.
        binding.restorePurchaseButton.setOnClickListener {
            AppUtils.disableViewTemporarily(it)
            eventLogger.logEvent("purchase_restore")
            BillingManager.getInstance().queryAllPurchases()
        }

        // This overwrites whatever callback the shared view model held before, so only this
        // screen's view model receives the fetched list.
        sharedViewModel.purchaseListCallback = object : SharedViewModel.PurchaseListCallback {
                override fun onPurchasesFetched(fetchedPurchaseList: List<PurchaseListHash>) {
                    manageSubViewModel.restorePurchases(fetchedPurchaseList)
                }
            }

        val sharedOwnInfo = sharedViewModel.ownInfo
        if (sharedOwnInfo != null) {
            this.ownInfo = sharedOwnInfo
        }

        // A local read-only copy lets the null check smart-cast and gives the click lambda a fixed
        // non-null reference.
        val ownInfo = this.ownInfo

        if (ownInfo != null) {
            val phonePeCancelText = ownInfo.phonepe_cancel_text
            val phonePeSubId = ownInfo.phonepe_sub_id

            // The info needs non-empty cancel text, and the button also needs a non-empty
            // subscription id; for example, text present with an empty id shows the info but hides
            // the button.
            binding.cancelSubscriptionInfo.visibility =
                if (phonePeCancelText != null && phonePeCancelText.isNotEmpty()) View.VISIBLE else View.GONE

            binding.cancelSubscriptionButton.visibility =
                if (phonePeCancelText != null &&
                    phonePeCancelText.isNotEmpty() &&
                    phonePeSubId != null &&
                    phonePeSubId.isNotEmpty()
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            binding.cancelSubscriptionButton.setOnClickListener {
                AppUtils.disableViewTemporarily(it)
                eventLogger.logEvent("cancel_subscription")

                // The dialog instance is injected once, so its fields are set again on every tap
                // before it is shown.
                cancelSubscriptionDialog.isCancelling = ownInfo.is_phonepe_sub_active
                cancelSubscriptionDialog.message = phonePeCancelText
                cancelSubscriptionDialog.subscriptionId = phonePeSubId
                // Both copies are updated so other screens reading the shared info see the new
                // state; the shared info was non-null when this listener was attached.
                cancelSubscriptionDialog.subCancelled = { isActive ->
                    ownInfo.is_phonepe_sub_active = isActive
                    sharedViewModel.ownInfo!!.is_phonepe_sub_active = isActive
                }

                AppUtils.showDialogSafely(
                    cancelSubscriptionDialog,
                    childFragmentManager,
                    "CancelSubBottomSheetDialog",
                )
            }
        }
    }

    private fun observeViewModels() {
        sharedViewModel.subscriptionFlag.observe(viewLifecycleOwner) {
            hasActiveSubscription = it
        }

        manageSubViewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        }

        // Clearing the result after showing it stops LiveData from redelivering the same message
        // to a new observer when the view is recreated.
        manageSubViewModel.restoreResult.observe(viewLifecycleOwner) { result ->
            result ?: return@observe

            AppUtils.showTemporaryMessage(requireContext(), binding.root, result.message)
            manageSubViewModel.clearRestoreResult()
        }
    }
}
