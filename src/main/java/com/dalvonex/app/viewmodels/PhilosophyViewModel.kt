/*
 * Sends a philosophy update through the repository and reports its progress to observers as three
 * LiveData streams: a loading flag, the last error and the last save result. updatePhilosophy
 * starts a coroutine in viewModelScope, collects the repository flow and maps each ApiResponse
 * state onto those streams, so a screen should observe all three.
 */
package com.dalvonex.app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse
import kotlinx.coroutines.launch

class PhilosophyViewModel(private val repository: Repository) : ViewModel() {
    /**
     * Starts as false so observers see no loading before the first call.
     */
    private val loading = MutableLiveData(false)
    val loadingState: LiveData<Boolean> = loading

    private val error = MutableLiveData<ErrorResponse>()
    val errorState: LiveData<ErrorResponse> = error

    private val saveResult = MutableLiveData<SaveProfileResponse>()
    val saveResultState: LiveData<SaveProfileResponse> = saveResult

    fun updatePhilosophy(hashMap: HashMap<String, Any>) {

        // The job is cancelled along with the ViewModel, so a call still running stops emitting
        // once the owner is cleared.
        viewModelScope.launch {
            repository.updatePhilosophy(hashMap)
                .collect { response ->
                    when (response) {
                        is ApiResponse.Error -> {
                            loading.value = false
                            error.value = response.errorResponse
                        }

                        is ApiResponse.Loading -> {
                            loading.value = true
                        }

                        is ApiResponse.Success -> {
                            // The result is set before loading is cleared, so an observer reacting
                            // to loading turning false can already read saveResultState.
                            saveResult.value = response.data
                            loading.value = false
                        }
                    }
                }
        }
    }


}
