/*
 * Runs the report-or-block, account deletion and user settings requests. Each public method
 * launches a coroutine in viewModelScope that collects a repository flow and turns its ApiResponse
 * states into LiveData for observers. Loading sets the shared loading flag. Success stores the
 * payload in that operation's own result and clears loading. Error clears loading and publishes
 * the ErrorResponse. All three requests share the loading flag and the error LiveData, so both
 * hold whichever response arrived last.
 */
package com.dalvonex.app.presentation.features.settings.delete_report.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import com.dalvonex.app.data.response.discover.Setting
import com.dalvonex.app.models.responses.ErrorResponse
import kotlinx.coroutines.launch

class DeleteReportAccountViewModel(private val repository: Repository) : ViewModel() {

    /**
     * Holds the payload of the last successful report/block request; it is untyped because the
     * repository emits ApiResponse<Any?>.
     */
    private val _blockResult = MutableLiveData<Any?>()
    val blockResult: LiveData<Any?> = _blockResult

    private val _deleteResult = MutableLiveData<Any?>()
    val deleteResult: LiveData<Any?> = _deleteResult

    private val _userSettings = MutableLiveData<Setting?>()
    val userSettings: LiveData<Setting?> = _userSettings

    private val _errorMessage = MutableLiveData<ErrorResponse?>()
    val errorMessage: LiveData<ErrorResponse?> = _errorMessage

    /**
     * Starts false so observers see not-loading before any request is made.
     */
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    fun reportBlockProfile(params: HashMap<String, Any>) {
        viewModelScope.launch {
            // The params are copied into a new HashMap before being handed to the repository, so
            // the caller's map itself is not passed on.
            repository.reportBlockProfile(HashMap<String, Any>(params)).collect(object : FlowCollector<ApiResponse<Any?>> {
    private suspend fun handleResponse(response: ApiResponse<Any?>) {
        when (response) {
            is ApiResponse.Loading -> {
                _loading.value = true
            }
            is ApiResponse.Success -> {
                _blockResult.value = response.data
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

    /**
     * Unlike reportBlockProfile, this passes the caller's map on without copying it, and values
     * may be null.
     */
    fun deleteAccount(params: HashMap<String, Any?>) {
        viewModelScope.launch {
            repository.deleteAccount(params).collect(object : FlowCollector<ApiResponse<Any?>> {
    private suspend fun handleResponse(response: ApiResponse<Any?>) {
        when (response) {
            is ApiResponse.Loading -> {
                _loading.value = true
            }
            is ApiResponse.Success -> {
                _deleteResult.value = response.data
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

    fun getUserSettings() {
        viewModelScope.launch {
            // filterNotNull drops null emissions from the repository flow, so handleResponse only
            // ever receives a non-null ApiResponse.
            repository.getUserSettings().filterNotNull().collect(object : FlowCollector<ApiResponse<Setting?>> {
    private suspend fun handleResponse(response: ApiResponse<Setting?>) {
        when (response) {
            is ApiResponse.Loading -> {
                _loading.value = true
            }
            is ApiResponse.Success -> {
                // response.data may itself be null, and that null is published as is.
                _userSettings.value = response.data
                _loading.value = false
            }
            is ApiResponse.Error -> {
                _loading.value = false
                _errorMessage.value = response.errorResponse
            }
        }
    }

    override suspend fun emit(value: ApiResponse<Setting?>) {
        handleResponse(value)
    }
})
        }
    }

    /**
     * LiveData redelivers its last value to new observers, so nulling these stops an old result or
     * error from firing again; the loading flag is left as it is.
     */
    fun clearResults() {
        _blockResult.value = null
        _deleteResult.value = null
        _userSettings.value = null
        _errorMessage.value = null
    }
}
