/*
 * Turns repository flows for the inappropriate-image screen into LiveData that the UI observes.
 * fetchPhotos, uploadPhotos, deleteAccount and signOut each launch a coroutine in viewModelScope,
 * collect the repository flow and map ApiResponse states. Loading sets isLoading true. Success
 * stores the data in that call's own LiveData and clears isLoading. Error stores the error
 * response and clears isLoading. These calls share one isLoading and one error field, so
 * overlapping calls overwrite each other's state; uploadImage returns its own LiveData, and
 * createEvent keeps no state.
 */
package com.dalvonex.app.presentation.features.profileState

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.data.response.imageInappropriate.InappropriateImageResponse
import com.dalvonex.app.domain.model.ApiResponse
import app.util.prepareResizedImage
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class ImageInappropriateViewModel(
    val repository: Repository
) : ViewModel() {

    /**
     * Set only by a successful fetchPhotos and cleared by resetState; its type is Any?, so
     * observers must cast it.
     */
    private val _photos = MutableLiveData<Any?>()
    val photos: LiveData<Any?> = _photos

    private val _uploadedPhotos = MutableLiveData<Any?>()
    val uploadedPhotos: LiveData<Any?> = _uploadedPhotos

    private val _deleteAccountResult = MutableLiveData<Any?>()
    val deleteAccountResult: LiveData<Any?> = _deleteAccountResult

    private val _signOutResult = MutableLiveData<Any?>()
    val signOutResult: LiveData<Any?> = _signOutResult

    /**
     * A newer error replaces an older one, whichever of the four stateful calls produced it.
     */
    private val _error = MutableLiveData<Any?>()
    val error: LiveData<Any?> = _error

    /**
     * Starts false, so an observer sees "not loading" before any call is made.
     */
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    fun fetchPhotos() {
        viewModelScope.launch {
            repository.getPhotos().collect { result ->
                when (result) {
                    is ApiResponse.Error -> {
                        _error.value = result.errorResponse
                        _isLoading.value = false
                    }
                    is ApiResponse.Loading -> {
                        _isLoading.value = true
                    }
                    is ApiResponse.Success -> {
                        _isLoading.value = false
                        _photos.value = result.data
                    }
                }
            }
        }
    }

    /**
     * Returns every field to its starting value, so an observer attached later does not receive a
     * stale photo list, error, or delete or sign-out result that LiveData would otherwise replay.
     */
    fun resetState() {
        _photos.value = null
        _uploadedPhotos.value = null
        _isLoading.value = false
        _error.value = null
        _deleteAccountResult.value = null
        _signOutResult.value = null
    }

        /**
         * The AES key and IV go to the repository unchanged; a success lands in uploadedPhotos,
         * not photos.
         */
        fun uploadPhotos(imageResponse: InappropriateImageResponse, aes_key: String, aes_iv: String, isMessageMedia: Boolean) {
        viewModelScope.launch {
            repository.uploadInappropriatePhotos(imageResponse, aes_key, aes_iv, isMessageMedia).collect { result ->
                when (result) {
                    is ApiResponse.Error -> {
                        _error.value = result.errorResponse
                        _isLoading.value = false
                    }
                    is ApiResponse.Loading -> {
                        _isLoading.value = true
                    }
                    is ApiResponse.Success -> {
                        _isLoading.value = false
                        _uploadedPhotos.value = result.data
                    }
                }
            }
        }
    }


    /**
     * The image is resized only when the returned LiveData is observed, with isCompressed passed
     * through to prepareResizedImage. Every repository upload state is then re-emitted, and each
     * call builds a new stream.
     */
    fun  uploadImage(context: Context, imageUri: Uri ,isCompressed:Boolean) = flow {
        val imageFileDataHashMap = prepareResizedImage(context, imageUri, isCompressed)
        emitAll(repository.uploadImage(imageFileDataHashMap, true))
    }.asLiveData()


/**
 * The String map is copied into a HashMap<String, Any?> because the repository takes that type,
 * and the empty collect is what actually runs the request.
 */
fun createEvent(params: HashMap<String, String>)  {
   viewModelScope.launch {
       // The result of the event call is ignored
       repository.createEvent(HashMap<String, Any?>(params)).collect { }
   }

}

    /**
     * The params are copied the same way as in createEvent, and a success is stored in
     * deleteAccountResult.
     */
    fun deleteAccount(params: HashMap<String, String>) {
        viewModelScope.launch {
            repository.deleteAccount(HashMap<String, Any?>(params)).collect { result ->
                when (result) {
                    is ApiResponse.Error -> {
                        _isLoading.value = false
                        _error.value = result.errorResponse
                    }
                    is ApiResponse.Loading -> {
                        _isLoading.value = true
                    }
                    is ApiResponse.Success -> {
                        _deleteAccountResult.value = result.data
                        _isLoading.value = false
                    }
                }
            }
        }
    }

    fun signOut() {
        viewModelScope.launch {
            // device_type set to android is the only parameter sign-out sends.
            val params = hashMapOf("device_type" to "android")
            repository.signOutUser(params).collect { result ->
                when (result) {
                    is ApiResponse.Error -> {
                        _isLoading.value = false
                        _error.value = result.errorResponse
                    }
                    is ApiResponse.Loading -> {
                        _isLoading.value = true
                    }
                    is ApiResponse.Success -> {
                        _signOutResult.value = result.data
                        _isLoading.value = false
                    }
                }
            }
        }
    }
}
