/*
 * Offers an image upload and a selfie verification, each returning its own LiveData built from a
 * repository flow rather than writing shared state. asLiveData starts the flow when an observer
 * becomes active and cancels it after a timeout once none remain, so the caller must observe the
 * returned LiveData for any work to run.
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
import com.dalvonex.app.data.response.home.SelfieResponse as VerificationResponse
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class VerificationViewModel(private val repository: Repository) : ViewModel() {
    private val mutableResult = MutableLiveData<VerificationResponse>()
    private val result: LiveData<VerificationResponse> = mutableResult
    private val mutableError = MutableLiveData<ErrorResponse>()
    private val error: LiveData<ErrorResponse> = mutableError
    private val mutableLoading = MutableLiveData(false)
    private val loading: LiveData<Boolean> = mutableLoading
    /**
     * LiveData replays its last value to new observers, so nulling it stops a later observer from
     * receiving a stale response.
     */
    fun clearResult() {
        mutableResult.value = null
    }

    fun uploadImage(
        context: Context,
        imageUri: Uri,
        compress: Boolean,
        aes_key: String,
        aes_iv: String,
        isPreview: Boolean
    ): LiveData<ApiResponse<HashMap<String, Any>>> {
        // The flow is cold, so the image preparation runs only once the returned LiveData is
        // observed, inside its coroutine rather than on the caller's call.
        return flow {
            // Build the upload payload from the image, then forward the repository's upload states
            val map = prepareResizedImage(context, imageUri, compress)
            emitAll(repository.uploadImage(map, true))
        }.asLiveData() as LiveData<ApiResponse<HashMap<String, Any>>>
    }

    /**
     * The data type is a wildcard, so callers must check the type of the data before using it.
     */
    fun verifySelfie(params: HashMap<String, Any>, aes_key: String, aes_iv: String, useBackupKey: Boolean): LiveData<ApiResponse<*>> {
        // Each call builds a new flow and LiveData, so two calls that are both observed send two
        // requests.
        return repository.verifySelfie(params, aes_key, aes_iv, useBackupKey).asLiveData()
    }
}
