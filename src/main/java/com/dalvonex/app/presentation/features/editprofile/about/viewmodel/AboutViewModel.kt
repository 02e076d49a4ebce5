/*
 * Backs a profile-editing screen by running repository calls in viewModelScope and exposing their
 * results as LiveData. Each public method collects a repository flow of ApiResponse. It maps
 * Loading, Error and Success onto one shared loading stream and one shared error stream, plus a
 * result stream of its own. Because loading is shared, overlapping calls interleave on it, and
 * whichever call finishes first sets it back to false.
 */
package com.dalvonex.app.presentation.features.editprofile.about.viewmodel

import com.dalvonex.app.data.response.home.CommunityListResponse
import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse
import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import com.dalvonex.app.models.responses.ErrorResponse

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import kotlinx.coroutines.launch

class AboutViewModel(val repository: Repository) : ViewModel() {

    private val _saveProfile: MutableLiveData<SaveProfileResponse> = MutableLiveData()
    val saveProfileData: LiveData<SaveProfileResponse> = _saveProfile

    /**
     * Starts as false so observers see no spinner before any call is made. Every Error and Success
     * branch below resets it to false.
     */
    private val _loading: MutableLiveData<Boolean> = MutableLiveData(false)
    val loadingData: LiveData<Boolean> = _loading

    /**
     * No method here clears this on success, so the last error stays readable until another error
     * replaces it.
     */
    private val _error: MutableLiveData<ErrorResponse?> = MutableLiveData()
    val errorData: LiveData<ErrorResponse?> = _error

    private val _applicationFields: MutableLiveData<ApplicationFields?> = MutableLiveData()
    val applicationFieldsData: LiveData<ApplicationFields?> = _applicationFields

    private val _communityList: MutableLiveData<CommunityListResponse?> = MutableLiveData()
    val communityListData: LiveData<CommunityListResponse?> = _communityList

    fun fetchApplicationFields() {
        viewModelScope.launch {
            // Collection runs until the repository flow completes, or until viewModelScope is
            // cancelled when the ViewModel is cleared. Calling again starts a second, independent
            // collection.
            repository.getApplicationFields().collect {
                when (it) {
                    is ApiResponse.Error -> {
                        _loading.value = false
                        _error.value = it.errorResponse
                    }

                    is ApiResponse.Loading -> _loading.value = true

                    is ApiResponse.Success -> {
                        _applicationFields.value = it.data
                        _loading.value = false
                    }
                }
            }
        }
    }

    fun fetchCommunityList(value: Int) {
        viewModelScope.launch {
            repository.getCommunityList(value).collect {
                when (it) {
                    is ApiResponse.Success -> {
                        // Here loading is cleared before the list is published, the reverse of the
                        // order in the other two methods, so loading observers run first.
                        _loading.value = false
                        _communityList.value = it.data
                    }

                    is ApiResponse.Error -> {
                        _error.value = it.errorResponse
                        _loading.value = false
                    }

                    is ApiResponse.Loading -> _loading.value = true
                }
            }
        }
    }

    fun saveProfile(userProfile: Any) {
        // A new map is built on each call, holding the profile under the single key "data", which
        // is the only parameter passed to saveSelfProfile.
        val params: HashMap<String, Any> = HashMap()
        params["data"] = userProfile
        viewModelScope.launch {
            repository.saveSelfProfile(params).collect { response ->
                when (response) {
                    is ApiResponse.Error -> {
                        _loading.value = false
                        _error.value = response.errorResponse
                    }

                    is ApiResponse.Loading -> _loading.value = true
                    is ApiResponse.Success -> {
                        _saveProfile.value = response.data
                        _loading.value = false
                    }
                }
            }
        }
    }
}
