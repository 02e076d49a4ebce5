package app.discover

import app.util.EventLogger

import com.dalvonex.app.ui.BaseFragment

import android.os.CountDownTimer
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import app.navigation.VerificationDirections
import app.ui.dialog.AccountPrivacySheet
import app.ui.dialog.MessageDialogFragment2
import app.util.AppUtils
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.response.home.TopProfileResponse
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel

class DiscoverFragment : BaseFragment() {

    private val sharedViewModel: SharedViewModel by activityViewModels()

    private var attemptCount = 0
    private var topProfile: TopProfileResponse? = null

    private var isPaging = false

    private var countDownTimer: CountDownTimer? = null

    private var discoverVisible = false

    private var actionLog: ArrayList<String>? = null

    lateinit var analytics: EventLogger

    private var isDiscoverPaused = false
    private var forYouPending = false
    private var showForYouAnimation = false

    private var pendingCount = 0
    private var retryCount = 0
    lateinit var likeProfileDialog: MessageDialogFragment2
    private var blockedRefs: ArrayList<String>? = null

    lateinit var likeHelper: AccountPrivacySheet
    private var permissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Reports the out_of_depth event, then clears the depth list and every counter, so the next
     * run starts from zero. The event must be sent first, because reading the counters after the
     * reset would report zeros.
     */
    private fun trackOutOfDepth() {
        val eventParams = HashMap<String, Any?>().apply {
            put("session_id", sharedViewModel.getSessionId())
            put("tab_name", "discover")
            put("set_of_filters", sharedViewModel.getFilterSet())
            put("no_of_profiles_in_depth", sharedViewModel.getProfilesInDepthCount())
            put("no_of_profiles_liked", sharedViewModel.getProfilesLikedCount())
            put("no_of_profiles_passed", sharedViewModel.getProfilesPassedCount())
            put("no_of_profiles_commented", sharedViewModel.getProfilesCommentedCount())
            put("no_of_profiles_reported", sharedViewModel.getProfilesReportedCount())
            put("no_of_profiles_blocked", sharedViewModel.getProfilesBlockedCount())
        }
        trackEvent("out_of_depth", eventParams)
        sharedViewModel.setInDepthProfiles(arrayListOf())
        sharedViewModel.setProfilesInDepthCount(0)
        sharedViewModel.setProfilesLikedCount(0)
        sharedViewModel.setProfilesPassedCount(0)
        sharedViewModel.setProfilesCommentedCount(0)
        sharedViewModel.setProfilesReportedCount(0)
        sharedViewModel.setProfilesBlockedCount(0)
    }

    /**
     * Observes selfie verification and, on success, stores the result in the shared view model and
     * DataStore, then navigates to the matching result screen.
     */
    private fun observeSelfieVerification(jsonTosend: HashMap<String, Any?>, source: String) = with(discoverViewModel.verifySelfie3(jsonTosend, "FKb5B1jtmvFGr3r9", "HAMN6TXsTsSC7zcV", true)) {
        observe(viewLifecycleOwner) { apiResponse ->
            when (apiResponse) {
                is ApiResponse.Error -> {
                    // The progress bar is hidden even when Discover is not visible. Only the
                    // snackbar is skipped in that case.
                    binding.progressBar.visibility = View.GONE
                    if (!discoverVisible) return@observe
                    when{
                        // The server's message is shown only when it is flagged as a backend error
                        // and is not empty. Every other error gets the generic text.
                        apiResponse.errorResponse.is_backend_error && !apiResponse.errorResponse.message.isNullOrEmpty() ->{
                            AppUtils.showTemporaryMessage(requireContext(), binding.root, apiResponse.errorResponse.message)
                        }else ->{
                        AppUtils.showTemporaryMessage(requireContext(), binding.root, "Something went wrong")

                    }

                    }
                }

                is ApiResponse.Loading -> {
                    binding.progressBar.visibility = View.VISIBLE
                }

                is ApiResponse.Success -> {
                    binding.progressBar.visibility = View.GONE
                    // With null data, nothing happens beyond hiding the progress bar.
                    apiResponse.data?.let { selfieData ->
                        sharedViewModel.setVerificationStatus(selfieData.verification_status)
                        trackEvent(
                            "selfie_verification_completes",
                            hashMapOf(
                                "session_id" to sharedViewModel.getSessionId(),
                                "source" to "f4f",
                                "verification_status" to selfieData.verification_status
                            )
                        )
                        sharedViewModel.setProfileCompletePercentage(selfieData.percentage_profile_complete)
                        sharedViewModel.setVerificationStatus(selfieData.verification_status)
                        // Liveness counts as verified only when the response reports no liveness
                        // failure and the selfie check also passes.
                        sharedViewModel.setLivenessVerified(!selfieData.liveness_fail && sharedViewModel.isSelfieVerified())
                        sharedViewModel.setAttemptsLeft(selfieData.attempts_left)
                        sharedViewModel.setSelfieVerificationAllowed(selfieData.selfie_verification_allowed)
                        sharedViewModel.setSelfieVerificationMessage(selfieData.message)
                        sharedViewModel.setVerificationFailureMessage(selfieData.failure_message)
                        // Null values are stored as false and an empty string, so DataStore never
                        // holds null for these keys.
                        dataStore.setValue(
                            DataStore.SELFIE_VERIFICATION_ALLOWED,
                            sharedViewModel.getSelfieVerificationAllowed() ?: false
                        )
                        dataStore.setValue(
                            DataStore.SELFIE_VERIFICATION_MESSAGE,
                            sharedViewModel.getSelfieVerificationMessage() ?: ""
                        )
                        // Three outcomes. Verified goes to "verified". Unverified with at least
                        // one attempt left goes to "failed". Anything else, including zero
                        // attempts left, goes to "out_of_tries".
                        if (sharedViewModel.isSelfieVerified()) {
                            analytics.logEvent("successfully_verified")
                            val direction = VerificationDirections.toVerificationResult("verified", source, true)
                            navController.navigate(direction)
                        } else if (!sharedViewModel.isSelfieVerified() && sharedViewModel.getAttemptsLeft()!! > 0) {
                            analytics.logEvent("verification_failed")
                            val direction = VerificationDirections.toVerificationResult("failed", source)
                            navController.navigate(direction)
                        } else {
                            analytics.logEvent("out_of_tries_verification")
                            val direction = VerificationDirections.toVerificationResult("out_of_tries", source)
                            navController.navigate(direction)
                        }
                    }
                }
            }
        }
    }

    private fun showForYouTooltip(
        title: String,
        body: String,
        btnLabel: String
    ) {
        // The isAdded check keeps the tooltip from being shown twice while it is already attached.
        if (!forYouToolTipDialog.isAdded) {
            try {
                forYouToolTipDialog.let { frag ->
                    frag.setTitleText(title)
                    frag.setBodyText(body)
                    frag.setButtonText(btnLabel)

                    // Confirming clears the popup flag and sets the launch count to 2. Close and
                    // cancel only clear the flag and dismiss.
                    frag.setOnConfirmListener {

                        dataStore.setValue(
                            DataStore.SHOW_FOR_YOU_TOOLTIP_POPUP,
                            false
                        )
                        dataStore.setValue(
                            DataStore.APP_LAUNCH_COUNT_FOR_YOU,
                            2
                        )
                        discoverViewModel.onForYouTooltipConfirmed()
                    }
                    frag.setOnCloseListener {
                        dataStore.setValue(
                            DataStore.SHOW_FOR_YOU_TOOLTIP_POPUP,
                            false
                        )
                        frag.dismissDialog()
                    }
                    frag.setOnCancelListener {
                        dataStore.setValue(
                            DataStore.SHOW_FOR_YOU_TOOLTIP_POPUP,
                            false
                        )
                        frag.dismissDialog()
                    }
                    AppUtils.showDialogSafely(frag, childFragmentManager, "ForYouToolTipDialog")
                }
            } catch (_: Exception) {
            }
        }
    }

    private fun loadDiscoverFeed(forceFresh: Boolean) {
        // Marked as paging before the request starts, whichever path is taken.
        isPaging = true
        if (forceFresh) {
            // A forced refresh sends the action log as "status_array", and actionLog may still be
            // null here.
            val statusArray = hashMapOf("status_array" to actionLog)
            println("statusArray $statusArray")
            discoverViewModel.loadProfilesByStatus(statusArray)
        } else {
            // The stored profile key is used only when the feature is enabled and the key is
            // non-empty. Otherwise an empty key is sent.
            if (sharedViewModel.isProfileKeyEnabled() && !sharedViewModel.getProfileKey().isNullOrEmpty()) {
                discoverViewModel.loadProfiles(sharedViewModel.getProfileKey()!!)
            } else {
                discoverViewModel.loadProfiles("")
            }
        }
    }

    companion object
}
