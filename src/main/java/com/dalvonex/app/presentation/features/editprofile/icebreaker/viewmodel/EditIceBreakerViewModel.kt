/*
 * Sends an icebreaker update through the repository and exposes its progress as three LiveData
 * streams for a screen to observe. updateIceBreaker collects the repository flow in viewModelScope
 * and maps each ApiResponse state onto loading, error or data. The mutable backing fields stay
 * private, and the public properties only expose them as read-only LiveData.
 */
package com.dalvonex.app.presentation.features.editprofile.icebreaker.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import kotlinx.coroutines.launch

class EditIceBreakerViewModel(val repository: Repository) : ViewModel() {
    /**
     * Starts at false, so nothing counts as loading until the first Loading emission arrives.
     */
    private var loadingState = MutableLiveData(false)
    var loading: LiveData<Boolean> = loadingState
        private set
    private var errorState = MutableLiveData<Any>()
    var error: LiveData<Any> = errorState
        private set
    private var dataState = MutableLiveData<Any>()
    var data: LiveData<Any> = dataState
        private set

    /**
     * Each call starts its own collection, so overlapping calls post into the same three LiveData
     * objects.
     */
    fun updateIceBreaker(hashMap: HashMap<String, Any>) {
        viewModelScope.launch {
            // Loading sets the flag, while Error and Success clear it and post the error body or
            // the payload; postValue allows these writes from any thread.
            repository.updateIceBreaker(hashMap).collect { response ->
                when (response) {
                    is ApiResponse.Error -> {
                        loadingState.postValue(false)
                        errorState.postValue(response.errorResponse)
                    }

                    is ApiResponse.Loading -> {
                        loadingState.postValue(true)
                    }

                    is ApiResponse.Success -> {
                        dataState.postValue(response.data)
                        loadingState.postValue(false)
                    }
                }
            }
        }
    }

}
