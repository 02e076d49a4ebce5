/*
 * Shows a list of reasons for either reporting another user or deleting one's own account, with
 * the mode taken from the isReport navigation argument. onViewCreated binds the view, loads
 * reasons from HomeViewModel caches or asks DeleteReportAccountViewModel for settings, builds the
 * adapter, and then registers observers. A submit from the adapter either sends a report map
 * straight to the view model or shows a confirmation dialog whose action deletes the account.
 * Result observers then remove the reported user from the cached list chosen by the source
 * argument and navigate. On deletion they tear down chat, clear stored values and sign out of
 * Firebase.
 */
package com.dalvonex.app.ui.menu

import com.dalvonex.app.ui.BaseFragment

import app.ui.adapter.ReportReasonAdapter as ReportReasonsAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import navargs.DeleteReportFragmentArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.response.discover.DeleteReportReasons
import com.dalvonex.app.data.response.home.OwnInfo
import app.ui.dialog.MessageDialog2 as GenericOneButtonDialog
import app.ui.dialog.MessageDialogFragment2 as GenericTwoButtonDialog
import com.dalvonex.app.viewmodels.DeleteReportAccountViewModel
import com.dalvonex.app.viewmodels.HomeViewModel
import com.google.firebase.auth.FirebaseAuth
import dagger.hilt.android.AndroidEntryPoint
import viewbinding.DeleteReportBinding
import javax.inject.Inject
import app.util.PubNubChatClient
import app.util.EventLogger
import app.util.AppUtils

@AndroidEntryPoint
class DeleteReportFragment : BaseFragment(R.layout.delete_report) {
    /**
     * Valid only between onViewCreated and onDestroyView; reading binding outside that window
     * throws through the !! in the getter.
     */
    private var _binding: DeleteReportBinding? = null
    private val binding get() = _binding!!
    private lateinit var navController: NavController
    /**
     * Set from args in onViewCreated before any setupReportAdapter call, because both the texts
     * and the submit branch depend on it.
     */
    private var isReport: Boolean = false

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var eventLogger: EventLogger

    /**
     * Activity-scoped, so list removals and flags written here are still there after this fragment
     * is gone.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()

    private val accountViewModel: DeleteReportAccountViewModel by activityViewModels()

    private val args: DeleteReportFragmentArgs by navArgs()

    /**
     * Rows for the adapter; replaced just before each setupReportAdapter call.
     */
    private var reasons: List<DeleteReportReasons> = emptyList()

    private var reportAdapter: ReportReasonsAdapter? = null

    private var ownInfo: OwnInfo? = null

    /**
     * Mirrors homeViewModel.boolLiveData; while false, onSubmit, showDeleteConfirmation and
     * showSelectReasonDialog return without doing anything.
     */
    private var canSubmit = true

    /**
     * Injected dialog instances are reused, and their fields are overwritten before each show.
     */
    @Inject
    lateinit var genericOneButtonDialog: GenericOneButtonDialog

    @Inject
    lateinit var genericTwoButtonDialog: GenericTwoButtonDialog

    private fun observeViewModels() {

        // Runs for any non-null report result, whatever the source argument is.
        accountViewModel.reportAccountResult.observe(viewLifecycleOwner) { result ->
            result?.let {
                eventLogger.logEvent("user_report_block")
                // Drop the reported user from the screen the report was opened from, then leave
                when (args.source()) {

                    "Requested" -> {
                        // The user whose ref_id equals refId is removed from the cached likes list
                        // before returning to yourLikes.
                        homeViewModel.likes?.users?.find {
                            it.general_information.ref_id == args.refId()
                        }.apply {
                            homeViewModel.likes?.users?.remove(this)
                        }
                        // With inclusive = false, yourLikes stays on the back stack and becomes
                        // the top screen.
                        navController.popBackStack(
                            R.id.yourLikes,
                            inclusive = false
                        )

                    }

                    "Passed" -> {
                        homeViewModel.recentPass?.users?.find {
                            it.general_information.ref_id == args.refId()
                        }.apply {
                            homeViewModel.recentPass?.users?.remove(this)
                        }
                        navController.popBackStack(
                            R.id.yourLikes,
                            inclusive = false
                        )
                    }

                    "Invites" -> {
                        // navigateUp runs only when doneCallback is null; otherwise the callback
                        // handles leaving.
                        homeViewModel.doneCallback?.onDone() ?: navController.navigateUp()
                    }

                    "Discover" -> {
                        homeViewModel.conciergeList?.let { discover ->
                            if (!discover.users.isNullOrEmpty()) {
                                // The "Discover" source edits conciergeList, while "Concierge"
                                // below edits discoverResponse.
                                val index = discover.users.indexOfFirst {
                                    it.general_information.ref_id == args.refId()
                                }
                                if (index != -1) {
                                    // The updated flag is set only when a matching entry was
                                    // actually found and removed.
                                    homeViewModel.conciergeListUpdated = true
                                    homeViewModel.conciergeList!!.users.removeAt(
                                        index
                                    )
                                }
                            }
                        }

                        homeViewModel.doneCallback?.onDone() ?: navController.navigateUp()
                    }

                    "For You" -> {
                        // After the callback or navigateUp, the back stack is also cut back to
                        // homeFragment.
                        homeViewModel.doneCallback?.onDone() ?: navController.navigateUp()
                        navController.popBackStack(
                            R.id.homeFragment,
                            inclusive = false
                        )
                    }

                    "Concierge" -> {
                        homeViewModel.discoverResponse?.let { discover ->
                            if (!discover.matches_list!!.users_list.isNullOrEmpty()) {
                                val index = discover.matches_list!!.users_list.indexOfFirst {
                                    it.general_information.ref_id == args.refId()
                                }
                                if (index != -1) {
                                    homeViewModel.discoverListUpdated = true
                                    homeViewModel.discoverResponse!!.matches_list!!.users_list.removeAt(
                                        index
                                    )
                                }
                            }
                        }
                        navController.popBackStack()
                    }

                    "Chat" -> {
                        // pendingChat is cleared before the pop to homeFragment.
                        homeViewModel.pendingChat = false
                        navController.popBackStack(
                            R.id.homeFragment,
                            inclusive = false
                        )

                    }
                }
            }
        }

        // Caching the settings in homeViewModel.userSettings lets a later delete-mode visit skip
        // getUserSettings; the adapter is rebuilt here with delete_reasons.
        accountViewModel.settings.observe(viewLifecycleOwner) { result ->
            result?.let {
                homeViewModel.userSettings = it
                reasons = it.delete_reasons
                setupReportAdapter()
            }
        }

        accountViewModel.deleteAccountResult.observe(viewLifecycleOwner) { response ->
            response?.let {
                // Chat is torn down only if deleteAccountPending is set. The flag is reset first,
                // then the push channels are removed and the client disconnected before PubNub is turned off.
                if (homeViewModel.deleteAccountPending) {
                    homeViewModel.deleteAccountPending = false
                    // fcmToken must be non-null at this point, or the !! throws before disconnect
                    // runs.
                    PubNubChatClient.removePushChannels(homeViewModel.channelList, homeViewModel.fcmToken!!)
                    PubNubChatClient.disconnect()
                    homeViewModel.usePubnub = false
                }
                // Stored values are cleared after the chat teardown and before the Firebase sign-out.
                dataStore.clearAllValues()
                FirebaseAuth.getInstance().signOut()
            }
        }
        accountViewModel.loading.observe(viewLifecycleOwner) { isLoading ->

            binding.loadingOverlay.visibility = when (isLoading) {
                true -> View.VISIBLE
                else -> View.GONE
            }

        }
        accountViewModel.error.observe(viewLifecycleOwner) { error ->
            error?.let {
                // The server text is used only when is_backend_error is true and message is
                // non-empty. For example, a backend error with an empty message falls back to
                // something_went_wrong.
                val errorMessage = if (it.is_backend_error && !it.message.isNullOrEmpty()) {
                    it.message
                } else {
                    getString(R.string.something_went_wrong)
                }
                AppUtils.showTemporaryMessage(
                    requireContext(), binding.root, errorMessage
                )
            }

        }
    }

    private fun observeCanSubmit() {
        // Registered in onViewCreated before the adapter exists, so canSubmit is current before
        // any tap.
        homeViewModel.boolLiveData.observe(viewLifecycleOwner) { it ->
            canSubmit = it
        }
    }

    /**
     * Handler for the back arrow: it hides the keyboard through AppUtils and again through the
     * local helper when the input method is active, then navigates up.
     */
    private fun onDeleteClicked(it: View) {
        AppUtils.hideKeyboard(it)
        if (isKeyboardActive(requireContext())) hideKeyboard(requireContext(), it)
        navController.navigateUp()
    }

    /**
     * The loading overlay's click listener lands here and does nothing.
     */
    private fun onSubmitClicked(it: View) {
    }

    private fun setupReportAdapter() {
        val buttonText: String
        val headerText: String
        // Report mode uses "report" for both the header and the button; delete mode uses "delete"
        // and "delete_permanently".
        if (isReport) {
            headerText = getString(R.string.report)
            buttonText = getString(R.string.report)
        } else {
            headerText = getString(R.string.delete)
            buttonText = getString(R.string.delete_permanently)
        }

        reportAdapter =
            ReportReasonsAdapter(reasons, object : ReportReasonsAdapter.ReportSubmitListener {

                override fun onSubmit(text: String) {
                    // A selectedId of 0 is treated as no reason chosen and shows the select-reason
                    // dialog instead of submitting.
                    val selectedReportReason = reportAdapter!!.selectedId

                    when (selectedReportReason) {
                        0 -> {
                            showSelectReasonDialog(isReport)
                        }

                        else -> {
                            when (isReport) {
                                true -> {
                                    if (!canSubmit) return

                                    // The report payload holds ref, id and message. For example,
                                    // reason 3 with text "spam" sends {ref: refId, id: 3, message:
                                    // "spam"} straight to reportAccount.
                                    val response: HashMap<String, Any> = HashMap()
                                    response["ref"] = args.refId()
                                    response["id"] = selectedReportReason
                                    response["message"] = text
                                    accountViewModel.reportAccount(response)
                                }

                                false -> {
                                    if (!canSubmit) return

                                    // The delete payload uses the keys id and note, and it goes
                                    // only to the confirmation dialog, never straight to
                                    // deleteAccount.
                                    val response: HashMap<String, Any> = HashMap()
                                    response["id"] = selectedReportReason
                                    response["note"] = text
                                    showDeleteConfirmation(response)
                                }
                            }

                        }
                    }
                }
            })

        binding.reportsList.layoutManager = LinearLayoutManager(requireContext())
        binding.reportsList.adapter = reportAdapter
        // Throws if homeViewModel.ownInfo is null when the adapter is built.
        ownInfo = homeViewModel.ownInfo!!
        // ifEmpty { null } turns "" into null, so both phonepe fields must be non-empty. For
        // example, a cancel text "x" with sub id "" gives false.
        val hasActiveSubscription = !ownInfo!!.phonepe_cancel_text?.ifEmpty { null }
            .isNullOrEmpty() && !ownInfo!!.phonepe_sub_id?.ifEmpty { null }.isNullOrEmpty()
        reportAdapter!!.setHeader(
            isReport, headerText, buttonText, hasActiveSubscription
        )
    }

    private fun showDeleteConfirmation(h: HashMap<String, Any>) {
        if (!canSubmit) return

        val dialog = genericTwoButtonDialog
        dialog.message = (
            "Your account will be permanently deleted. If you wish to join Aisle again, you must re-apply for a new membership. Are you sure you want to delete your account?"
        )
        dialog.leftButtonText = "Delete Now"
        dialog.rightButtonText = "Cancel"
        // Only the left button has an action set, which calls deleteAccount with the prepared map.
        // The right button's action is not set here.
        dialog.leftAction = {
            accountViewModel.deleteAccount(h)
        }
        // The tag identifies this dialog in the child fragment manager.
        AppUtils.showDialogSafely(dialog, childFragmentManager, "ShowDeleteDialog")
    }

    private fun showSelectReasonDialog(reasonSelected: Boolean) {
        if (!canSubmit) return

        val dialog = genericOneButtonDialog
        dialog.message = (
            "Please choose an option before tapping '${if (reasonSelected) "Report" else "Delete Permanently"}'."
        )
        dialog.buttonText = "Okay"
        dialog.onConfirm = { }
        AppUtils.showDialogSafely(dialog, childFragmentManager, "ShowSelectDialog")
    }

    fun hideKeyboard(context: Context, view: View) {
        // Any exception from the system service lookup or the hide call is caught and only
        // printed.
        try {
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Returns InputMethodManager.isActive, which reports whether any view is active in the input
     * method, not only this fragment's views.
     */
    fun isKeyboardActive(context: Context): Boolean {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        return inputMethodManager.isActive
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Results are cleared on the activity-scoped view model, which outlives this view, before
        // the binding is dropped.
        accountViewModel.clearResults()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout is already inflated through the BaseFragment constructor, so the binding only
        // binds to the given view.
        _binding = DeleteReportBinding.bind(view)
        navController = NavHostFragment.findNavController(this)
        observeCanSubmit()
        isReport = args.isReport

        binding.loadingOverlay.setOnClickListener { onSubmitClicked(it) }
        binding.backArrowImageView.setOnClickListener { onDeleteClicked(it) }

        if (isReport) {
            // Chat reports take report_options from combinedMatches conversations, with a non-null
            // assertion; every other source uses homeViewModel.reportOptions.
            reasons = if (args.source() == "Chat") {
                homeViewModel.combinedMatches?.conversations?.report_options!!
            } else {
                homeViewModel.reportOptions
            }
            setupReportAdapter()
        } else {
            // With no cached settings, the adapter is built later by the settings observer.
            if (homeViewModel.userSettings == null) {
                accountViewModel.getUserSettings()
            } else {
                reasons = homeViewModel.userSettings?.delete_reasons!!
                setupReportAdapter()
            }
        }

        // Observers are registered last; LiveData delivers any value it already holds on observe,
        // so a stored result or settings value is handled right here.
        observeViewModels()
    }
}
