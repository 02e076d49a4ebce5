/*
 * Lets the user browse device images from MediaStore by album, pick one or several of them, crop
 * each, and return the saved crops to whoever is listening on the shared view model. onViewCreated
 * builds a grid adapter over selectedImages and the album list, then fills the grid with every
 * non-GIF image. When an image is picked, switchImage or showImage loads it into cropperView;
 * before that, switchImage writes the outgoing image's crop as a JPEG into croppedUris and its
 * crop matrix into cropMatrices, both keyed by currentUri. The Done button calls finishSelection,
 * which saves the current crop, keeps only the crops of still-selected URIs in selection order,
 * and passes them with file names to imageSelectionListener before navigating back. selectMode
 * records whether the album list is showing, which changes what the on-screen back button does.
 */
package com.dalvonex.app.ui.multiImageSelection

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.compressToLimit
import app.util.getFileName
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.domain.model.ImageFolder
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.yalantis.ucrop.util.BitmapLoadUtils
import app.ui.adapter.FolderAdapter
import app.ui.adapter.ImageSelectAdapter as ImageSelectionAdapter
import crop.CropMatrix
import com.dalvonex.app.presentation.features.multiImageSelection.MultiImageSelectionFragmentBase
import dagger.hilt.android.AndroidEntryPoint
import databinding.MultiImageSelectionBinding
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject

@AndroidEntryPoint
class MultiImageSelectionFragment : MultiImageSelectionFragmentBase(R.layout.multi_image_selection) {

    /**
     * Set only in onViewCreated, so binding throws through !! if it is read before the view is
     * bound.
     */
    private var _binding: MultiImageSelectionBinding? = null
    private val binding get() = _binding!!
    /**
     * Holds every image of the album shown in the grid, not just the chosen ones; the adapter
     * keeps this same list, so the loaders clear and refill it in place and then call
     * notifyDataSetChanged.
     */
    private val selectedImages = mutableListOf<Uri>()
    private lateinit var imageSelectionAdapter: ImageSelectionAdapter
    /**
     * Maps a source image URI to the file URI of its saved crop; an entry is overwritten whenever
     * that image's crop is saved again.
     */
    private val croppedUris = mutableMapOf<Uri, Uri>()
    /**
     * Crop state for each source URI, which showImage reapplies when the user returns to an image.
     */
    private val cropMatrices = mutableMapOf<Uri, CropMatrix>()
    /**
     * The image now in the cropper, and the key under which its crop and matrix are stored when it
     * is left.
     */
    private var currentUri: Uri? = null
    /**
     * Replaced wholesale by the adapter callbacks, and its iteration order sets the order of the
     * returned crops.
     */
    private var selectedUris: Set<Uri> = LinkedHashSet()
    private var selectedNames = mutableListOf<String>()
    /**
     * True while the album list replaces the grid and cropper.
     */
    private var selectMode: Boolean = false
    private var selectedCount: Int = 0
    private var longPressed: Boolean = false

    lateinit var navController: NavController

    /**
     * maxCount caps the selection, and multiSelect picks between the switchImage path and the
     * showImage path and decides how finishSelection navigates.
     */
    private val args: MultiImageSelectionFragmentArgs by navArgs()
    private val viewModel: SharedViewModel by activityViewModels()

    @Inject
    lateinit var dataStore: DataStore

    /**
     * Decodes the image at full resolution, then applies the EXIF rotation. An open or decode
     * Exception is printed and gives null. OutOfMemoryError is an Error, not an Exception, so this
     * catch does not stop it and it reaches showImage's sampled fallback.
     */
    private fun loadBitmap(uri: Uri): Bitmap? {

        var bitmap = try {
            requireContext().contentResolver.openInputStream(uri).use { inputStream ->
                BitmapFactory.decodeStream(inputStream)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // Rotate if EXIF has rotation
        val rotation = getExifRotation(requireContext(), uri)
        if (rotation != 0) {
            bitmap = rotateBitmap(bitmap!!, rotation)
        }

        return bitmap
    }

    /**
     * Decodes in two passes. The first reads only the dimensions, calculateInSampleSize turns them
     * and the requested size into a downsampling factor, and the second decodes at that factor.
     * Each pass opens its own stream, and a FileNotFoundException from openInputStream reaches the
     * caller.
     */
    @Throws(FileNotFoundException::class)
    private fun decodeSampledBitmap(uri: Uri, reqWidth: Int, reqHeight: Int): Bitmap? {
        // First decode with inJustDecodeBounds = true
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }

        requireContext().contentResolver.openInputStream(uri).use { inputStream ->
            BitmapFactory.decodeStream(inputStream, null, options)
        }

        // Calculate inSampleSize
        options.inSampleSize = BitmapLoadUtils.calculateInSampleSize(options, reqWidth, reqHeight)
        // If this were left true, the second decode would fill in options again but return no
        // bitmap.
        options.inJustDecodeBounds = false

        var bitmap = requireContext().contentResolver.openInputStream(uri).use { inputStream ->
            BitmapFactory.decodeStream(inputStream, null, options)
        }

        // Rotate bitmap based on EXIF orientation
        val rotation = getExifRotation(requireContext(), uri)
        if (rotation != 0) {
            bitmap = rotateBitmap(bitmap!!, rotation)
        }

        return bitmap
    }

    /**
     * Get rotation based on EXIF orientation tag
     */
    private fun getExifRotation(context: Context, uri: Uri): Int {
        try {
            val inputStream: InputStream? = context.contentResolver.openInputStream(uri)
            inputStream?.use {
                val exif = ExifInterface(it)
                return when (exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    else -> 0
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * The order matters. The outgoing crop and matrix are saved while the cropper still shows that
     * image and currentUri still names it, and currentUri moves to the new image only after
     * showImage.
     */
    private fun switchImage(uri: Uri) {
        // Save current crop
        if (binding.cropperView.getCroppedBitmap() != null && binding.cropperView.getCroppedBitmap().bitmap != null) {
            val crop = binding.cropperView.getCroppedBitmap()
            if (crop != null) {
                // Scale the crop to 1024x1024
                val resizedBitmap = Bitmap.createScaledBitmap(crop.bitmap, 1024, 1024, true)
                val croppedUri = saveTempJpeg(resizedBitmap)
                if (croppedUri != null) {
                    croppedUris[currentUri!!] = croppedUri
                }
            }
        }

        // Save current crop matrix
        currentUri?.let {
            saveCropMatrix(it)
        }

        // Show new image
        showImage(uri)
        currentUri = uri
    }

    /**
     * Runs one query for all non-GIF images and groups them by bucket name, with a null bucket
     * grouped as "Unknown Folder". An "All Photos" entry comes first when there is any image, then
     * one entry per bucket in the order first seen, since mutableMapOf keeps insertion order. Each
     * entry's cover is the last URI of its group in query order, and its count is the group size.
     * For example, images in Camera, Camera and a null bucket give All Photos(3), Camera(2),
     * Unknown Folder(1).
     */
    private fun loadFolders(): List<ImageFolder> {
        val folders = mutableListOf<ImageFolder>()
        val projection = arrayOf(
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media._ID
        )
        val selection = "${MediaStore.Images.Media.MIME_TYPE} != ?"
        val selectionArgs = arrayOf("image/gif")
        val folderMap = mutableMapOf<String, MutableList<Uri>>()
        val allImages = mutableListOf<Uri>()

        // No sort order is passed, so the cover chosen by last() follows the provider's default
        // row order.
        requireContext().contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            null
        )?.use { cursor ->
            val folderCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            val idCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)

            while (cursor.moveToNext()) {
                val folderName = cursor.getString(folderCol) ?: "Unknown Folder"
                val imageUri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    cursor.getLong(idCol)
                )
                allImages.add(imageUri)

                folderMap.getOrPut(folderName) { mutableListOf() }.add(imageUri)
            }
        }

        if (allImages.isNotEmpty()) folders.add(ImageFolder("All Photos", allImages.last(), allImages.size))

        for ((folderName, uris) in folderMap) {
            folders.add(ImageFolder(folderName, uris.last(), uris.size))
        }

        return folders
    }

    private fun loadFolderImages(folderName: String?) {
        val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
        val selection: String
        val selectionArgs: Array<String>

        // These names come from loadFolders. "Unknown Folder" asks for IS NULL to match the
        // null-bucket group, and any other name matches BUCKET_DISPLAY_NAME exactly.
        when (folderName) {
            "All Photos" -> {
                selection = "${MediaStore.Images.Media.MIME_TYPE} != ?"
                selectionArgs = arrayOf("image/gif")
            }
            "Unknown Folder" -> {
                selection = "${MediaStore.Images.Media.BUCKET_DISPLAY_NAME} IS NULL AND ${MediaStore.Images.Media.MIME_TYPE} != ?"
                selectionArgs = arrayOf("image/gif")
            }
            else -> {
                selection = "${MediaStore.Images.Media.BUCKET_DISPLAY_NAME} = ? AND ${MediaStore.Images.Media.MIME_TYPE} != ?"
                // folderName must be non-null here, or !! throws. The folder click handler passes
                // folder.name.
                selectionArgs = arrayOf(folderName!!, "image/gif")
            }
        }

        // Newest images come first, so the top-left grid cell is the most recent one.
        val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"
        val cursor = requireContext().contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder
        )
        // The list is cleared before the rows are read, so a null cursor leaves the grid empty
        // after the notify below.
        selectedImages.clear()
        cursor?.use {
            val idCol = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            while (it.moveToNext()) {
                val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.getLong(idCol))
                selectedImages.add(uri)
            }
        }
        imageSelectionAdapter.notifyDataSetChanged()
    }

    /**
     * Fills the grid the same way as the "All Photos" branch of loadFolderImages. The notify
     * happens only inside use, that is, only when the query returned a cursor.
     */
    private fun loadAllImages() {
        selectedImages.clear()

        val projection = arrayOf(MediaStore.Images.Media._ID)
        val selection = "${MediaStore.Images.Media.MIME_TYPE} != ?"
        val selectionArgs = arrayOf("image/gif")
        val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"

        requireContext().contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection, selection, selectionArgs, sortOrder)?.use {
            cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumn)
                val contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                selectedImages.add(contentUri)
            }
            imageSelectionAdapter.notifyDataSetChanged()
        }
    }


    // Rotate bitmap based on EXIF
    private fun rotateBitmap(bitmap: Bitmap, degrees: Int): Bitmap {
        // Returns a new bitmap with filtering on. At 90 or 270 degrees the width and height swap,
        // so 4000x3000 becomes 3000x4000.
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun saveTempJpeg(bitmap: Bitmap): Uri? {
        var uri: Uri? = null
        try {
            val context = requireContext()
            val fileName = "IMG_${System.currentTimeMillis()}.jpg"
            val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName)

            // Write bitmap to file
            Thread { writeJpeg(file, bitmap) }.run()

            // Wait for file to exist
            var retries = 0
            // Polls at most 10 times, 100 ms apart, which is about one second, and then carries on
            // whether or not the file exists.
            while (!file.exists() && retries < 10) {
                Thread.sleep(100)
                retries++
            }

            // Compress the saved file
            val compressedFile = compressToLimit(context, file, 5 * 1_000_000)

            // Scan for gallery visibility
            MediaScannerConnection.scanFile(
                context,
                arrayOf(compressedFile.absolutePath),
                arrayOf("image/jpeg"),
                null
            )

            uri = Uri.fromFile(compressedFile)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return uri
    }

    /**
     * Writes at JPEG quality 90. An IOException is printed, and the file may then be missing or
     * partial.
     */
    private fun writeJpeg(file: File, bitmap: Bitmap) {
        try {
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                out.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the cropper's current state, so it must run before showImage puts another image in the
     * view.
     */
    private fun saveCropMatrix(uri: Uri) {
        val cropMatrix = binding.cropperView.getCropMatrix()
        cropMatrices[uri] = cropMatrix
    }

    /**
     * Runs the saving work, including saveTempJpeg's waits, inside the Done click handler before
     * the result is handed on.
     */
    private fun finishSelection() {
        binding.loadingView.visibility = View.VISIBLE

        if (binding.cropperView.getCroppedBitmap() != null && binding.cropperView.getCroppedBitmap().bitmap != null) {
            val crop = binding.cropperView.getCroppedBitmap()
            if (crop != null) {
                val croppedBitmap = crop.bitmap
                // The full-size crop is written first. Only if that write returns a URI is the
                // 1024x1024 version written and recorded for currentUri.
                if (saveTempJpeg(croppedBitmap) != null) {
                    // Scale the crop to 1024x1024
                    val resizedBitmap = Bitmap.createScaledBitmap(crop.bitmap, 1024, 1024, true)

                    // Save scaled bitmap to a temporary URI
                    val resizedUri = saveTempJpeg(resizedBitmap)
                    if (resizedUri != null) {
                        croppedUris[currentUri!!] = resizedUri
                    }
                }
            }
        }

        // Filter selected URIs
        val filteredMap = croppedUris.filterKeys { it in selectedUris }
        // Sort by order of selection
        val sortedMap = filteredMap.toSortedMap(compareBy { selectedUris.indexOf(it) })


        // The names come from every selected URI, while the crops come only from URIs with a saved
        // crop, so the two lists can differ in length.
        selectedNames.clear()
        for (uri in selectedUris) {
            // A URI whose name cannot be read contributes "".
            selectedNames.add(getFileName(context =requireContext(), uri) ?: "")
            }
        val sortedCroppedUris = ArrayList(sortedMap.values)

        // Return result via callback and navigate back
        val callback = viewModel.imageSelectionListener
        // If no listener is set, nothing is delivered, but the navigation below still happens.
        callback?.onImagesSelected(sortedCroppedUris, selectedNames)
        // Multi-select goes up one step. Single-select pops back to
        // start_multi_image_selection_fragment and keeps that destination, since inclusive is
        // false.
        if (args.multiSelect) {
            navController.navigateUp()
        } else {
            navController.popBackStack(R.id.start_multi_image_selection_fragment, false)
        }
    }



    /**
     * Queries the folders once. A folder click closes the album list, shows the grid and cropper
     * again, and loads that folder's images.
     */
    private fun setupFolderList() {
        val folderList = loadFolders()
        binding.folderRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        binding.folderRecyclerView.adapter = FolderAdapter(folderList) { folder ->
            binding.imageLayout.visibility = View.VISIBLE
            binding.imageRecyclerView.visibility = View.VISIBLE
            binding.cropperView.visibility = View.VISIBLE
            binding.folderRecyclerView.visibility = View.GONE
            binding.titleText.text = "Select Photos"
            binding.doneButton.visibility = View.VISIBLE
            selectMode = false
            binding.folderNameText.text = folder.name

            if (folder.name == "All Photos") {
                selectedImages.clear()
                loadAllImages()
            } else {
                loadFolderImages(folder.name)
            }
        }
    }

    // Show image with crop overlay
    private fun showImage(uri: Uri) {
        // Chooses a decode strategy from the image's bounds. If either side is over 8000, the
        // image is sampled toward 80% of the screen width and 50% of its height; a 9000x6000 image
        // on a 1080x2400 screen aims at 864x1200. Smaller images are decoded in full, falling back
        // to sampling on OutOfMemoryError.
        try {

                val context = requireContext()
                val size = getImageSize(context, uri)
                val displayMetrics = requireContext().resources.displayMetrics
                val maxWidth = (displayMetrics.widthPixels * 0.8).toInt()
                val maxHeight = (displayMetrics.heightPixels * 0.5).toInt()

                // Decide loading strategy based on image size
                val bitmap: Bitmap? = if (size != null) {
                    // If the bounds cannot be read, BitmapFactory reports -1x-1, which is a
                    // non-null pair and so takes the full-decode branch.
                    when {
                        size.first > 8000 || size.second > 8000 -> {
                            decodeSampledBitmap(uri, maxWidth, maxHeight)
                        }
                        else -> {
                            // Load the original bitmap, falling back to sampled decoding if memory runs out
                            try {
                                loadBitmap(uri)
                            } catch (e: OutOfMemoryError) {
                                decodeSampledBitmap(uri, maxWidth, maxHeight)
                            }
                        }
                    }
                } else {
                    // fallback
                     loadBitmap(uri)
                }

            binding.cropperView.setImageBitmap(bitmap)


        // Restore previous crop if exists
        val cropInfo = cropMatrices[uri]
        // The stored matrix is posted to run 50 ms after the new bitmap is set, rather than being
        // applied in the same pass.
        if (cropInfo != null && cropMatrices.containsKey(uri)) {
            binding.cropperView.postDelayed({
                binding.cropperView.setCropMatrix(cropInfo, true)
            }, 50L)
        }
        } catch (e: Exception) {
        // Any Exception is printed, and a failure before setImageBitmap leaves the cropper showing
        // the previous image.
        e.printStackTrace()
    }
    }


    // Helper to get image dimensions without decoding the full bitmap
    fun getImageSize(context: Context, uri: Uri): Pair<Int, Int>? {
        return try {
            context.contentResolver.openInputStream(uri).use { inputStream ->
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true // Don't decode, just read bounds
                }
                BitmapFactory.decodeStream(inputStream, null, options)
                Pair(options.outWidth, options.outHeight)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }





    // Fragment view setup
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = MultiImageSelectionBinding.bind(view)


        navController = findNavController()

        val maxCount = args.maxCount

        // Display "Select Photos" or "Select Photo" based on multiSelect
        binding.titleText.text = if (args.multiSelect) "Select Photos" else "Select Photo"

        // Setup RecyclerView for image selection grid
        binding.imageRecyclerView.layoutManager = GridLayoutManager(requireContext(), 4)

        // In multi-select, switchImage saves the outgoing image's crop. In single-select,
        // showImage replaces the image without saving, so only the crop present when Done is
        // pressed reaches croppedUris.
        imageSelectionAdapter = ImageSelectionAdapter(
            selectedImages,
            context = requireContext(),
            maxSelectable = maxCount,
            showCounter = args.multiSelect,
            onImageSelected = { uri, uris ->
                binding.selectionBar.visibility = View.VISIBLE
                selectedUris = uris
                if (args.multiSelect) switchImage(uri) else {
                    longPressed = false
                    showImage(uri)
                    currentUri=uri
                }
                selectedCount = selectedUris.size
                binding.selectedCountText.text = "$selectedCount/$maxCount Selected"
                imageSelectionAdapter.notifyDataSetChanged()
            },
            onImageRemoved = { uri, uris ->
                selectedUris = uris
                longPressed = true
                switchImage(uri)
                selectedCount = selectedUris.size
                binding.selectionBar.visibility = if (selectedCount == 0) View.GONE else View.VISIBLE
                binding.selectedCountText.text = "$selectedCount/$maxCount Selected"
                imageSelectionAdapter.notifyDataSetChanged()
            }
        )

        binding.imageRecyclerView.adapter = imageSelectionAdapter

        // Show selected count
        binding.selectedCountText.text = "$selectedCount/$maxCount Selected"

        // Only shown for multi-select
        binding.countLayout.visibility = if (args.multiSelect) View.VISIBLE else View.GONE

        // Fills the album list, then loads every image into the grid. Both queries run
        // synchronously during view setup.
        setupFolderList()
        loadAllImages()

        // Back button: leave the screen or close the album list
        binding.backButton.setOnClickListener {
            // While the album list is open, this button closes it and returns to the grid instead
            // of leaving the screen.
            if (!selectMode) {
                binding.loadingView.visibility = View.VISIBLE
                navController.navigateUp()
            } else {
                binding.imageLayout.visibility = View.VISIBLE
                binding.imageRecyclerView.visibility = View.VISIBLE
                binding.cropperView.visibility = View.VISIBLE
                binding.folderRecyclerView.visibility = View.GONE
                binding.titleText.text = "Select Photos"
                binding.doneButton.visibility = View.VISIBLE
                selectMode = false
            }
        }

        // The system back gesture always navigates up, even while the album list is open.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                navController.navigateUp()
            }
        })

        // Open folder selection
        binding.folderNameText.setOnClickListener {

            // Hides the grid, cropper and Done button so that only the album list is shown until a
            // folder or back is chosen.
            selectMode = true
            binding.cropperView.visibility = View.GONE
            binding.imageLayout.visibility = View.GONE
            binding.imageRecyclerView.visibility = View.GONE
            binding.folderRecyclerView.visibility = View.VISIBLE
            binding.doneButton.visibility = View.GONE
            binding.titleText.text = "Select Album"
        }

        // Done button
        binding.doneButton.setOnClickListener {
            binding.loadingView.visibility = View.VISIBLE
            finishSelection()
        }
    }
}
