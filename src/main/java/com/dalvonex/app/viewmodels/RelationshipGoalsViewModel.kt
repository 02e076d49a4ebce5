/*
 * Saves a relationship goal: editMyStory launches a coroutine that collects the repository's
 * updateRelationShipGoal flow and turns each ApiResponse state into an update of loading, error or
 * the saved-profile result. Observers read these through the get* methods, and the repository
 * itself is exposed through getRepository.
 */
package com.dalvonex.app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.domain.model.profile.RelationshipGoalRequest
import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse
import kotlinx.coroutines.launch

class RelationshipGoalsViewModel(
    private val repository: Repository
) : ViewModel() {

    private val _loading = MutableLiveData(false)
    private val loading: LiveData<Boolean> = _loading

    private val _error = MutableLiveData<ErrorResponse>()
    private val error: LiveData<ErrorResponse> = _error

    private val _saveProfile = MutableLiveData<SaveProfileResponse>()
    private val saveProfile: LiveData<SaveProfileResponse> = _saveProfile

    fun getError(): LiveData<ErrorResponse> = error
    fun getLoading(): LiveData<Boolean> = loading
    fun getSaveProfile(): LiveData<SaveProfileResponse> = saveProfile

    /**
     * Returns the same repository instance passed to the constructor; editMyStory reaches the
     * repository through this method rather than the field.
     */
    fun getRepository(): Repository{
        return repository
    }


    /**
     * Each call starts a separate collection; loading goes true on Loading and false on Error or
     * Success, so overlapping calls share one flag.
     */
    fun editMyStory(params: RelationshipGoalRequest) {
        viewModelScope.launch {
            getRepository().updateRelationShipGoal(params).collect {
                when (it) {
                    is ApiResponse.Error -> {
                        _loading.value = false
                        _error.value = it.errorResponse
                    }

                    is ApiResponse.Loading -> {
                        _loading.value = true
                    }

                    is ApiResponse.Success -> {
                        // The payload is posted before loading clears, so a loading observer sees
                        // false only after getSaveProfile holds the result.
                        _saveProfile.value = it.data
                        _loading.value = false
                    }
                }

            }
        }
    }
}
