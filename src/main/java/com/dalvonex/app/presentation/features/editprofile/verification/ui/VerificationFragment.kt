/*
 * Runs a selfie verification screen. It shows the user's avatar and any captured gesture photo,
 * checks camera and media permissions before opening capture, uploads the photo, and then submits
 * the returned photo URL for verification. Both network calls return LiveData of ApiResponse,
 * observed against the view lifecycle. A successful upload feeds verifySelfie, unless the screen
 * was opened to replace an inappropriate image; then the URL goes back into the shared response
 * and the screen pops. Verification results are copied into the activity-scoped SharedViewModel
 * and DataStore, and one of three end states is drawn by switching panel visibility. onViewCreated
 * must run first, because it sets binding, navController and permissionLauncher, which every
 * handler uses.
 */
package com.dalvonex.app.presentation.features.editprofile.verification.ui

import app.util.EventLogger

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.response.home.SelfieResponse
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.editprofile.verification.viewmodel.VerificationViewModel
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ProfileCardBinding
import app.ui.dialog.MessageDialog2
import javax.inject.Inject
import navigation.VerificationFragmentDirections
import app.util.AppUtils
import app.util.MirrorTransformation
import verification.VerificationFragmentArgs

@AndroidEntryPoint
class VerificationFragment : HiltVerificationFragment(R.layout.profile_card) {

    @Inject
    lateinit var eventLogger: EventLogger
    @Inject
    lateinit var dataStore: DataStore

    private lateinit var binding: ProfileCardBinding
    /**
     * Activity-scoped, so the captured image, avatar, attempt counts and verification fields
     * written here stay visible to other screens after this fragment pops.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()
    /**
     * Fragment-scoped, and used only for the upload, verify and event calls.
     */
    private val verificationViewModel by viewModels<VerificationViewModel>()

    /**
     * Caches a passed permission check so later taps go straight to capture. Only
     * requestPermissions sets it back to false, and only when a check fails.
     */
    private var permissionsGranted = false
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * The read permission depends on the API level: 33 and above uses READ_MEDIA_IMAGES, older
     * levels use READ_EXTERNAL_STORAGE. The list is mutable because requestPermissions appends
     * WRITE_EXTERNAL_STORAGE below API 29.
     */
    private val requiredPermissions = when {
        Build.VERSION.SDK_INT >= 33 -> mutableListOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        else -> mutableListOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
    }
    val navArgs by navArgs<VerificationFragmentArgs>()

    /**
     * Mirrors sharedViewModel.verificationAllowed once it emits, and stays true until then. It
     * gates capture navigation and the error messages.
     */
    private var navigationEnabled = true
    /**
     * Bound to the main looper, so dotsRunnable changes the subtitle text on the UI thread.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    lateinit var navController: NavController

    /**
     * Copied from the selfieVerifyImageInappropriate nav argument in onViewCreated. In the upload
     * success path it chooses between replacing the flagged image and going on to verifySelfie.
     */
    private var verificationRequired = false

    @Inject
    lateinit var permissionDialog: MessageDialog2

    /**
     * Starts at 3, so the first tick raises it to 4 and shows 4 % 4 = 0 dots.
     */
    private var dotCount = 3

    // Animates a row of 0-3 dots while the upload is in progress
    private val dotsRunnable = object : Runnable {
        override fun run() {
            dotCount++

            val dots = StringBuilder("")
            // The count cycles 0 to 3. For example, dotCount values 5, 6, 7 and 8 give 1, 2, 3 and
            // 0 dots, so one full cycle takes four 250 ms ticks.
            val count = dotCount % 4
            for (i in 0 until count) dots.append(".")
            binding.subtitleText.text = dots

            // Reposts itself, so the animation runs until removeCallbacks is called on an upload
            // or verify result, or in onDestroyView.
            uiHandler.postDelayed(this, 250)
        }
    }

    /**
     * Final state with no retries left: body panels hidden, the no_attempt badge shown, and the
     * title taken from selfieVerificationMessage, which verifySelfie stores. The close button only
     * pops back.
     */
    private fun showOutOfTriesState() {
        binding.apply {
            dateText.text = "Oops!\nYou are out of tries."
            titleText.visibility = View.VISIBLE
            titleText.text = sharedViewModel.selfieVerificationMessage
            closeButton.text = "Okay, Got It"
            bodyLayout.visibility = View.GONE
            actionPanel.visibility = View.GONE
            infoPanel.visibility = View.GONE
            footerLayout.visibility = View.GONE
            tagLayout.visibility = View.VISIBLE
            rightPanel.visibility = View.GONE
            summaryLayout.visibility = View.GONE
            leftPanel.visibility = View.GONE
            avatarImage.visibility = View.GONE
            badgeImage.visibility = View.VISIBLE
            badgeImage.setImageResource(R.drawable.no_attempt)
            closeButton.isEnabled = true
            closeButton.setOnClickListener {
                navController.popBackStack()
            }
        }
    }

    /**
     * Called from tertiaryButton: it swaps the preview panels for the footer and starts the upload
     * of the current gesture image.
     */
    private fun showRetakeState() {
        binding.footerLayout.visibility = View.VISIBLE
        binding.actionPanel.visibility = View.GONE
        binding.infoPanel.visibility = View.GONE
        binding.rightPanel.visibility = View.GONE
        observeSelfieUpload()
    }

    /**
     * Verified state. Closing pops back, and when the screen was opened with isFrom "f4f" it also
     * sets the activity-scoped verifiedFlag. That value outlives the pop, so its observers still
     * receive it.
     */
    private fun showSuccessState() {
        binding.apply {
            dateText.text = "Congrats!\nYou’re verified"
            titleText.visibility = View.VISIBLE
            titleText.text = "Thank you for participating in building a more authentic community"
            closeButton.text = "Okay, Got It"
            bodyLayout.visibility = View.GONE
            actionPanel.visibility = View.GONE
            infoPanel.visibility = View.GONE
            footerLayout.visibility = View.GONE
            tagLayout.visibility = View.VISIBLE
            rightPanel.visibility = View.GONE
            summaryLayout.visibility = View.GONE
            leftPanel.visibility = View.GONE
            iconImage.visibility = View.GONE
            badgeImage.visibility = View.VISIBLE
            badgeImage.setImageResource(R.drawable.glowing_verified)
            closeButton.isEnabled = true
            closeButton.setOnClickListener {
                navController.popBackStack()
                if (navArgs.isFrom == "f4f")
                    sharedViewModel.verifiedFlag.value = true
            }
        }
    }

    private fun showPhotoPreview() {
        // Does nothing when no gesture image has been captured. The image is loaded through
        // MirrorTransformation, and the "Happy with your photo?" layout is revealed.
        sharedViewModel.gestureVerifyImage?.let { file ->
            Picasso.get().load(file)
                .transform(MirrorTransformation())
                .fit()
                .centerCrop()
                .placeholder(R.drawable.profile_bg_frame)
                .into(binding.thumbnail)
            binding.dateText.text = "Happy with your photo?"
            binding.titleText.visibility = View.GONE
            binding.summaryLayout.visibility = View.GONE
            binding.iconImage.visibility = View.GONE
            binding.leftPanel.visibility = View.VISIBLE
            binding.listLayout.visibility = View.VISIBLE
            binding.detailLayout.visibility = View.VISIBLE
            binding.extraLayout.visibility = View.GONE
            binding.actionPanel.visibility = View.GONE
            binding.infoPanel.visibility = View.VISIBLE
            binding.timeText.visibility = View.VISIBLE
            binding.badgeImage.visibility = View.GONE
            binding.footerLayout.visibility = View.GONE
        }
    }

    /**
     * The avatar always loads. The preview is shown only when a gesture image exists, for example
     * when this view is rebuilt after returning from capture.
     */
    private fun loadProfileImage() {
        Picasso.get().load(sharedViewModel.avatar)
            .centerCrop().fit()
            .placeholder(R.drawable.profile_bg_frame)
            .into(binding.avatarImage)

        sharedViewModel.gestureVerifyImage?.let {
            showPhotoPreview()
        }
    }

    /**
     * Retry-allowed failure. Unlike the preview, it also shows rightPanel, extraLayout and the
     * no_attempt badge, and it prints the remaining attempts from the shared view model.
     */
    private fun showFailureState() {
        binding.actionPanel.visibility = View.GONE
        binding.infoPanel.visibility = View.GONE
        binding.tagLayout.visibility = View.GONE
        binding.rightPanel.visibility = View.VISIBLE
        binding.footerLayout.visibility = View.GONE
        binding.dateText.text = "Failed!"
        binding.titleText.visibility = View.VISIBLE
        binding.titleText.text = "Sorry, we couldn't verify you. Try again and make sure that"
        binding.summaryLayout.visibility = View.GONE
        binding.leftPanel.visibility = View.VISIBLE
        binding.listLayout.visibility = View.VISIBLE
        binding.detailLayout.visibility = View.VISIBLE
        binding.extraLayout.visibility = View.VISIBLE
        binding.iconImage.visibility = View.GONE
        binding.badgeImage.visibility = View.VISIBLE
        binding.badgeImage.setImageResource(R.drawable.no_attempt)
        binding.nameText.text = "Attempts left: ${sharedViewModel.attemptsLeft}"
    }

    /**
     * Each call builds a new LiveData from uploadImage and observes it. imageUri comes from the
     * file held in sharedViewModel.gestureVerifyImage.
     */
    private fun observeSelfieUpload() {
        val imgFile = sharedViewModel.gestureVerifyImage
        println(imgFile)
        val imageUri = sharedViewModel.gestureVerifyImage?.let {
            Uri.fromFile(it)
        }

        val result = verificationViewModel.uploadImage(
            requireContext(),
            imageUri!!,
            sharedViewModel.useLivenessCheck
        )
        result.observe(viewLifecycleOwner) { response ->
            when (response) {
                is ApiResponse.Error -> {
                    // The dots stop before any message. A message shows only while
                    // navigationEnabled is true, and the backend text is used only when
                    // is_backend_error is true and the message is non-empty. The screen pops back
                    // in every case.
                    uiHandler.removeCallbacks(dotsRunnable)
                    if (navigationEnabled) {
                        if (response.errorResponse.is_backend_error == true && !response.errorResponse.message.isNullOrEmpty()) {
                            AppUtils.showTemporaryMessage(
                                requireContext(),
                                binding.root,
                                response.errorResponse.message
                            )
                        } else {
                            AppUtils.showTemporaryMessage(
                                requireContext(), binding.root, "Something went wrong"
                            )
                        }
                    }

                    navController.popBackStack()
                }

                is ApiResponse.Loading -> {
                    // post rather than postDelayed, so the first dot frame draws at once.
                    uiHandler.post(dotsRunnable)
                }

                is ApiResponse.Success<*> -> {
                    // A "message" key in the upload response marks the out-of-tries case, which is
                    // checked before anything reads "photo".
                    val data = response.data as HashMap<*, *>
                    println("image upload success:-${response.data}")
                    uiHandler.removeCallbacks(dotsRunnable)
                    // Show OUT-OF-TRIES state if message is present
                    if (data.containsKey("message")) {
                        showOutOfTriesState()
                        return@observe // IMPORTANT: stop further flow
                    }
                    // Replacement flow: the new photo URL is written into the held
                    // inappropriateImageResponse, and cancelListener is notified before the pop,
                    // so the caller sees the updated URL.
                    if (verificationRequired) {
                        val res = sharedViewModel.inappropriateImageResponse!!
                        res.selfie_url = data["photo"].toString()
                        sharedViewModel.cancelListener?.onCancel()
                        navController.popBackStack()
                    } else {
                        // Normal flow: the uploaded photo URL becomes selfie_url in the verify
                        // request body.
                        val body = HashMap<String, Any?>()
                        body["selfie_url"] = data["photo"] as String
                        verifySelfie(body)
                    }
                }
            }
        }
    }

    private fun verifySelfie(body: HashMap<String, Any?>) {
        val result = verificationViewModel.verifySelfie(
            body, "YOUR_AES_KEY_16B", "YOUR_IV_16_CHARS", true
        )
        result.observe(viewLifecycleOwner) { response ->
            when (response) {
                is ApiResponse.Error -> {
                    // Error handling matches the upload path: dots stop, a message shows only
                    // while navigationEnabled, and the screen pops back.
                    uiHandler.removeCallbacks(dotsRunnable)
                    if (navigationEnabled) {
                        if (response.errorResponse.is_backend_error == true && !response.errorResponse.message.isNullOrEmpty()) {
                            AppUtils.showTemporaryMessage(
                                requireContext(),
                                binding.root,
                                response.errorResponse.message
                            )
                        } else {
                            AppUtils.showTemporaryMessage(
                                requireContext(), binding.root, "Something went wrong"
                            )
                        }
                    }
                    navController.popBackStack()
                }

                is ApiResponse.Loading -> {}

                is ApiResponse.Success<*> -> {
                    uiHandler.removeCallbacks(dotsRunnable)
                    println("Verify selfie success:-${response.data!!}")
                    (response.data as SelfieResponse?)?.let { data ->
                        // On successful selfie verification, store the returned selfie_gesture
                        val selfieGesture = data.selfie_gesture
                        // A null or empty selfie_gesture falls back to the current avatar, so
                        // selfieGesture always gets a value here.
                        if (!selfieGesture.isNullOrEmpty()) {
                            sharedViewModel.selfieGesture = selfieGesture
                        } else {
                            // Fallback to current profile image if selfie_gesture is not available
                            sharedViewModel.selfieGesture = sharedViewModel.avatar
                        }
                        sharedViewModel.verificationStatus = 
                            data.verification_status
                        
                        // Analytics is sent before the remaining response fields are stored, using
                        // the session id and the nav source.
                        trackEvent(
                            "selfie_verification_completes",
                            hashMapOf(
                                "session_id" to sharedViewModel.sessionId,
                                "source" to navArgs.isFrom,
                                "verification_status" to data.verification_status,
                            )
                        )
                        sharedViewModel.percentageProfileComplete =
                            data.percentage_profile_complete
                        sharedViewModel.verificationStatus = data.verification_status
                        sharedViewModel.attemptsLeft = data.attempts_left
                        sharedViewModel.selfieVerificationAllowed =
                            data.selfie_verification_allowed
                        sharedViewModel.selfieVerificationMessage = data.message
                        sharedViewModel.verificationFailure = data.failure_message
                        // Both flags are persisted with defaults when null: false for allowed and
                        // "" for the message.
                        dataStore.setValue(
                            DataStore.SELFIE_VERIFICATION_ALLOWED,
                            sharedViewModel.selfieVerificationAllowed ?: false
                        )
                        dataStore.setValue(
                            DataStore.SELFIE_VERIFICATION_MESSAGE,
                            sharedViewModel.selfieVerificationMessage ?: ""
                        )
                        // isVerified is checked first. Otherwise failure needs
                        // selfieVerificationAllowed == true and attemptsLeft above 0; for example,
                        // allowed true with 2 attempts shows failure. With 0 attempts, or allowed
                        // false or null, out of tries is shown.
                        if (sharedViewModel.isVerified) {
                            eventLogger.trackEvent("successfully_verified")
                            showSuccessState()
                        } else if (sharedViewModel.selfieVerificationAllowed == true && sharedViewModel.attemptsLeft!! > 0) {
                            eventLogger.trackEvent("verification_failed")
                            showFailureState()
                        } else {
                            eventLogger.trackEvent("out_of_tries_verification")
                            showOutOfTriesState()
                        }

                    }
                }
            }
        }
    }

    /**
     * Builds the event body from event_type, user_id converted with toInt (only when userId is
     * non-null), occurred_at as a formatted UTC time, and metadata nested as a map. The result
     * looks like {event_type, user_id: 42, occurred_at, metadata: {...}}.
     */
    private fun trackEvent(
        eventType: String,
        metadata: HashMap<String, Any?>,
    ) {
        val payload = hashMapOf<String, Any?>(
            "event_type" to eventType
        )

        sharedViewModel.userId?.let { userId ->
            payload["user_id"] = userId.toInt()
        }

        payload["occurred_at"] =
            AppUtils.formatUtcDate(System.currentTimeMillis())

        payload["metadata"] = metadata

        verificationViewModel.createEvent(payload)
    }

    /**
     * Silently does nothing while navigationEnabled is false.
     */
    private fun navigateToCapture() {
        if (navigationEnabled) {
            VerificationFragmentDirections.toCapture().let { navController.navigate(it) }
        }
    }

    private fun navigateToWatchClip() {
        VerificationFragmentDirections.toWatchClip(true, true).let { navController.navigate(it) }
    }

    /**
     * Reuses the injected dialog. Confirming opens this app's details page in system settings,
     * with the package name taken from the dialog's activity.
     */
    private fun showPermissionRationale() {
        val messageDialog = permissionDialog
        messageDialog.message = "Getting verified requires camera and storage permissions. Open settings to edit permissions."
        messageDialog.buttonText = "Settings"
        messageDialog.onConfirm = {
            Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", messageDialog.requireActivity().packageName, null)
            }.let(messageDialog::startActivity)
        }

        AppUtils.showDialogSafely(messageDialog, childFragmentManager, "Camera and Storage Dialog")
    }

    /**
     * Checks each permission in turn. The first missing one launches a request for the whole list
     * and returns; when none are missing, the grant is cached and capture opens.
     */
    private fun requestPermissions() {
        if (Build.VERSION.SDK_INT < 29) {
            requiredPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        for (permission in requiredPermissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsGranted = false
                permissionLauncher?.launch(requiredPermissions.toTypedArray())
                return
            }
        }

        permissionsGranted = true
        navigateToCapture()
    }

    /**
     * Ignores the result map and checks every permission again itself. If any is still missing,
     * the settings dialog is shown instead of capture.
     */
    private fun onPermissionResult(result: Map<String, Boolean>) {
        val granted = requiredPermissions.all {
            ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
        }

        if (!granted) {
            showPermissionRationale()
            return
        }

        permissionsGranted = true
        navigateToCapture()
    }

    private fun observeVerificationAllowed() {
        sharedViewModel.verificationAllowed.observe(viewLifecycleOwner) { needed ->
            navigationEnabled = needed
        }

    }

    /**
     * Logs the drop-off only when the user is not yet verified, then pops in either case.
     */
    fun handleDropoff() {
        if (!sharedViewModel.isVerified) {
            eventLogger.trackEvent("dropoff_verify")
        }
        navController.popBackStack()
    }

    /**
     * Stops the dot animation so it never writes to a destroyed binding. It also clears the view
     * model's event and drops cancelListener, so nothing calls back into a closed screen.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        uiHandler.removeCallbacks(dotsRunnable)
        verificationViewModel.clearEvent()
        sharedViewModel.cancelListener = null
    }

    /**
     * The order matters: binding and navController are set before any observer or listener can use
     * them, and verificationRequired is read before an upload can start.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ProfileCardBinding.bind(view)

        navController = findNavController()
        observeVerificationAllowed()
        verificationRequired = navArgs.selfieVerifyImageInappropriate
        binding.image.setOnClickListener {
            handleDropoff()
        }
        // The permission launcher is registered here, so requestPermissions relies on
        // onViewCreated having run.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ::onPermissionResult)
        loadProfileImage()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // timeText, primaryButton, iconImage and secondaryButton all share one path: briefly
        // disable the view to absorb repeat taps, then open capture if already granted, or request
        // permissions otherwise.
        binding.timeText.setOnClickListener {
            AppUtils.disableViewTemporarily(it)
            if (permissionsGranted) {
                navigateToCapture()
            } else {
                requestPermissions()
            }
        }

        binding.primaryButton.setOnClickListener {
            AppUtils.disableViewTemporarily(it)
            if (permissionsGranted) {
                navigateToCapture()
            } else {
                requestPermissions()
            }
        }

        binding.iconImage.setOnClickListener {
            AppUtils.disableViewTemporarily(it)
            if (permissionsGranted) {
                navigateToCapture()
            } else {
                requestPermissions()
            }
        }

        binding.tertiaryButton.setOnClickListener {
            // The only button that starts the upload.
            showRetakeState()
        }

        binding.secondaryButton.setOnClickListener {
            AppUtils.disableViewTemporarily(it)
            if (permissionsGranted) {
                navigateToCapture()
            } else {
                requestPermissions()
            }
        }

        // verification_watch_clip is always logged. profile_watch_clip and the navigation happen
        // only when the shared video information has a selfie_verification URL.
        binding.summaryLayout.setOnClickListener {
            eventLogger.trackEvent("verification_watch_clip")
            val verificationVideoUrl = sharedViewModel.videoInformation?.selfie_verification
            if (verificationVideoUrl != null) {
                eventLogger.trackEvent("profile_watch_clip")
                navigateToWatchClip()
            }
        }
    }
}
