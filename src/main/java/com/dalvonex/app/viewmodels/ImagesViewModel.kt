/*
 * Gives views an image upload stream: uploadImage resizes the picked image inside a cold flow and
 * relays the repository's upload responses to whoever observes the returned LiveData. The
 * ViewModel also declares presigned-URL, uploading-flag and error LiveData, each exposed read-only
 * over a private mutable holder. The uploading flag starts at false.
 */
package com.dalvonex.app.viewmodels

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.util.prepareResizedImage
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.models.responses.PresignedUrlResponse
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class ImagesViewModel(
    val repository: Repository,
) : ViewModel() {

    // ── LIVE DATA ────────────────────────────────────────────────────────────

    private val _preSignedUrl = MutableLiveData<PresignedUrlResponse?>()
    val preSignedUrl: LiveData<PresignedUrlResponse?> = _preSignedUrl

    private val _uploading = MutableLiveData(false)
    val uploading: LiveData<Boolean> = _uploading

    private val _pendingUploadUrl = MutableLiveData<String?>()

    private val _error = MutableLiveData<ErrorResponse?>()
    val error: LiveData<ErrorResponse?> = _error


    /** Builds the image payload from the URI, then streams the repository upload as LiveData. */
    fun uploadImage(
        context: Context,
        imageUri: Uri,
        compress: Boolean,
        aes_key: String,
        aes_iv: String,
        encryptRequired: Boolean,
        skipEncryption: Boolean
    ): LiveData<ApiResponse<HashMap<String, Any>>> = flow {
        // Nothing here runs until the returned LiveData gets an active observer. If every observer
        // leaves for longer than the asLiveData timeout before the upload ends, the block is
        // cancelled, and a later observer resizes and uploads again.
        val imageMap = prepareResizedImage(context, imageUri, compress)
        emitAll(repository.uploadImage(imageMap, true))
    }.asLiveData() as LiveData<ApiResponse<HashMap<String, Any>>>

}
