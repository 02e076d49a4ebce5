/*
 * Loads form field definitions and a community list for a chapter id, and submits a profile,
 * exposing each result through read-only LiveData. Each public call launches a coroutine that
 * collects a repository flow and maps its emissions: Loading raises the shared loading flag,
 * Success stores the payload and clears the flag, and Error clears the flag and publishes to the
 * shared error holder. No call order is required.
 */
package com.dalvonex.app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.domain.model.Profile
import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import com.dalvonex.app.data.response.home.CommunityListResponse
import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse
import kotlinx.coroutines.launch

class AboutViewModel(val repository: Repository) : ViewModel() {
    private val _saveProfile = MutableLiveData<SaveProfileResponse>()
    val saveProfile: LiveData<SaveProfileResponse> = _saveProfile

    /**
     * Starts false and is shared by all three calls, so with two calls in flight it shows
     * whichever emission came last.
     */
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /**
     * Has no initial value and keeps the last error; LiveData replays its current value to each
     * new observer, so a re-attached screen sees the old error again.
     */
    private val _error = MutableLiveData<ErrorResponse>()
    val error: LiveData<ErrorResponse> = _error

    private val _applicationFields = MutableLiveData<ApplicationFields>()
    val applicationFields: LiveData<ApplicationFields> = _applicationFields

    private val _communityList = MutableLiveData<CommunityListResponse>()
    val communityList: LiveData<CommunityListResponse> = _communityList

    fun fetchApplicationFields() {
        // viewModelScope runs on the main dispatcher, which is why the main-thread-only value
        // setter works here without postValue; collection is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            repository.getApplicationFields().collect {
                when (it) {
                    is ApiResponse.Loading -> _loading.value = true
                    is ApiResponse.Success -> {
                        _applicationFields.value = it.data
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

    fun fetchCommunityList(chapterId: Int) {
        viewModelScope.launch {
            repository.getCommunityList(chapterId).collect {
                when (it) {
                    is ApiResponse.Loading -> _loading.value = true
                    is ApiResponse.Success -> {
                        // Unlike the other two methods, the flag is cleared before the list is
                        // published, so an observer of loading briefly sees false while
                        // communityList still holds its previous value.
                        _loading.value = false
                        _communityList.value = it.data
                    }
                    is ApiResponse.Error -> {
                        _error.value = it.errorResponse
                        _loading.value = false
                    }
                }
            }
        }
    }

    fun saveProfile(userProfile: Profile) {
        // The repository receives a one-entry map whose only key is "data", holding the whole
        // profile object.
        val json = HashMap<String, Any>()

        json["data"] = userProfile
        viewModelScope.launch {
            repository.saveSelfProfile(json).collect {
                when (it) {
                    is ApiResponse.Loading -> _loading.value = true
                    is ApiResponse.Success -> {
                        _saveProfile.value = it.data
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
}
