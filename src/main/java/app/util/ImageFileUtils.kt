package app.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.graphics.scale
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

// Constants
private const val MAX_FILE_SIZE = 5_000_000
private const val MAX_IMAGE_SIZE = 4000

// Timeout for face detection
private const val FACE_DETECTION_DURATION_MS: Long = 5000

/**
 * Detects faces in the image using ML Kit.
 * Returns a map indicating whether a face is detected and the time taken.
 */
suspend fun detectFaces(file: File): Map<String, Any> {
    return runFaceDetection(file)
}

/**
 * Deletes all files in the app's files directory.
 */
suspend fun clearCache(context: Context) = withContext(Dispatchers.IO) {
    try {
        // Deletes only direct children of filesDir. delete() on a non-empty subdirectory returns
        // false and is ignored.
        context.filesDir.listFiles()?.forEach { it.delete() }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Compresses the given file if its size exceeds the specified limit.
 * Returns the compressed file or the original file if already below the limit.
 */
@Throws(IOException::class)
fun compressToLimit(context: Context, file: File, numLimit: Int): File {
    if (file.length() > numLimit) {
        // Named by the current time in milliseconds. getCacheFile returns an existing file if one
        // already has that name.
        val compressedFile = getCacheFile(context, "${Date().time}.jpg")
        val fileOut = Uri.fromFile(compressedFile)
        val bitmap = BitmapFactory.decodeFile(file.path)
        // Quality is the limit as a percentage of the current size. For example, a limit of
        // 5,000,000 on a 10,000,000-byte file gives 50.
        val quality = ((numLimit * 100) / file.length()).toInt()
        writeBitmap(context, fileOut, bitmap, Bitmap.CompressFormat.JPEG, quality)
        return compressedFile
    }
    return file
}

/**
 * Compresses an image [File] by lowering its JPEG quality until it fits into [maxSizeMB].
 *
 * @param imageFile  The original image file.
 * @param maxSizeMB  The maximum approximate file size (in megabytes) to compress till.
 * @return           A new [File] with a compressed image if the original was larger than [maxSizeMB].
 *                   Otherwise, returns the original file unchanged.
 */
fun compressFile(imageFile: File, maxSizeMB: Int): File {
    // Convert MB to bytes
    val maxFileSizeInBytes = maxSizeMB * 1024 * 1024

    // If the image is already smaller, just return it.
    if (imageFile.length() <= maxFileSizeInBytes) {
        return imageFile
    }

    // Decode the original image into a Bitmap
    val originalBitmap = BitmapFactory.decodeFile(imageFile.absolutePath)

    // Start with a high JPEG quality
    var compressionQuality = 95
    var byteArray: ByteArray

    // Loop until the size is under the max or quality is too low
    do {
        val outputStream = ByteArrayOutputStream()
        originalBitmap.compress(Bitmap.CompressFormat.JPEG, compressionQuality, outputStream)
        byteArray = outputStream.toByteArray()
        compressionQuality -= 5 // Reduce quality step-by-step
    } while (byteArray.size > maxFileSizeInBytes && compressionQuality > 5)

    // Write the compressed bytes into a new file
    val compressedImageFile = File(imageFile.parent, "compressed_${imageFile.name}")
    // Written beside the original with a compressed_ prefix, replacing any earlier file of that
    // name.
    FileOutputStream(compressedImageFile).use { fos ->
        fos.write(byteArray)
    }
    return compressedImageFile
}

/**
 * Returns the file with the given name from the app's files directory,
 * or a new file reference there if none exists yet.
 */
fun getCacheFile(context: Context, fileName: String): File {
    // Returns the existing file on an exact name match. If there is no match, or filesDir cannot
    // be listed, returns a not-yet-created File in filesDir.
    return context.filesDir.listFiles()?.find { it.name == fileName }
        ?: File(context.filesDir, fileName)
}

private suspend fun runFaceDetection(file: File): Map<String, Any> {
    val startTime: Long = Date().time
    // Rotation 0 means the decoded bitmap is analysed exactly as it is stored.
    val image = InputImage.fromBitmap(BitmapFactory.decodeFile(file.path), 0)

    val detector = FaceDetection.getClient()
    val result = try {
        detector.process(image).await()
    } finally {
        detector.close()
    }
    val endTime: Long = Date().time
    // Any number of faces above zero counts as detected. The time is wall-clock milliseconds
    // covering decode, client creation and detection.
    val isFaceDetected: Boolean = !result.isNullOrEmpty()

    return mapOf(
        "isFaceDetected" to isFaceDetected,
        "faceDetectionTime" to (endTime - startTime)
    )
}

/**
 * Retrieves the display name of a file from its URI.
 */
fun getFileName(context: Context, uri: Uri): String? = when {
    // Content URIs read DISPLAY_NAME from the provider. The result is null if the cursor is empty
    // or lacks that column.
    uri.scheme == ContentResolver.SCHEME_CONTENT -> context.contentResolver
        .query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    .takeIf { it != -1 }
                    ?.let { index -> cursor.getString(index) }
            } else null
        }
    uri.scheme == "file" -> uri.lastPathSegment
    else -> null
}

/**
 * Prepares an image by resizing and compressing it. Optionally performs face detection.
 */
suspend fun prepareImage(
    context: Context,
    uri: Uri,
    isProfileVisibilityAscending: Boolean,
    megaBytes: Int,
): HashMap<String, Any> {
    val returnMap = HashMap<String, Any>()
    // uri.path!! throws before the try block. The map starts with the original path, so a later
    // failure still returns a file entry.
    val file = File(uri.path!!)
    val returnedFile = Uri.fromFile(file)
    returnMap["file"] = returnedFile.path ?: ""

    return try {
        val bitmap = BitmapFactory.decodeFile(file.path)
        // The target equals the decoded size, so scaleImage returns the same file and only
        // compressFile can change it.
        val resizedFile = scaleImage(context, file, bitmap.width, bitmap.height)
        val compressedFile = compressFile(resizedFile, megaBytes)
        returnMap["file"] = Uri.fromFile(compressedFile).path ?: ""

        if (isProfileVisibilityAscending) {
            withTimeout(FACE_DETECTION_DURATION_MS) {
                // Runs on the original file. If it exceeds 5000 ms, the timeout exception is
                // caught below, and the map keeps the compressed path without face keys.
                returnMap.putAll(detectFaces(file))
            }
        }
        returnMap
    } catch (e: Exception) {
        logException(e)
        Logger.logError("prepareImage: ${e.message}", e, "prepare image")
        returnMap
    }
}

/**
 * Prepares an image by resizing and compressing it. Optionally performs face detection.
 */
suspend fun prepareResizedImage(
    context: Context,
    uri: Uri,
    isProfileVisibilityAscending: Boolean,
): HashMap<String, Any> {
    val returnMap = HashMap<String, Any>()
    val file = File(uri.path!!)
    val returnedFile = Uri.fromFile(file)
    returnMap["file"] = returnedFile.path ?: ""

    return try {
        val bitmap = BitmapFactory.decodeFile(file.path)
        // Ratio is height/width. Only the first oversized side is capped: 6000 wide by 3000 high
        // gives ratio 0.5, so the output is 4000 wide by 2000 high.
        val ratio = bitmap.height.toFloat() / bitmap.width
        val (hippoHeight, hippoWidth) = when {
            bitmap.height > MAX_IMAGE_SIZE -> MAX_IMAGE_SIZE to (MAX_IMAGE_SIZE / ratio).toInt()
            bitmap.width > MAX_IMAGE_SIZE -> (MAX_IMAGE_SIZE * ratio).toInt() to MAX_IMAGE_SIZE
            else -> bitmap.height to bitmap.width
        }
        val resizedFile = scaleImage(context, file, hippoWidth, hippoHeight)
        // Limit is MAX_FILE_SIZE, 5,000,000 bytes, not megabytes.
        val compressedFile = compressToLimit(context, resizedFile, MAX_FILE_SIZE)
        returnMap["file"] = Uri.fromFile(compressedFile).path ?: ""

        if (isProfileVisibilityAscending) {
            withTimeout(FACE_DETECTION_DURATION_MS) {
                // Unlike prepareImage, detection here runs on the compressed output.
                returnMap.putAll(detectFaces(compressedFile))
            }
        }
        returnMap
    } catch (e: Exception) {
        logException(e)
        Logger.logError("prepareImage: ${e.message}", e, "prepare image")
        returnMap
    }
}

/**
 * Resizes the image to the specified width and height.
 */
@Throws(IOException::class)
private fun scaleImage(
    context: Context,
    file: File,
    hippoWidth: Int,
    hippoHeight: Int,
): File {
    val bitmap = BitmapFactory.decodeFile(file.path)
    // Matching sizes return the input file itself, so no new file is written.
    if ((bitmap.width == hippoWidth) && (bitmap.height == hippoHeight)) {
        return file
    }
    val scaledFile = getCacheFile(context, "${Date().time}.jpg")
    val fileOut = Uri.fromFile(scaledFile)
    val scaledBitmap = bitmap.scale(hippoWidth, hippoHeight, false)
    // Stored as PNG; the quality argument does not affect lossless PNG.
    writeBitmap(context, fileOut, scaledBitmap, Bitmap.CompressFormat.PNG, 100)
    return scaledFile
}

/**
 * Writes a bitmap to a file.
 */
@Throws(IOException::class)
private fun writeBitmap(
    context: Context,
    fileUri: Uri,
    bitmap: Bitmap,
    quality: Bitmap.CompressFormat,
    scale: Int,
) {
    return try {
        // The !! turns a null stream into an exception, which is logged and rethrown below.
        val fOut = context.contentResolver.openOutputStream(fileUri)!!
        fOut.use {
            if (!bitmap.compress(quality, scale, it)) {
                throw IOException("'could not save Bitmap")
            }
        }
    } catch (e: Exception) {
        logException(e)
        Logger.logError("writeBitmapToFile: ${e.message}", e, "TAG")
        throw e
    }
}
