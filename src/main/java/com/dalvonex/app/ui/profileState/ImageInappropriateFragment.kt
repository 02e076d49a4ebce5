/*
 * Shows the user's flagged profile photos and lets them replace the images and resubmit; it also
 * offers logout, account deletion and a support contact. The flagged-image response is kept in the
 * activity-scoped HomeViewModel and shared with ImageInappropriateViewModel, which loads photos,
 * submits updates, signs out and deletes the account. When no response is cached, the photos
 * observer stores the fetched one and builds both the status area and the embedded image list.
 * Edits in the image list write back into the shared response and set imagesUpdated. Submission
 * checks those edits, may detour through a permission request and a verification screen, and then
 * calls updatePhotos. The updatedImage observer then turns the returned profile state into a UI
 * refresh, a banned screen or the home screen.
 */
package com.dalvonex.app.ui.profileState

import com.dalvonex.app.presentation.features.profileState.ProfileStateFragmentBase

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.util.DeviceInfo as AppInfo
import app.util.EventLogger
import app.util.AppUtils
import app.util.PubNubChatClient
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import app.ui.dialog.ActionSheet as ActionBottomDialog
import app.ui.dialog.MessageDialog2 as GenericOneButtonDialog
import app.ui.dialog.MessageDialogFragment2 as GenericTwoButtonDialog
import app.photo.upload.PhotoUploadFragment as ImageListFragment
import com.dalvonex.app.viewmodels.HomeViewModel
import com.dalvonex.app.viewmodels.ImageInappropriateViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import databinding.ImageInappropriateFragmentBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import navigation.AppDestinations

@AndroidEntryPoint
class ImageInappropriateFragment : ProfileStateFragmentBase(R.layout.image_inappropriate_fragment) {
    /**
     * Scoped to the activity, so the cached inappropriateImage, the profile state and the push
     * subscription state outlive this fragment's view and are shared with other screens.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()

    @Inject lateinit var dataStore: DataStore

    @Inject lateinit var appInfo: AppInfo

    @Inject lateinit var eventLogger: EventLogger

    private val imageViewModel: ImageInappropriateViewModel by viewModels()

    private val navArgs: ImageInappropriateFragmentArgs by navArgs()

    private var _imageFragmentBinding: ImageInappropriateFragmentBinding? = null

    /**
     * Non-null only between bind in onViewCreated and onDestroyView; reading it outside that
     * window throws.
     */
    private val imageFragmentBinding get() = _imageFragmentBinding!!

    /**
     * Injected child fragment that holds the photo grid. It is configured and placed into
     * imageContainer by setupImageFragment, and its photos list is what checkAndSubmit counts and
     * what the home transition copies.
     */
    @Inject lateinit var imageFragment: ImageListFragment

    @Inject lateinit var genericDialog: GenericOneButtonDialog

    @Inject lateinit var addImageDialog: GenericOneButtonDialog

    @Inject lateinit var permissionDialog: GenericOneButtonDialog

    @Inject lateinit var actionBottomDialog: ActionBottomDialog

    @Inject lateinit var genericTwoButtonNoTitleDialog: GenericTwoButtonDialog

    @Inject lateinit var confirmDialog: GenericOneButtonDialog

    @Inject lateinit var deleteAccountDialog: GenericTwoButtonDialog

    private lateinit var navController: NavController

    /**
     * True while the profile state is image_pending_approval. It is mirrored into
     * imageFragment.isUploading so the grid follows the locked state.
     */
    private var underReview = false

    /**
     * Copied from the navigation argument and used only to switch face detection in the image
     * list.
     */
    private var editable = false

    private var permissionsGranted = false

    /**
     * Follows homeViewModel.boolLiveData. When it is false, submit and the options menu return
     * without acting.
     */
    private var interactive = true

    private var coroutineJob: Job? = null

    /**
     * The media-read permission depends on the API level: READ_MEDIA_IMAGES from API 33
     * (TIRAMISU), READ_EXTERNAL_STORAGE below it. The list is mutable because requestPermissions
     * may append write access.
     */
    private val permissions =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mutableListOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES,
                )
            } else {
                mutableListOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                )
            }

    /**
     * Empty until onViewCreated loads it from resources; the delete dialog reads it when shown.
     */
    private var deleteMessage = ""

    /**
     * Registered at construction, as the Activity Result API requires before the fragment is
     * created. The callback ignores the returned map and re-checks every entry in permissions,
     * including any write permission added by requestPermissions.
     */
    private val permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                permissionsMap ->
                val allPermissionsGranted =
                        permissions.all { permission ->
                            ContextCompat.checkSelfPermission(requireContext(), permission) ==
                                    PackageManager.PERMISSION_GRANTED
                        }
                // Granting everything goes straight to the verification screen with the same
                // argument that requestPermissions uses. A partial grant only shows the dialog
                // that points to system settings.
                if (allPermissionsGranted) {
                    // All permissions are granted
                    permissionsGranted = true
                    navController.navigate(
                            AppDestinations.actions.imageVerificationScreen(true)
                    )
                } else {
                    // Some permissions are denied
                    showPermissionDialog()
                }
            }

    private fun observeEnabledState() {
        // Bound to viewLifecycleOwner, so updates stop at onDestroyView and are delivered again to
        // the next view.
        homeViewModel.boolLiveData.observe(viewLifecycleOwner) {
            interactive = it
        }
    }

    private fun showActionDialog() {
        // The same injected sheet is reconfigured on each open; the first action leads to logout
        // confirmation and the second to delete confirmation.
        actionBottomDialog.apply {
            setFirstActionText("Logout")
            setSecondActionText("Delete Account")
            setFirstCallback { showLogoutDialog() }
            setSecondCallback { showDeleteAccountDialog() }
            AppUtils.showDialogSafely(this, this@ImageInappropriateFragment.childFragmentManager, "ActionDialog")
        }
    }

    /**
     * Keyboard is hidden even when the tap is then ignored because interactive is false.
     */
    private fun onSubmitClick(it: View) {
        AppUtils.hideKeyboard(it)
        if (!interactive) return

        // imagesUpdated is set only by the image list's photosChangedCallback, so the user must
        // change the images before any count check. With one image after an edit, the next branch
        // shows the minimum dialog; with two, checkAndSubmit runs.
        if (!homeViewModel.imagesUpdated)
                addImageDialog.apply {
                    message = "Upload new images clearly showing your face and try again."
                    buttonText = "Okay"
                    AppUtils.showDialogSafely(this, this@ImageInappropriateFragment.childFragmentManager, "AddImageDialog")
                }
        else if (homeViewModel.inappropriateImage?.images?.size!! < 2)
                // This branch builds a new dialog instance instead of an injected one, so it
                // carries no settings left from earlier displays.
                GenericOneButtonDialog().apply {
                    message = "Upload at least 2 images"
                    buttonText = "Okay"
                    AppUtils.showDialogSafely(
                            this,
                            this@ImageInappropriateFragment.childFragmentManager,
                            "UploadMinimumImageDialog"
                    )
                }
        else {
            checkAndSubmit()
        }
    }

    /**
     * If the view model has a support URL, the user goes to the status screen with it; otherwise a
     * support email is composed.
     */
    private fun onEmailSupportClick(it: View) {
        AppUtils.hideKeyboard(it)
        val status = homeViewModel.supportUrl

        if (status.isNullOrEmpty()) {
            // Day, abbreviated month name and four-digit year, formatted with the device's default
            // locale.
            val date = SimpleDateFormat("dd-MMM-yyyy").format(Calendar.getInstance().time)
            // Blocks the calling thread until the stored reference id is read; the default is an
            // empty string.
            val refId = runBlocking { dataStore.getValue(DataStore.REF_ID, "") }
            // The leading blank lines leave room for the user to write above the fixed device
            // details.
            val body =
                    "\n\n" +
                            "\n\n" +
                            "Do not erase the information below -\n" +
                            "\nApp version:  " +
                            appInfo.appVersion +
                            "\nDevice:  " +
                            appInfo.getDeviceModel() +
                            "\nAndroid version:  " +
                            appInfo.getSdkVersion() +
                            "\nRefId: " +
                            refId +
                            " " +
                            "\nDate:  " +
                            date +
                            " " +
                            "\n"
            AppUtils.sendEmail(
                    requireContext(),
                    "Support",
                    body,
                    getString(R.string.team_email)
            )
        } else {
            navController.navigate(
                    AppDestinations.actions.imageStatusScreen(homeViewModel.supportUrl!!)
            )
        }
    }

    private fun onActionButtonClick(it: View) {
        AppUtils.hideKeyboard(it)
        if (interactive) {
            showActionDialog()
        }
    }

    /**
     * Shown after a request ends with any permission still denied; the button leads to system
     * settings.
     */
    private fun showPermissionDialog() {
        permissionDialog.apply {
            val msg =
                    "Getting verified requires camera and storage permissions. Open settings to edit permissions."
            message = msg
            buttonText = "Open Settings"

            // On API 23 and above the intent opens this app's details page, addressed by a
            // package: URI built from the activity's package name. Below that, it opens the
            // location source settings screen.
            onConfirm = {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", requireActivity().packageName, null)
                    intent.data = uri
                    startActivity(intent)
                } else {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            }

            AppUtils.showDialogSafely(
                    this,
                    this@ImageInappropriateFragment.childFragmentManager,
                    "Camera and Storage Dialog"
            )
        }
    }



    /**
     * When every permission is already held, the system prompt is skipped. Otherwise the launcher
     * asks for the whole list, and its callback decides between navigation and the settings
     * dialog.
     */
    private fun requestPermissions() {
        // Below API 29 (Q) write access is appended before the check. Because it is appended on
        // each call, the field keeps it for later calls and for the launcher callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        val allPermissionsGranted =
                permissions.all {
                    ContextCompat.checkSelfPermission(requireContext(), it) ==
                            PackageManager.PERMISSION_GRANTED
                }

        if (allPermissionsGranted) {
            permissionsGranted = true
            val action = AppDestinations.actions.imageVerificationScreen(true)
            navController.navigate(action)
        } else {
            permissionsGranted = false
            permissionLauncher.launch(permissions.toTypedArray())
        }
    }

    /**
     * Only the right button has an action; choosing it starts sign-out, and signOutResult handles
     * the rest.
     */
    private fun showLogoutDialog() {
        genericTwoButtonNoTitleDialog.apply {
            message = "Are you sure you want to Logout?"
            rightButtonText = "Yes"
            rightAction = { performLogout() }
            leftButtonText = "Cancel"

            AppUtils.showDialogSafely(this, this@ImageInappropriateFragment.childFragmentManager, "ShowDialog")
        }
    }

    /**
     * Reads profileState and the cached response. In the non-pending branch inappropriateImage
     * must be non-null because attempts_left is read through it.
     */
    private fun updateStatusUi() {
        if (homeViewModel.profileState == "image_pending_approval") {
            imageFragmentBinding.emailUsText.visibility = View.VISIBLE
            imageFragmentBinding.attemptsLeftText.visibility = View.GONE

            val submitButton = imageFragmentBinding.submitButton
            submitButton.text = "Under Review"

            submitButton.background =
                    ResourcesCompat.getDrawable(
                            submitButton.resources,
                            R.drawable.submitted_button_background,
                            null
                    )
            // Setting the flag and imageFragment.isUploading together keeps the grid and the
            // disabled submit button in step.
            underReview = true
            imageFragment.isUploading = underReview
            imageFragmentBinding.submitButton.isEnabled = false
        } else {
            imageFragmentBinding.emailUsText.visibility = View.GONE
            imageFragmentBinding.attemptsLeftText.visibility = View.VISIBLE

            // For example, attempts_left 2 shows "Attempts Left 2", and the submit button becomes
            // usable again.
            imageFragmentBinding.attemptsLeftText.text = "Attempts Left ${homeViewModel.inappropriateImage!!.attempts_left}"
            underReview = false
            imageFragment.isUploading = underReview
            imageFragmentBinding.submitButton.isEnabled = true
        }
    }

    /**
     * Always sends the whole cached response, not only the grid's list. The grid callbacks keep
     * inappropriateImage.images in sync with it.
     */
    private fun submitImages() {
        // Signed with remote config's keys; without them, with the built-in backup keys, as the phone login does.
        val aes = FirebaseRemoteConfig.getInstance().getString("aes")
        val iv = FirebaseRemoteConfig.getInstance().getString("iv")
        // Falls back when either value is empty, so a remote key is never paired with a built-in
        // IV. The same flag is passed on so the view model knows which pair it received.
        val backup = aes.isEmpty() || iv.isEmpty()
        imageViewModel.updatePhotos(homeViewModel.inappropriateImage!!,
                if (backup) "YOUR_AES_KEY_16B" else aes, if (backup) "YOUR_IV_16_CHARS" else iv, backup
        )
    }

    /**
     * Runs only after onSubmitClick's checks, yet counts the grid's own photos again. Fewer than
     * two ends silently.
     */
    private fun checkAndSubmit() {
        if (imageFragment.photos.size >= 2) {
            // A required self-check with no selfie yet goes through permissions and the
            // verification screen. The dismissCallback set in onViewCreated then submits while a
            // response is cached.
            if (homeViewModel.inappropriateImage!!.self_verification_required &&
                            homeViewModel.inappropriateImage?.selfie_url.isNullOrEmpty()
            ) {
                ensurePermissions()
            } else {
                submitImages()
            }
        }
    }

    /**
     * The request carries an empty payload; the outcome comes back through deleteAccountResult.
     */
    private fun requestDeleteAccount() {
        val payload = hashMapOf<String, Any>()
        imageViewModel.deleteAccount(payload)
    }

    private fun ensurePermissions() {
        requestPermissions()
    }

    /**
     * Built with also so the configured dialog is passed to showDialogSafely under the
     * DeleteAccount tag.
     */
    private fun showDeleteAccountDialog() {
        deleteAccountDialog.apply {
            message = deleteMessage
            rightButtonText = "Delete Now"
            rightAction = {
                requestDeleteAccount()
            }
            leftButtonText = "Cancel"
        }.also {
            AppUtils.showDialogSafely(
                    it,
                    childFragmentManager,
                    "DeleteAccount"
            )
        }
    }

    /**
     * Called on each new photos result and when the view is rebuilt from a cached response, so the
     * child is reconfigured each time before it is placed.
     */
    private fun setupImageFragment() {
        imageFragmentBinding.optionsButton.visibility = View.VISIBLE
        imageFragment.apply {
            isUploading = underReview
            isMultiSelectMode = true
            // A null response or null image list gives an empty grid rather than an error.
            photos = (homeViewModel.inappropriateImage?.images?.toList() ?: arrayListOf()).toMutableList()
            isFaceDetectionEnabled = editable
            // Each change from the grid marks the images as edited, which unlocks submission in
            // onSubmitClick, and replaces the shared image list with a copy.
            photosChangedCallback = {
                homeViewModel.isLoading = true
                homeViewModel.imagesUpdated = true
                homeViewModel.inappropriateImage?.images = it.toMutableList()
            }
            // Removes the photo at the tapped index and writes a copy back. An empty list skips
            // removal but still refreshes the status UI.
            positionSelectedCallback = { index ->
                if (imageFragment.photos.isNotEmpty()) {
                    imageFragment.photos.removeAt(index)
                    homeViewModel.inappropriateImage?.images = imageFragment.photos.toMutableList()
                }

                updateStatusUi()
            }
        }
        // replace, not add, keeps a single image list in the container. Setup can run both here
        // and again from the photos observer.
        childFragmentManager
                .beginTransaction()
                .replace(imageFragmentBinding.imageContainer.id, imageFragment)
                .commit()
    }

    private fun performLogout() {
        imageViewModel.signOutUser()
    }

    private fun observeViewModels() {
        // A non-null result becomes the shared cache and clears the loading flag. The view model's
        // resetState runs before the UI is rebuilt from the cache.
        imageViewModel.photos.observe(viewLifecycleOwner) { result ->
            result?.let {
                homeViewModel.inappropriateImage = it
                homeViewModel.isLoading = false
                imageViewModel.resetState()

                updateStatusUi()
                setupImageFragment()
            }
        }

        // The copy keeps the locally edited image list in place of whatever images the update
        // result carries.
        imageViewModel.updatedImage.observe(viewLifecycleOwner) { result ->
            result?.let {
                homeViewModel.inappropriateImage = (result.copy(images = homeViewModel.inappropriateImage!!.images))
                imageViewModel.resetState()
                // An IllegalStateException in this block, such as requireContext on a detached
                // fragment, is logged and printed instead of ending the app.
                try {
                    // When status is false, only the server message is shown as a toast, if one
                    // exists; the profile state is not stored.
                    if (homeViewModel.inappropriateImage!!.status) {
                        homeViewModel.profileState = (
                                homeViewModel.inappropriateImage!!.profile_state
                        )
                        // The new state is persisted before any branch below acts, so a null state
                        // is stored as an empty string.
                        dataStore.setValue(
                                DataStore.PROFILE_STATE,
                                homeViewModel.profileState ?: ""
                        )

                        // Pending and inappropriate states stay on this screen with refreshed UI;
                        // banned moves to the banned screen. Any other state falls through to the
                        // home transition below.
                        when (homeViewModel.profileState) {
                            "image_pending_approval" -> {
                                updateStatusUi()
                                return@observe
                            }
                            "image_inappropriate" -> {
                                updateStatusUi()
                                return@observe
                            }
                            "banned_state" -> {
                                val action = AppDestinations.actions.bannedScreen()

                                navController.navigate(action)
                                return@observe
                            }
                        }

                        // The first grid photo becomes the avatar and the grid list is copied into
                        // both profile responses. Clearing the cache makes a later visit fetch
                        // photos again.
                        homeViewModel.avatar = (imageFragment.photos.first().photo ?: "")
                        homeViewModel.profileResponse?.user?.photos = imageFragment.photos
                        homeViewModel.ownProfileResponse?.user?.photos = imageFragment.photos
                        homeViewModel.inappropriateImage = null

                        val action = AppDestinations.actions.homeScreen()

                        navController.navigate(action)
                    } else {
                        if (!homeViewModel.inappropriateImage!!.message.isNullOrEmpty())
                                AppUtils.showToast(requireContext(), homeViewModel.inappropriateImage!!.message!!)
                    }
                } catch (e: IllegalStateException) {
                    AppUtils.logException(e)
                    e.printStackTrace()
                }
            }
        }

        // Shows the overlay whose taps are swallowed by ignoreClick, blocking touches underneath
        // while a request runs.
        imageViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            imageFragmentBinding.loadingLayout.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        // Only a successful sign-out clears local state. The auth token is deleted on its own
        // before every stored value is cleared.
        imageViewModel.signOutResult.observe(viewLifecycleOwner) { result ->
            result?.let {
                if (result.status) {
                    homeViewModel.inappropriateImage = null
                    dataStore.deleteValue(DataStore.AUTH_TOKEN)

                    // Push channels are removed before PubNubChatClient.disconnect runs. Reversing the order
                    // would remove them after the disconnect.
                    if (homeViewModel.hasSubscribed) {
                        homeViewModel.hasSubscribed = false
                        PubNubChatClient.removePushChannels(
                                homeViewModel.channelList,
                                homeViewModel.fcmToken!!
                        )
                        PubNubChatClient.disconnect()
                        homeViewModel.usePubnub = false
                    }
                    dataStore.clearAllValues()
                }
            }
        }

        // Any non-null result triggers cleanup, with no status check. Push channels are removed
        // before disconnect, as in sign-out, and Firebase sign-out comes last.
        imageViewModel.deleteAccountResult.observe(viewLifecycleOwner) {
            it?.let {
                if (homeViewModel.hasSubscribed) {
                    homeViewModel.hasSubscribed = false
                    PubNubChatClient.removePushChannels(
                            homeViewModel.channelList,
                            homeViewModel.fcmToken!!
                    )
                    PubNubChatClient.disconnect()
                    homeViewModel.usePubnub = false
                }
                dataStore.clearAllValues()
                FirebaseAuth.getInstance().signOut()
            }
        }

        // A backend error that carries a message shows that message; every other error shows the
        // generic string resource.
        imageViewModel.error.observe(viewLifecycleOwner) { result ->
            result?.let {
                if (result.is_backend_error && !result.message.isNullOrEmpty()) {
                    AppUtils.showTemporaryMessage(requireContext(), imageFragmentBinding.root, result.message)
                } else {
                    AppUtils.showTemporaryMessage(
                            requireContext(),
                            imageFragmentBinding.root,
                            resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }

    /**
     * After this, imageFragmentBinding throws until the next onViewCreated binds a new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _imageFragmentBinding = null
        coroutineJob?.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        coroutineJob?.cancel()
    }

    /**
     * Binding and navController are set first because observers and click handlers registered
     * later use both.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _imageFragmentBinding = ImageInappropriateFragmentBinding.bind(view)
        navController = findNavController()
        // Started before any UI reads interactive, so later updates reach the submit, options and
        // email handlers.
        observeEnabledState()

        editable = navArgs.editable
        deleteMessage = resources.getString(R.string.delete_account_innappropriate)

        // Observers are attached before getPhotosList so its result is received by this view.
        observeViewModels()


        imageFragmentBinding.loadingLayout.setOnClickListener { ignoreClick(it) }

        // The response lives in the activity-scoped view model, so it can outlive this view.
        // Without it, photos are loaded and the photos observer builds the UI.
        if (homeViewModel.inappropriateImage == null) {
            imageViewModel.getPhotosList()
        } else {
            updateStatusUi()
            setupImageFragment()
        }

        // Replaces any earlier callback on the shared view model, so dismissal submits through
        // this fragment instance.
        homeViewModel.dismissCallback = (
                object : HomeViewModel.DismissCallback {
                    override fun onDismiss() {
                        if (homeViewModel.inappropriateImage != null) submitImages()
                    }
                }
        )

        imageFragmentBinding.submitButton.setOnClickListener { onSubmitClick(it) }

        imageFragmentBinding.emailUsText.apply {
            // This reads the value left from any earlier view of this fragment instance. The
            // boolLiveData observer registered above only delivers once the view is started.
            if (interactive) {
                val underlined = SpannableString("Or email us if this is a mistake")
                // Indices 3 to 11 cover "email us" in the string, since "Or " takes positions 0 to
                // 2.
                underlined.setSpan(UnderlineSpan(), 3, 11, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                setText(underlined)
                movementMethod = LinkMovementMethod()
                setOnClickListener { onEmailSupportClick(it) }
            }
        }

        val actionButton = imageFragmentBinding.optionsButton
        actionButton.setOnClickListener { onActionButtonClick(it) }



        // The DataStore flag makes the event fire at most once per stored state; clearAllValues on
        // logout or deletion resets it.
        lifecycleScope.launch {
            val eventSent = dataStore.getValue(DataStore.ACHIEVEMENT_UNLOCK_EVENT_SENT, false)
            if (!eventSent) {
                eventLogger.logger?.logEvent("fb_mobile_content_view")
                dataStore.setValue(DataStore.ACHIEVEMENT_UNLOCK_EVENT_SENT, true)
            }
        }
    }

    // Swallows taps on the loading overlay
    private fun ignoreClick(v: View) {}
}
