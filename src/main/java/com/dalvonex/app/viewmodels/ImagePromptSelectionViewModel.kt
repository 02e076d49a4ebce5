/*
 * Connects an image-prompt screen to the repository. saveSelfProfile wraps a Profile in a request
 * map, collects the repository's response flow in viewModelScope, and turns each ApiResponse state
 * into the loading, error and saveProfileResult LiveData that the screen observes. uploadImage
 * instead returns its own LiveData, backed by a cold flow that resizes the picked image and relays
 * the repository's upload stream.
 */
package com.dalvonex.app.viewmodels

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.util.prepareResizedImage
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.domain.model.Profile
import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class ImagePromptSelectionViewModel(val repository: Repository) : ViewModel() {

    /**
     * Starts at false, so observers see no busy state before the first Loading emission arrives.
     */
    private val _loading = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> = _loading

    private val _error = MutableLiveData<ErrorResponse?>()
    val error: LiveData<ErrorResponse?> = _error

    private val _saveProfileResult = MutableLiveData<SaveProfileResponse?>()
    val saveProfileResult: LiveData<SaveProfileResponse?> = _saveProfileResult


    /**
     * The profile is sent nested under the single key "data", and collection is cancelled together
     * with viewModelScope when the ViewModel is cleared.
     */
    fun saveSelfProfile(userProfile: Profile) {
        val map = HashMap<String, Any>()
        map["data"] = userProfile
        viewModelScope.launch {
            repository.saveSelfProfile(map).collect { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        // The result is set before loading is cleared, so an observer reacting to
                        // loading=false can already read the saved response.
                        _saveProfileResult.value = response.data
                        _loading.value = false
                    }
                    is ApiResponse.Error -> {
                        _loading.value = false
                        _error.value = response.errorResponse
                    }
                    is ApiResponse.Loading -> {
                        _loading.value = true
                    }
                }
            }
        }
    }

    fun uploadImage(
        context: Context,
        imageUri: Uri,
        compress: Boolean,
        aes_key: String,
        aes_iv: String,
        encryptRequired: Boolean,
        skipEncryption: Boolean
    ): LiveData<ApiResponse<HashMap<String, Any>>> = flow {
        // Because the flow is cold, the resize runs only once the returned LiveData gets an active
        // observer.
        val imageMap = prepareResizedImage(context, imageUri, compress)
        emitAll(repository.uploadImage(imageMap, true))
    }.asLiveData() as LiveData<ApiResponse<HashMap<String, Any>>>

}
