/*
 * Onboarding screen state that turns repository flows into LiveData. fetchJourney and saveProfile
 * collect ApiResponse streams in viewModelScope: Loading sets the shared loading flag, Error
 * clears it, and Success clears it and posts the data to journey or profile. formatLocation and
 * updateJourney return a fresh LiveData on each call, and submitEvent drops its results. Both
 * collectors write the same loading flag, so whichever finishes first clears it even if the other
 * is still running.
 */
package com.dalvonex.app.presentation.features.newOnboarding.viewmodel

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.profile.ProfileDataModel
import com.dalvonex.app.data.response.onboarding.Registration
import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import kotlinx.coroutines.launch

class NewOnBoardingViewModel(
    private val repository: Repository
): ViewModel() {

    /**
     * Mutable backing fields stay private; observers get only the read-only LiveData getters
     * below.
     */
    private val _profile = MutableLiveData<Registration?>()
    val profile: LiveData<Registration?>
        get() = _profile

    private val _journey = MutableLiveData<ApplicationFields?>()
    val journey: LiveData<ApplicationFields?>
        get() = _journey

    /**
     * Starts as false so observers see no loading before any request is made.
     */
    private val _loading = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean>
        get() = _loading


    fun fetchJourney() {
        viewModelScope.launch {
            repository.getApplicationFields().collect { value ->
                when(value) {
                    is ApiResponse.Error -> {
                        // On Error, journey keeps its previous value; only the loading flag is
                        // reset.
                        _loading.postValue(false)
                    }
                    is ApiResponse.Loading -> {
                        _loading.postValue(true)
                    }
                    is ApiResponse.Success -> {
                        _journey.postValue(value.data)
                        _loading.postValue(false)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Every call wraps a new repository flow, and asLiveData collects it only while the result has
     * an active observer.
     */
    fun formatLocation(location: Location) = repository.getFormattedLocation(location).asLiveData()

    fun submitEvent(eventCreateBody: HashMap<String, Any>)  {
        viewModelScope.launch {
            // The event result is not used
            repository.createEvent(HashMap<String, Any?>(eventCreateBody)).collect { value ->
                when(value) {
                    is ApiResponse.Error -> {}
                    is ApiResponse.Loading -> {}
                    is ApiResponse.Success -> {}
                }
            }
        }
    }

    /**
     * As with formatLocation, each call starts a separate update that the caller must observe.
     */
    fun updateJourney() = repository.updateAccountJourney().asLiveData()

    fun saveProfile(userProfile: ProfileDataModel) {
        viewModelScope.launch {
            repository.updateProfile(userProfile).collect { value ->
                when(value) {
                    is ApiResponse.Error -> {
                        _loading.postValue(false)
                    }
                    is ApiResponse.Loading -> {
                        _loading.postValue(true)
                    }
                    is ApiResponse.Success -> {
                        _loading.postValue(false)
                        // Success replaces profile with the returned Registration, which may be
                        // null.
                        _profile.postValue(value.data)
                    }
                    else -> {}
                }
            }
        }
    }
}
