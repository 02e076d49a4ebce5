/*
 * Runs a gesture-selfie verification screen. It shows a reference gesture and sends the user to a
 * camera screen once camera and storage permissions are granted. It then uploads the captured
 * image and turns the server's answer into a verified, failed or out-of-tries view. The start
 * button first races a Remote Config fetch for an encryption key and IV against a countdown, and
 * whichever ends first starts the upload, at most once. The upload result either goes straight
 * back to the caller, when the navigation argument marks an inappropriate-image retake, or feeds a
 * second selfie-verify request whose response updates the activity-scoped HomeViewModel and
 * DataStore.
 */
package com.dalvonex.app.ui.edit.verification

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.domain.model.ApiResponse
import app.ui.dialog.MessageDialog2 as GenericOneButtonDialog
import com.dalvonex.app.ui.BaseFragment
import verification.VerificationFragmentArgs
import com.dalvonex.app.viewmodels.HomeViewModel
import com.dalvonex.app.viewmodels.VerificationViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.squareup.picasso.Picasso
import databinding.VerificationBinding
import javax.inject.Inject
import navigation.AppDestinations
import app.util.EventLogger
import com.dalvonex.app.data.response.home.SelfieResponse
import app.util.MirrorTransformation
import app.util.TimeUtils
import app.util.AppUtils

class VerificationFragment : BaseFragment(R.layout.verification) {

    /**
     * Set in onViewCreated; every show method and dotsRunnable read it, so they must only run
     * while the view exists.
     */
    private lateinit var binding: VerificationBinding
    /**
     * Assigned in onViewCreated; every navigation from this screen, back or forward, goes through
     * it.
     */
    lateinit var navController: NavController
    /**
     * True only after a check found every entry of permissions granted. Once true, the
     * capture-style buttons skip the check and go straight to navigateToCapture. It is reset to
     * false whenever the system request is launched.
     */
    private var permissionsRequested = false
    /**
     * Registered in onViewCreated; while null, requestCameraPermissions launches nothing.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Copied from the selfieVerifyImageInappropriate argument. When true, a successful upload
     * hands the photo URL back through homeViewModel.inappropriateImage and no selfie-verify
     * request is made.
     */
    private var selfieVerificationEnabled = false

    /**
     * One reused dialog instance; showPermissionRationale overwrites its message, button text and
     * confirm action each time.
     */
    @Inject
    lateinit var permissionDialog: GenericOneButtonDialog

    @Inject
    lateinit var eventLogger: EventLogger
    /**
     * Activity-scoped, so the captured image, attempts and status written here are shared with
     * other fragments of the same activity.
     */
    private val homeViewModel by activityViewModels<HomeViewModel>()

    @Inject
    lateinit var dataStore: DataStore


    /**
     * Fragment-scoped; its result is cleared in onDestroyView.
     */
    private val verificationViewModel by viewModels<VerificationViewModel>()
    /**
     * Camera plus media-image read on API 33 and above, camera plus external-storage read below.
     * Kept mutable because requestCameraPermissions appends the write permission below API 29.
     */
    private val permissions = if (Build.VERSION.SDK_INT >= 33) mutableListOf(
        Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES
    ) else mutableListOf(
        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE
    )
    val args: VerificationFragmentArgs by navArgs()
    /**
     * Follows homeViewModel.boolLiveData and starts true, so capture and error messages work
     * before the first emission.
     */
    private var retryAllowed = true
    /**
     * Main-looper handler that drives dotsRunnable; callbacks are removed when each request ends
     * and in onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Starts at 3 so the first run increments to 4 and shows no dots; after that the text cycles
     * through 1, 2, 3 and 0 dots.
     */
    private var dotCount = 3
    /**
     * Held so onDestroyView can cancel a pending fallback upload.
     */
    private var remoteConfigTimer: CountDownTimer? = null

    // Animates the loading dots (0 to 3) while a request is in progress.
    private val dotsRunnable = object : Runnable {
        override fun run() {
            dotCount += 1
            val dots = StringBuilder().apply {
                // The modulo keeps the count between 0 and 3; for example, dotCount 6 gives two
                // dots.
                repeat(dotCount % 4) { append(".") }
            }.toString()

            binding.loadingDots.text = dots
            // Reschedules itself every 250 ms; only handler.removeCallbacks stops it.
            handler.postDelayed(this, 250)
        }
    }

    private fun onCaptureButtonClicked(view: View) {
        // Briefly disables the tapped button to absorb double taps.
        AppUtils.disableViewTemporarily(view)
        // Once permissions are known to be granted, go straight to capture. Otherwise check and,
        // if needed, request them; a full grant then navigates to the camera.
        if (permissionsRequested) {
            navigateToCapture()
        } else {
            requestCameraPermissions()
        }
    }

    private fun onWatchClipClicked(view: View) {
        // Logged on every tap, even when nothing else happens.
        eventLogger.logEvent("verification_watch_clip")
        homeViewModel.videoInformation?.let {
            // Navigates only when video information exists and carries a non-null
            // selfie_verification; otherwise the tap has no visible effect.
            if (it.selfie_verification != null) {
                eventLogger.logEvent("profile_watch_clip")
                navigateToSelfieCamera()
            }
        }

    }

    /**
     * Same permission-then-capture path as the capture button.
     */
    private fun onGalleryButtonClicked(view: View) {
        AppUtils.disableViewTemporarily(view)
        if (permissionsRequested) {
            navigateToCapture()
        } else {
            requestCameraPermissions()
        }
    }

    /**
     * Leads to the capture screen through the same permission path; it does not start an upload.
     */
    private fun onUploadButtonClicked(view: View) {
        AppUtils.disableViewTemporarily(view)
        if (permissionsRequested) {
            navigateToCapture()
        } else {
            requestCameraPermissions()
        }
    }

    /**
     * Same permission-then-capture path as the capture button.
     */
    private fun onRetakeButtonClicked(view: View) {
        AppUtils.disableViewTemporarily(view)
        if (permissionsRequested) {
            navigateToCapture()
        } else {
            requestCameraPermissions()
        }
    }

    /**
     * Result view for a user with no attempts left. Its text is the message that submitSelfieData
     * stores in homeViewModel, and OK navigates up.
     */
    private fun showOutOfTriesState() {
        binding.titleText.text = ("Oops!\nYou are out of tries.")
        binding.descriptionText.visibility = View.VISIBLE
        binding.descriptionText.text = homeViewModel.selfieVerificationMessage
        binding.okButton.text =
            ("Okay, Got It")
        binding.instructionsLayout.visibility = View.GONE
        binding.startLayout.visibility = View.GONE
        binding.previewActionsLayout.visibility = View.GONE
        binding.uploadingLayout.visibility = View.GONE
        binding.resultLayout.visibility = View.VISIBLE
        binding.retryLayout.visibility = View.GONE
        binding.watchClipButton.visibility = View.GONE
        binding.tipsLayout.visibility = View.GONE
        binding.gestureImage.visibility = View.GONE
        binding.statusImage.visibility = View.VISIBLE
        binding.statusImage.setImageResource(R.drawable.no_attempt)
        // The OK button is re-enabled and its listener replaced here, so the last show method
        // called decides what OK does.
        binding.okButton.isEnabled = true
        binding.okButton.setOnClickListener {
            onOutOfTriesOkClicked(it)
        }
    }

    private fun onOutOfTriesOkClicked(view: View) {
        navController.navigateUp()
    }

    /**
     * Shows the uploading layout so the loading dots have a visible place, then starts the key
     * fetch that triggers the upload.
     */
    private fun showSelfieInstructions() {
        binding.uploadingLayout.visibility = View.VISIBLE
        binding.startLayout.visibility = View.GONE
        binding.previewActionsLayout.visibility = View.GONE
        binding.retryLayout.visibility = View.GONE
        fetchRemoteConfig()
    }

    /**
     * Verified result view; unlike the out-of-tries view, it also hides the retake button and
     * shows the verified drawable.
     */
    private fun showVerifiedState() {
        binding.titleText.text = ("Congrats!\nYou’re verified")
        binding.descriptionText.visibility = View.VISIBLE
        binding.descriptionText.text = "Thank you for participating in building a more authentic community"
        binding.okButton.text =
            ("Okay, Got It")
        binding.instructionsLayout.visibility = View.GONE
        binding.startLayout.visibility = View.GONE
        binding.previewActionsLayout.visibility = View.GONE
        binding.uploadingLayout.visibility = View.GONE
        binding.resultLayout.visibility = View.VISIBLE
        binding.retryLayout.visibility = View.GONE
        binding.watchClipButton.visibility = View.GONE
        binding.tipsLayout.visibility = View.GONE
        binding.retakeButton.visibility = View.GONE
        binding.statusImage.visibility = View.VISIBLE
        binding.statusImage.setImageResource(R.drawable.gesture_verified)
        binding.okButton.isEnabled = true
        binding.okButton.setOnClickListener { onVerifiedOkClicked(it) }
    }

    private fun onVerifiedOkClicked(view: View) {
        navController.navigateUp()
    }

    /**
     * Loads the captured file with MirrorTransformation, cropped to fit capturedPhoto, and
     * switches to the preview actions. When no image is stored, nothing changes.
     */
    private fun showPhotoPreview() {
        val file = homeViewModel.gestureVerifyImage
        file?.let { file ->
            Picasso.get().load(file).transform(MirrorTransformation())
                .fit().centerCrop()
                .placeholder(R.drawable.gesture_image_background_10_radius).into(binding.capturedPhoto)
            binding.titleText.text =
                ("Happy with your photo?")
            binding.descriptionText.visibility = View.GONE
            binding.watchClipButton.visibility = View.GONE
            binding.retakeButton.visibility = View.GONE
            binding.tipsLayout.visibility = View.VISIBLE
            binding.firstTip.visibility = View.VISIBLE
            binding.secondTip.visibility = View.VISIBLE
            binding.thirdTip.visibility = View.GONE
            binding.startLayout.visibility = View.GONE
            binding.previewActionsLayout.visibility = View.VISIBLE
            binding.galleryButton.visibility = View.VISIBLE
            binding.statusImage.visibility = View.GONE
            binding.uploadingLayout.visibility = View.GONE
        }

    }

    /**
     * Always loads the reference gesture into gestureImage; when an image was already captured,
     * for example on returning from the camera, it also switches to the preview.
     */
    private fun loadSelfiePhoto() {
        Picasso.get().load(homeViewModel.selfieGesture).centerCrop().fit()
            .placeholder(R.drawable.gesture_image_background_10_radius).into(binding.gestureImage)
        val file = homeViewModel.gestureVerifyImage
        if (file != null) {
            showPhotoPreview()
        }
    }

    /**
     * Failed view with the retry layout and all three tips; the attempts text uses the value
     * submitSelfieData has just stored.
     */
    private fun showFailedState() {
        binding.startLayout.visibility = View.GONE
        binding.previewActionsLayout.visibility = View.GONE
        binding.resultLayout.visibility = View.GONE
        binding.retryLayout.visibility = View.VISIBLE
        binding.uploadingLayout.visibility = View.GONE
        binding.titleText.text =
            ("Failed!")
        binding.descriptionText.visibility = View.VISIBLE
        binding.descriptionText.text =
            ("Sorry, we couldn't verify you. Try again and make sure that")
        binding.watchClipButton.visibility = View.GONE
        binding.tipsLayout.visibility = View.VISIBLE
        binding.firstTip.visibility = View.VISIBLE
        binding.secondTip.visibility = View.VISIBLE
        binding.thirdTip.visibility = View.VISIBLE
        binding.retakeButton.visibility = View.GONE
        binding.statusImage.visibility = View.VISIBLE
        binding.statusImage.setImageResource(R.drawable.no_attempt)
        binding.attemptsLeftText.text =
            ("Attempts left: " + homeViewModel.attemptsLeft)
    }


    /**
     * Uploads the captured image with the given key and IV and reacts to the LiveData the view
     * model returns. eventFailed is passed through unchanged; fetchRemoteConfig sets it true
     * whenever the built-in key and IV are used. homeViewModel.gestureVerifyImage must be
     * non-null, or the !! throws.
     */
    private fun uploadGestureImage(aes: String, iv: String, eventFailed: Boolean) {
        val file = homeViewModel.gestureVerifyImage
        println(file)
        val verificationResponse = verificationViewModel.uploadImage(
            requireContext(),
            Uri.fromFile(homeViewModel.gestureVerifyImage!!),
            homeViewModel.useFirebaseFaceRecognition,
            aes,
            iv,
            eventFailed

        )
        // Observed with viewLifecycleOwner, so no callback touches binding after the view is
        // destroyed.
        verificationResponse.observe(viewLifecycleOwner) { response ->
            when (response) {
                is ApiResponse.Loading -> {
                    // Starts the dots; both the Success and Error branches remove the runnable.
                    handler.post(dotsRunnable)
                }
                is ApiResponse.Success -> {
                    val data = response.data!!
                    println("image upload success:-$data")
                    handler.removeCallbacks(dotsRunnable)
                    // A message key in the upload result is treated as running out of tries and
                    // ends the flow before any verify request.
                    if (data.containsKey("message")) {
                        showOutOfTriesState()
                    } else {
                        // Inappropriate-image retake: the photo URL goes into the existing
                        // inappropriateImage, which must be non-null. The caller is notified
                        // through cancelListener before the screen closes.
                        if (selfieVerificationEnabled) {
                            homeViewModel.inappropriateImage!!.selfie_url = data["photo"].toString()
                            homeViewModel.cancelListener?.onCancel()
                            navController.navigateUp()
                        } else {
                            // Normal path: the uploaded photo URL becomes selfie_url for the
                            // verify request; the cast expects photo to be a String.
                            val verifyData = HashMap<String, Any>()
                            verifyData["selfie_url"] = data["photo"] as String
                            submitSelfieData(verifyData)
                        }
                    }
                }
                is ApiResponse.Error -> {
                    handler.removeCallbacks(dotsRunnable)
                    // With retries blocked, no message is shown, but the screen closes in both
                    // cases.
                    if (retryAllowed) {
                        // The server's text is used only when the error is flagged as a backend
                        // error and the text is non-empty; a backend error with an empty message
                        // gets the generic text.
                        if (response.errorResponse.is_backend_error && !response.errorResponse.message.isNullOrEmpty()) {
                            AppUtils.showTemporaryMessage(
                                requireContext(),
                                binding.root,
                                response.errorResponse.message
                            )

                        } else {
                            AppUtils.showTemporaryMessage(
                                requireContext(),
                                binding.root,
                                "Something went wrong"
                            )
                        }

                    }
                    navController.navigateUp()
                }
            }

        }
    }

    /**
     * Sends the photo URL for verification, always with the built-in key and IV and the flag set
     * true. It copies the SelfieResponse into homeViewModel and DataStore, then picks the result
     * view.
     */
    private fun submitSelfieData(data: HashMap<String, Any>) {
        val verifyResponse = verificationViewModel.verifySelfie(data, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER", true)
        verifyResponse.observe(viewLifecycleOwner) { response ->

            when (response) {
                is ApiResponse.Success -> {
                    // Stops any dots still running from the upload step.
                    handler.removeCallbacks(dotsRunnable)
                    val data = response.data as SelfieResponse
                    println("Verify selfie success:-$data")
                    val selfieGesture = data.selfie_gesture

                    // A null or empty gesture in the response keeps the previous reference
                    // gesture.
                    if (!selfieGesture.isNullOrEmpty()) {
                        homeViewModel.selfieGesture = selfieGesture
                    } else {
                        homeViewModel.selfieGesture = homeViewModel.selfieGesture
                    }

                    homeViewModel.verificationStatus = data.verification_status
                    homeViewModel.setPercentageProfileComplete(data.percentage_profile_complete)
                    homeViewModel.profileCompleteWithoutSelfie = data.profile_complete_without_selfie
                    val verificationStatus =
                        data.verification_status
                    homeViewModel.verificationStatus = verificationStatus
                    homeViewModel.attemptsLeft = data.attempts_left
                    homeViewModel.selfieVerificationAllowed = data.selfie_verification_allowed
                    homeViewModel.selfieVerificationMessage = data.message
                    // Persisted with defaults for null: a missing allowed flag is stored as false
                    // and a missing message as an empty string.
                    dataStore.setValue(
                        DataStore.SELFIE_VERIFICATION_ALLOWED,
                        homeViewModel.selfieVerificationAllowed ?: false
                    )
                    dataStore.setValue(
                        DataStore.SELFIE_VERIFICATION_MESSAGE,
                        homeViewModel.selfieVerificationMessage ?: ""
                    )

                    // isVerified reads the status stored above. Otherwise, allowed true with 2
                    // attempts left gives the failed view, while 0 attempts or a null or false
                    // allowed flag gives out of tries. attemptsLeft is only dereferenced when
                    // allowed is true, so it must be non-null then.
                    if (homeViewModel.isVerified()) {
                        eventLogger.logEvent("successfully_verified")
                        showVerifiedState()
                    } else if (homeViewModel.selfieVerificationAllowed == true && homeViewModel.attemptsLeft!! > 0) {
                        eventLogger.logEvent("verification_failed")
                        showFailedState()
                    } else {
                        eventLogger.logEvent("out_of_tries_verification")
                        showOutOfTriesState()
                    }

                }

                is ApiResponse.Error -> {
                    // Any verify error shows a generic toast and leaves the screen.
                    handler.removeCallbacks(dotsRunnable)
                    AppUtils.showToast(context, getString(R.string.something_went_wrong))
                    navController.navigateUp()
                }

                is ApiResponse.Loading -> {}
            }

        }
    }

    // Fetches the encryption key and IV from Remote Config; falls back to the built-in
    // values if the fetch fails, returns empty values or does not finish in time.
    private fun fetchRemoteConfig() {

        // Shared by the timer and the fetch listener so that only the first to finish uploads.
        // onFinish clears it, and the listener cancels the timer before it uploads.
        var makeApiCall = true
        // The timeout length comes from TimeUtils; onTick does nothing, so only onFinish matters.
        val timer =
            object : CountDownTimer(TimeUtils.remoteConfigTimeoutMillis(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    // Cleared before uploading, so a Remote Config result that arrives later is
                    // ignored.
                    makeApiCall = false
                    uploadGestureImage(

                        "AES_KEY_PLACEHOLDER",
                        "AES_IV_PLACEHOLDER",
                        true
                    )
                }
            }.start()
        remoteConfigTimer = timer

        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // A zero minimum interval makes each call fetch from the server instead of reusing cached
        // values.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        mFirebaseRemoteConfig!!.setConfigSettingsAsync(configSettings)
        mFirebaseRemoteConfig!!.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (makeApiCall && view != null) {
                    timer.cancel()
                    if (task.isSuccessful) {
                        val aesValue =
                            mFirebaseRemoteConfig!!.getString("aes")
                        val ivValue =
                            mFirebaseRemoteConfig!!.getString("iv")

                        // Both values must be non-empty; if either is empty, the built-in pair is
                        // used for both, with the flag set true.
                        if (aesValue.isNotEmpty() && ivValue.isNotEmpty()) {
                            uploadGestureImage(
                                mFirebaseRemoteConfig!!.getString("aes"),
                                mFirebaseRemoteConfig!!.getString("iv"),
                                false
                            )
                        } else {
                            uploadGestureImage(
                                "AES_KEY_PLACEHOLDER",
                                "AES_IV_PLACEHOLDER",
                                true
                            )
                        }


                    } else {
                        // A failed fetch also falls back to the built-in pair with the flag set
                        // true.
                        uploadGestureImage(
                            "AES_KEY_PLACEHOLDER",
                            "AES_IV_PLACEHOLDER",
                            true
                        )
                    }
                }

            }
    }

    /**
     * Blocked while boolLiveData last emitted false; the tap then does nothing.
     */
    private fun navigateToCapture() {
        if (retryAllowed) {
            navController.navigate(AppDestinations.actionToGestureCamera())
        }

    }

    /**
     * Keeps retryAllowed in step with the home view model for as long as the view exists.
     */
    private fun observeSelfieAllowed() {
        homeViewModel.boolLiveData.observe(viewLifecycleOwner) {
            retryAllowed = it
        }
    }

    private fun onDismissClicked(view: View) {
        onVerificationDismissed()
    }

    /**
     * Ignores the result map and rechecks every permission directly, so a partial grant counts as
     * denied. A full grant navigates to the camera without the retryAllowed check that
     * navigateToCapture makes.
     */
    private fun onPermissionResult(result: Map<String, Boolean>) {
        val allGranted = permissions.all {
            ContextCompat.checkSelfPermission(
                requireContext(), it
            ) == PackageManager.PERMISSION_GRANTED
        }

        if (allGranted) {
            permissionsRequested = true
            navController.navigate(AppDestinations.actionToGestureCamera())
        } else {
            showPermissionRationale()
        }
    }

    /**
     * Both arguments of the selfie video action are passed as true.
     */
    private fun navigateToSelfieCamera() {
        navController.navigate(AppDestinations.actionToSelfieVideo(true, true))
    }

    /**
     * Reconfigures the shared dialog each time. Confirming opens this app's details page in system
     * settings on API 23 and above, or the location source settings below that.
     */
    private fun showPermissionRationale() {
        val dialog = permissionDialog
        dialog.message = ("Getting verified requires camera and storage permissions. Open settings to edit permissions.")
        dialog.buttonText = "Settings"
        dialog.onConfirm = {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri =
                    Uri.fromParts("package", dialog.requireActivity().packageName, null)
                intent.data = uri
                dialog.startActivity(intent)

            } else {
                dialog.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        }

        AppUtils.showDialogSafely(dialog, childFragmentManager, "Camera and Storage Dialog")
    }

    /**
     * Appends the write-storage permission below API 29 before checking. If everything is already
     * granted it goes to capture at once; otherwise it launches the system request and
     * onPermissionResult continues from there.
     */
    private fun requestCameraPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        val allGranted = permissions.all {
            ContextCompat.checkSelfPermission(
                requireContext(), it
            ) == PackageManager.PERMISSION_GRANTED
        }

        if (allGranted) {
            permissionsRequested = true
            navigateToCapture()
        } else {
            permissionsRequested = false
            permissionLauncher?.launch(
                permissions.toTypedArray()
            )
        }
    }

    /**
     * Wires the action buttons; the dismiss button is wired separately in onViewCreated.
     */
    private fun bindClickListeners() {
        binding.galleryButton.setOnClickListener { onGalleryButtonClicked(it) }
        binding.uploadButton.setOnClickListener { onUploadButtonClicked(it) }
        binding.retakeButton.setOnClickListener { onRetakeButtonClicked(it) }
        binding.gestureStartButton.setOnClickListener { onGestureStartClicked(it) }
        binding.captureButton.setOnClickListener { onCaptureButtonClicked(it) }
        binding.watchClipButton.setOnClickListener { onWatchClipClicked(it) }

    }

    private fun onGestureStartClicked(view: View) {
        showSelfieInstructions()
    }

    /**
     * Cancelling the timer stops a fallback upload after the view is gone, and removing the
     * runnable stops writes to the old binding. Clearing cancelListener drops the caller reference
     * held by the activity-scoped view model.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        remoteConfigTimer?.cancel()
        handler.removeCallbacks(dotsRunnable)
        verificationViewModel.clearResult()
        homeViewModel.cancelListener = null
    }


    /**
     * Order matters: binding and navController are assigned before anything reads them. The
     * permission launcher is registered here, before the fragment is started as
     * registerForActivityResult requires, and before any click can reach requestCameraPermissions.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = VerificationBinding.bind(view)
        navController = findNavController()
        observeSelfieAllowed()
        selfieVerificationEnabled = args.selfieVerifyImageInappropriate

        binding.dismissButton.setOnClickListener { onDismissClicked(it) }

        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                onPermissionResult(it)
            }

        loadSelfiePhoto()
        bindClickListeners()
    }


    /**
     * Public so other code can close the screen; a drop-off is logged only when the user leaves
     * unverified.
     */
    fun onVerificationDismissed() {
        if(!homeViewModel.isVerified()) {
            eventLogger.logEvent("dropoff_verify")
        }
        navController.navigateUp()
    }


}
