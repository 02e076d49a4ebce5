/*
 * Connects a screen for flagged photos to the repository. Each public action launches a coroutine
 * in viewModelScope, collects the repository's ApiResponse flow, and maps Loading, Success and
 * Error onto LiveData. All actions share one loading flag and one error holder, so when calls
 * overlap, the flow that emits last decides what loading shows. Each action has its own result
 * holder, and resetState clears most of them.
 */
package com.dalvonex.app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.imageInappropriate.InappropriateImageResponse
import kotlinx.coroutines.launch
class ImageInappropriateViewModel(val repository: Repository) : ViewModel() {
    private val _photos =  MutableLiveData<InappropriateImageResponse?>()
    val photos: LiveData<InappropriateImageResponse?> = _photos


    /**
     * resetState leaves this holder set, so an observer that subscribes again gets the last upload
     * result replayed.
     */
    private val _updateImage =  MutableLiveData<InappropriateImageResponse?>()
    val updatedImage: LiveData<InappropriateImageResponse?> = _updateImage

    private val _deleteAccount = MutableLiveData<Unit?>()
    val deleteAccountResult: LiveData<Unit?> = _deleteAccount

    private val _signOutResult = MutableLiveData<BooleanResponse?>()
    val signOutResult: LiveData<BooleanResponse?> = _signOutResult

    private val _error = MutableLiveData<ErrorResponse?>()
    val error: LiveData<ErrorResponse?> = _error

    /**
     * This starts at false so no spinner shows before any call. Each action sets it true on
     * Loading and false on Success or Error.
     */
    private val _loading = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> = _loading


    fun deleteAccount(params:HashMap<String,Any>) {
        viewModelScope.launch {
            // The cast only changes the static value type. Generic arguments are erased at run
            // time, so the same map object reaches the repository.
            repository.deleteAccount(params as HashMap<String, Any?>).collect { apiResponse ->
                when (apiResponse) {
                    is ApiResponse.Loading -> {
                        _loading.value = true
                    }

                    is ApiResponse.Success -> {
                        // Observers get either Unit or null, and a null result looks the same as
                        // the state resetState leaves.
                        _deleteAccount.value = (apiResponse.data as Unit?)
                        _loading.value = false
                    }

                    is ApiResponse.Error -> {
                        _loading.value = false
                        // Loading clears before the error is published, so error observers already
                        // see loading as false.
                        _error.value = apiResponse.errorResponse
                    }
                }
            }
        }
    }


    fun getPhotosList() {
        viewModelScope.launch {
            repository.getPhotos().collect { apiResponse ->
                when (apiResponse) {
                    is ApiResponse.Loading -> {
                        _loading.value = true
                    }
                    is ApiResponse.Success -> {
                        // Here loading clears first, so an observer of loading may see false
                        // before photos changes.
                        _loading.value = false
                        _photos.value = apiResponse.data
                    }
                    is ApiResponse.Error -> {
                        // Unlike deleteAccount, the error is published while loading is still
                        // true.
                        _error.value = apiResponse.errorResponse
                        _loading.value = false
                    }
                }
            }
        }
    }
    /**
     * This clears results, loading and error so an old outcome is not replayed; updatedImage is
     * not cleared.
     */
    fun resetState(){
        _photos.value = null
        _loading.value = false
        _error.value = null
        _deleteAccount.value = null
        _signOutResult.value = null
    }
    fun signOutUser() {
        viewModelScope.launch {
            // The request body is always this single fixed pair.
            val req = hashMapOf(
                "device_type" to "android"
            )

            repository.signOutUser(req).collect {
                when (it){
                    is ApiResponse.Loading -> _loading.value = true
                    is ApiResponse.Success -> {
                        _signOutResult.value = it.data
                        _loading.value = false
                    }

                    is ApiResponse.Error -> {
                        _loading.value = false
                        _error.value = it.errorResponse
                    }
                }
            }
        }
    }
    /**
     * The key, IV and backup-key flag pass straight to the repository unchecked.
     */
    fun updatePhotos(imageResponse: InappropriateImageResponse, aes_key: String, aes_iv: String, useBackupKey: Boolean) {
        viewModelScope.launch {
            repository.uploadInappropriatePhotos(imageResponse, aes_key, aes_iv, useBackupKey).collect { apiResponse ->
                when (apiResponse) {
                    is ApiResponse.Loading -> {
                        _loading.value = true
                    }

                    is ApiResponse.Success -> {
                        // As in getPhotosList, loading clears before updatedImage changes.
                        _loading.value = false
                        _updateImage.value = (apiResponse.data as InappropriateImageResponse?)
                    }

                    is ApiResponse.Error -> {
                        _error.value = apiResponse.errorResponse
                        _loading.value = false
                    }
                }
            }
        }
    }
}
