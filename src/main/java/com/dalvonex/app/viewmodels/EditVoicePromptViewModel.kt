/*
 * Drives the voice-prompt editing screen. updateVoicePrompt collects the repository's ApiResponse
 * stream and splits it into three observable streams: loading, error and saved profile.
 * uploadAudio instead hands the repository's upload stream straight back to the caller as
 * LiveData.
 */
package com.dalvonex.app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.data.response.discover.AudioResponse
import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse
import kotlinx.coroutines.launch
import java.io.File

class EditVoicePromptViewModel(private val repository: Repository) : ViewModel(){
    /**
     * Starts false, so a screen that observes before any request is made shows no progress state.
     */
    private val loadingData = MutableLiveData(false)
    val loadingLiveData: LiveData<Boolean> = loadingData

    private val errorData = MutableLiveData<ErrorResponse>()
    val errorLiveData: LiveData<ErrorResponse> = errorData

    private val saveProfileData = MutableLiveData<SaveProfileResponse>()
    val saveProfileLiveData: LiveData<SaveProfileResponse> = saveProfileData


    fun updateVoicePrompt(
        hashMap: HashMap<String, Any>
    ) {
        viewModelScope.launch {
            // Collection runs in viewModelScope, so it stops when the ViewModel is cleared. Each
            // emission is a Loading, Error or Success step of one update request.
            repository.updateVoicePrompt(hashMap).collect { response ->

                when (response) {
                    is ApiResponse.Loading -> {
                        loadingData.value = true
                    }

                    is ApiResponse.Error -> {
                        // Loading is cleared before the error is posted, so an observer reacting
                        // to the error already sees loading as false.
                        loadingData.value = false
                        errorData.value = response.errorResponse

                    }

                    is ApiResponse.Success -> {
                        saveProfileData.value = response.data
                        loadingData.value = false
                    }
                }
            }
        }
    }




    fun uploadAudio(
        audioFile: File,
        aes_key: String,
        aes_iv: String,
        isEncrypted: Boolean
    ): LiveData<ApiResponse<AudioResponse>> {
        // Each call starts a new upload stream, and asLiveData collects it only while the returned
        // LiveData has an active observer.
        return repository.uploadAudio(audioFile).asLiveData()
    }

}
