/*
 * Fetches pre-signed upload slots from the repository and uploads a local image file to one of
 * them, publishing the resulting image URL. uploadImage fetches the slots. It then either stores
 * the whole list and uploads to the slot at the given position, or passes through replaceImageAt
 * to swap that position for the first returned slot and upload there. uploadImages sends the file
 * as an image/png body to the slot's presigned_url and publishes its image_url on success. The
 * images list is shared state that setInitialImages seeds and the other paths update.
 * compressImage separately prepares an image and exposes the repository's upload flow as LiveData.
 */
package com.dalvonex.app.presentation.common.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.data.response.home.ImageData
import com.dalvonex.app.domain.model.ApiResponse
import app.util.prepareImage
import app.util.Logger
import java.io.File
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

class ImagesViewModel(val repository: Repository) : ViewModel() {

    private val _loading = MutableLiveData(false)
    private val loading: LiveData<Boolean> = _loading

    private val _imageUrl = MutableLiveData<String?>()
    val imageUrl: LiveData<String?> = _imageUrl

    private val _images = MutableLiveData<List<Any>?>()
    val images: LiveData<List<Any>?> = _images

    private val _error = MutableLiveData<Any>()
    private val error: LiveData<Any> = _error

    fun clearImageUrl() {
        _imageUrl.value = null
    }

    fun uploadImage(file: File, position: Int, replace: Boolean) {
        viewModelScope.launch {
            repository.getPreSignedUrl(replace).collect { result ->
                when (result) {
                    is ApiResponse.Loading -> _loading.value = true

                    is ApiResponse.Error -> {
                        _loading.value = false
                        _error.value = result.errorResponse
                    }

                    is ApiResponse.Success -> {
                        // In the non-replace branch, a null list is stored as is and no upload
                        // starts.
                        val response = result.data as List<Any>?
                        if (replace) {
                            replaceImageAt(position, response!!, file)
                        } else {
                            _images.value = response
                            response?.let { images ->
                                uploadImages(images, file, position)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Seeds the list only when it is null or empty, so slots that were already fetched or replaced
     * are never overwritten.
     */
    fun setInitialImages(preSignedUrlResponse: List<Any>) {
        if (_images.value.isNullOrEmpty())
            _images.value = preSignedUrlResponse
    }

    fun compressImage(context: Context, imageUri: Uri, resize: Boolean, isPrimary:Boolean, maxSize: Int) =
        flow {
            val result = prepareImage(context, imageUri, resize, maxSize)
            emitAll(repository.uploadImage(result, isPrimary))
        }.asLiveData()

    fun uploadImages(
        preSignedUrlResponse: List<Any?>,
        file: File,
        position: Int,
        useFirstItem: Boolean = false
    ) {
        viewModelScope.launch {
            try {
                val requestBody = file.asRequestBody("image/png".toMediaType())

                // With useFirstItem the first slot is used regardless of position: replacing
                // position 3 uploads to response[0]. An out-of-range index, a non-ImageData item
                // or a null presigned_url throws and is published as an error.
                val imageData = preSignedUrlResponse[if (useFirstItem) 0 else position] as ImageData
                val preSignedUrl = imageData.presigned_url!!

                val response = repository.uploadToPreSignedUrl(preSignedUrl, requestBody)
                if (response.isSuccessful) {
                    _imageUrl.value = imageData.image_url
                }
            } catch (e: Exception) {
                // Upload failures are published as errors; loading is reset below.
                _error.value = e
            } finally {
                // Runs after success, a non-successful status, or an exception. A non-successful
                // status leaves imageUrl unchanged and sets no error.
                _loading.value = false
            }
        }
    }

    private fun replaceImageAt(position: Int, response: List<Any>, file: File) {
        // If no list is held yet, nothing is replaced or uploaded.
        val updatedList = _images.value?.toMutableList() ?: return
        // In a three-item list, position 2 is valid, but position 3 or an empty response only logs
        // and returns without uploading.
        if (position !in updatedList.indices || response.isEmpty()) {
            Logger.e(
                "Invalid position or empty response. Position: $position, Response size: ${response.size}",
                null,
                "ReplaceItem"
            )
            return
        }

        updatedList[position] = response[0]
        _images.value = updatedList
        uploadImages(response, file, position, true)
    }
}
