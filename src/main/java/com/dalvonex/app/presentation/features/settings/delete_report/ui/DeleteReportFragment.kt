/*
 * Shows a list of reasons for either reporting and blocking another profile or deleting the user's
 * own account, chosen by the isReport navigation argument. Reasons come from the shared view model
 * (report options or cached user settings), or from a fetch through DeleteReportAccountViewModel
 * whose result rebuilds the list. Submitting from the adapter either sends a report through
 * reportBlockProfile or opens a confirmation dialog that calls deleteAccount. Observers on the
 * account view model then update the activity-scoped shared state and navigate: after a report
 * they drop the profile from the cached list for its source and go back, and after deletion they
 * clear stored data, sign out and open login. onViewCreated binds the view before any observer can
 * use it, and onDestroyView clears results and releases the binding.
 */
package com.dalvonex.app.presentation.features.settings.delete_report.ui

import app.util.EventLogger

import app.ui.adapter.ReportReasonAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvonex.app.R
import com.dalvonex.app.data.response.discover.DeleteReportReasons
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.response.home.OwnInfo
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.settings.delete_report.viewmodel.DeleteReportAccountViewModel
import com.google.firebase.auth.FirebaseAuth
import app.ui.dialog.MessageDialog2
import app.ui.dialog.MessageDialogFragment2
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navargs.DeleteReportFragmentArgs
import app.util.PubNubChatClient
import app.util.disableViewTemporarily
import app.util.logException
import app.util.showDialogSafely
import app.util.showTemporaryMessage
import viewbinding.DeleteReportBinding

class DeleteReportFragment : DeleteReportFragmentBase(R.layout.delete_report) {

    /**
     * Set in onViewCreated and nulled in onDestroyView; observers and listeners dereference it
     * with !!, so they rely on running only while the view exists.
     */
    private var binding: DeleteReportBinding? = null
    private lateinit var navController: NavController

    private val sharedViewModel: SharedViewModel by activityViewModels()
    /**
     * Activity-scoped like sharedViewModel, so its LiveData outlives this fragment's view.
     */
    private val deleteAccountViewModel: DeleteReportAccountViewModel by activityViewModels()

    private val args: DeleteReportFragmentArgs by navArgs()
    /**
     * Copied from args.isReport; true selects the report/block flow, false the account deletion
     * flow, and it picks the reason source, header text, submit payload and dialog wording.
     */
    private var isReport = false
    private var deleteReasons: List<DeleteReportReasons> = emptyList()

    private var reasonAdapter: ReportReasonAdapter? = null
    /**
     * Mirrors sharedViewModel.readyState; while false, submit and both dialogs do nothing.
     */
    private var canSubmit: Boolean = true

    /**
     * Holds the last non-null sharedViewModel.ownInfo, read for the subscription check in
     * setupReasonList.
     */
    private var ownInfo: OwnInfo? = null

    @Inject lateinit var dataStore: DataStore
    @Inject lateinit var eventLogger : EventLogger


    @Inject lateinit var genericTwoButtonDialog: MessageDialogFragment2
    @Inject lateinit var genericOneButtonDialog : MessageDialog2

    /**
     * Binding and navController are assigned first because the observers registered below use
     * both.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = DeleteReportBinding.bind(view)
        navController = findNavController()

        observeSharedState()

        isReport = args.isReport

        binding!!.loadingOverlay.setOnClickListener {
            onNoOpClick(it)
        }

        binding!!.backArrowImageView.setOnClickListener {
            onBackClick(it)
        }

        // For reports, source "Chat" takes options from the conversations payload and any other
        // source uses sharedViewModel.reportOptions; the !! throws if the chat payload has no
        // report options.
        if (isReport) {
            val options:List<DeleteReportReasons>

            if (args.source() == "Chat")
                options = sharedViewModel.combinedMatches?.conversations?.report_options!!
            else
                options = sharedViewModel.reportOptions
            deleteReasons = options
            setupReasonList()
        } else {
            // Delete flow: without cached settings the list is built later by the userSettings
            // observer; otherwise it is built at once from the cached delete_reasons.
            if (sharedViewModel.userSettings == null) {
                deleteAccountViewModel.getUserSettings()
            } else {
                deleteReasons = sharedViewModel.userSettings?.delete_reasons!!
                setupReasonList()
            }
        }
        // LiveData hands its current value to a new active observer, so a result already held by
        // the activity-scoped view model is delivered as soon as the view is started.
        observeDeleteReportState()

    }

    private fun observeDeleteReportState() {
        // Any non-null block result counts as success; the source string decides which cached list
        // loses the reported profile and where navigation returns.
        deleteAccountViewModel.blockResult.observe(viewLifecycleOwner) {
            it?.let {
                eventLogger.trackEvent("user_report_block")
                when (args.source()) {
                    "Passed" -> {
                        // Looks up the reported user by ref_id in the passed list so it can be
                        // dropped before returning to the likes screen.
                        val user = sharedViewModel.recentPass?.users?.firstOrNull {
                            it.general_information.ref_id == args.refId()
                        }
                        sharedViewModel.recentPass?.users?.remove(user)
                        navController.popBackStack(R.id.yourLikesFragment, false)
                    }

                    "Requested" -> {
                        val profile =
                            sharedViewModel.sentLikes?.users?.firstOrNull { it.general_information.ref_id == args.refId() }
                        sharedViewModel.sentLikes?.users?.remove(profile)
                        navController.popBackStack(R.id.yourLikesFragment, false)
                    }

                    "Invites" -> {
                        // When a reportCallback is set it takes over what happens next; otherwise
                        // the fragment just navigates up.
                        if (sharedViewModel.reportCallback != null)
                            sharedViewModel.reportCallback?.onDone()
                        else
                            navController.navigateUp()
                    }

                    "Chat" -> {
                        sharedViewModel.pendingConversation = null
                        navController.popBackStack(R.id.homeFragment, false)
                    }

                    "Discover" -> {
                        // discoverIndex advances whether or not the profile is found, e.g. 3
                        // becomes 4; the profile is removed from conciergeList, and
                        // shouldRefreshMatches set, only when indexOfFirst finds a match (not -1).
                        sharedViewModel.discoverIndex = sharedViewModel.discoverIndex + 1
                        sharedViewModel.conciergeList?.users?.let { users ->
                            if (users.isNotEmpty()) {
                                val currentIndex = users.indexOfFirst {
                                    it.general_information.ref_id == args.refId()
                                }
                                if (currentIndex != -1) {
                                    sharedViewModel.shouldRefreshMatches = true
                                    sharedViewModel.conciergeList!!.users.removeAt(
                                        currentIndex
                                    )
                                }
                            }
                        }
                        if (sharedViewModel.reportCallback != null)
                            sharedViewModel.reportCallback?.onDone()
                        else
                            navController.navigateUp()
                    }

                    "For You" -> {
                        // After the callback or navigateUp, the back stack is also popped to
                        // homeFragment, keeping homeFragment itself since inclusive is false.
                        if (sharedViewModel.reportCallback != null)
                            sharedViewModel.reportCallback?.onDone()
                        else
                            navController.navigateUp()
                        navController.popBackStack(R.id.homeFragment, false)
                    }

                    "Concierge" -> {
                        // Same removal pattern on discoverResponse.matches_list.users_list,
                        // flagging conciergeListUpdated on a match; conciergeIndex increments
                        // either way and one entry is popped. The !! throws if the response has no
                        // matches_list.
                        sharedViewModel.discoverResponse?.let { discoverResponse ->
                            if (!discoverResponse.matches_list!!.users_list.isNullOrEmpty()) {
                                val currentIndex =
                                    discoverResponse.matches_list!!.users_list.indexOfFirst {
                                        it.general_information.ref_id == args.refId()
                                    }
                                if (currentIndex != -1) {
                                    sharedViewModel.conciergeListUpdated = true
                                    sharedViewModel.discoverResponse!!.matches_list!!.users_list.removeAt(
                                        currentIndex
                                    )
                                }
                            }
                        }
                        sharedViewModel.conciergeIndex = sharedViewModel.conciergeIndex + 1
                        navController.popBackStack()
                    }
                }
            }
        }

        // Stores fetched settings in the shared view model so later visits take the cached path in
        // onViewCreated, then rebuilds the list.
        deleteAccountViewModel.userSettings.observe(viewLifecycleOwner) {
            it?.let {
                sharedViewModel.userSettings = it
                deleteReasons = it.delete_reasons
                setupReasonList()
            }
        }

        // On a deletion result, a pending delete first removes push channels for the user's ref
        // and disconnects the chat client; then stored values, shared state and the Firebase
        // session are cleared before navigating to login.
        deleteAccountViewModel.deleteResult.observe(viewLifecycleOwner) {
            it?.let{
                if(sharedViewModel.deleteAccountPending) {
                    sharedViewModel.deleteAccountPending = false
                    PubNubChatClient.removePushChannels(
                        sharedViewModel.channelList,
                        sharedViewModel.ref!!
                    )
                    // Launched in the fragment's lifecycleScope on the IO dispatcher, so it is
                    // tied to the fragment's lifecycle rather than the view's.
                    lifecycleScope.launch(Dispatchers.IO) {
                        PubNubChatClient.disconnect()
                    }
                    sharedViewModel.deleteAccountPending = false
                }
                dataStore.clearAllValues()
                sharedViewModel.resetState()
                FirebaseAuth.getInstance().signOut()
                navController.navigate(R.id.actionToLogin)
            }
        }

        deleteAccountViewModel.loading.observe(viewLifecycleOwner) {
            // The overlay has a no-op click listener, which makes it clickable, so taps land on it
            // while loading is shown.
            binding!!.loadingOverlay.isVisible = it!!
        }

        deleteAccountViewModel.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
            errorMessage?.let {
                // The backend text is shown only when flagged as a backend error and non-empty;
                // any other error shows the generic error_message string.
                if (errorMessage.is_backend_error && errorMessage.message != null && errorMessage.message.isNotEmpty()) {
                    showTemporaryMessage(
                        requireContext(),
                        binding!!.root,
                        errorMessage.message
                    )
                } else {
                    showTemporaryMessage(
                        requireContext(),
                        binding!!.root,
                        getResources().getString(R.string.error_message)
                    )
                }
            }
        }
    }


    private fun observeSharedState() {

        sharedViewModel.readyState.observe(viewLifecycleOwner) {
            canSubmit = it!!
        }

    }

    private fun onNoOpClick(view: View) {
    }

    /**
     * Hides the keyboard before navigating up; an exception from navigateUp is logged and not
     * rethrown.
     */
    private fun onBackClick(view: View) {
        disableViewTemporarily(view)
        val context = requireContext()
        if (isKeyboardActive(context)) {
            hideKeyboard(context,view)
        }
        try {
            navController.navigateUp()
        } catch (e: Exception) {
            e.logException()
        }
    }

    /**
     * Creates a new adapter on each call, so a later call, such as when settings arrive, replaces
     * the previous adapter and whatever was selected in it.
     */
    private fun setupReasonList() {
        var instructions = ""
        var instructions2 = ""
        if(isReport){
            instructions =  getString(R.string.report_instructions1)
            instructions2 = getString(R.string.report_instructions1)
        } else {
            instructions =  getString(R.string.delete_instructions1)
            instructions2 = getString(R.string.delete_instructions2)
        }

        reasonAdapter = ReportReasonAdapter(
            deleteReasons,
            object : ReportReasonAdapter.ReportSubmitListener {
                override fun onSubmit(text: String) {
                    val id = reasonAdapter!!.selectedId

                    // An id of 0 is treated as no selection: a prompt is shown and nothing is
                    // sent.
                    if(id==0){
                        showSelectReasonDialog(isReport)
                        return
                    }
                    // The report payload carries the target ref, reason id and free text as
                    // "message"; the delete payload carries id and "note" and goes through a
                    // confirmation dialog first.
                    if (isReport) {
                        if (canSubmit) {
                            val b = HashMap<String, Any>()
                            b["ref"] = args.refId()
                            b["id"] = id
                            b["message"] = text

                            deleteAccountViewModel.reportBlockProfile(b)
                        }
                    } else if (canSubmit) {
                        val b = HashMap<String, Any>()
                        b["id"] = id
                        b["note"] = text

                        showDeleteDialog(b)
                    }

                }
            })

        binding!!.reportsList.layoutManager = LinearLayoutManager(requireContext())
        binding!!.reportsList.adapter = reasonAdapter

        val ownInfoT = sharedViewModel.ownInfo
        ownInfoT?.let { ownInfo = it }

        // True only when ownInfo exists and both phonepe_cancel_text and phonepe_sub_id are
        // non-empty; a null ownInfo gives false.
        val hasSubscription = ownInfo?.let {
            !it.phonepe_cancel_text.isNullOrEmpty() &&
                    !it.phonepe_sub_id.isNullOrEmpty()
        } ?: false

                reasonAdapter!!.setHeader(isReport, instructions,instructions2,hasSubscription)

    }

    private fun showDeleteDialog(b: HashMap<String, Any>) {
        // The left button runs deleteAccount with a new HashMap built from the payload, typed to
        // allow null values.
        if (canSubmit) {
            genericTwoButtonDialog.message = ("Your account will be permanently deleted. If you wish to join Matchline again, you must create a new account. Are you sure you want to delete your account?")
            genericTwoButtonDialog.leftButtonText = "Delete Now"
            genericTwoButtonDialog.rightButtonText = "Cancel"
            genericTwoButtonDialog.leftAction = {
                deleteAccountViewModel.deleteAccount(HashMap<String, Any?>(b))
            }
            genericTwoButtonDialog.showDialogSafely(childFragmentManager, "ShowDeleteDialog")
        }
    }

    private fun showSelectReasonDialog(isReport: Boolean) {
        if (canSubmit) {
            // Wording follows the fragment's isReport field: 'Report' for the report flow, 'Delete
            // Permanently' otherwise.
            genericOneButtonDialog.message = (
                if(this.isReport)"Please choose an option before tapping 'Report'."
                else "Please choose an option before tapping 'Delete Permanently'."
            )
            genericOneButtonDialog.buttonText = "Okay"
            genericOneButtonDialog.onConfirm = {

            }
            genericOneButtonDialog.showDialogSafely(
                childFragmentManager, "ShowSelectDialog")
        }
    }

   override fun onDestroyView() {
        super.onDestroyView()
        // clearResults is called on the activity-scoped view model before the binding, which the
        // observers dereference with !!, is released.
        deleteAccountViewModel.clearResults()
        binding = null
    }

    fun hideKeyboard(context: Context,view: View) {
        try {
            // Uses the given view's window token; any exception is printed and not rethrown.
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isKeyboardActive(context: Context): Boolean {
        // InputMethodManager.isActive() reports whether any view is currently active in the input
        // method, used to decide whether to hide the keyboard.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.isActive
    }
}
