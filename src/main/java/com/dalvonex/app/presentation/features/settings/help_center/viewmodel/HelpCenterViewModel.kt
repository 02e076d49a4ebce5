/*
 * Runs account deactivation, reactivation and sign-out requests and exposes their outcomes as
 * LiveData. Each method launches a coroutine in viewModelScope and collects the repository flow
 * with an anonymous FlowCollector. It routes Loading, Success and Error into the loading flag,
 * that operation's result and the shared error LiveData. Sign-out never changes the loading flag
 * and publishes only on Success and Error. Deactivate and sign-out results are cast to
 * BooleanResponse, while the activate result keeps the untyped payload.
 */
package com.dalvonex.app.presentation.features.settings.help_center.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.models.responses.ErrorResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class HelpCenterViewModel(private val repository: Repository) : ViewModel() {

    private val _deactivateResult = MutableLiveData<BooleanResponse?>()
    val deactivateResult: LiveData<BooleanResponse?> = _deactivateResult

    private val _activateResult = MutableLiveData<Any?>()
    val activateResult: LiveData<Any?> = _activateResult

    private val _signOutResult = MutableLiveData<BooleanResponse?>()
    val signOutResult: LiveData<BooleanResponse?> = _signOutResult

    private val _errorMessage = MutableLiveData<ErrorResponse?>()
    val errorMessage: LiveData<ErrorResponse?> = _errorMessage

    /**
     * Only deactivate and activate set this flag, so a running sign-out leaves it at whatever
     * value those last set.
     */
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    fun deactivateAccount() {
        viewModelScope.launch {
            repository.deactivateAccount().collect(object : FlowCollector<ApiResponse<Any?>> {
    private suspend fun handleResponse(response: ApiResponse<Any?>) {
        when (response) {
            is ApiResponse.Loading -> {
                _loading.value = true
            }
            is ApiResponse.Success -> {
                // The cast requires data to be a BooleanResponse or null; any other type throws
                // ClassCastException inside the collecting coroutine.
                _deactivateResult.value = response.data as BooleanResponse?
                _loading.value = false
            }
            is ApiResponse.Error -> {
                _loading.value = false
                _errorMessage.value = response.errorResponse
            }
        }
    }

    override suspend fun emit(value: ApiResponse<Any?>) {
        handleResponse(value)
    }
})
        }
    }

    fun activateAccount() {
        viewModelScope.launch {
            repository.activateAccount().collect(object : FlowCollector<ApiResponse<Any?>> {
    private suspend fun handleResponse(response: ApiResponse<Any?>) {
        when (response) {
            is ApiResponse.Loading -> {
                _loading.value = true
            }
            is ApiResponse.Success -> {
                // Stored without a cast, so observers receive whatever type the repository put in
                // data.
                _activateResult.value = response.data
                _loading.value = false
            }
            is ApiResponse.Error -> {
                _loading.value = false
                _errorMessage.value = response.errorResponse
            }
        }
    }

    override suspend fun emit(value: ApiResponse<Any?>) {
        handleResponse(value)
    }
})
        }
    }

    fun signOutUser() {
        viewModelScope.launch {
            // The device type is sent with the sign-out request
            val params = hashMapOf<String, Any>()
            params["device_type"] = "android"
            // The cast to HashMap<String, String> is unchecked and holds at runtime because
            // generics are erased; every value put into the map is a String.
            repository.signOutUser((params as HashMap<String, String>)).collect(object : FlowCollector<ApiResponse<Any?>> {
    private suspend fun handleResponse(response: ApiResponse<Any?>) {
        when (response) {
            is ApiResponse.Success -> {
                // Success does not touch the loading flag, matching the empty Loading branch
                // below.
                _signOutResult.value = response.data as BooleanResponse?
            }
            is ApiResponse.Error -> {
                _errorMessage.value = response.errorResponse
            }
            is ApiResponse.Loading -> {

            }
        }
    }

    override suspend fun emit(value: ApiResponse<Any?>) {
        handleResponse(value)
    }
})
        }
    }

}
