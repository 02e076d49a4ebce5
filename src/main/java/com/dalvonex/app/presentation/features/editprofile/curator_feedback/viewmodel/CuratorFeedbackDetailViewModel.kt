/*
 * Keeps an image list and the URL of the last uploaded image as LiveData for a feedback detail
 * screen, and exposes profile-save and image-upload calls. uploadFileAt asks the repository for
 * presigned URLs. A fresh request replaces the whole list and uploads the file to the entry at the
 * given position. A replace request swaps only that slot for the first returned entry and uploads
 * there. A successful upload publishes that entry's image_url through imageUrls, and a thrown
 * error publishes null.
 */
package com.dalvonex.app.presentation.features.editprofile.curator_feedback.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.util.prepareImage
import app.util.Logger
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.data.response.home.ImageData
import com.dalvonex.app.domain.model.ApiResponse
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class CuratorFeedbackDetailViewModel(
    val repository: Repository,
) : ViewModel() {
    /**
     * LiveData.value may only be set on the main thread, and viewModelScope launches on the main
     * dispatcher, so the collectors below can assign it directly.
     */
    private var itemsState = MutableLiveData<List<ImageData>>()
    var items: LiveData<List<ImageData>> = itemsState
        private set

    /**
     * Holds the image_url of the latest successful upload, or null after an error.
     */
    private val imageUrlState = MutableLiveData<String?>()
    val imageUrls: LiveData<String?> get() = imageUrlState


    /**
     * The profile is wrapped under the single key "data", and the repository flow only runs while
     * the returned LiveData is observed.
     */
    fun saveProfile(userProfile: Any) =
        repository.saveSelfProfile(
            HashMap<String, @JvmSuppressWildcards Any>().apply { put("data", userProfile) }
        ).asLiveData()

    fun initItems(preSignedUrlResponse: List<ImageData>) {
        // Seeds the list only while it is null or empty, so a repeated call cannot overwrite a
        // list that uploads have already changed.
        if (itemsState.value.isNullOrEmpty())
            itemsState.value = preSignedUrlResponse
    }

    fun compressAndUploadImage(
        context: Context,
        imageUri: Uri,
        compress: Boolean,
        isPublic: Boolean,
        maxSizeKB: Int
    ) = flow {
        // Runs inside the flow builder, so the image is only prepared once the LiveData gains an
        // observer.
        val part = prepareImage(context, imageUri, compress, maxSizeKB)
        emitAll(repository.uploadImage(part, isPublic))
    }.asLiveData()

    fun uploadFileAt(file: File, position: Int, replace: Boolean) {
        viewModelScope.launch {
            // Success updates the items; Error clears the image URL state; Loading emissions are dropped.
            repository.getPreSignedUrl(replace)
                .collect { value ->
                    when (value) {
                        is ApiResponse.Error -> {
                            imageUrlState.value = null
                        }
                        is ApiResponse.Loading -> {
                        }
                        is ApiResponse.Success -> {
                            if (replace) {
                                replaceItem(position, value.data, file)
                            } else {
                                // Here position indexes the new response; an out-of-range position
                                // throws inside the upload's try block and clears the URL state.
                                itemsState.value = value.data
                                uploadImageToUrl(value.data, file, position)
                            }
                        }
                    }
                }
        }
    }

    private fun replaceItem(
        position: Int,
        response: List<ImageData>,
        file: File
    ) {
        // Does nothing, and logs nothing, when the list is still null. For example, with 3 items
        // and position 1, slot 1 becomes response[0].
        itemsState.value?.toMutableList()?.let { currentList ->
            if (position >= 0 && position < currentList.size && response.isNotEmpty()) {
                // Replace the item at the specific position
                currentList[position] = response[0]

                // Update the LiveData to notify observers
                itemsState.value = currentList

                // Upload the image to the replaced item's URL
                uploadImageToUrl(response, file, position, replace = true)
            } else {
                Logger.e(
                    "Invalid position or empty response. Position: $position, Response size: ${response.size}",
                    null,
                    "ReplaceItem"
                )
            }
        }
    }

    fun uploadImageToUrl(
        preSignedUrlResponse: List<ImageData>,
        file: File,
        position: Int,
        replace: Boolean = false
    ) {
        viewModelScope.launch {
            try {
                val mimeType = "image/png".toMediaType()

                val requestFile = file.asRequestBody(mimeType)
                // A replace reads index 0 because replaceItem stored only response[0]; a replace
                // at position 2 still uploads to preSignedUrlResponse[0]. A null presigned_url
                // throws and is caught below.
                val index = if (replace) 0 else position
                val response =
                    repository.uploadToPreSignedUrl(
                        preSignedUrlResponse[index].presigned_url!!,
                        requestFile
                    )

                // A non-2xx response leaves imageUrlState unchanged instead of clearing it.
                if (response.isSuccessful) {
                    val imageUrl =
                        if (replace) preSignedUrlResponse[0].image_url else preSignedUrlResponse[position].image_url
                    imageUrlState.value = imageUrl
                }
            } catch (e: Exception) {
                // A failed upload clears the image URL state
                Logger.e("Upload failed at position $position", e, "UploadImageToUrl")
                imageUrlState.value = null
            }
        }
    }

}
