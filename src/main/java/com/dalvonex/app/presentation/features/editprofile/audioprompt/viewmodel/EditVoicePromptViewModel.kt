/*
 * Drives voice prompt editing with two repository calls: uploading an audio file, and updating the
 * prompt from a field map. The update maps ApiResponse states onto shared loading and error
 * LiveData plus a result stream. The upload instead hands its response flow straight back to the
 * caller as LiveData.
 */
package com.dalvonex.app.presentation.features.editprofile.audioprompt.viewmodel

import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse
import com.dalvonex.app.models.responses.ErrorResponse

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import kotlinx.coroutines.launch
import java.io.File

class EditVoicePromptViewModel(private val repository: Repository) : ViewModel() {

    private val _loading = MutableLiveData(false)
    val loadingData: LiveData<Boolean> = _loading

    private val _error = MutableLiveData<ErrorResponse?>()
    val errorData: LiveData<ErrorResponse?> = _error

    private val _updatedPrompt = MutableLiveData<SaveProfileResponse>()
    val updatedPromptData: LiveData<SaveProfileResponse> = _updatedPrompt


    /**
     * asLiveData collects the flow only while the returned LiveData has an active observer. Its
     * states never reach loadingData or errorData, so the caller must handle Loading and Error
     * itself. Each call creates a new flow and a new LiveData.
     */
    fun uploadAudioFile(audioFile: File): LiveData<ApiResponse<Any>> {
        return repository.uploadAudio(audioFile).asLiveData()
    }

    fun updateVoicePrompt(hashMap: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.updateVoicePrompt(hashMap).collect { response ->
                when (response) {
                    is ApiResponse.Error -> {
                        _loading.value = false
                        _error.value = response.errorResponse
                    }

                    is ApiResponse.Loading -> {
                        _loading.value = true

                    }

                    is ApiResponse.Success -> {
                        _updatedPrompt.value = response.data
                        _loading.value = false
                    }
                }
            }
        }
    }
}
