/*
 * Shows the user's profile photos in a two-column grid and adds, replaces and reorders them. A
 * tile tap records the slot in selectedPosition and opens a camera/gallery sheet. Each route goes
 * through a permission check, then an activity-result launcher, then a HEIC/WebP-to-JPEG
 * conversion, then a square uCrop pass. The result lands in addPhotoToList. In multi-select mode,
 * images are uploaded from here through the view models and the shared photos list is updated in
 * place. Otherwise the cached profile photo list in the activity-scoped SharedViewModel is
 * rewritten and the fragment navigates to itself at the chosen slot.
 */
package app.photo.upload

import app.util.EventLogger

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
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.profile.Photo
import com.dalvonex.app.presentation.common.viewmodel.ImagesViewModel
import com.dalvonex.app.data.response.home.ImageData
import app.di.AppModule
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.yalantis.ucrop.UCrop
import app.util.createGridSpacingDecoration
import app.util.Logger
import app.util.PhotoAdapter
import app.util.compressFile
import app.util.dpToPixels
import app.util.getCacheFile
import app.util.getFileName
import app.util.logException
import app.util.showDialogSafely
import java.util.Collections
import app.binding.PhotoFragmentBinding
import app.ui.dialog.ImageSourceSheet
import app.ui.dialog.MessageDialog2
import directions.PhotoUploadFragmentDirections
import listener.ImageSelectionListener
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Calendar
import java.util.Date

/**
 * The launchers below are property initializers, so they are registered while the fragment is
 * being constructed. registerForActivityResult requires registration before the fragment reaches
 * the started state.
 */
class PhotoUploadFragment: BaseFragment(R.layout.photo_fragment) {
    /**
     * Set in onViewCreated and cleared in onDestroyView. uploadPhotoToServer checks it for null to
     * skip work once the view is gone.
     */
    private var binding: PhotoFragmentBinding? = null

    /**
     * This list object is handed to PhotoAdapter and is mutated in place by reorder, add, replace
     * and upload-result code. Its indexes line up with adapter positions and with
     * selectedPosition.
     */
    var photos: MutableList<Photo> = mutableListOf()
    /**
     * True means picked images are uploaded from this screen. False means they are written into
     * the cached profile and the screen re-opens itself. The adapter gets the value once, when it
     * is built in onViewCreated.
     */
    var isMultiSelectMode:Boolean = false

    /**
     * Receives the whole list after a drag swap and after uploads call back.
     */
    var photosChangedCallback: (List<Photo>) -> Unit = { }

    /**
     * Receives the position of a tile whose replace action was chosen.
     */
    var positionSelectedCallback: (Int) -> Unit = { }
    /**
     * Destination file of the crop in progress. handleCropResult falls back to it when uCrop
     * returns neither OK nor CANCELED, then clears it.
     */
    private var cameraOutputUri: Uri? = null
    /**
     * Display name of the image being cropped, captured in startCrop. It is stored as
     * original_image_path on the photo built from the crop result.
     */
    private var originalImagePath : String = ""
    /**
     * True while a server upload is in flight. It makes onMove reject drags and makes
     * showImageSourceDialog return early.
     */
    var isUploading: Boolean = false
        set(value) {field = value}
    /**
     * Passed to compressImage. When true, the isFaceDetected and faceDetectionTime values from a
     * successful response are copied onto the photo.
     */
    var isFaceDetectionEnabled: Boolean = false
        get() = field
        set(value) {field = value}

    /**
     * refreshPermissionState only ever sets these two flags to true. The request methods set them
     * to false before asking again.
     */
    private var cameraPermissionGranted = false
    private var storagePermissionGranted = false
    /**
     * Built in onViewCreated; any use before that throws.
     */
    private lateinit var photoAdapter: PhotoAdapter
    /**
     * Mirrors sharedViewModel.readyState. Tile callbacks do nothing while it is false.
     */
    private var clickable = true
    /**
     * FileProvider URI handed to TakePicture. The camera writes the image there, and
     * handleCameraResult reads it back because the contract returns only a success flag.
     */
    private var pendingCameraUri: Uri? = null // Used for camera input


    /**
     * -1 means no slot is chosen, so the next image goes at photos.size. Any other value is the
     * index a new image replaces, or the index at which appending starts.
     */
    private var selectedPosition: Int = -1 // Ensure initial value is -1

    /**
     * Both branches add only CAMERA. The list is mutable because requestCameraPermissions appends
     * WRITE_EXTERNAL_STORAGE to it below Android Q.
     */
    private val cameraPermissions = mutableListOf<String>().apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            add(Manifest.permission.CAMERA)
        } else {
            add(Manifest.permission.CAMERA)
        }
    }
    /**
     * READ_MEDIA_IMAGES applies from Android 13 (TIRAMISU), READ_EXTERNAL_STORAGE before that.
     * requestStoragePermissions may append more entries below Android Q.
     */
    private val storagePermissions = mutableListOf<String>().apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            add(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    /**
     * Opens ACTION_PICK on the shared external image collection and ignores the String input. A
     * non-OK result, or a result with no data, yields null, which handlePickedImage treats as
     * nothing chosen.
     */
    class PickImageContract : ActivityResultContract<String?, Uri?>() {
        override fun createIntent(context: Context, input: String?): Intent {
            return Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return if (resultCode == Activity.RESULT_OK) intent?.data else null
        }
    }

    // Builds a new drag-to-reorder helper each time it is invoked
    private val itemTouchHelperFactory: () -> ItemTouchHelper = {
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
            0
        ) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // No-op
            }

            // Each call swaps exactly one pair in photos, so a long drag is a chain of neighbour
            // swaps. Returning false refuses the move and leaves the list untouched.
            override fun onMove(
                recyclerView: RecyclerView,
                source: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder,
            ): Boolean {
                if(isUploading) return false
                // Collections.swap would throw IndexOutOfBoundsException for an adapter position
                // with no entry in photos, so such a move is refused.
                if (source.bindingAdapterPosition >= photos.size) return false
                if (target.bindingAdapterPosition >= photos.size) return false

                Collections.swap(photos, source.bindingAdapterPosition, target.bindingAdapterPosition)
                photosChangedCallback.invoke(photos)
                eventLogger.trackEvent("images_reordered")
                // The adapter is handed the list again so it redraws the swapped order.
                photoAdapter.setPhotos(photos)
                return true
            }
        })
    }
    lateinit var navController: NavController
    /**
     * eventLogger, bottomImageDialog, genericOneButtonDialog and dataStore are filled in
     * onViewCreated unless something assigned them earlier. Reading any of them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventLogger: EventLogger
    lateinit var bottomImageDialog: ImageSourceSheet
    lateinit var genericOneButtonDialog: MessageDialog2
    lateinit var dataStore: DataStore
    /**
     * Scoped to this fragment, so its upload LiveData resets when the fragment is gone.
     */
    private val imagesViewModel: ImagesViewModel by viewModels()
    /**
     * Scoped to the activity, so pendingPhotos, imageDataList, profileResponse and the selection
     * listener outlive this fragment when it navigates to itself.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Throws a NullPointerException if called outside the view's lifetime.
     */
    private fun getViewBinding() = binding!!

    /**
     * Copy of isUploading saved when a Loading response arrives; an Error response restores it.
     */
    private var uploading: Boolean = false

    private val pickImageContract = PickImageContract()

    private val pickGalleryLauncher = registerForActivityResult(pickImageContract) { uri: Uri? ->
        handlePickedImage(uri)
    }

    /**
     * A null uri, meaning the pick was canceled, does nothing. A display name ending in ".gif"
     * (case-sensitive) shows the animated-file dialog. HEIC or WebP content is first re-encoded to
     * a JPEG cache file, and anything else is cropped as is.
     */
    private fun handlePickedImage(uri: Uri?) {
        uri?.let {
            val fileName = getFileName(requireContext(), it)
            if (fileName?.endsWith(".gif") == true) {
                showAnimatedFileError()
                return
            }
            val isHeic = isHeicUri(uri, requireContext().contentResolver)
            val isWebp = isWebpUri(uri, requireContext().contentResolver)

            if (!isHeic && !isWebp) {
                startCrop(uri)
            } else {
                startCrop(convertToJpeg(requireContext(), uri)!!)
            }
        }
    }

    /**
     * Goes by the MIME type the resolver reports. A null type counts as not HEIC, and isWebpUri
     * follows the same rule.
     */
    private fun isHeicUri(uri: Uri, contentResolver: ContentResolver): Boolean {
        return contentResolver.getType(uri)?.equals("image/heic", ignoreCase = true) == true
    }

    private fun isWebpUri(uri: Uri, contentResolver: ContentResolver): Boolean {
        return contentResolver.getType(uri)?.equals("image/webp", ignoreCase = true) == true
    }

    /**
     * The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and is
     * re-added on each onViewCreated.
     */
    private fun observeClickableState() {
        sharedViewModel.readyState.observe(viewLifecycleOwner) { isClickable ->
           this.clickable = isClickable!!
        }
    }

    /**
     * Fallback picker for when ACTION_PICK cannot be launched. OpenDocument is given an explicit
     * MIME list that leaves out GIF, and its result goes to handleGalleryResult.
     */
    private fun openDocumentPicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }

        try {
            pickDocumentLauncher.launch(arrayOf("image/png", "image/jpeg", "image/webp", "image/heic"))
        } catch (exception: ActivityNotFoundException) {
            exception.logException()
        }
    }

    /**
     * Runs from onResume, so a permission granted in system Settings is noticed when the user
     * comes back.
     */
    private fun refreshPermissionState() {
        if (cameraPermissions.all {
                ActivityCompat.checkSelfPermission(requireContext(),it) == PackageManager.PERMISSION_GRANTED
            }) {
            cameraPermissionGranted = true
        }
        if (storagePermissions.all {
                ActivityCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
            }) {
            storagePermissionGranted = true
        }
    }
    /**
     * If every listed permission is already held, the camera opens at once. Otherwise all of them
     * are requested together and the flow continues in handleCameraPermissionResult.
     */
    private fun requestCameraPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            cameraPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        val allCameraGranted = cameraPermissions.all{
            ActivityCompat.checkSelfPermission(
                requireContext(),
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (allCameraGranted) {
            cameraPermissionGranted = true
            launchCamera()
        }else {
            cameraPermissionGranted = false
            cameraPermissionLauncher.launch(cameraPermissions.toTypedArray())
        }
    }
    /**
     * Same pattern as requestCameraPermissions, ending in launchGallery or
     * handleStoragePermissionResult.
     */
    private fun requestStoragePermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            storagePermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        val allStorageGranted = storagePermissions.all{
            ActivityCompat.checkSelfPermission(
                requireContext(),
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
        if(allStorageGranted) {
            storagePermissionGranted = true
            launchGallery()
        }else {
            storagePermissionGranted = false
            storagePermissionLauncher.launch(storagePermissions.toTypedArray())
        }
    }

    /**
     * Any denied entry shows the settings dialog and stops, and an empty map is treated the same
     * way. The camera opens only when every entry is true.
     */
    private fun handleCameraPermissionResult(permissions: Map<String, Boolean>) {
        if(permissions.isNotEmpty()) {
            permissions.forEach { (s, granted) ->
                if(!granted){
                    showCameraPermissionDialog()
                    // forEach is inline, so this return leaves handleCameraPermissionResult itself
                    // and launchCamera is never reached.
                    return
                }
            }
            cameraPermissionGranted = true
            launchCamera()
        }else {
            showCameraPermissionDialog()
        }
    }
    /**
     * Mirror of handleCameraPermissionResult for the gallery permissions.
     */
    private fun handleStoragePermissionResult(permissions: Map<String, Boolean>) {
        if(permissions.isNotEmpty()){
            permissions.forEach{(_, granted)->
                if(!granted) {
                    showGalleryPermissionDialog()
                    return
                }
            }
            storagePermissionGranted = true
            launchGallery()
        }else {
            showGalleryPermissionDialog()
        }
    }

    /**
     * RESULT_OK adds uCrop's output URI with shouldAutoCrop true, and CANCELED drops the image.
     * Any other code, such as uCrop's error result, adds the crop destination held in
     * cameraOutputUri with shouldAutoCrop false.
     */
    private fun handleCropResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_CANCELED -> {
            }
            Activity.RESULT_OK -> {
                val data = result.data
                if (data != null) {
                    val resultUri = UCrop.getOutput(data)
                    resultUri?.let {
                        addPhotoToList(it, originalImagePath, true)
                    }
                }
            }
            else -> {
                cameraOutputUri?.let {
                    addPhotoToList(it, originalImagePath, false)
                }
                cameraOutputUri = null
            }
        }
    }

    /**
     * A captured photo follows the same conversion-then-crop path as a gallery pick. A failed or
     * canceled capture is only logged.
     */
    private fun handleCameraResult(success: Boolean) {
        if (success) {
            pendingCameraUri?.let {
                val isHeic = isHeicUri(it, requireContext().contentResolver)
                val isWebp = isWebpUri(it, requireContext().contentResolver)

                if (!isHeic && !isWebp) {
                    startCrop(it)
                } else {
                    startCrop(convertToJpeg(requireContext(), it)!!)
                }
            }
        } else {
            Logger.logError("Camera capture failed or was canceled.", null, "TAG")
        }
    }

    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        handleCameraResult(success)
    }

    /**
     * OpenDocument returns a content URI, or null if the user backs out.
     */
    private val pickDocumentLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        handleGalleryResult(uri)
    }

    /**
     * Unlike handlePickedImage, the GIF check here looks at the URI's own path rather than the
     * resolver's display name.
     */
    private fun handleGalleryResult(uri: Uri?) {
        uri?.let {
            if (it.path?.endsWith(".gif") == true) {
                showAnimatedFileError()
                return
            }

            val isHeic = isHeicUri(it, requireContext().contentResolver)
            val isWebp = isWebpUri(it, requireContext().contentResolver)

            if (!isHeic && !isWebp) {
                startCrop(it)
            } else {
                startCrop(convertToJpeg(requireContext(), it)!!)
            }
        }
    }


    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleCropResult(result)
    }

    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        handleCameraPermissionResult(permissions)
    }

    private val storagePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        handleStoragePermissionResult(permissions)
    }

    private fun uploadPhotoAtIndex(
        uri: Uri,
        imageName: String?,
        addToServer: Boolean,
        selectedPos: Int,
        onComplete: () -> Unit,
    ) {
        if (sharedViewModel.usePreSignedUrl) {
            var compressedFile = compressFile(
                File(uri.path!!),
                sharedViewModel.compressionQuality
            )

            // If compression left no file, nothing is uploaded and onComplete is not called.
            if (compressedFile.exists()) {
                val imageDataList = sharedViewModel.imageDataList

                // When slot data already exists, a photo marked is_replace, or a slot whose URL
                // was already used, is re-uploaded alone as a replacement; otherwise the whole
                // list goes through uploadImages. With no slot data, one upload runs and the
                // resulting images list is saved back to sharedViewModel.
                if(!imageDataList.isNullOrEmpty()){
                    imagesViewModel.setInitialImages(imageDataList)
                    if(photos[selectedPos].is_replace || imageDataList[selectedPos].urlUsed) {
                        imagesViewModel.uploadImage(compressedFile, selectedPos, true)
                    }else{
                        imagesViewModel.uploadImages(imageDataList, compressedFile, selectedPos)
                    }
                }else{
                    imagesViewModel.uploadImage(compressedFile, selectedPos, false)
                    imagesViewModel.images.observe(viewLifecycleOwner) { list ->
                        sharedViewModel.imageDataList = list?.filterIsInstance<ImageData>()
                    }
                }

               // The photo to update is found by its local URI string, so an entry the user has
               // since replaced is left alone. A null value is ignored.
               imagesViewModel.imageUrl.observe(viewLifecycleOwner, object : Observer<String?> {
                   override fun onChanged(value: String?) {
                   value?.let {
                       photos.find { entry -> entry.photo == uri.toString() }?.let { image ->
                           image.photo = it
                           image.is_replace = false
                           image.original_image_path = imageName
                           sharedViewModel.imageDataList?.get(selectedPos)?.urlUsed = true
                           if(image.feedback_prompt_v3 != null) {
                               image.feedback_prompt_v3 = null
                           }
                           photoAdapter.setBlurred(false)
                           photoAdapter.setPhotos(photos)
                           // LiveData replays its latest value to new observers, so the URL is
                           // cleared here to keep the next upload's observer from firing on this
                           // one.
                           imagesViewModel.clearImageUrl()
                       }
                       // The observer removes itself after the first non-null URL, so each upload
                       // triggers onComplete once.
                       imagesViewModel.imageUrl.removeObserver(this)
                       onComplete.invoke()
                   }
                   }
               })
            }
        } else {
            uploadPhotoToServer(uri, imageName, addToServer, onComplete)
        }
    }

    /**
     * Returns early without calling onComplete when the view is already gone. Otherwise it follows
     * compressImage's response stream until Success or Error.
     */
    private fun uploadPhotoToServer(
        uri: Uri,
        imageName: String?,
        addToServer: Boolean,
        onComplete: () -> Unit,
    ) {
        if(binding == null) return

        imagesViewModel.compressImage(requireContext(), uri, isFaceDetectionEnabled, addToServer, sharedViewModel.compressionQuality).observe(viewLifecycleOwner) { response ->
            when (response) {
                is ApiResponse.Error -> {
                    val photo = photos.find { it.photo == uri.toString() }
                    photo?.let {
                        it.is_replace = false
                        photoAdapter.setBlurred(false)
                        photoAdapter.notifyItemChanged(photos.indexOf(it))
                    }
                    // Restores the flag saved at Loading rather than forcing false.
                    isUploading = uploading // Reset loading state
                    onComplete.invoke()
                }

                is ApiResponse.Loading -> {
                    // The current value is stored before it is raised, so an Error can put it
                    // back.
                    uploading = isUploading
                    isUploading = true
                }

                is ApiResponse.Success -> {
                    // Success data is read as a map. "photo" holds the uploaded URL, and the
                    // face-detection keys are read only when the feature is enabled.
                    val result = response.data as HashMap<String, Any>

                    if(!result.containsKey("message")) {
                        // The entry is matched by its local URI string. If it has already been
                        // swapped out, the server URL is not applied to anything.
                        var photo = photos.find { it.photo == uri.toString() }
                        photo?.let {
                            it.photo = result["photo"] as String
                            it.is_replace = false

                            it.original_image_path = imageName
                            if(isFaceDetectionEnabled) {
                                it.isFaceDetected = result["isFaceDetected"] as Boolean?
                                it.faceDetectionTime = result["faceDetectionTime"] as Long?
                            }

                            if(it.feedback_prompt_v3 != null) {
                                it.feedback_prompt_v3 = null
                            }

                            photoAdapter.setBlurred(false)
                            photoAdapter.setPhotos(photos)
                        }
                    }else{
                        // A "message" in the response means no photo came back: drop the local entry
                        photos.removeAll { entry -> entry.photo == uri.toString() }

                        photoAdapter.setBlurred(false)
                        photoAdapter.setPhotos(photos)
                    }

                    // Both Success branches end by clearing the flag and completing, whether the
                    // entry was updated or removed.
                    isUploading = false
                    onComplete.invoke()
                }

                else -> {
                }
            }
        }
    }

    /**
     * The single MessageDialog2 instance is reused by overwriting its text and action before
     * showing it. The button opens this app's page in system Settings so the user can grant access
     * there.
     */
    private fun showGalleryPermissionDialog() {
        genericOneButtonDialog.message = "Enable photos permission to access gallery."
        genericOneButtonDialog.buttonText = "Settings"
        genericOneButtonDialog.onConfirm = {
            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package",
                    genericOneButtonDialog.requireActivity().packageName, null)
            }
            genericOneButtonDialog.startActivity(intent)
        }
        genericOneButtonDialog.showDialogSafely(childFragmentManager, "Camera and Storage Dialog")
    }

    /**
     * Same dialog and tag as the gallery prompt, with camera wording.
     */
    private fun showCameraPermissionDialog() {
        genericOneButtonDialog.message = "Enable permissions to access camera."
        genericOneButtonDialog.buttonText = "Settings"
        genericOneButtonDialog.onConfirm = {
            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package",
                    genericOneButtonDialog.requireActivity().packageName, null)
            }
            genericOneButtonDialog.startActivity(intent)
        }
        genericOneButtonDialog.showDialogSafely(childFragmentManager, "Camera and Storage Dialog")
    }

    /**
     * The button only dismisses the dialog; the picked file has already been dropped by the
     * caller.
     */
    private fun showAnimatedFileError() {
        genericOneButtonDialog.message = "Oops! Animated files are not allowed. Please upload a photo instead"
        genericOneButtonDialog.buttonText = "OK"
        genericOneButtonDialog.onConfirm = {
            genericOneButtonDialog.dismiss()
        }
        genericOneButtonDialog.showDialogSafely(childFragmentManager, "Error Dialog")
    }

    /**
     * A URI with a null or blank path is skipped. The crop is locked to a 1:1 ratio with
     * free-style cropping off, and it is saved as JPEG at quality 95 to a cache file named after
     * the current milliseconds.
     */
    private fun startCrop(uri: Uri) {
        // Here we define the target directory where the cropped image will be stored.
        // Make sure this directory is accessible and allowed to store files.
        val uriPath = uri.path
        if (!uriPath.isNullOrBlank()) {
            // The name is captured here because the cropped result is a cache file whose name says
            // nothing about the source.
            originalImagePath = getFileName(requireContext(), uri) ?: ""

            val destination = Uri.fromFile(
                getCacheFile(
                    requireContext(),
                    Calendar.getInstance().timeInMillis.toString() + ".jpg"
                )
            )

            val options = UCrop.Options().apply {
                setCompressionQuality(95)
                setCompressionFormat(Bitmap.CompressFormat.JPEG) // .JPG format
                setToolbarColor(ResourcesCompat.getColor(resources, R.color.crop_toolbar, null))
                setToolbarWidgetColor(ResourcesCompat.getColor(resources, R.color.unselected_text, null))
                setCropFrameColor(ResourcesCompat.getColor(resources, R.color.crop_toolbar, null))
                setStatusBarColor(ResourcesCompat.getColor(resources, R.color.selected_text, null))
                setToolbarTitle("Move and Scale")
                setFreeStyleCropEnabled(false)
            }
            // Kept so handleCropResult can still add this file when uCrop reports an error code.
            cameraOutputUri = destination
            // This is where the cropping is initiated; we use the options created above.
            val intent = UCrop.of(uri, destination)
                .withAspectRatio(1f, 1f)
                .withOptions(options)
                .getIntent(requireContext())
            cropLauncher.launch(intent)
        }
    }

    /**
     * Drains the photos queued by appendPhotos, skipping any whose URI string is already in
     * photos, and adds each at the end. It runs from onResume, so images chosen on another screen
     * appear on return.
     */
    private fun uploadPendingPhotos() {
        if(sharedViewModel.pendingPhotos.isEmpty()) return

        val photosToUpload = sharedViewModel.pendingPhotos.filter { photo ->
            photos.none { it.photo == photo.photo }
        }

        photosToUpload.forEachIndexed{_, photo ->
            selectedPosition = photos.size
            val uri = Uri.parse(photo.photo)
            val imageName = photo.original_image_path ?: ""
            addPhotoToList(uri, imageName,true)
        }

        // Cleared after processing so the next onResume starts from an empty queue.
        sharedViewModel.pendingPhotos.clear()
    }

    /**
     * Decodes the source with ImageDecoder on Android P and later, or BitmapFactory before that.
     * It writes the bitmap as a quality-100 JPEG cache file and returns that file's URI. It
     * returns null if the stream cannot be opened, if the older decoder fails, or if writing
     * throws.
     */
    private fun convertToJpeg(context: Context, sourceUri: Uri): Uri? {
        val inputStream: InputStream = context.contentResolver.openInputStream(sourceUri) ?: return null
        // On P and later, ImageDecoder reads through the resolver on its own; the opened stream is
        // only closed by use.
        val bitmap: Bitmap = inputStream.use {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val source = ImageDecoder.createSource(context.contentResolver, sourceUri)
                ImageDecoder.decodeBitmap(source)
            } else {
                BitmapFactory.decodeStream(inputStream) ?: return null
            }
        }

        val jpegFile = File(context.cacheDir, "${Date().time}.jpg")
        try {
            FileOutputStream(jpegFile).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }
            return Uri.fromFile(jpegFile)
        } catch (e: Exception) {
            e.logException()
            e.printStackTrace()
        }
        return null
    }

    /**
     * ACTION_PICK is tried first. If launching throws, for instance because no app handles it, the
     * document picker is used instead.
     */
    private fun launchGallery() {
        if (storagePermissionGranted) {
            try {
                pickGalleryLauncher.launch(null)
            } catch (e: Exception) {
                e.logException()
                openDocumentPicker()
                Logger.logError("chooseImageAction: ${e.message}", e, "TAG")
            }
        }else{
            requestStoragePermissions()
        }
    }

    /**
     * An empty temp JPEG is created in cacheDir and exposed through the FileProvider authority
     * formed from the package name plus ".provider". getUriForFile throws if that provider has no
     * path covering the cache directory, and the catch below logs it.
     */
    private fun launchCamera() {
        if (cameraPermissionGranted) {
            try {
                val photoFile = File.createTempFile(
                    "camera_image_${System.currentTimeMillis()}",
                    ".jpg",
                    requireContext().cacheDir
                )
                val photoUri = FileProvider.getUriForFile(
                    requireContext(),
                    "${requireContext().packageName}.provider",
                    photoFile
                )
                pendingCameraUri = photoUri
                takePictureLauncher.launch(photoUri)
            } catch (e: Exception) {
                e.logException()
                Logger.logError("chooseCameraAction: ${e.message}", e, "TAG")
            }
        }else{
            requestCameraPermissions()
        }
    }

    /**
     * Public entry point for opening the source sheet. The tag lookup stops a second sheet from
     * stacking on rapid taps, and the callbacks are set on every call because the sheet instance
     * is reused.
     */
    fun showImageSourceDialog() {
        if (isUploading) return

        val dialog = childFragmentManager.findFragmentByTag("BottomImageDialog")
        if (dialog?.isAdded == true) {
            Logger.logDebug("Dialog is already shown.", "TAG")
            return
        }

        bottomImageDialog.onCameraClick = {
            launchCamera()
        }

        bottomImageDialog.onGalleryClick = {
            launchGallery()
        }
       bottomImageDialog.showDialogSafely(childFragmentManager, "BottomImageDialog")
    }

    /**
     * Handles a batch from ImageSelectionListener. tempPhotoList starts as a copy of the cached
     * profile photos. Each URI goes to selectedPosition + index when a slot is chosen, or is
     * appended otherwise.
     */
    private fun addPhotosToList(imageUris: List<Uri>, imageNames: List<String>, shouldAutoCrop: Boolean) {
        val tempPhotoList = ArrayList<Photo>()
        var completedUploads = 0
        if (sharedViewModel.profileResponse != null) {
            val cachedPhotos = sharedViewModel.profileResponse?.user?.photos
            tempPhotoList.addAll(cachedPhotos!!)
        }

        imageUris.forEachIndexed { index, uri ->
            val actualPosition = if (selectedPosition == -1) photos.size else selectedPosition + index
            // Once writes run past the end, selectedPosition follows the slot being appended, so
            // the navigation below opens on the last new photo.
            if (selectedPosition == -1 || actualPosition>=photos.size) {
                this.selectedPosition = photos.size
            }
            if(photos.size > actualPosition){
                photos[actualPosition] = Photo(
                    photo = uri.toString(),
                    original_image_path = imageNames[index]
                )

                if(!isMultiSelectMode){
                    tempPhotoList[actualPosition] = Photo(
                        photo = uri.toString(),
                        original_image_path = imageNames[index]
                    )

                }
            }else{
                photos.add(
                    Photo(
                        photo = uri.toString(),
                        original_image_path = imageNames[index]
                    )
                )
                if(!isMultiSelectMode){
                    tempPhotoList.add(
                        Photo(
                            photo = uri.toString(),
                            original_image_path = imageNames[index]
                        )
                    )
                }
            }
        }

        // Every tile is blurred and every URI is uploaded. The counter makes photosChangedCallback
        // fire once, after the last upload calls back.
        if (isMultiSelectMode) {
            photoAdapter.setBlurred(true)
            photoAdapter.notifyDataSetChanged()

            imageUris.forEachIndexed { index, uri ->
                uploadPhotoAtIndex(uri, imageNames[index], shouldAutoCrop,index){
                    completedUploads++
                    if (completedUploads == imageUris.size) {
                        // Call the callback only when all uploads are complete
                        photosChangedCallback.invoke(photos)
                    }
                }
            }
        } else{
            // The rebuilt list replaces the cached profile photos, and the screen re-opens itself
            // at selectedPosition. The pop to navigation_photos (inclusive) clears the older copy
            // from the back stack.
            sharedViewModel.profileResponse?.user?.photos = tempPhotoList
            val action = PhotoUploadFragmentDirections.actionPhotoFragmentSelf(selectedPosition, true)

            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.navigation_photos,true)
                .build()
            navController.navigate(action, navOptions)
        }
    }

    /**
     * Only queues the picks in the shared view model; uploadPendingPhotos adds them on the next
     * onResume.
     */
    private fun appendPhotos(imageUris: List<Uri>, imageNames: List<String>){
        imageUris.forEachIndexed { index, uri ->
            sharedViewModel.pendingPhotos.add(
                Photo(
                    photo = uri.toString(),
                    original_image_path = imageNames[index]
                )
            )
        }
    }

    /**
     * Single-image counterpart of addPhotosToList. It replaces the slot at selectedPosition,
     * keeping that slot's is_replace flag, or appends when the slot is past the end.
     */
    private fun addPhotoToList(uri: Uri, imageName: String, shouldAutoCrop: Boolean) {
        if (selectedPosition == -1) {
            this.selectedPosition = photos.size
        }
        val tempPhotoList = ArrayList<Photo>()
        if (sharedViewModel.profileResponse != null) {
            val cachedPhotos = sharedViewModel.profileResponse?.user?.photos
            tempPhotoList.addAll(cachedPhotos!!)
        }

        if(photos.size > selectedPosition){
            val is_replace = photos[selectedPosition].is_replace
            photos[selectedPosition] = Photo(
                photo = uri.toString(),
                original_image_path = imageName,
                is_replace = is_replace
            )

            // The cached profile list can be shorter than photos, so the slot is only written
            // there when it exists.
            if(!isMultiSelectMode && tempPhotoList.size > selectedPosition){
                tempPhotoList[selectedPosition] = Photo(
                    photo = uri.toString(),
                    original_image_path = imageName,
                    is_replace = is_replace
                )

            }
        }else{
            photos.add(
                Photo(
                    photo = uri.toString(),
                    original_image_path = imageName
                )
            )
            if(!isMultiSelectMode){
                tempPhotoList.add(Photo(
                    photo = uri.toString(),
                    original_image_path = imageName
                ))
            }
        }

        // Only the affected tile is redrawn before its upload starts.
        if (isMultiSelectMode) {
            photoAdapter.setBlurred(true)
            photoAdapter.notifyItemChanged(selectedPosition)

            uploadPhotoAtIndex(uri, imageName,shouldAutoCrop,selectedPosition){
                photosChangedCallback.invoke(photos)
            }
        }
        else{
            sharedViewModel.profileResponse?.user?.photos = tempPhotoList

            try {
                // Navigation is skipped when the cached profile list is empty.
                if (tempPhotoList.isNotEmpty()) {
                    val action = PhotoUploadFragmentDirections.actionPhotoFragmentSelf(
                        selectedPosition,
                        true
                    )
                    navController.navigate(action)
                }
            }catch (e: Exception){
                // navigate throws when the action is not reachable from the current destination;
                // that is logged here instead of crashing.
                e.logException()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The binding is dropped so the destroyed view is not held. photos and photoAdapter
        // survive until the view is recreated.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Permissions are refreshed before the queue is drained, so any picker opened afterwards
        // sees current grants.
        refreshPermissionState()
        uploadPendingPhotos()
    }
    /**
     * Order matters here. Dependencies must exist before the adapter, which takes dataStore, and
     * the adapter must exist before the RecyclerView and the touch helper are wired to it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = PhotoFragmentBinding.bind(view)
        // Nothing hands these in; made here as the screens that host this fragment make theirs.
        if (!::dataStore.isInitialized) dataStore = AppModule.provideDataStore(requireContext())
        if (!::eventLogger.isInitialized) eventLogger = EventLogger(requireContext()).also { it.dataStore = dataStore }
        if (!::bottomImageDialog.isInitialized) bottomImageDialog = ImageSourceSheet()
        if (!::genericOneButtonDialog.isInitialized) genericOneButtonDialog = MessageDialog2()
        navController = findNavController()
        observeClickableState()

        // Each callback acts only while clickable is true. A tap chooses the source for that slot,
        // and replace marks the slot and reports it. The prompt callback stashes the list and
        // navigates. The tips callback opens the tips screen for that position.
        photoAdapter = PhotoAdapter(photos,
            isMultiSelectMode,
            { position ->
                if(clickable) {
                    this@PhotoUploadFragment.selectedPosition = position
                    showImageSourceDialog()
                }
            },
            { position ->
                if(clickable) {
                    // Setting is_replace lets addPhotoToList carry the flag into the new photo. On
                    // the pre-signed route, it also forces a single replacement upload.
                    this@PhotoUploadFragment.photos[position].is_replace = true
                    this.selectedPosition = position

                    this@PhotoUploadFragment.positionSelectedCallback.invoke(position)

                    photoAdapter.setPhotos(photos)
                    photoAdapter.notifyDataSetChanged()
                }
            },
            { },
            { position ->
                    if(clickable && !isMultiSelectMode) {
                        sharedViewModel.promptPhotos = photos
                        sharedViewModel.promptState = false
                        eventLogger.trackEvent("image_prompt")
                        val action = PhotoUploadFragmentDirections.actionPhotoFragmentSelf(position, false)

                        val currentDestination = navController.currentDestination
                        // Navigation happens only if the action is defined from the current
                        // destination. A second tap after the screen has already changed therefore
                        // does nothing.
                        val definedAction = currentDestination?.getAction(action.actionId)

                        if(definedAction != null){
                            navController.navigate(action)
                            photoAdapter.notifyDataSetChanged()
                        }
                    }

            },
            {
                position->
                eventLogger.trackEvent("opened_tips")
                val action = PhotoUploadFragmentDirections.actionToPhotoTips(position)
                navController.navigate(action)
            }
            ,
            requireContext(),
            dataStore
        )

        getViewBinding().photoRecyclerView.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = photoAdapter
            // Two columns with 16dp spacing between tiles.
            addItemDecoration(createGridSpacingDecoration(2, dpToPixels(16, requireContext()), false, 0))
            // The factory makes a fresh helper per call, so each recreated view gets its own drag
            // handling.
            itemTouchHelperFactory().attachToRecyclerView(this)
        }

        // The listener is stored on the activity-scoped view model so another screen can hand back
        // the images it picked. In multi-select mode they are queued for onResume; otherwise they
        // are added and the screen re-opens itself.
        sharedViewModel.imageSelectionListener = object : ImageSelectionListener {
            override fun onImagesSelected(imageUris: List<Uri>, imageNames: List<String>) {
                if(isMultiSelectMode){
                    appendPhotos(imageUris, imageNames)
                }else {
                    addPhotosToList(imageUris, imageNames, true)
                }
            }
        }
    }
}
