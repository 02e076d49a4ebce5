/*
 * Saves a user's interests and traits. Each update launches a coroutine in viewModelScope,
 * collects the repository flow, and passes every response to a collector class. That collector
 * posts into the internal MutableLiveData fields, which the screen reads through read-only
 * LiveData views. Both updates share one loading state and one error state.
 */
package com.dalvonex.app.presentation.features.editprofile.interestTraits.viewmodel

import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse
import com.dalvonex.app.models.responses.ErrorResponse

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.applicationFields.UserInterests
import com.dalvonex.app.domain.model.applicationFields.UserTraits
import kotlinx.coroutines.launch

class InterestsTraitsViewModel(val repository: Repository) : ViewModel() {

    /**
     * Internal so the collector classes can post into these fields.
     */
    internal val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)
    internal val errorState: MutableLiveData<ErrorResponse?> = MutableLiveData()
    internal val traitsState: MutableLiveData<SaveProfileResponse> = MutableLiveData()
    internal val interestsState: MutableLiveData<SaveProfileResponse> = MutableLiveData()

    val loading: LiveData<Boolean> = loadingState
    val errors: LiveData<ErrorResponse?> = errorState
    val traits: LiveData<SaveProfileResponse> = traitsState
    val interests: LiveData<SaveProfileResponse> = interestsState

    /**
     * Each call collects on its own, so if updates overlap, the first to finish posts false to
     * loading while the other is still running.
     */
    fun updateInterests(userInterests: UserInterests) {
        viewModelScope.launch {
            repository.updateInterests(userInterests)
                .collect(InterestsUpdateObserver(this@InterestsTraitsViewModel))
        }
    }

    fun updateTraits(userTraits: UserTraits) {
        viewModelScope.launch {
            repository.updateTraits(userTraits)
                .collect(TraitsUpdateObserver(this@InterestsTraitsViewModel))
        }
    }
}
