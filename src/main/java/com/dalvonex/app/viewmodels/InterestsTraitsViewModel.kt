/*
 * Sends a user's interests or traits to the repository and exposes each outcome as LiveData for a
 * screen to observe. Each update method launches a coroutine in viewModelScope and collects the
 * repository's ApiResponse flow. Loading sets a loading flag, Success stores a saved-profile
 * response and clears the flag, and Error clears the flag and publishes the error response. Both
 * methods share one loading flag and one error stream, so when two calls overlap, the first to
 * finish clears the spinner while the other is still running.
 */
package com.dalvonex.app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.domain.model.applicationFields.UserInterests
import com.dalvonex.app.domain.model.applicationFields.UserTraits
import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse
import kotlinx.coroutines.launch

class InterestsTraitsViewModel(val repository: Repository): ViewModel() {

    private val _interests = MutableLiveData<SaveProfileResponse>()
    val interests: LiveData<SaveProfileResponse> = _interests

    private val _traits = MutableLiveData<SaveProfileResponse>()
    val traits: LiveData<SaveProfileResponse> = _traits

    /**
     * Starts false, so an observer sees no spinner before any request; only a Loading emission
     * sets it true.
     */
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /**
     * Has no initial value, so observers receive nothing until the first Error arrives.
     */
    private val _error = MutableLiveData<ErrorResponse>()
    val error: LiveData<ErrorResponse> = _error


    fun updateInterests(userInterests: UserInterests) {
        viewModelScope.launch{
            // collect suspends until the flow completes; clearing the ViewModel cancels the
            // coroutine and drops any later emissions.
            repository.updateInterests(userInterests).collect{response->
                when(response){
                    is ApiResponse.Success -> {
                        _traits.value = response.data
                        _loading.value = false
                    }
                    is ApiResponse.Loading->{
                        _loading.value = true
                    }
                    is ApiResponse.Error->{
                        _loading.value = false
                        _error.value = response.errorResponse
                    }
                }
            }
        }
    }

    fun updateTraits(userTraits: UserTraits) {
        viewModelScope.launch {
            // Mirrors updateInterests and writes into the same loading and error LiveData.
            repository.updateTraits(userTraits).collect{response->
                when(response){
                    is ApiResponse.Success -> {
                        _interests.value = response.data
                        _loading.value = false
                    }
                    is ApiResponse.Loading->{
                        _loading.value = true
                    }
                    is ApiResponse.Error->{
                        _loading.value = false
                        _error.value = response.errorResponse
                    }
                }
            }
        }
    }
}
