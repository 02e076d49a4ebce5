/*
 * Saves the user's own profile edits and exposes the outcome through saved-profile, error and
 * loading LiveData. saveSelfProfile wraps the profile under a "data" key and collects the
 * repository flow in viewModelScope. Loading turns the loading flag on, and Success or Error
 * publishes its value and turns it off.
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

class WorkEducationViewModel(val repository: Repository)  : ViewModel() {
    private val mutableSaveProfile = MutableLiveData<SaveProfileResponse>()
    val saveProfile: LiveData<SaveProfileResponse> = mutableSaveProfile
    private val mutableError = MutableLiveData<ErrorResponse>()
    val error: LiveData<ErrorResponse> = mutableError
    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading
    /**
     * The profile is typed Any and placed as-is under "data", with no type check here.
     */
    fun saveSelfProfile(userProfile: Any) {
        // The map is built before launching, and the coroutine captures it.
        val profileMap = HashMap<String, Any>()
        profileMap["data"] = userProfile
        viewModelScope.launch {
            repository.saveSelfProfile(profileMap).collect { response ->
                when (response) {
                    is ApiResponse.Error -> {
                        // Clearing loading on failure keeps a spinner from staying up after an
                        // error.
                        mutableLoading.value = false
                        mutableError.value = response.errorResponse
                    }
                    is ApiResponse.Loading -> {
                        mutableLoading.value = true
                    }
                    is ApiResponse.Success -> {
                        mutableSaveProfile.value = response.data
                        mutableLoading.value = false
                    }
                }
            }
        }
    }
}
