/*
 * Backs a preferences screen that loads the user's settings, sends preference updates and resets,
 * and fires events. Each method launches a coroutine in viewModelScope and collects a repository
 * flow of ApiResponse. Success data goes into each call's own MutableLiveData, while all calls
 * share one loading flag and one error slot, exposed as read-only LiveData. Nothing here reloads
 * userSettingsData after an update or reset succeeds, so the settings shown change only when
 * loadUserSettings runs again.
 */
package com.dalvonex.app.presentation.features.settings.preference.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.data.response.discover.Setting
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.DiscoverResponse
import com.dalvonex.app.models.responses.ErrorResponse
import kotlinx.coroutines.launch
import java.util.HashMap

class PreferencesViewModel(private val repository: Repository) : ViewModel() {

    private val userSettingsData = MutableLiveData<Setting?>()
    val userSettingsLiveData: LiveData<Setting?> get() = userSettingsData

    private val updateData = MutableLiveData<BooleanResponse?>()
    val updateLiveData: LiveData<BooleanResponse?> get() = updateData

    /**
     * Not nullable, unlike the other result holders, because only a value that has passed the cast
     * in resetPreferences is stored.
     */
    private val resetData = MutableLiveData<DiscoverResponse>()
    val resetLiveData: LiveData<DiscoverResponse> get() = resetData

    private val errorData = MutableLiveData<ErrorResponse?>()
    val errorLiveData: LiveData<ErrorResponse?> get() = errorData

    private val loadingData = MutableLiveData<Boolean>(false)
    val loadingLiveData: LiveData<Boolean> get() = loadingData

    fun loadUserSettings() {
        viewModelScope.launch {
            // Null emissions are skipped. Loading is raised on Loading and cleared on Success or
            // Error, after the data has been stored.
            repository.getUserSettings().collect { response ->
                when (response) {
                    null -> {}
                    is ApiResponse.Loading -> {
                        loadingData.value = true
                    }
                    is ApiResponse.Success -> {
                        userSettingsData.value = response.data
                        loadingData.value = false
                    }
                    is ApiResponse.Error -> {
                        loadingData.value = false
                        errorData.value = response.errorResponse
                    }
                }
            }
        }
    }

    /**
     * The map is forwarded unchanged, so its keys and values must already have the shape the
     * repository call expects.
     */
    fun updatePreference(hashMap: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.updatePreference(hashMap).collect { response ->
                when (response) {
                    is ApiResponse.Loading -> {
                        loadingData.value = true
                    }
                    is ApiResponse.Success -> {
                        updateData.value = response.data
                        loadingData.value = false
                    }
                    is ApiResponse.Error -> {
                        // Here the error is set before loading is cleared, so an observer reacting
                        // to loading becoming false already sees the new error.
                        errorData.value = response.errorResponse
                        loadingData.value = false
                    }
                }
            }
        }
    }

    /**
     * Takes a map of Boolean values, unlike updatePreference, which accepts values of any type.
     */
    fun resetPreferences(hashMap: HashMap<String, Boolean>) {
        viewModelScope.launch {
            repository.resetPreferences(hashMap).collect { response ->
                when (response) {
                    is ApiResponse.Loading -> {
                        loadingData.value = true
                    }
                    is ApiResponse.Success -> {
                        // If data is null or of any other type, the cast throws out of the
                        // collector, and loading is then not cleared by this branch.
                        resetData.value = response.data as DiscoverResponse
                        loadingData.value = false
                    }
                    is ApiResponse.Error -> {
                        errorData.value = response.errorResponse
                        loadingData.value = false
                    }
                }
            }
        }
    }

    /**
     * The cast to HashMap<String, Any?> is unchecked and succeeds at run time because generic
     * types are erased, so the same map object is passed through.
     */
    fun createEvent(hashMap: HashMap<String, Any>) {
        viewModelScope.launch {
            // The event result is collected but not reflected in the UI state
            repository.createEvent((hashMap as HashMap<String, Any?>)).collect { response ->
                when (response) {
                    is ApiResponse.Loading -> {
                    }
                    is ApiResponse.Success -> {
                    }
                    is ApiResponse.Error -> {
                    }
                }
            }
        }
    }
}
