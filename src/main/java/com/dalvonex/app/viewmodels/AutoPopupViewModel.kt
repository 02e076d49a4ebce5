/*
 * Loads popup data and submits a popup list, exposing the results through read-only LiveData
 * together with a shared loading flag and error holder. Each call collects a repository flow on
 * viewModelScope, and Loading, Success and Error emissions update those holders in the same way in
 * both methods. After a successful save, the published settings are built from the submitted
 * parameters, not from the server's reply.
 */
package com.dalvonex.app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import autopopup.AutoPopupSettings
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.data.response.autoPopup.AutoPopupResponse
import kotlinx.coroutines.launch

class AutoPopupViewModel(val repository: Repository) : ViewModel() {
    private val _autoPopup = MutableLiveData<AutoPopupResponse>()
    val autoPopup: LiveData<AutoPopupResponse> = _autoPopup

    /**
     * One flag serves both calls, so overlapping fetch and save calls overwrite each other's
     * state.
     */
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private val _error = MutableLiveData<ErrorResponse>()
    val error: LiveData<ErrorResponse> = _error

    private val _autoPopupSettings = MutableLiveData<AutoPopupSettings>()
    val autoPopupSettings: LiveData<AutoPopupSettings> = _autoPopupSettings

    fun fetchAutoPopupData() {
        viewModelScope.launch {
            repository.getAutoPopupData().collect {
                when (it) {
                    is ApiResponse.Loading -> _loading.value = true
                    is ApiResponse.Success -> {
                        _autoPopup.value = it.data
                        _loading.value = false
                    }

                    is ApiResponse.Error -> {
                        _loading.value = false
                        _error.value = it.errorResponse
                    }
                }
            }
        }
    }

    /**
     * The same map instance is sent and then read again after success, so a caller that changes it
     * in the meantime gets settings built from the changed map.
     */
    fun saveAutoPopupList(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.saveAutoPopupList(params).collect {
                when (it) {
                    is ApiResponse.Loading -> _loading.value = true
                    is ApiResponse.Success -> {
                        // The success payload is not read; observers receive settings derived from
                        // the request parameters.
                        _autoPopupSettings.value = AutoPopupSettings.of(params)
                        _loading.value = false
                    }

                    is ApiResponse.Error -> {
                        _loading.value = false
                        _error.value = it.errorResponse
                    }
                }
            }
        }
    }

}
