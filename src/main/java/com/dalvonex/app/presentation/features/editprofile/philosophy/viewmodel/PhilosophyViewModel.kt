/*
 * Saves the user's philosophy answers. updatePhilosophy copies the given map and launches a
 * coroutine that collects the repository flow. Each response goes to PhilosophyUpdateObserver,
 * which posts into the internal states that are exposed here as read-only LiveData.
 */
package com.dalvonex.app.presentation.features.editprofile.philosophy.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse
import com.dalvonex.app.models.responses.ErrorResponse
import kotlinx.coroutines.launch

class PhilosophyViewModel(private val repository: Repository) : ViewModel() {

    internal val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)
    internal val errorState: MutableLiveData<ErrorResponse?> = MutableLiveData()
    internal val philosophyState: MutableLiveData<SaveProfileResponse> = MutableLiveData()

    val loading: LiveData<Boolean> = loadingState
    val errors: LiveData<ErrorResponse?> = errorState
    val philosophy: LiveData<SaveProfileResponse> = philosophyState

    fun updatePhilosophy(hashMap: HashMap<String, Any?>) {
        viewModelScope.launch {
            // The cast is unchecked, so null values in the map pass into the copy unchanged. The
            // copy keeps later changes to the caller's map out of the request.
            repository.updatePhilosophy(HashMap<String, Any>(hashMap as Map<String, Any>))
                .collect(PhilosophyUpdateObserver(this@PhilosophyViewModel))
        }
    }
}
