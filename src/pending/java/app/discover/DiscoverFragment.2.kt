package app.discover

import app.util.EventLogger

import com.dalvonex.app.ui.BaseFragment

import kotlinx.coroutines.Job
import ai.syvevia.faceclient.config.DTFaceConfig
import ai.syvevia.faceclient.ui.DTFaceActivity
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import app.binding.MainContentBinding
import app.navigation.DiscoverDirections
import app.ui.adapter.ForYouAdapter
import app.ui.adapter.ProfileAdapter
import app.ui.dialog.CommentsBottomSheet
import app.ui.dialog.MessageDialog2
import app.ui.dialog.MessageDialogFragment2
import app.ui.dialog.PaintBarDialogFragment
import app.ui.dialog.ThreeButtonDialog
import app.util.SimpleCallback
import app.util.showDialogSafely
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.response.home.TopProfileResponse
import com.dalvonex.app.data.enum_.MessageType
import com.dalvonex.app.presentation.common.ui.SendReplyActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.io.File

@AndroidEntryPoint
class DiscoverFragment : BaseFragment() {

    private var hasLoaded: Boolean = false
    private var isEmptyState: Boolean = false

    private var viewRegistered: Boolean = false

    private var pendingJob: Job? = null
    private var cardTracker: Job? = null
    private var dppEnabled: Boolean? = null
    private var discoverVisible: Boolean = false

    private fun showProfileSharingDialog2(remark: String) {
        lifecycleScope.launch {
            // The flag is saved before onTrackedClick runs, so only the first call takes that
            // path. Every later call goes to handleRefSelected.
            if (!dataStore.getValue(DataStore.HAS_PROFILE_SHARING_DIALOG_SHOWN, false)) {
                dataStore.setValue(DataStore.HAS_PROFILE_SHARING_DIALOG_SHOWN, true)
                onTrackedClick(remark)
            } else {
                handleRefSelected(remark)
            }
        }
    }

    private fun showVerificationPrompt(iconRes: Int) {
        // The counters are bumped once per prompt, before the animation starts.
        if (sharedViewModel.discoverResponse()?.user_joined_after_incognito_mode == true && sharedViewModel.discoverResponse()?.show_incognito_mode == true) {
            lifecycleScope.launch {
                dataStore.checkAndUpdateIntValue(DataStore.PRIVATE_MODE_LAUNCH_COUNT)
            }
        }
        if (sharedViewModel.discoverResponse()?.settings?.dpp_position == 5) {
            lifecycleScope.launch {
                dataStore.checkAndUpdateIntValue(DataStore.DPP_ACTION_COUNT)
            }
        }
        // Audio is stopped before the list is hidden so nothing keeps playing behind the frame.
        adapter?.releaseAudio(true)
        binding.apply {
            listMain.visibility = View.GONE
            imageG.visibility = View.GONE
            iconSmall.visibility = View.GONE
            imageF.visibility = View.GONE
            imageH.visibility = View.GONE
            titleText.visibility = View.GONE
            frame.visibility = View.VISIBLE

            rowSix.visibility = View.GONE
            sectionNine.visibility = View.GONE
            headerRow.visibility = View.GONE

            val interpolator = AccelerateDecelerateInterpolator()

            // Part 1: Fade animation
            val fadeOut = AlphaAnimation(1.0f, 0.0f).apply {
                duration = 200 // Fade duration
                setInterpolator(interpolator)
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(animation: Animation?) {
                        lifecycleScope.launch {
                            ShowIncognitoPromptCoroutine()
                        }

                        // dpp_position is read again here, so the value current at the end of the
                        // animation decides.
                        if (sharedViewModel.discoverResponse()?.settings?.dpp_position == 5) {
                            lifecycleScope.launch {
                                PreferencesPromptCoroutine()
                            }
                        }
                    }

                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })

            }

            // Part 2: Upward motion animation
            val upwardMotion = TranslateAnimation(
                0, 0f,
                0, 0f,
                0, 50f,
                0, -70f
            ).apply {
                duration = 500
                setInterpolator(interpolator)
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(animation: Animation?) {
                        // The steps are chained: 500ms rise, then 200ms fade, then the prompts,
                        // about 700ms in total.
                        iconPrimary.startAnimation(fadeOut)
                    }

                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationRepeat(animation: Animation?) {}
                })

            }

            // Start the upward motion animation (which triggers the fade-out on completion)
            iconPrimary.apply {
                setImageDrawable(
                    ResourcesCompat.getDrawable(
                        context.resources,
                        iconRes,
                        null
                    )
                )
                startAnimation(upwardMotion)
            }
        }

    }

    private fun openSendReply(
        refid: String, messageType: MessageType,
        question: String, answer: String,
        answerid: String, questionid: String,
        audioFileUrl: String, audioFile: File?,
        imageUrl: String, promptImage: String, promptImageId: String
    ) {
        if (viewRegistered && sharedViewModel.ownInfo() != null) {
            var canSendReply = true
            var showCompleteProfile = false
            var buyExtraComments = false
            // Only reached with more than zero left: 1 gives "1 Comment Left" and 3 gives "3
            // Comments Left".
            val inviteCount =
                if (sharedViewModel.ownInfo()!!.daily_requests_left > 1) "${sharedViewModel.ownInfo()!!.daily_requests_left} Comments Left"
                else "${sharedViewModel.ownInfo()!!.daily_requests_left} Comment Left"
            var sendReplyHint = "Send Comment"
            // With no comments left, replying is blocked. Users on any plan are offered extra
            // comments, and users without concierge see the buy hint.
            if (sharedViewModel.ownInfo()!!.daily_requests_left <= 0) {
                canSendReply = false
                if (sharedViewModel.ownInfo()!!.active_plan_type != null) {
                    buyExtraComments = true
                }
                if (!sharedViewModel.ownInfo()!!.has_concierge_subscription) {
                    sendReplyHint = "Buy Comments"
                    canSendReply = false
                }
            } else {
                if (sharedViewModel.ownInfo()!!.active_plan_type == null &&
                    sharedViewModel.ownInfo()!!.show_complete_profile_popup
                ) {
                    sendReplyHint = inviteCount
                    showCompleteProfile = true
                    canSendReply = false

                    // The popup is marked as shown while the intent is being built, before the
                    // reply screen opens.
                    sharedViewModel.setCompleteProfilePopupShown(true)
                } else {
                    sendReplyHint = inviteCount
                }
            }
            // Concierge subscribers can always reply and keep the default hint
            if (sharedViewModel.ownInfo()!!.has_concierge_subscription) {
                sendReplyHint = "Send Comment"
                canSendReply = true
            }

            val intent = Intent()
            intent.setClass(requireContext(), SendReplyActivity::class.java)
            intent.putExtra("FROM_DESTINATION", "Discover")
            intent.putExtra("SEND_REPLY_REFID", refid)
            intent.putExtra("SEND_REPLY_ANSWERID", answerid)
            intent.putExtra("SEND_REPLY_QUESTIONID", questionid)
            intent.putExtra("SEND_REPLY_AUDIOURL", audioFileUrl)
            intent.putExtra(
                "SEND_REPLY_INVITESLEFT",
                sharedViewModel.ownInfo()?.daily_requests_left ?: 0
            )
            intent.putExtra("SEND_REPLY_MESSAGETYPE", messageType.toString())
            intent.putExtra(
                "SEND_REPLY_AUDIOFILEPATH",
                audioFile?.let { Uri.fromFile(it).toString() } ?: "")
            intent.putExtra("SEND_REPLY_QUESTION", question)
            intent.putExtra("SEND_REPLY_ANSWER", answer)
            intent.putExtra("SEND_REPLY_IMAGE", imageUrl)
            intent.putExtra("SEND_REPLY_IMAGE_PROMPT", promptImage)
            intent.putExtra("SEND_REPLY_IMAGE_PROMPT_ID", promptImageId)
            intent.putExtra("SEND_REPLY_HINT", sendReplyHint)
            intent.putExtra("CAN_SEND_REPLY", canSendReply)
            intent.putExtra("SHOW_COMPLETE_PROFILE", showCompleteProfile)
            intent.putExtra("BUY_EXTRA_COMMENTS", buyExtraComments)
            intent.putExtra("HAS_CONCIERGE_SUBSCRIPTION", sharedViewModel.hasConcierge())

            // The result comes back through the activity-result callback with request code 99.
            startActivityForResult(intent, 99)
        }
    }

    private fun startLivenessTest() {
        // The same map is reused for the start, end and error events. The "error" key is added to
        // it only on failure.
        val metadata = hashMapOf("session_id" to sharedViewModel.sessionId(), "source" to "f4f")
        trackEvent("liveness_test_starts", metadata)
        val dtFaceConfig = DTFaceConfig().apply {
            setClientRefId(sharedViewModel.clientRefId())
            setResponseInError("yes")
            setFaceCaptureTitle("Get verified to claim the offer")
        }

        DTFaceActivity.start(context, dtFaceConfig) { exception, data ->
            trackEvent("liveness_test_ends", metadata)
            // The selfie is uploaded only when data came back with no exception.
            if (data != null && exception == null) {
                val imageUri = Uri.parse(data["imageUri"].toString())
                uploadSelfie(imageUri, data)
            }
            if (exception != null) {
                metadata["error"] =
                    "Error Code:-" + exception.errorCode + " Error Message:-" + exception.errorMessage
                trackEvent("liveness_exception", metadata)
            }
        }

    }

    private var adapter: ProfileAdapter? = null
    private var bottomSheet: ForYouAdapter? = null

    private var countDownTimer: CountDownTimer? = null

    private var centredItem: Int = 0

    lateinit var buyInvitesDialog: CommentsBottomSheet

    lateinit var likeProfileDialog: MessageDialogFragment2

    lateinit var adapterHolder: PaintBarDialogFragment

    private var _binding: MainContentBinding? = null

    private var topProfile: TopProfileResponse? = null

    private var firstTimeFlag: Boolean? = null

    private var lastRef = ""

    private var lastPair: Pair<Int, Boolean>? = null

    private var actionLog: ArrayList<Map<String, String>> = arrayListOf()

    private var blockedRefs: ArrayList<String> = arrayListOf()

    private fun reportProfile() {
        actionLog.add(
            hashMapOf(
                "status" to "report",
                "ref" to currentProfile.general_information.ref_id
            )
        )
        // The ref is logged and blocked before navigating, so both hold even if the report screen
        // is left.
        blockedRefs.add(currentProfile.general_information.ref_id)
        if (topProfile != null && topProfile?.users?.isNotEmpty() == true) {
            val index = topProfile!!.users.indexOfFirst {
                it.general_information.ref_id == lastRef
            }

            // topProfile is cleared only when lastRef is one of its users.
            if (index != -1) {
                topProfile = null
                sharedViewModel.setSelectedProfile(null)

                bottomSheet?.clear()
            }

        }


        adapter?.releaseAudio(true)
        sharedViewModel.setReportCallback(
            callback = object :
                SimpleCallback {
                override fun onDone() {
                    // hasLoaded is set before navigating back so the return is seen as already
                    // loaded.
                    hasLoaded = true

                    navController.W()
                }
            })
        sharedViewModel.setReportOptions(sharedViewModel.discoverResponse()!!.report_options)
        navController.navigate(
            DiscoverDirections.openProfile(
                currentProfile.general_information.ref_id,
                true,
                "Discover"
            )
        )
    }

    lateinit var analytics: EventLogger

    lateinit var threeButtonDialog: ThreeButtonDialog

    private fun requestCameraPermission() {
        // Request code 100 identifies this request in the permission result.
        requestPermissions(arrayOf(Manifest.permission.CAMERA), 100)
    }

    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Any running timer is cancelled first so only one countdown ever updates the label.
     * endTimeMillis is the remaining duration in milliseconds, ticking once a second.
     */
    private fun startRefreshTimer(endTimeMillis: Int) {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(endTimeMillis.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks continue after the fragment is detached, and binding must not be touched
                // then.
                if (!isAdded) return
                // Seconds are dropped. For example, 5,430,000 ms gives 1 hour and 30 minutes,
                // shown as "Refreshes in 01:30 hrs".
                val hours = millisUntilFinished / (1000 * 60 * 60) // Get hours
                val minutes =
                    (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60) // Get minutes

                // Format and display time
                binding.labelSeven.text =
                    String.format("Refreshes in %02d:%02d hrs", hours, minutes)
            }

            override fun onFinish() {
                if (!isAdded) return
                // The cached top profile is dropped before the refresh so stale cards are not
                // shown.
                topProfile = null
                discoverViewModel.refreshCards()
            }
        }
        countDownTimer?.start()
    }

    private fun resetFilters() {
        val map = HashMap<String, String>()
        map["tab_name"] = "discover"
        map["session_id"] = sharedViewModel.sessionId()
        // The reset is tracked before the filter values are cleared.
        trackEvent("filter_reset_click", map)
        with(sharedViewModel) {
            setSelectedFilters(arrayListOf())
            setThirdFilterValue(0)
            setFourthFilterValue(0)
            setFifthFilterValue(0)
            setSecondFilterValue(0)
            setFirstFilterValue(0)
            setSixthFilterValue(0)
        }
    }

    private fun checkCameraAndVerify() {
        // The daily-limit dialog takes priority, so the camera permission is never asked for once
        // the limit is hit.
        if (sharedViewModel.verificationError() == "day_limit_reached") {
            val dialog = MessageDialog2()
            dialog.message =
                "You have run out of attempts to verify yourself today. Please try again tomorrow."
            dialog.buttonText = "Okay"
            dialog.onConfirm = { dialog.dismiss() }
            dialog.showDialogSafely(childFragmentManager, "VerificationErrorDialog")
            return
        }
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            navigateToNext()
        } else {
            // Both branches request the permission again, so no rationale is shown before the
            // request.
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                requestCameraPermission()
            } else {
                requestCameraPermission()
            }
        }
    }

    private fun persistUserData() {
        // Null values are stored as empty strings, and the user id is stored as text.
        dataStore.setValue(DataStore.PROFILE_STATE, sharedViewModel.profileState() ?: "")
        dataStore.setValue(DataStore.REF_ID, sharedViewModel.clientRefId() ?: "")
        dataStore.setValue(DataStore.OWN_GENDER, sharedViewModel.ownInfo()?.gender ?: "")
        dataStore.setValue(DataStore.USER_ID, sharedViewModel.userId().toString())
    }

    companion object
}
