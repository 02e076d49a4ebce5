/*
 * Saves a profile payload through the repository and republishes the outcome as observable state.
 * saveProfile wraps its argument under one key and collects the repository's response flow in
 * viewModelScope. It maps each Loading, Error or Success emission onto the loading, error and
 * profile LiveData the screen observes, while the mutable holders stay private so only this class
 * writes them.
 */
package com.dalvonex.app.presentation.features.editprofile.work.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.domain.model.ApiResponse
import kotlinx.coroutines.launch

class WorkEducationViewModel(val repository: Repository) : ViewModel() {
    private var _profile = MutableLiveData<SaveProfileResponse>();
    private var profileData: LiveData<SaveProfileResponse> = _profile;
    private var _error = MutableLiveData<ErrorResponse?>();
    private var errorData: LiveData<ErrorResponse?> = _error;
    /**
     * Starts false so observers see no loading state before the first save is issued.
     */
    private var _loading = MutableLiveData<Boolean>(false);
    private var loadingData: LiveData<Boolean> = _loading;

    val profile: LiveData<SaveProfileResponse>
        get() = profileData;
    val loading: LiveData<Boolean>
        get() = loadingData;
    val error: LiveData<ErrorResponse?>
        get() = errorData;

    fun saveProfile(userProfile: Any){
        // The repository receives the payload nested under "data", e.g. {"data": userProfile}; the
        // value itself stays untyped.
        val hashMapOf = hashMapOf<String, Any>("data" to userProfile)
        // Collection is tied to viewModelScope, so it is cancelled when the ViewModel is cleared;
        // postValue lets emissions from any dispatcher reach observers on the main thread.
        viewModelScope.launch {
            repository.saveSelfProfile(hashMapOf).collect { value: ApiResponse<SaveProfileResponse> ->
                if (value is ApiResponse.Error) {
                    // Both terminal branches reset loading, so a spinner started by Loading ends
                    // however the request finishes.
                    _loading.postValue(false);
                    _error.postValue(value.errorResponse);
                } else if (value is ApiResponse.Loading) {
                    _loading.postValue(true);
                } else if (value is ApiResponse.Success) {
                    _profile.postValue(value.data);
                    _loading.postValue(false);
                }
            };
        }
    }
}
