/*
 * Shows the curator's feedback for one profile photo and lets the user replace that photo and save
 * the change. The fragment edits a Gson deep copy of the shared home view model's profile response
 * and keeps a reference to the photo at the navigation position. Replacing goes through a
 * permission check, then the gallery picker (or the document picker as a fallback), HEIC/WebP
 * conversion to JPEG, a square UCrop crop and an encrypted upload. The upload's key and IV come
 * from remote config, or from built-in strings when the fetch is too slow or empty. Saving sends
 * the copied user, writes the server's answer back into the shared profile response, fires the
 * stored refresh callback and navigates up.
 */
package com.dalvonex.app.ui.edit.curator_feedback

import com.dalvonex.app.ui.BaseFragment

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import common.BaseBindingAdapter as BindingListAdapter
import app.util.EventLogger
import app.util.getCacheFile
import app.util.getFileName
import app.util.TimeUtils
import app.util.AppUtils

import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.profile.Photo
import com.dalvonex.app.domain.model.profile.Tips
import com.dalvonex.app.data.response.home.ProfileResponse
import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse
import app.ui.dialog.MessageDialog2 as GenericOneButtonDialog
import args.CuratorFeedbackDetailFragmentArgs as PhotoArgs
import com.dalvonex.app.viewmodels.CuratorFeedbackDetailViewModel
import com.dalvonex.app.viewmodels.HomeViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.yalantis.ucrop.UCrop

import databinding.CuratorFeedbackDetailBinding
import databinding.TipItemBinding

import navigation.PromptFragmentDirections

import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

/**
 * Navigation arguments must carry a position that indexes into the user's photo list, because
 * several steps below read that entry with !! and get().
 */
class CuratorFeedbackDetailFragment : BaseFragment(R.layout.curator_feedback_detail) {


    /**
     * Bound in onViewCreated, so any use before the view exists throws.
     */
    private lateinit var binding: CuratorFeedbackDetailBinding

    /**
     * Shared with other fragments of the same activity; it supplies the profile response, the
     * prompt selection callback and the refresh callback.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Scoped to this fragment; used for the image upload and the profile save.
     */
    private val profileViewModel: CuratorFeedbackDetailViewModel by viewModels()
    /**
     * Destination file of the latest crop, stored before the crop activity starts so
     * handleCropResult can fall back to it.
     */
    private var outputImageUri: Uri? = null

    @Inject
    lateinit var dataStore: DataStore

    /**
     * Fragment fields outlive the view, so this copy and its edits survive a trip to the prompt
     * screen and back; onViewCreated only copies again while it is null.
     */
    private var quizResponse: ProfileResponse? = null
    lateinit var navController: NavController
    private var ready = true
    private val navArgs by navArgs<PhotoArgs>()
    private var imagePath: String = ""
    /**
     * Starts as the same object as the list entry at navArgs.position. After a successful upload
     * the entry is replaced by a new Photo, so from then on both are updated separately.
     */
    private var photo: Photo? = null
    /**
     * Set by the prompt callback; decides whether a recreated view shows the prompt view or the
     * feedback view.
     */
    private var promptSelected: Boolean = false

    @Inject
    lateinit var genericOneButtonDialog: GenericOneButtonDialog

    @Inject
    lateinit var newImageUploadDialog: GenericOneButtonDialog

    @Inject
    lateinit var eventLogger: EventLogger

    /**
     * The photo URL seen at the first view creation; the ?: keeps it across view recreations, and
     * it is attached as previous_image_url to the uploaded photo.
     */
    private var previousImageUrl: String? = null

    /**
     * Nullable because it is only registered in onViewCreated; the ?. call in chooseImageAction
     * does nothing while it is null.
     */
    private var permissionsLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * True once every required permission has been seen as granted, letting onReplaceClick go
     * straight to the picker.
     */
    private var askedForPermission: Boolean = false
    /**
     * Camera plus READ_MEDIA_IMAGES on API 33 and above, camera plus READ_EXTERNAL_STORAGE below;
     * kept mutable because chooseImageAction appends to it on API below 29.
     */
    private val requiredPermissions by lazy {
        val permissions = mutableListOf<String>()
        if (Build.VERSION.SDK_INT >= 33) {
            permissions.add(Manifest.permission.CAMERA)
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            permissions.add(Manifest.permission.CAMERA)
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        permissions
    }
    private val pickImageContract by lazy {

        // The input is ignored; the intent is always ACTION_PICK on external images, and
        // parseResult yields the picked URI only for RESULT_OK, so a cancel gives null.
        object : ActivityResultContract<String?, Uri?>() {
            override fun createIntent(context: Context, input: String?): Intent {
                return Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
                return if (resultCode == Activity.RESULT_OK) intent?.data else null
            }
        }
    }
    /**
     * Registered as field initialisers, so both launchers exist before the fragment is created, as
     * the Activity Result API requires.
     */
    private val pickImageLauncher: ActivityResultLauncher<String?> =
        registerForActivityResult(pickImageContract) { uri -> onPickResult(uri) }

    private val openDocumentLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri -> onOpenDocumentResult(uri) }

    /**
     * If launching the gallery picker throws, for example when no activity handles ACTION_PICK,
     * the exception is logged and the document picker is tried instead.
     */
    private fun launchImagePicker() {
        try {
            pickImageLauncher.launch(null)
        } catch (e: Exception) {
            AppUtils.logException(e)
            openDocumentPicker()
            Log.e("TAG", "chooseImageAction: ${e.message}")
        }
    }

    private val cropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleCropResult(result)
        }

    /**
     * Returns without cropping when the URI has no path or a blank one.
     */
    private fun startCrop(uri: Uri) {
        val path = uri.path
        if (path == null || path.isBlank()) return
        imagePath = getFileName(requireContext(), uri).orEmpty()

        // The output file is named from the current time in milliseconds, so each crop writes a
        // new cache file.
        val outputImage = getCacheFile(
            requireContext(),
            "${Calendar.getInstance().timeInMillis}.jpg"
        )
        val destinationUri: Uri = Uri.fromFile(outputImage)

        // The result is compressed as PNG at quality 100; with the 1:1 ratio and freestyle
        // cropping off, the user can only move and scale a fixed square.
        val options = UCrop.Options().apply {
            setCompressionQuality(100)
            setCompressionFormat(Bitmap.CompressFormat.PNG)
            setToolbarColor(ResourcesCompat.getColor(resources, R.color.wine_color, null))
            setToolbarWidgetColor(ResourcesCompat.getColor(resources, R.color.white, null))
            setCropFrameColor(ResourcesCompat.getColor(resources, R.color.wine_color, null))
            setStatusBarColor(ResourcesCompat.getColor(resources, R.color.black, null))
            setToolbarTitle("Move and Scale")
            setFreeStyleCropEnabled(false)
        }

        println("Input Image URI $uri")
        println("Output Image URI $destinationUri")

        outputImageUri = destinationUri

        UCrop.of(uri, destinationUri)
            .withAspectRatio(1F, 1F)
            .withOptions(options)
            .getIntent(requireContext())
            .let { intent ->
                cropLauncher.launch(intent)
            }
    }

    /**
     * OK reads the output URI from the result intent and uploads it as a new image, doing nothing
     * if UCrop returns no output. A cancel does nothing.
     */
    private fun handleCropResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_CANCELED -> {}
            Activity.RESULT_OK -> {
                val resultUri = result.data?.let { UCrop.getOutput(it) }
                println("Output Image URI $resultUri")
                resultUri?.let {
                    setPhotoAndUpload(it, true)
                }
            }

            else -> {
                // Any result other than cancel or OK uploads the destination chosen in startCrop
                // if it was written, marked as not new, and then forgets it so it is used once only.
                outputImageUri?.takeIf { File(it.path.orEmpty()).length() > 0 }?.let {
                    setPhotoAndUpload(it, false)
                }
                outputImageUri = null
            }
        }
    }

    /**
     * Points both the photo and its list entry at the local URI, so the prompt view can show the
     * image before the upload answers. The !! throws if the list is missing, and get() throws if
     * the position is out of range.
     */
    private fun setPhotoAndUpload(uri: Uri, isNewImage: Boolean) {
        photo?.photo = uri.toString()
        quizResponse?.user?.photos?.get(navArgs.position)!!.photo = uri.toString()
        // Passing false shows the prompt label "Select Prompt" even when a prompt had been chosen
        // earlier.
        showPromptView(false)
        uploadWithRemoteConfig(uri,isNewImage)
    }

    private fun uploadWithRemoteConfig(resultUri: Uri,isNewImage:Boolean) {

        // True until the timer fires. The timer callback and the completion listener both run on
        // the main thread, so only one of them uploads. For example, with a 5000 ms timeout and a
        // fetch that ends after 2000 ms, the listener cancels the timer and uploads. If the fetch
        // ends after 6000 ms, the timer has already uploaded and the listener sees false.
        var uploadWithoutConfig = true

        // Uploads with the built-in key if remote config does not answer in time
        val countDownTimer = object : CountDownTimer(TimeUtils.remoteConfigTimeoutMillis(), 1000L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                // Cleared before uploading so a later completion of the fetch skips its own
                // upload.
                uploadWithoutConfig = false
                uploadPhoto(resultUri, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER", true, isNewImage)
            }
        }.start()

        FirebaseRemoteConfig.getInstance().run {
            // A minimum fetch interval of 0 makes each call ask the server instead of reusing
            // cached values.
            setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0)
                    .build()
            )


            fetchAndActivate().addOnCompleteListener { task ->
                if (uploadWithoutConfig) {
                    countDownTimer.cancel()
                    // Uses the remote values only when the fetch succeeded and both "aes" and "iv"
                    // are non-empty; flag false marks them as remote, while every fallback passes
                    // true.
                    if (task.isSuccessful && getString("aes").isNotEmpty() && getString("iv").isNotEmpty()) {
                        uploadPhoto(resultUri, getString("aes"), getString("iv"), false,isNewImage)
                    } else {
                        uploadPhoto(
                            resultUri,
                            "AES_KEY_PLACEHOLDER",
                            "AES_IV_PLACEHOLDER",
                            true,isNewImage
                        )
                    }
                }
            }
        }
    }

    /**
     * Guarded by isAdded because the timer or the fetch listener can fire after the fragment has
     * left; requireContext would throw then. It observes with the fragment itself rather than the
     * view lifecycle, and an Error only hides the progress bar.
     */
    private fun uploadPhoto(resultUri: Uri, aes: String, iv: String, flag: Boolean,isNewImage:Boolean) {
        if (!isAdded) return
        profileViewModel.uploadImage(
            requireContext(), resultUri, false, aes, iv, flag,isNewImage
        ).observe(this) { response ->
            when (response) {
                is ApiResponse.Error -> {
                    binding.progressBar.visibility = View.GONE
                }

                is ApiResponse.Loading -> {
                    binding.progressBar.visibility = View.VISIBLE
                }

                is ApiResponse.Success -> {
                    binding.progressBar.visibility = View.GONE
                    val hashMap = response.data!!
                    // A "message" key in the success data leaves the list and the photo unchanged,
                    // still holding the local URI set earlier.
                    if (!hashMap.containsKey("message")){
                        // The cast throws if "photo" is missing or is not a String.
                        val url: String = hashMap.get("photo") as String
                        // The list is copied into a mutable list so the entry can be replaced, and
                        // then assigned back to the user.
                        val photos = mutableListOf<Photo>()
                        photos.addAll(quizResponse?.user?.photos!!)
                        // The new entry is built from only the uploaded URL and the previous URL.
                        photos[navArgs.position] = Photo(
                            photo = url,
                            previous_image_url = previousImageUrl
                        )
                        quizResponse?.user?.photos = photos
                        this.photo?.photo = url
                        this.photo?.previous_image_url = previousImageUrl
                        showPromptView(false)
                    }
                }
            }
        }
    }

    /**
     * Asks for permissions only when some are missing; otherwise it marks them as asked and opens
     * the picker directly.
     */
    private fun chooseImageAction() {
        if (Build.VERSION.SDK_INT < 29) requiredPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // True only when every entry in requiredPermissions is granted.
        val permissionsNeeded =
            requiredPermissions.all { ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED }
        if (permissionsNeeded) {
            askedForPermission = true
            launchImagePicker()
        } else {
            askedForPermission = false
            permissionsLauncher?.launch(requiredPermissions.toTypedArray())
        }
    }

    private fun openDocumentPicker() {
        val openDocumentIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }
        // If no app can open documents, the exception is only logged and nothing is opened.
        try {
            openDocumentLauncher.launch(arrayOf("image/*"))
        } catch (e: ActivityNotFoundException) {
            AppUtils.logException(e)
        }
    }

    /**
     * A null URI, from a cancelled picker, is ignored.
     */
    private fun onOpenDocumentResult(uri: Uri?) {
        if (uri != null) {
            println("Mini Type ${requireContext().contentResolver.getType(uri)}")
            // HEIC and WebP images are converted to a JPEG in the cache before cropping; if
            // conversion returns null, no crop starts.
            if (uri.isHeic(requireContext().contentResolver) || uri.isWebp(requireContext().contentResolver)){
                val convertedImageUri = convertToJpeg(requireContext(), uri)
                println("Converted Image: $convertedImageUri")
                convertedImageUri?.let { startCrop(it) }
                return
            }
            startCrop(uri)
        }
    }

    /**
     * Same handling as onOpenDocumentResult, applied to gallery picker results.
     */
    private fun onPickResult(uri: Uri?) {
        if (uri != null) {
            println("Mini Type ${requireContext().contentResolver.getType(uri)}")
            if (uri.isHeic(requireContext().contentResolver) || uri.isWebp(requireContext().contentResolver)){
                val convertedImageUri = convertToJpeg(requireContext(), uri)
                println("Converted Image :  $convertedImageUri")
                convertedImageUri?.let { startCrop(it) }
                return
            }
            startCrop(uri)
        }
    }

    private fun showSettingsDialog() {
        genericOneButtonDialog.run {
            message = "Enable permission to access camera."
            buttonText = "Settings"
            // On API 23 and above this opens this app's details page in system settings; below
            // that it opens the location source settings.
            onConfirm = {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri: Uri = Uri.fromParts("package", requireActivity().packageName, null)
                    intent.data = uri
                    startActivity(intent)
                } else {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            }
            AppUtils.showDialogSafely(this, this@CuratorFeedbackDetailFragment.childFragmentManager, "ShowSelectDialog")
        }
    }

    private fun observeReady() {
        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed and
        // added again on recreation.
        homeViewModel.boolLiveData.observe(viewLifecycleOwner) {
            ready = it
        }
    }

    private fun onBackClick(view: View) {
        navController.navigateUp()
    }

    /**
     * Logs the replacement event before any permission check.
     */
    private fun onReplaceClick(view: View) {
        eventLogger.logEvent("image_replaced")
        if (askedForPermission) {
            launchImagePicker()
        } else {
            chooseImageAction()
        }
    }

    /**
     * The result map is ignored; permissions are checked again through checkSelfPermission, and if
     * any is still denied the settings dialog is shown.
     */
    private fun onPermissionResult(perms: Map<String, Boolean>) {
        val grantedAll =
            requiredPermissions.all { ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED }
        if (grantedAll) {
            askedForPermission = true
            launchImagePicker()
        } else {
            showSettingsDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CuratorFeedbackDetailBinding.bind(view)
        navController = findNavController()

        observeReady()

        // The Gson round trip makes a deep copy, so edits stay out of the shared profile response
        // until a save succeeds.
        if (quizResponse == null) {
            val json = Gson().toJson(homeViewModel.profileResponse)
            quizResponse = Gson().fromJson(json, ProfileResponse::class.java)
        }
        // The user's photos must exist here, since !! throws otherwise.
        photo = quizResponse?.user?.photos!!.get(navArgs.position)
        previousImageUrl = previousImageUrl ?: photo?.photo


        binding.apply {
            backButton.setOnClickListener { onBackClick(it) }
            replaceButton.setOnClickListener { onReplaceClick(it) }

        }
        //Callback for prompt selection
        homeViewModel.promptCallback = (object : HomeViewModel.PromptSelectionCallback {
            override fun onSelected(photoId: Int?, promptText: String) {
                promptSelected = true
                quizResponse?.user?.photos!!.get(navArgs.position).prompt_id = photoId
                quizResponse?.user?.photos!!.get(navArgs.position).prompt = promptText

                photo?.prompt = promptText
                photo?.prompt_id = photoId
            }
        })

        // Restores the view that was showing before the view was recreated.
        if (promptSelected) {
            showPromptView(true)
        } else {
            showFeedbackPrompt()
        }

        permissionsLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { onPermissionResult(it) }
    }

    /**
     * Sends the copied user. On Error the server message is shown only when it is marked as a
     * backend error and is non-empty; otherwise a generic text is shown, and nothing is shown when
     * there is no error response.
     */
    private fun saveProfileChanges() {
        profileViewModel.saveProfile(quizResponse?.user!!)
            .observe(viewLifecycleOwner) { status ->
                when {
                    status is ApiResponse.Error -> {
                        binding.progressBar.visibility = View.GONE
                        status.errorResponse?.run {
                            if (is_backend_error && !message.isNullOrEmpty()) {
                                AppUtils.showTemporaryMessage(
                                    requireContext(),
                                    binding.root,
                                    message!!
                                )
                            } else {
                                AppUtils.showTemporaryMessage(
                                    requireContext(),
                                    binding.root,
                                    getString(R.string.something_went_wrong)
                                )
                            }
                        }

                    }

                    status is ApiResponse.Loading -> {
                        binding.progressBar.visibility = View.VISIBLE
                    }

                    status is ApiResponse.Success -> {
                        eventLogger.logEvent("image_saved")
                        binding.progressBar.visibility = View.GONE
                        // A null response leaves the user on this screen with the progress bar
                        // hidden.
                        val response = status.data as SaveProfileResponse?
                        if (response != null) {
                            // Read before the run block, which clears the field when a profile
                            // response exists, so the stored callback is still called once below.
                            val refreshCallback = homeViewModel.refreshCallback
                            homeViewModel.profileResponse?.run {
                                user = response.user
                                user.percentage_profile_complete =
                                    response.user.percentage_profile_complete
                                user.profile_complete_without_selfie =
                                    response.user.profile_complete_without_selfie
                                intro_questions = response.intro_questions
                                homeViewModel.icebreakerQuestions = response.intro_questions
                                homeViewModel.refreshCallback = null
                            }

                            // Sets the launch count to 1 and the tooltip-shown flag to false.
                            dataStore.setValue(
                                DataStore.APP_LAUNCH_COUNT_CURATOR_FEEDBACK,
                                1
                            )
                            dataStore.setValue(
                                DataStore.HAS_CURATOR_FEEDBACK_TOOLTIP_SHOWN,
                                false
                            )

                            refreshCallback?.onRefresh()
                            navController.navigateUp()
                        }
                    }
                }
            }
    }
    // Shows the curator's feedback on the photo together with its tips
    private fun showFeedbackPrompt() {
        // The !! on the issue icon throws if the feedback has no issue or icon name;
        // getIconResIdFor itself never fails, because unknown names map to the default icon.
        binding.apply {

            feedbackLayout.visibility = View.VISIBLE
            promptLayout.visibility = View.GONE

            replaceButton.visibility = View.VISIBLE
            saveButton.visibility = View.GONE

            issueText.text =
                photo?.feedback_prompt_v3?.issue?.text

            val headerIconResId =
                photo?.feedback_prompt_v3?.issue?.icon_name?.let { getIconResIdFor(it) }

            issueIcon.setImageResource(headerIconResId!!)

            try {
                // Image loading errors are caught and logged, so the rest of the feedback view
                // still binds.
                Glide.with(requireContext())
                    .load(photo!!.photo)
                    .transform(CenterCrop())
                    .into(feedbackImage)
            } catch (e: Exception) {
                AppUtils.logException(e)
                e.printStackTrace()
            }

            tipsList.layoutManager = LinearLayoutManager(requireContext())
            tipsList.adapter =
                object : BindingListAdapter<Tips, TipItemBinding>() {
                    override fun getItems(): List<Tips> =
                        photo?.feedback_prompt_v3!!.tips

                    override fun createViewBinding(): TipItemBinding {
                        return TipItemBinding.inflate(layoutInflater)
                    }

                    override fun onBindViewHolder(
                        holder: BindingListAdapter.BindingHolder<TipItemBinding>,
                        position: Int
                    ) {
                        val binding = holder.getBinding()
                        // Only the last tip shows the bottom spacer, so the list ends with
                        // padding.
                        if (position == photo!!.feedback_prompt_v3?.tips!!.size - 1) {
                            binding.bottomSpace.visibility = View.VISIBLE
                        } else {
                            binding.bottomSpace.visibility = View.GONE
                        }
                        binding.tipText.text =
                            photo!!.feedback_prompt_v3!!.tips[position].text
                        println("Icon Name " + photo!!.feedback_prompt_v3!!.tips[position].icon_name)
                        val iconResId =
                            getIconResIdFor(photo!!.feedback_prompt_v3!!.tips[position].icon_name)
                        binding.tipIcon.setImageResource(iconResId)
                    }
                }

        }
    }
    // Shows the new photo with its prompt and the save button
    private fun showPromptView(isPrompt: Boolean) {

        // Click listeners are set again on every call, so each call leaves one listener per view.
        binding.apply {

            feedbackLayout.visibility = View.GONE
            promptLayout.visibility = View.VISIBLE
            replaceButton.visibility = View.GONE
            saveButton.visibility = View.VISIBLE
            if (isPrompt) {
                promptText.text = photo?.prompt
            } else {
                promptText.text = "Select Prompt"
            }

            try {
                val cornerRadius: Int = AppUtils.dpToPixels(10, requireContext())
                val gRoundedCorners = RoundedCorners(cornerRadius)

                Glide.with(requireContext())
                    .load(photo!!.photo)
                    .transform(CenterCrop(), gRoundedCorners)
                    .into(promptPhoto)
            } catch (e: Exception) {
                AppUtils.logException(e)
                e.printStackTrace()
            }
            promptText.setOnClickListener {
                navigateToPrompt()
            }

            saveButton.setOnClickListener {
                onUploadInfoClick()
            }
        }
    }

    private fun navigateToPrompt() {
        // Passes the photo position and true to the prompt screen, whose choice comes back through
        // homeViewModel.promptCallback.
        val directions = PromptFragmentDirections.toPrompt(navArgs.position,true)

        navController.navigate(directions)
    }

    private fun onUploadInfoClick() {
        showUploadInfoDialog()
    }

    /**
     * The profile is saved only when the user confirms this dialog.
     */
    private fun showUploadInfoDialog() {
        newImageUploadDialog.apply {
            message = "New images uploaded will be made live automatically after review."
            buttonText = "Okay"
            onConfirm = {
                saveProfileChanges()
            }
            AppUtils.showDialogSafely(this, this@CuratorFeedbackDetailFragment.childFragmentManager, "New Image Upload Dialog")
        }
    }

    /**
     * Both "background" and any unknown name give the default feedback icon.
     */
    private fun getIconResIdFor(iconName: String): Int {
        return when (iconName) {
            "point" -> R.drawable.point
            "background" -> R.drawable.icon_feedback_default
            "expression" -> R.drawable.icon_expression
            "lighting" -> R.drawable.icon_lightning
            "posture" -> R.drawable.icon_posture
            "quality" -> R.drawable.icon_quality
            "insight" -> R.drawable.insight
            else -> R.drawable.icon_feedback_default
        }
    }

    private fun convertToJpeg(context: Context, sourceUri: Uri): Uri? {
        // Returns null when the provider gives no stream. On API 28 and above the bitmap is
        // decoded from the URI itself and the stream is only closed; below that, a stream that
        // cannot be decoded returns null.
        val inputStream = context.contentResolver.openInputStream(sourceUri) ?: return null
        val bitmap: Bitmap = inputStream.use {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val source = ImageDecoder.createSource(context.contentResolver, sourceUri)
                ImageDecoder.decodeBitmap(source)
            } else {
                BitmapFactory.decodeStream(it) ?: return null
            }
        }

        // Save the bitmap as a JPEG file
        val jpegFile = File(context.cacheDir, "${Date().time}.jpg")
        // Only the write is inside the try; a failed write is logged and the function returns
        // null.
        try {
            FileOutputStream(jpegFile).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }
            return Uri.fromFile(jpegFile)
        } catch (e: Exception) {
            AppUtils.logException(e)
            e.printStackTrace()
        }

        return null
    }

    /**
     * A URI with no known MIME type counts as neither HEIC nor WebP; the match ignores case.
     */
    private fun Uri.isHeic(contentResolver: ContentResolver): Boolean {
        val mimeType = contentResolver.getType(this)
        return mimeType?.equals("image/heic", ignoreCase = true) == true
    }

    private fun Uri.isWebp(contentResolver: ContentResolver): Boolean {
        val mimeType = contentResolver.getType(this)
        return mimeType?.equals("image/webp", ignoreCase = true) == true
    }
}
