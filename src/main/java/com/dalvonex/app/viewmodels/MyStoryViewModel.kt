/*
 * Submits an edited story through the repository and exposes the request's progress as three
 * LiveData streams: a loading flag, the last error and the save result. Each value the repository
 * flow emits updates one or two of these. Loading starts false, turns true on Loading and turns
 * false again on Error or Success.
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

class MyStoryViewModel(val repository: Repository) : ViewModel() {

    private val mutableLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    val loading: LiveData<Boolean>
        get() = mutableLoading

    private val mutableError: MutableLiveData<ErrorResponse> = MutableLiveData()

    val error: LiveData<ErrorResponse>
        get() = mutableError

    private val mutableSaveResponse: MutableLiveData<SaveProfileResponse> = MutableLiveData()

    val saveResponse: LiveData<SaveProfileResponse>
        get() = mutableSaveResponse

    fun editMyStory(hashMap: HashMap<String, String>) {
        viewModelScope.launch {
            // collect suspends until the repository flow completes, and each emission is handled
            // as it arrives, so a later Loading emission turns the flag back on even after a
            // result.
            repository.editMyStory(hashMap).collect { response ->
                when (response) {
                    is ApiResponse.Loading -> {
                        mutableLoading.value = true
                    }
                    is ApiResponse.Error -> {
                        mutableLoading.value = false
                        // error keeps this value, and a later successful save does not clear it.
                        mutableError.value = response.errorResponse
                    }
                    is ApiResponse.Success -> {
                        // The result is published before loading is cleared, so an observer
                        // reacting to loading=false can already read saveResponse.
                        mutableSaveResponse.value = response.data
                        mutableLoading.value = false
                    }
                }
            }
        }
    }
}
