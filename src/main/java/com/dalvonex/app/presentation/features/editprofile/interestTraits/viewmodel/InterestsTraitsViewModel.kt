package com.dalvonex.app.presentation.features.editprofile.interestTraits.viewmodel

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
     * The observer classes set these writable states, which is why they are internal. Screens read
     * only the LiveData views below.
     */
    internal val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)
    internal val errorState: MutableLiveData<Any?> = MutableLiveData()
    internal val traitsState: MutableLiveData<Any?> = MutableLiveData()
    internal val interestsState: MutableLiveData<Any?> = MutableLiveData()

    val loading: LiveData<Boolean> = loadingState
    val errors: LiveData<Any?> = errorState
    val traits: LiveData<Any?> = traitsState
    val interests: LiveData<Any?> = interestsState

    fun updateInterests(userInterests: UserInterests) {
        // Each call starts its own coroutine in viewModelScope, so it stops when the ViewModel is
        // cleared. An earlier update is not cancelled.
        viewModelScope.launch {
            repository.updateInterests(userInterests)
                .collect(InterestsUpdateObserver(this@InterestsTraitsViewModel))
        }
    }

    fun updateTraits(userTraits: UserTraits) {
        // This shares loadingState and errorState with updateInterests.
        viewModelScope.launch {
            repository.updateTraits(userTraits)
                .collect(TraitsUpdateObserver(this@InterestsTraitsViewModel))
        }
    }
}
