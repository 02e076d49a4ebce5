/*
 * Loads application fields, saves the profile, sends events and formats a location, all through
 * repository flows. Each operation collects its flow in viewModelScope and maps Loading, Success
 * and Error onto one shared loading flag and onto the result LiveData. Because the flag is shared,
 * overlapping calls can switch it off while another request is still running.
 */
package com.dalvonex.app.presentation.features.onBoarding.viewmodel

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import com.dalvonex.app.data.response.onboarding.Registration
import com.dalvonex.app.domain.model.profile.ProfileDataModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class OnboardingViewModel @Inject constructor(private val repository: Repository) : ViewModel() {

    /**
     * Mutable backing fields are private; the UI sees them only through the read-only LiveData
     * properties below.
     */
    private var profileData: MutableLiveData<Registration> = MutableLiveData()
    var profileResult: LiveData<Registration> = profileData
        private set
    private var applicationData: MutableLiveData<ApplicationFields> = MutableLiveData()
    var applicationResult: LiveData<ApplicationFields> = applicationData
        private set
    private var loading = MutableLiveData(false)
    private var isLoading: LiveData<Boolean> = loading

    fun loadApplicationFields() {
        viewModelScope.launch {
            // Each call starts a new collector, so repeated calls run side by side until their
            // flows complete or the view model is cleared.
            repository.getApplicationFields().collect {
                if (it is ApiResponse.Error) {
                    // postValue can be called from any thread; if several values are posted before
                    // the main thread runs, only the last one is delivered.
                    loading.postValue(false)
                } else if (it is ApiResponse.Loading) {
                    loading.postValue(true)
                } else if (it is ApiResponse.Success) {
                    applicationData.postValue(it.data)
                    loading.postValue(false)
                }
            }
        }
    }

    /**
     * Each call returns a new LiveData, which collects the repository flow only while it has an
     * active observer.
     */
    fun formattedLocation(location: Location) = repository.getFormattedLocation(location).asLiveData()

    fun sendEvent(hashMap: HashMap<String, Any?>) {
        viewModelScope.launch {
           // Collecting the flow is what runs the request; none of the outcomes changes state held
           // here.
           repository.createEvent(hashMap).collect {
               if (it is ApiResponse.Success) {
               } else if (it is ApiResponse.Error) {
               } else if (it is ApiResponse.Loading) {
               }
           }
        }
    }

    fun saveProfile(userProfile: ProfileDataModel) {
        viewModelScope.launch {
            repository.updateProfile(userProfile).collect {
                if (it is ApiResponse.Success) {
                    // Loading is cleared before the saved profile is posted, and both are
                    // delivered on the main thread.
                    loading.postValue(false)
                    profileData.postValue(it.data)
                } else if (it is ApiResponse.Error) {
                    loading.postValue(false)
                } else if (it is ApiResponse.Loading) {
                    loading.postValue(true)
                }
            }
        }
    }
}
