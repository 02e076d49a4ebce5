/*
 * Shows the curator's feedback on one profile photo, chosen by the navigation position, and lets
 * the user replace that photo, attach a prompt and save. Control runs from the replace button
 * through a permission check, a gallery pick (or a document picker as fallback), HEIC/WebP-to-JPEG
 * conversion and a square uCrop. From there applyCroppedImage calls uploadPhoto, which takes one
 * of two upload paths, and a confirmed save sends the edited photos to the backend. Edits are made
 * on a Gson deep copy of the activity-scoped profile, and currentPhoto points into that copy.
 * onViewCreated must run first, because it binds the view, sets navController and picks
 * currentPhoto, and every other method relies on these.
 */
package com.dalvonex.app.presentation.features.editprofile.curator_feedback.ui

import app.util.EventLogger

import app.util.compressFile
import app.util.getCacheFile
import app.util.getFileName
import app.util.Logger
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import app.util.ListBindingAdapter
import app.util.logException
import app.util.showDialogSafely
import app.util.showTemporaryMessage
import app.util.dpToPixels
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
import android.provider.MediaStore
import android.provider.Settings
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import args.CuratorFeedbackDetailFragmentArgs
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.response.home.ProfileResponse
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.profile.Photo
import com.dalvonex.app.domain.model.profile.Tips
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.editprofile.curator_feedback.viewmodel.CuratorFeedbackDetailViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.yalantis.ucrop.UCrop
import dagger.hilt.android.AndroidEntryPoint
import databinding.CuratorFeedbackDetailBinding
import app.binding.RowDividerBinding
import app.ui.dialog.MessageDialog2
import directions.CuratorFeedbackDetailFragmentDirections

import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * Hilt injects the DataStore, the event logger and two separate MessageDialog2 instances, one for
 * permission settings and one for save confirmation.
 */
@AndroidEntryPoint
class CuratorFeedbackDetailFragment : CuratorFeedbackFragmentBase(R.layout.curator_feedback_detail) {

    /**
     * Bound in onViewCreated. Every UI method reads it, so none of them may run before the view
     * exists.
     */
    private lateinit var binding: CuratorFeedbackDetailBinding

    /**
     * Written only after a successful save: it sets the curator-feedback launch count and may
     * reset the tooltip flag.
     */
    @Inject
    lateinit var dataStore: DataStore

    /**
     * A Gson copy of sharedViewModel.profileResponse, made in onViewCreated. Edits land here and
     * reach the shared profile only through a successful save. It is copied only while null, so
     * edits survive the view being recreated.
     */
    private var profileResponse: ProfileResponse? = null


    /**
     * Both pickers end in startCrop. The gallery result arrives through handlePickedUri and the
     * document result through handleReplacedUri.
     */
    private fun openImageChooser() {
        try {
            pickImageLauncher.launch(null)
        } catch (e: Exception) {
            // Reached when launching ACTION_PICK throws. One example is a device with no activity
            // for that intent, in which case the document picker is tried instead.
            logException(e)
            openDocumentPicker()
            Logger.error("chooseImageAction: ${e.message}", e, "TAG")
        }
    }

    /**
     * Tracks "image_replaced" on each replace click and "image_saved" on each successful save.
     */
    @Inject
    lateinit var eventLogger: EventLogger

    /**
     * Used only by showPermissionSettingsDialog. Save confirmation uses newImageUploadDialog, so
     * the two dialogs' settings never overwrite each other.
     */
    @Inject
    lateinit var genericOneButtonDialog: MessageDialog2

    /**
     * Set just before the crop activity starts. It is cleared when the crop result is neither OK
     * nor CANCELED.
     */
    private var cropOutputUri: Uri? = null

    /**
     * Taken from the local copy at navArgsIndex in onViewCreated, so at first it is the same
     * object as that list entry. After an upload the list entry becomes a new Photo, and from then
     * on both are updated separately.
     */
    private var currentPhoto: Photo? = null

    /**
     * The slot's is_replace as it was before the latest crop was applied.
     */
    private var slotWasReplaced = false

    /**
     * Read by onViewCreated when the view is recreated after prompt selection. True means the
     * prompt state is shown instead of the feedback tips.
     */
    private var showPromptView = false

    /**
     * The photo URL at this index when the view was first created. Every replacement Photo carries
     * it as previous_image_url.
     */
    private var previousImageUrl: String? = null

    /**
     * Assigned in onViewCreated. It handles back, navigation to prompt selection and the pop after
     * a save.
     */
    lateinit var navController: NavController

    /**
     * Activity-scoped, so it outlives this fragment. It carries the profile, the image data list,
     * the compression quality, the intro-flow flag and the listeners between screens.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Fragment-scoped. It owns the upload LiveData (items, imageUrls) that the intro-questions
     * path observes.
     */
    private val curatorViewModel: CuratorFeedbackDetailViewModel by viewModels()

    /**
     * Its position is the index into user.photos for every read and write on this screen.
     */
    private val navArgs: CuratorFeedbackDetailFragmentArgs by navArgs()

    @Inject
    lateinit var newImageUploadDialog: MessageDialog2

    /**
     * Set in startCrop from the file name of the URI being cropped, which may be the converted
     * JPEG. It is empty when no name resolves, and it is copied to
     * currentPhoto.original_image_path after an upload.
     */
    private var originalImagePath: String = ""

    // -------------------------------------------------------------------------
    // Permission launcher + helper
    // -------------------------------------------------------------------------
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null



    /**
     * Camera plus one image-read permission chosen by API level: READ_MEDIA_IMAGES from Android 13
     * (TIRAMISU) on, and READ_EXTERNAL_STORAGE below that. The list is mutable because
     * checkPermissionsAndPick can append to it.
     */
    private val requiredPermissions = mutableListOf<String>().apply {
        add(Manifest.permission.CAMERA)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            add(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    /**
     * If any listed permission is not granted, the whole list is requested and the outcome goes to
     * onPermissionResult. Otherwise the chooser opens directly. For example, on API 28 the request
     * holds CAMERA, READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE.
     */
    private fun checkPermissionsAndPick() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // legacy storage permissions
            requiredPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        val missing = requiredPermissions.any {
            ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED
        }

        if (missing) {
            // Caches the outcome so that onReplaceImageClick can skip this check on later clicks
            // once access is granted.
            allPermissionsGranted = false
            permissionLauncher?.launch(requiredPermissions.toTypedArray())
        } else{
            allPermissionsGranted = true
            openImageChooser()
        }
    }
    /**
     * Builds the request body from the local copy. Photos are always sent; partial_work,
     * user_traits, user_interests_v2 and audio_prompt are added only when non-null, so absent
     * sections are left out of the map.
     */
    private fun saveProfile() {
        val userMap = HashMap<String, Any?>()
        userMap["photos"] = profileResponse?.user!!.photos
        profileResponse?.user?.partial_work?.let { userMap["partial_work"] = it }
        profileResponse?.user?.user_traits?.let { userMap["user_traits"] = it }
        profileResponse?.user?.user_interests_v2?.let { userMap["user_interests_v2"] = it }
        profileResponse?.user?.audio_prompt?.let { userMap["audio_prompt"] = it }


        curatorViewModel.saveProfile(userMap).observe(viewLifecycleOwner) { response ->
            when (response) {
                is ApiResponse.Error -> {
                    binding.progressBar.visibility = View.GONE
                    // The backend's own message is shown only when it is flagged as a backend
                    // error and is non-empty. Every other error shows the generic server_error
                    // string.
                    if (response.errorResponse.is_backend_error && !response.errorResponse.message.isNullOrEmpty()) {
                        showTemporaryMessage(
                            requireContext(),
                            binding.root,
                            response.errorResponse.message
                        )
                    } else {
                        showTemporaryMessage(
                            requireContext(),
                            binding.root,
                            resources.getString(R.string.server_error)
                        )
                    }
                }

                is ApiResponse.Loading -> binding.progressBar.visibility = View.VISIBLE

                is ApiResponse.Success -> {
                    eventLogger.trackEvent("image_saved")
                    binding.progressBar.visibility = View.GONE
                    if (response.data != null) {
                        // This local val shadows the field: it is the shared profile, not the
                        // edited copy. The server's returned user and intro questions are written
                        // into it.
                        val profileResponse = sharedViewModel.profileResponse
                        if (profileResponse != null) {
                            profileResponse.user = response.data.user
                            profileResponse.user!!.percentage_profile_complete =
                                response.data.user.percentage_profile_complete
                            profileResponse.intro_questions = response.data.intro_questions

                            sharedViewModel.introQuestions = response.data.intro_questions
                            // The shared reference is cleared after the object is updated. The
                            // local val still holds the object, so the feedback check below reads
                            // the photos the server returned.
                            sharedViewModel.profileResponse = null
                            val info = sharedViewModel.ownInfo
                            info?.image_list = listOf()
                            info?.image_list = response.data.user.photos
                        }
                        dataStore.setValue(DataStore.APP_LAUNCH_COUNT_CURATOR_FEEDBACK, 1)
                        val hasFeedback = profileResponse?.user
                            ?.photos?.any { it.feedback_prompt_v3 != null }

                        // False only when the shared profile existed and no returned photo has
                        // feedback_prompt_v3. A null result, meaning there was no shared profile,
                        // leaves the tooltip flag unchanged.
                        if (hasFeedback == false) {
                            dataStore.setValue(DataStore.HAS_CURATOR_FEEDBACK_TOOLTIP_SHOWN, false)
                        }

                        // The listener is notified before the pop, so the previous screen can
                        // refresh while this one closes.
                        val updateListener = sharedViewModel.profileUpdateListener
                        updateListener?.onProfileUpdated()

                        navController.popBackStack()
                    }
                }
            }
        }
    }

    /**
     * Shows the feedback layout with the replace button and hides save. The issue text, issue
     * icon, photo and tips all come from currentPhoto.feedback_prompt_v3.
     */
    private fun showFeedbackTips() {
        val detailBinding = binding
        detailBinding.feedbackLayout.visibility = View.VISIBLE
        detailBinding.promptLayout.visibility = View.GONE
        detailBinding.replaceImageButton.visibility = View.VISIBLE
        detailBinding.saveButton.visibility = View.GONE

        detailBinding.issueText.text = currentPhoto?.feedback_prompt_v3?.issue?.text

        val iconResource = currentPhoto?.feedback_prompt_v3?.issue?.icon_name?.let { getIconResource(it) }
        // Requires feedback_prompt_v3.issue.icon_name. If it is null, iconResource is null and the
        // !! throws.
        detailBinding.issueIcon.setImageResource(iconResource!!)

        try {
            // Glide's GranularRoundedCorners takes topLeft, topRight, bottomRight, bottomLeft.
            // Here only the top-left and bottom-right corners are rounded, by 10dp.
            Glide.with(requireContext())
                .load(currentPhoto!!.photo)
                .transform(
                    CenterCrop(),
                    GranularRoundedCorners(
                        10.dpToPixels(requireContext()).toFloat(),
                        0f,
                        10.dpToPixels(requireContext()).toFloat(), 0f
                    )
                )
                .into(detailBinding.tipIcon)
        } catch (ex: Exception) {
            logException(ex)
            ex.printStackTrace()
        }

        with(detailBinding.tipsList) {
            layoutManager = LinearLayoutManager(requireContext())
            // The items getter reads currentPhoto's tips on every access, so the list always
            // reflects whichever Photo currentPhoto holds.
            adapter = object : ListBindingAdapter() {

                override val items: MutableList<Tips>
                    get() = currentPhoto?.feedback_prompt_v3!!.tips

                override val binding: RowDividerBinding
                    get() = RowDividerBinding.inflate(layoutInflater)

                override fun onBindViewHolder(holder: ListBindingAdapter.ViewHolder, position: Int) {
                    val binding = holder.binding as RowDividerBinding

                    // No divider below the last tip
                    if (position == currentPhoto!!.feedback_prompt_v3?.tips!!.size - 1) {
                        binding.dividerLine.visibility = View.GONE
                    } else {
                        binding.dividerLine.visibility = View.VISIBLE
                    }

                    binding.rowTitle.text =
                        currentPhoto!!.feedback_prompt_v3!!.tips[position].text
                }
            }
        }
    }

    /**
     * Maps the issue's icon_name to a drawable. "background" and any unknown name both get the
     * default feedback icon.
     */
    private fun getIconResource(issue: String): Int {
        return when (issue) {
            "expression" -> R.drawable.icon_expression
            "background" -> R.drawable.icon_feedback_default
            "posture" -> R.drawable.icon_posture
            "quality" -> R.drawable.icon_quality
            "lighting" -> R.drawable.icon_lightning
            else -> R.drawable.icon_feedback_default
        }
    }

    /**
     * Switches to the prompt layout with save visible. Save is enabled, and styled with the
     * gradient, only when isUploadEnabled is true, which happens only after an upload succeeds.
     */
    private fun showPromptState(promptSelected: Boolean) {
        val binding = this.binding
        binding.feedbackLayout.visibility = View.GONE
        binding.promptLayout.visibility = View.VISIBLE
        binding.replaceImageButton.visibility = View.GONE
        binding.saveButton.visibility = View.VISIBLE

        if (isUploadEnabled) {
            binding.saveButton.isEnabled = true
            binding.saveButton.background = resources.getDrawable(R.drawable.oval_gradient)
            binding.saveButton.setTextColor(resources.getColor(R.color.MARIGOLD))
        } else {
            binding.saveButton.isEnabled = false
            binding.saveButton.background = resources.getDrawable(R.drawable.oval_gray_800)
            binding.saveButton.setTextColor(resources.getColor(R.color.GRAY_300))
        }

        // onViewCreated passes true on return from prompt selection. Upload paths pass false,
        // which shows the placeholder until a prompt is picked.
        if (promptSelected) {
            binding.promptText.text = currentPhoto?.prompt
        } else {
            binding.promptText.text = "Select Prompt"
        }

        try {
            Glide.with(requireContext())
                .load(currentPhoto!!.photo)
                .transform(
                    CenterCrop(),
                    RoundedCorners(10.dpToPixels(requireContext()))
                )
                .into(binding.promptPhoto)
        } catch (ex: Exception) {
            logException(ex)
            ex.printStackTrace()
        }

        // Prompt selection is reachable only after an upload. It receives this photo's position so
        // the listener installed in onViewCreated writes the prompt to the same slot.
        binding.promptText.setOnClickListener {
            if (isUploadEnabled) {
                navController.navigate(
                    CuratorFeedbackDetailFragmentDirections.actionToSelectPrompt(navArgs.position, true)
                )
            }
        }
        // Listeners are set again on each call. Saving happens only when the user confirms the
        // dialog.
        binding.saveButton.setOnClickListener {
            showNewImageUploadDialog()
        }
    }

    /**
     * saveProfile runs only from onConfirm, so dismissing the dialog sends nothing.
     */
    private fun showNewImageUploadDialog() {
        newImageUploadDialog.apply {
            message = "New images uploaded will be made live automatically after review."
            buttonText = "Okay"
            onConfirm = {
                saveProfile()
            }
        }.showDialogSafely(childFragmentManager, "New Image Upload Dialog")
    }

    /**
     * Returns early when the URI has no path. The output goes to a cache file named by the current
     * time in milliseconds with a .jpg suffix.
     */
    private fun startCrop(uri: Uri) {
        if (uri.path.isNullOrBlank()) return

        originalImagePath = getFileName(requireContext(), uri) ?: ""

        val destinationFileName = "${Calendar.getInstance().timeInMillis}.jpg"
        val destinationUri = Uri.fromFile(
            getCacheFile(requireContext(), destinationFileName)
        )

        // JPEG at quality 95. With free-style crop off, the frame stays locked to the 1:1 ratio
        // set below.
        val options = UCrop.Options().apply {
            setCompressionQuality(95)
            setCompressionFormat(Bitmap.CompressFormat.JPEG)
            setToolbarColor(ResourcesCompat.getColor(resources, R.color.BLACK, null))
            setToolbarWidgetColor(ResourcesCompat.getColor(resources, R.color.MARIGOLD, null))
            setCropFrameColor(ResourcesCompat.getColor(resources, R.color.BLACK, null))
            setStatusBarColor(ResourcesCompat.getColor(resources, R.color.BLACK_RGBA, null))
            setToolbarTitle("Move and Scale")
            setFreeStyleCropEnabled(false)
        }

        println("Input Image URI $uri")
        println("Output Image URI $destinationUri")

        // Kept until the failure branch of handleCropResult clears it.
        cropOutputUri = destinationUri

        val intent = UCrop.of(uri, destinationUri)
            .withAspectRatio(1f, 1f)
            .withOptions(options)
            .getIntent(requireContext())

        cropLauncher.launch(intent)
    }

    /**
     * Cancel does nothing. OK applies the cropper's output with the crop flag true. Any other code
     * applies nothing and clears cropOutputUri.
     */
    private fun handleCropResult(result: ActivityResult) {
        // On RESULT_OK with no result data, nothing happens and the previous photo stays.
        when (result.resultCode) {
            Activity.RESULT_CANCELED -> {
            }
            Activity.RESULT_OK -> {
                result.data?.let { data ->
                    val resultUri = UCrop.getOutput(data)
                    println("Output Image URI $resultUri")
                    // The true here becomes isCropApplied in uploadPhoto, but only the non-intro
                    // path passes it on.
                    resultUri?.let { applyCroppedImage(it, true) }
                }
            }
            else -> {
                // Cropping failed: the output file was not written, so nothing is applied
                println("Crop error ${result.data?.let { UCrop.getError(it) }}")
                cropOutputUri = null
            }
        }
    }

    /**
     * There are two paths. In the intro-questions flow the cropped file is compressed here and
     * uploaded through curatorViewModel, and the result arrives on imageUrls. In every other case
     * compressAndUploadImage does the whole job and returns a LiveData of ApiResponse. Both finish
     * the same way: they replace the list entry, update currentPhoto, enable saving and redraw the
     * prompt state.
     */
    private fun uploadPhoto(uri: Uri, isCropApplied: Boolean) {
        val position = navArgsIndex
        if (sharedViewModel.isFromIntroQuestions) {
            // Navigated from Intro question flow
            val imageFile = File(uri.path!!)
            val compressedImageFile =
                compressFile(imageFile, sharedViewModel.compressionQuality)

            if (compressedImageFile.exists()) {
                // Requires position to be within the shared image data list when the list is
                // non-empty.
                if (sharedViewModel.imageDataList?.isNotEmpty() == true) {
                    val imageList = sharedViewModel.imageDataList
                    imageList?.let {
                        curatorViewModel.initItems(it)

                        // replaceImage is used only while neither the profile photo was marked
                        // is_replace before this crop nor the image data entry has urlUsed.
                        // Otherwise a plain upload is done.
                        if (!slotWasReplaced
                            && !it[position].urlUsed
                        ) {
                            curatorViewModel.uploadImageToUrl(
                                it,
                                compressedImageFile,
                                position
                            )
                        } else {
                            curatorViewModel.uploadFileAt(
                                compressedImageFile,
                                position,
                                true
                            )
                        }
                    }
                } else {
                    // With no shared image data, a plain upload runs and the view model's items
                    // are mirrored back into the shared list for later screens.
                    curatorViewModel.uploadFileAt(compressedImageFile, position, false)
                    curatorViewModel.items.observe(viewLifecycleOwner) { imageList ->
                        sharedViewModel.imageDataList = imageList
                    }
                }

                curatorViewModel.imageUrls.observe(viewLifecycleOwner) { imageUrl ->
                    imageUrl?.let {
                        // fetch() without a target only warms Picasso's cache for the new URL.
                        Picasso.get()
                            .load(it)
                            .fetch()
                        val updatedList = ArrayList<Photo>()
                        updatedList.addAll(profileResponse?.user?.photos!!)
                        // The list entry becomes a new Photo built from only the uploaded URL and
                        // previousImageUrl, so it is no longer the object currentPhoto points to.
                        updatedList[position] = Photo(
                            photo = it,
                            previous_image_url = previousImageUrl
                        )
                        sharedViewModel.imageDataList
                            ?.get(position)?.urlUsed = true
                        profileResponse?.user?.photos = updatedList
                        currentPhoto?.photo = it
                        currentPhoto?.original_image_path = originalImagePath
                        currentPhoto?.previous_image_url = previousImageUrl
                        isUploadEnabled = true
                        showPromptState(false)
                    }
                }
            }
        } else {
            curatorViewModel.compressAndUploadImage(
                requireContext(),
                uri,
                false,
                isCropApplied,
                sharedViewModel.compressionQuality
            ).observe(viewLifecycleOwner) {
                when (it) {
                    is ApiResponse.Error -> {
                        binding.progressBar.visibility = View.GONE
                        showTemporaryMessage(
                            requireContext(),
                            binding.root,
                            resources.getString(R.string.server_error)
                        )
                    }

                    is ApiResponse.Loading -> {
                        binding.progressBar.visibility = View.VISIBLE
                    }

                    is ApiResponse.Success -> {
                        binding.progressBar.visibility = View.GONE
                        // Success data must be a map. A "message" key means no photo was returned,
                        // and the profile is left unchanged.
                        val data = it.data as HashMap<*, *>

                        if (data.containsKey("message")) {
                            return@observe
                        }

                        val photo = data["photo"] as String
                        val updatedList = ArrayList<Photo>()
                        updatedList.addAll(profileResponse?.user?.photos!!)
                        updatedList[navArgsIndex] = Photo(
                            photo = photo,
                            previous_image_url = previousImageUrl
                        )
                        profileResponse?.user?.photos = updatedList
                        currentPhoto?.photo = photo
                        currentPhoto?.original_image_path = originalImagePath
                        currentPhoto?.previous_image_url = previousImageUrl
                        isUploadEnabled = true
                        showPromptState(false)
                    }
                }
            }
        }
    }

    /**
     * Reads the slot's old is_replace into slotWasReplaced before it is set true below. If the
     * order were swapped, slotWasReplaced would always be true and the intro path would never pick
     * uploadImageToUrl. The local cropped URI is shown right away while save stays disabled until
     * the upload finishes.
     */
    private fun applyCroppedImage(uri: Uri, shouldUploadCropImage: Boolean) {
        slotWasReplaced = profileResponse?.user?.photos!![navArgsIndex].is_replace
        currentPhoto?.photo = uri.toString()
        currentPhoto?.is_replace = true
        profileResponse?.user?.photos?.get(navArgsIndex)!!.photo = uri.toString()
        profileResponse?.user?.photos?.get(navArgsIndex)!!.is_replace = true
        showPromptState(false)
        uploadPhoto(uri, shouldUploadCropImage)
    }

    /**
     * On API 28 (P) and above, ImageDecoder builds its own source from the resolver; the opened
     * stream is only used below P. Returns null when the stream can't open, when BitmapFactory
     * can't decode, or when writing the quality-100 JPEG into the cache directory throws.
     */
    private fun convertToJpeg(context: Context, uri: Uri): Uri? {
        val inputStream = context.contentResolver.openInputStream(uri) ?: return null
        val bitmap = inputStream.use {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val source = ImageDecoder.createSource(context.contentResolver, uri)
                ImageDecoder.decodeBitmap(source)
            } else {
                BitmapFactory.decodeStream(inputStream) ?: return null
            }
        }

        val file = File(context.cacheDir, "${Date().time}.jpg")
        try {
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            }
        } catch (e: Exception) {
            logException(e)
            e.printStackTrace()
            return null
        }
        return file.toUri()
    }

    // Launch for PICK (gallery)
    private val pickImageContract = ImagePickContract()
    /**
     * A non-OK pick result arrives as null through ImagePickContract and is ignored in
     * handlePickedUri.
     */
    private val pickImageLauncher =
        registerForActivityResult(pickImageContract) { uri ->
            handlePickedUri(uri)
        }

    /**
     * A null URI, from a cancelled pick, does nothing. The type checks use the resolver's MIME
     * type, not the file name.
     */
    private fun handlePickedUri(uri: Uri?) {
        uri?.let {
            // HEIC and WebP images are converted to JPEG before cropping
            println("Mini Type " + requireContext().contentResolver.getType(uri))
            if (isHeic(uri, requireContext().contentResolver)
                || isWebp(uri, requireContext().contentResolver)
            ) {
                val path = convertToJpeg(requireContext(), uri)
                println("Converted Image :  " + path)
                // Nothing is cropped if conversion returned null.
                path?.let { startCrop(it) }
            } else {
                startCrop(uri)
            }
        }
    }

    /**
     * A plain StartActivityForResult, because UCrop.of builds the intent. handleCropResult
     * interprets the result code.
     */
    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleCropResult(result)
    }

    // Fallback: OpenDocument, used when the gallery picker cannot be launched
    private val openDocumentLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            handleReplacedUri(uri)
        }

    private fun openDocumentPicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }
        try {
            openDocumentLauncher.launch(arrayOf("image/*"))
        } catch (e: ActivityNotFoundException) {
            logException(e)
            // no UI available
        }
    }

    /**
     * Does the same as handlePickedUri for document-picker results, and a null URI again does
     * nothing.
     */
    private fun handleReplacedUri(uri: Uri?) {
        uri?.let {
            // HEIC and WebP images are converted to JPEG before cropping
            println("Mini Type " + requireContext().contentResolver.getType(uri))
            if (isHeic(uri, requireContext().contentResolver)
                || isWebp(uri, requireContext().contentResolver)
            ) {
                val path = convertToJpeg(requireContext(), uri)
                println("Converted Image: " + path)
                path?.let { startCrop(it) }
            } else {
                startCrop(uri)
            }
        }
    }

    /**
     * Compares the resolver's MIME type without regard to case. An unknown type, which is null,
     * counts as not HEIC.
     */
    private fun isHeic(uri: Uri, contentResolver: ContentResolver): Boolean {
        val mimeType = contentResolver.getType(uri)
        return mimeType?.equals("image/heic", ignoreCase = true) ?: false
    }

    /**
     * Same rule for "image/webp": a null type returns false.
     */
    private fun isWebp(uri: Uri, contentResolver: ContentResolver): Boolean {
        val mimeType = contentResolver.getType(uri)
        return mimeType?.equals("image/webp", ignoreCase = true) ?: false
    }

    private var allPermissionsGranted = false
    private var canSave = true
    /**
     * False until an upload succeeds. It gates the save button and prompt navigation, and because
     * it lives on the fragment it keeps its value while prompt selection is open.
     */
    private var isUploadEnabled = false

    /**
     * Mirrors sharedViewModel.readyState into canSave for as long as the view lifecycle lasts.
     */
    private fun observeUploadEnabled() {
        sharedViewModel.readyState.observe(viewLifecycleOwner) {
            canSave = it
        }
    }

    private fun onBackClick(view: View) {
        navController.popBackStack()
    }

    /**
     * Once allPermissionsGranted is true, later clicks skip the permission check.
     */
    private fun onReplaceImageClick(view: View) {
        eventLogger.trackEvent("image_replaced")

        if (allPermissionsGranted) {
            openImageChooser()
        } else {
            checkPermissionsAndPick()
        }
    }

    /**
     * The result map is not read. Each permission is checked again, so grants made earlier also
     * count, and any one still missing shows the settings dialog.
     */
    private fun onPermissionResult(result: Map<String, Boolean>) {
        val missing = requiredPermissions.any { perm ->
            ContextCompat.checkSelfPermission(requireContext(), perm) !=
                    PackageManager.PERMISSION_GRANTED
        }

        if (missing) {
            showPermissionSettingsDialog()
        } else {
            allPermissionsGranted = true
            openImageChooser()
        }
    }

    /**
     * On confirm, the settings dialog opens this app's details page, found by its package URI,
     * where the user can grant access.
     */
    private fun showPermissionSettingsDialog() {
        genericOneButtonDialog.apply {
            message = "Enable permission to access camera."
            buttonText = "Settings"
            onConfirm = {
                val intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", requireActivity().packageName, null)
                }
                startActivity(intent)
            }
        }.showDialogSafely(childFragmentManager, "ShowSelectDialog")
    }

    /**
     * Order matters here. The view is bound first and the nav controller set; then the profile is
     * deep-copied only if there is no copy yet, so edits survive recreation. Next the slot photo
     * is picked and the shared prompt listener is installed; after that the screen state is chosen
     * and the permission launcher registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CuratorFeedbackDetailBinding.bind(view)

        navController = findNavController()

        observeUploadEnabled()

        if (profileResponse == null) {
            // A Gson round trip gives an independent copy. A null shared profile serialises to
            // "null", comes back null, and leads to the pop at the end.
            val json = Gson().toJson(sharedViewModel.profileResponse)
            profileResponse = Gson().fromJson(json, ProfileResponse::class.java)
        }

        profileResponse?.let { response ->
            currentPhoto = response.user?.photos!![navArgsIndex]
            // Only the first creation sets this. On later recreations currentPhoto may already
            // hold the uploaded URL, and ?: keeps the original.
            previousImageUrl = previousImageUrl ?: currentPhoto?.photo

            with(binding) {
                backButton.setOnClickListener(::onBackClick)
                replaceImageButton.setOnClickListener(::onReplaceImageClick)
            }

            // The prompt screen calls this. Both the list entry and currentPhoto are written,
            // because after an upload they are different objects.
            sharedViewModel.promptSelectionListener = object : SharedViewModel.PromptSelectionListener {
                override fun onPromptSelected(
                    integer: Int?,
                    prompt: String
                ) {
                    // Show the prompt view from now on
                    showPromptView = true

                    // Update the selected prompt and prompt ID for the profile image
                    profileResponse?.user?.photos!![navArgsIndex].prompt_id = integer
                    profileResponse?.user?.photos!![navArgsIndex].prompt = prompt
                    currentPhoto?.prompt = prompt
                    currentPhoto?.apply {
                        this.prompt_id = integer
                    }
                }
            }

            if (showPromptView) {
                showPromptState(true)
            } else {
                showFeedbackTips()
            }

            permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result: Map<String, Boolean> ->
                onPermissionResult(result)
            }

        } ?: navController.popBackStack()
    }

    /**
     * Shorthand for navArgs.position. The value is read again from the arguments on every access.
     */
    private val navArgsIndex: Int
        get() = navArgs.position
}


/**
 * Picks a single image from MediaStore's external images with ACTION_PICK. The String input is
 * ignored, so the launcher can be called with null.
 */
class ImagePickContract : ActivityResultContract<String?, Uri?>() {
    override fun createIntent(context: Context, input: String?): Intent {
        return createPickIntent(context, input)
    }

    /**
     * Builds the gallery pick intent; the input is not used, so the launcher
     * can be started with null: pickImageLauncher.launch(null)
     */
    fun createPickIntent(context: Context, s: String?): Intent {
        return Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    }

    /**
     * Any non-OK code gives null. An OK result with no intent or no data also gives null, and
     * callers ignore null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        if (resultCode != Activity.RESULT_OK) return null
        return intent?.data
    }
}
