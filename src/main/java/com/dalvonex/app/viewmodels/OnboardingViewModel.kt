/*
 * Runs the onboarding requests. Profile updates and application-field lookups share one loading
 * flag, and their successful results go into registration and applicationFields. Failures from
 * either request only clear the flag, and no error details are kept. Because both requests write
 * the same flag, if they overlap, the first to finish sets loading to false while the other is
 * still running. Address lookup works differently: it stores nothing and hands the caller its own
 * LiveData.
 */
package com.dalvonex.app.viewmodels

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import com.dalvonex.app.domain.model.profile.ProfileDataModel
import com.dalvonex.app.data.response.onboarding.FormattedAddress
import com.dalvonex.app.data.response.onboarding.Registration
import kotlinx.coroutines.launch

class OnboardingViewModel(private val repository: Repository) : ViewModel() {

    private val mutableRegistration: MutableLiveData<Registration> = MutableLiveData()

    val registration: LiveData<Registration>
        get() = mutableRegistration

    private val mutableApplicationFields: MutableLiveData<ApplicationFields> = MutableLiveData()

    val applicationFields: LiveData<ApplicationFields>
        get() = mutableApplicationFields

    /**
     * Starts false, so observers see an idle state before any request is made.
     */
    private val mutableLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    val loading: LiveData<Boolean>
        get() = mutableLoading

    fun updateProfile(userProfile: ProfileDataModel) {
        viewModelScope.launch {
            repository.updateProfile(userProfile).collect { response ->
                when (response) {
                    is ApiResponse.Loading -> {
                        mutableLoading.value = true
                    }
                    is ApiResponse.Error -> {
                        // The error payload is dropped, and registration keeps its previous value,
                        // so observers can only tell that the request stopped.
                        mutableLoading.value = false
                    }
                    is ApiResponse.Success -> {
                        mutableLoading.value = false
                        mutableRegistration.value = response.data
                    }
                }
            }
        }
    }

    fun getApplicationFields() {
        viewModelScope.launch {
            repository.getApplicationFields().collect { response ->
                when (response) {
                    is ApiResponse.Loading -> {
                        mutableLoading.value = true
                    }
                    is ApiResponse.Error -> {
                        mutableLoading.value = false
                    }
                    is ApiResponse.Success -> {
                        // Fields are set before loading is cleared, so a screen waiting for
                        // loading=false finds them ready.
                        mutableApplicationFields.value = response.data
                        mutableLoading.value = false
                    }
                }
            }
        }
    }

    /**
     * Each call wraps a fresh repository flow. asLiveData collects it only while the returned
     * LiveData has active observers, so the caller must observe it and handle the Loading, Error
     * and Success values itself.
     */
    fun getFormattedAddress(location: Location): LiveData<ApiResponse<FormattedAddress>> {
        return repository.getFormattedLocation(location).asLiveData()
    }
}
