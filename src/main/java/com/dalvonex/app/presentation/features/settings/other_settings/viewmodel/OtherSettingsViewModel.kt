/*
 * Holds the state for a settings screen that shows the user's settings and lets the user
 * unsubscribe from email or SMS. Each public method launches a coroutine in viewModelScope,
 * collects a repository flow of ApiResponse values, and maps Loading, Success and Error onto
 * private MutableLiveData. The screen observes that state through read-only LiveData getters. All
 * three calls share the loading flag and the error slot, so the latest emission from any of them
 * decides what the screen shows.
 */
package com.dalvonex.app.presentation.features.settings.other_settings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.data.response.discover.Setting
import com.dalvonex.app.data.response.home.ProfileResponse
import com.dalvonex.app.models.responses.ErrorResponse
import kotlinx.coroutines.launch

class OtherSettingsViewModel(val repository: Repository) : ViewModel() {

    /**
     * Holds null until the first Success from loadSettings arrives.
     */
    private val settingsData = MutableLiveData<Setting?>()
    val settingsLiveData: LiveData<Setting?> get() = settingsData

    private val emailSubscriptionData = MutableLiveData<ProfileResponse>()
    val emailSubscriptionLiveData: LiveData<ProfileResponse> get() = emailSubscriptionData

    private val smsSubscriptionData = MutableLiveData<ProfileResponse>()
    val smsSubscriptionLiveData: LiveData<ProfileResponse> get() = smsSubscriptionData

    private val errorData = MutableLiveData<ErrorResponse?>()
    val errorLiveData: LiveData<ErrorResponse?> get() = errorData

    /**
     * Starts false, so an observer attached before any call sees no loading state.
     */
    private val loadingData = MutableLiveData<Boolean>(false)
    val loadingLiveData: LiveData<Boolean> get() = loadingData

    fun loadSettings() {
        viewModelScope.launch {
            // A null emission is ignored and leaves every LiveData unchanged. Collection runs on
            // viewModelScope's main dispatcher, so assigning value directly is permitted here.
            repository.getUserSettings().collect { response ->
                when (response) {
                    null -> {}
                    is ApiResponse.Loading -> {
                        loadingData.value = true
                    }
                    is ApiResponse.Success -> {
                        // Settings are published before loading is cleared, so an observer
                        // reacting to loading becoming false already finds the new data.
                        settingsData.value = response.data
                        loadingData.value = false
                    }
                    is ApiResponse.Error -> {
                        // Loading is cleared before the error is set, which is the reverse of the
                        // order used in the other screen's update and reset calls.
                        loadingData.value = false
                        errorData.value = response.errorResponse
                    }
                }
            }
        }
    }

    fun unsubscribeEmail(id: Int) {
        viewModelScope.launch {
            val hashMap = hashMapOf<String, String>()
            // The id is sent as text under the key unsubscribe; for example, id 42 gives
            // {"unsubscribe": "42"}.
            hashMap["unsubscribe"] = "$id"
            repository.subscribeEmail(hashMap).collect { response ->
                when (response) {
                    is ApiResponse.Loading -> {
                        loadingData.value = true
                    }
                    is ApiResponse.Success -> {
                        emailSubscriptionData.value = response.data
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
     * Mirrors unsubscribeEmail but calls subscribeSms and publishes into smsSubscriptionData, so
     * the screen can tell which channel answered.
     */
    fun unsubscribeSms(id: Int) {
        viewModelScope.launch {
            val hashMap = hashMapOf<String, String>()
            hashMap["unsubscribe"] = "$id"
            repository.subscribeSms(hashMap).collect { response ->
                when (response) {
                    is ApiResponse.Loading -> {
                        loadingData.value = true
                    }
                    is ApiResponse.Success -> {
                        smsSubscriptionData.value = response.data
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
}
