/*
 * Lets a user pick image prompts: it requests presigned upload slots, puts the chosen file into
 * one slot, and reports the resulting image URL, profile-save results and errors through LiveData.
 * In fetchPreSignedUrl, a success either replaces one entry of the cached list through
 * replaceItemAndUpload or replaces the whole list; both then call uploadImages, which PUTs the
 * file and posts the slot's image_url. The replace path needs a list already stored, for example
 * by initImageList, because it returns silently when the list is null. processImageUri is a
 * separate upload path that returns its own LiveData.
 */
package com.dalvonex.app.presentation.features.editprofile.imagePrompt.viewmodel

import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse
import com.dalvonex.app.models.responses.ErrorResponse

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

class ImagePromptSelectionViewModel(val repository: Repository) : ViewModel() {
    private val _errors = MutableLiveData<ErrorResponse?>()
    val errorsLiveData: LiveData<ErrorResponse?> get() = _errors

    private val _saveResult = MutableLiveData<SaveProfileResponse?>()
    val saveResultLiveData: LiveData<SaveProfileResponse?> get() = _saveResult

    /**
     * Cached upload slots, indexed by the position the screen passes in; every upload reads its
     * presigned_url and image_url from one of these slots.
     */
    private val _imageList = MutableLiveData<List<ImageData>?>()
    val imageListLiveData: LiveData<List<ImageData>?> get() = _imageList

    private val _uploadedImageUrl = MutableLiveData<String?>() // holds current/latest uploaded image to be shown
    val uploadedImageUrlLiveData: LiveData<String?> get() = _uploadedImageUrl


    /**
     * Overwrites one slot with the first slot of a fresh response and uploads into it, e.g.
     * position 2 in a five-item list takes newItem[0] and the upload uses index 0.
     */
    private fun replaceItemAndUpload(position: Int, newItem: List<ImageData>, imageFile: File) {
        // Get the current list
        val currentList = _imageList.value?.toMutableList() ?: return

        // Validate position and newItem
        if (position < 0 || position >= currentList.size || newItem.isEmpty()) {
            Logger.log("Invalid position or empty response. Position: $position, Response size: ${newItem.size}", null, "ReplaceItem")
            return
        }

        // Replace the item at the position with the first item from newItemResponse
        currentList[position] = newItem[0]

        // Update the LiveData
        _imageList.value = currentList
        // Passing true makes uploadImages read index 0, because newItem holds the replacement at
        // index 0 and not at position.
        uploadImages(newItem, imageFile, position, true)
    }

    fun clearUploadedImageUrl() {
        _uploadedImageUrl.value = null
    }

    /**
     * Each emission from the repository flow is handled in order; loading or other states fall
     * through to the empty branch.
     */
    fun fetchPreSignedUrl(file: File, position: Int, isForReplaceImage: Boolean) {
        viewModelScope.launch {
            repository.getPreSignedUrl(isForReplaceImage).collect { result ->
                when (result) {
                    is ApiResponse.Error -> {
                        _errors.value = result.errorResponse
                    }

                    is ApiResponse.Success -> {
                        if (isForReplaceImage) {
                            replaceItemAndUpload(position, result.data, file)
                        } else {
                            // The full response replaces the cached list, so upload slots for
                            // other positions change too.
                            _imageList.value = result.data
                            uploadImages(result.data, file, position)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Wraps the profile under a single "data" key; a success stores the response and an error sets
     * the shared error LiveData.
     */
    fun saveProfile(userProfile: Any) {
        val request = hashMapOf(
            "data" to userProfile
        )
        viewModelScope.launch {
            repository.saveSelfProfile(request).collect { result ->
                when (result) {
                    is ApiResponse.Success -> {
                        _saveResult.value = result.data
                    }

                    is ApiResponse.Error -> {
                        _errors.value = result.errorResponse
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Keeps an existing non-empty list, so a second call cannot discard slots already replaced.
     */
    fun initImageList(preSignedUrlResponse: List<ImageData>) {
        // if already present, do nothing; otherwise store the new list
        if (_imageList.value.isNullOrEmpty()) _imageList.value = preSignedUrlResponse
    }


    /**
     * The flow is cold, so prepareImage and the upload run only once the returned LiveData gets an
     * active observer.
     */
    fun processImageUri(
        context: Context,
        imageUri: Uri,
        isPortrait: Boolean,
        preAuthorizeImageUpload: Boolean,
        expectedDims: Int
    ): LiveData<*> = flow {
        val imageParts = prepareImage(context, imageUri, isPortrait, expectedDims)
        emitAll(repository.uploadImage(imageParts, preAuthorizeImageUpload))
    }.asLiveData()

    fun uploadImages(
        preSignedUrlResponse: List<ImageData>,
        imageFile: File,
        position: Int,
        isForReplaceImage: Boolean = false
    ) {
        viewModelScope.launch {
            try {
                // The body streams the file as PNG whatever its real format is.
                val requestBody = imageFile.asRequestBody("image/png".toMediaType())

                // Determine the index to use based on isForReplaceImage
                val index = if (isForReplaceImage) 0 else position

                // Get the presigned URL
                val getPreSignedUrl = preSignedUrlResponse[index].presigned_url!!

                // Upload the image
                val uploadResponse =
                    repository.uploadToPreSignedUrl(getPreSignedUrl, requestBody)

                // Only a successful HTTP status publishes a URL; any other status posts a generic
                // error.
                if (uploadResponse.isSuccessful()) {
                    // Determine the index for updating image URL
                    val uploadIndex = if (!isForReplaceImage) position else 0
                    // A position outside the list, or a null presigned_url, throws inside the try
                    // and ends the upload with an error instead of a URL.
                    val uploadedImageUrl = preSignedUrlResponse[uploadIndex].image_url
                    _uploadedImageUrl.value = uploadedImageUrl // hold latest uploaded image URL
                } else _errors.value = ErrorResponse("", "", false)

            } catch (e: Exception) {
                _errors.value = ErrorResponse("", "", false)
            }
        }
    }

}
