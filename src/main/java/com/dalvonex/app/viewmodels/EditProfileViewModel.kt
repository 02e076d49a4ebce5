/*
 * Loads and saves a user's profile, toggles profile flags, and fetches application fields and
 * intro questions through a Repository, exposing each result as LiveData. Each action launches a
 * coroutine in viewModelScope that collects a Flow of ApiResponse states. Loading raises a busy
 * flag. Success writes the payload to that action's own LiveData and lowers the flag. Error lowers
 * the flag and publishes to the one shared error LiveData. Only getProfileInfo drives loading,
 * while the other collecting methods all share isUpdating; toggleProfileSharing skips both flags
 * and hands back the repository flow as LiveData.
 */
package com.dalvonex.app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.domain.model.Profile
import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.ProfileResponse
import com.dalvonex.app.data.response.home.edit_profile.IntroQuestionResponse
import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse
import kotlinx.coroutines.launch

class EditProfileViewModel(val repository: Repository): ViewModel() {

    /**
     * Each private MutableLiveData is written only from viewModelScope coroutines, which run on
     * the main thread, so setting value directly is allowed; observers get the read-only LiveData
     * beside it.
     */
    private val _editProfileResult = MutableLiveData<ProfileResponse?>()
    val profile : LiveData<ProfileResponse?> = _editProfileResult

    private val _saveProfileResult = MutableLiveData<SaveProfileResponse?>()
    val saveProfileResult: LiveData<SaveProfileResponse?> = _saveProfileResult

    private val _conciergerBadgeResult = MutableLiveData<BooleanResponse?>()
    val conciergeBadgeResult: LiveData<BooleanResponse?> = _conciergerBadgeResult

    private val _hideFirstNameResult = MutableLiveData<BooleanResponse?>()
    val hideFirstNameResult: LiveData<BooleanResponse?> = _hideFirstNameResult

    private val _errorResult = MutableLiveData<ErrorResponse?>()
    val error: LiveData<ErrorResponse?> = _errorResult

    /**
     * Starts false so observers see an idle state before any request runs.
     */
    private val _isLoading = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> = _isLoading

    /**
     * One flag serves saving, both toggles and both form-data fetches, so observers cannot tell
     * which of them is busy.
     */
    private val _isSaving = MutableLiveData<Boolean>(false)
    val isUpdating: LiveData<Boolean> = _isSaving

    private val _applicationFields = MutableLiveData<ApplicationFields?>()
    val applicationFieldsResult: LiveData<ApplicationFields?> = _applicationFields

    private val _introQuestions = MutableLiveData<IntroQuestionResponse?>()
    val introQuestionsResult: LiveData<IntroQuestionResponse?> = _introQuestions

    /**
     * Setting null lets an observer that already handled a save skip it when the same value is
     * delivered again, such as after re-subscribing.
     */
    fun clearSaveProfileResult() {
        _saveProfileResult.value = null
    }

    fun getProfileInfo(refID: String) {
        viewModelScope.launch {
            // collect suspends until the repository flow completes and handles emissions one by
            // one in order, so Loading arrives before its Success or Error.
            repository.getUserDetails(refID).collect {
                // Only this method checks for a null emission, and it ignores it, leaving every
                // value unchanged.
                when(it){ null -> {}
                    is ApiResponse.Error -> {
                        // The flag is lowered before the error is posted, so an error observer
                        // already sees the idle state.
                        _isLoading.value = false
                        _errorResult.value = it.errorResponse
                    }
                    is ApiResponse.Loading -> _isLoading.value = true
                    is ApiResponse.Success -> {
                        _editProfileResult.value = it.data
                        _isLoading.value = false
                    }
                }
            }
        }
    }


    fun saveSelfProfile(userProfile: Profile){
        // The profile goes under the single key "data" in the map handed to the repository.
        val map = HashMap<String, Any>()
        map["data"] = userProfile

        viewModelScope.launch {
            repository.saveSelfProfile(map).collect {
                when(it){
                    is ApiResponse.Error -> {
                        _isSaving.value = false
                        _errorResult.value = it.errorResponse
                    }
                    is ApiResponse.Loading -> _isSaving.value = true
                    is ApiResponse.Success -> {
                        // This value stays in place until clearSaveProfileResult resets it.
                        _saveProfileResult.value = it.data
                        _isSaving.value = false
                    }
                }
            }
        }
    }

    /**
     * Takes no new value; the BooleanResponse that the repository returns is posted as the result.
     */
    fun toggleConciergeBadge() {
       viewModelScope.launch {
           repository.toggleConciergeBadge().collect {
               when(it){
                   is ApiResponse.Error -> {
                       _isSaving.value = false
                       _errorResult.value = it.errorResponse
                   }
                   is ApiResponse.Loading -> _isSaving.value = true
                   is ApiResponse.Success -> {
                       _conciergerBadgeResult.value = it.data
                       _isSaving.value = false
                   }
               }
           }
       }

    }

    /**
     * Works the same way as toggleConciergeBadge, but posts to hideFirstNameResult.
     */
    fun toggleHideFirstName() {
        viewModelScope.launch {
            repository.toggleHideFirstName().collect {
                when(it){
                    is ApiResponse.Error -> {
                        _isSaving.value = false
                        _errorResult.value = it.errorResponse
                    }
                    is ApiResponse.Loading -> _isSaving.value = true
                    is ApiResponse.Success -> {
                        _hideFirstNameResult.value = it.data
                        _isSaving.value = false
                    }
                }
            }
        }

    }

    /**
     * Each call returns a new LiveData; with asLiveData the flow runs only while that LiveData has
     * active observers. No result reaches the error or busy-flag LiveData here.
     */
    fun toggleProfileSharing() = repository.toggleProfileSharing().asLiveData()

    fun getApplicationFields() {
        viewModelScope.launch {
            repository.getApplicationFields().collect {
                when(it){
                    is ApiResponse.Error -> {
                        _isSaving.value = false
                        _errorResult.value = it.errorResponse
                    }
                    is ApiResponse.Loading -> _isSaving.value = true
                    is ApiResponse.Success -> {
                        // Form field definitions stay cached here for the life of the ViewModel
                        // unless a later fetch replaces them.
                        _applicationFields.value = it.data
                        _isSaving.value = false
                    }
                }
            }
        }

    }

    fun getIntroQuestions() {
        viewModelScope.launch {
            repository.getIntroQuestions().collect {
                when(it){
                    is ApiResponse.Error -> {
                        _isSaving.value = false
                        _errorResult.value = it.errorResponse
                    }
                    is ApiResponse.Loading -> _isSaving.value = true
                    is ApiResponse.Success -> {
                        _introQuestions.value = it.data
                        _isSaving.value = false
                    }
                }
            }
        }
    }


}
