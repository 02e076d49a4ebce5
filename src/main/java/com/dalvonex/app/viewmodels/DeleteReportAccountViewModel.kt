/*
 * Loads user settings, deletes an account and reports a profile by launching repository flows in
 * viewModelScope. Each ApiResponse state is turned into LiveData updates. Each operation has its
 * own result holder, but all three share one loading flag and one error stream, so an observer
 * cannot tell which call is running or failed. Every update uses postValue, which may be called
 * from any thread but delivers later on the main thread. clearResults lets a consumer reset the
 * results after handling them.
 */
package com.dalvonex.app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.data.response.discover.Setting
import com.dalvonex.app.data.response.home.BooleanResponse

import kotlinx.coroutines.launch

class DeleteReportAccountViewModel(val repository: Repository) : ViewModel() {

    /**
     * This is nullable so clearResults can blank it, and observers must treat null as no result.
     */
    private val _userSettings = MutableLiveData<Setting?>()
    val settings: LiveData<Setting?> = _userSettings

    private val _deleteAccountResult = MutableLiveData<Unit?>()
    val deleteAccountResult: LiveData<Unit?> = _deleteAccountResult

    private val _reportAccountResult = MutableLiveData<BooleanResponse?>()
    val reportAccountResult: LiveData<BooleanResponse?> = _reportAccountResult

    private val _error = MutableLiveData<ErrorResponse?>()
    val error: LiveData<ErrorResponse?> = _error

    /**
     * Starts false, and it is the only holder that clearResults leaves untouched.
     */
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    fun getUserSettings() {
        viewModelScope.launch {
            // Null emissions are ignored. Loading raises the flag. Success publishes the data and
            // then lowers the flag, while Error lowers the flag before publishing the error.
            repository.getUserSettings().collect { resource ->
                when (resource) { null -> {}
                    is ApiResponse.Success -> {
                        _userSettings.postValue(resource.data)
                        _loading.postValue(false)
                    }
                    is ApiResponse.Error -> {
                        _loading.postValue(false)
                        _error.postValue(resource.errorResponse)
                    }
                    is ApiResponse.Loading -> {
                        _loading.postValue(true)
                    }
                }
            }
        }
    }

    fun deleteAccount(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.deleteAccount(params as HashMap<String, Any?>).collect { resource ->
                when (resource) {
                    is ApiResponse.Success -> {
                        // Observers get Unit? here, so this LiveData only signals that deletion
                        // completed and carries no response content.
                        _deleteAccountResult.postValue((resource.data as Unit?))
                        _loading.postValue(false)
                    }
                    is ApiResponse.Error -> {
                        _loading.postValue(false)
                        _error.postValue(resource.errorResponse)
                    }
                    is ApiResponse.Loading -> {
                        _loading.postValue(true)
                    }
                }
            }
        }
    }

    fun reportAccount(params: HashMap<String, Any>) {
        viewModelScope.launch {
            // Reporting goes through reportBlockProfile, and its Success data is published as
            // BooleanResponse?.
            repository.reportBlockProfile(params).collect { resource ->
                when (resource) {
                    is ApiResponse.Success -> {
                        _reportAccountResult.postValue((resource.data as BooleanResponse?))
                        _loading.postValue(false)
                    }
                    is ApiResponse.Error -> {
                        _loading.postValue(false)
                        _error.postValue(resource.errorResponse)
                    }
                    is ApiResponse.Loading -> {
                        _loading.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Posting null keeps a new observer from receiving an old delete, report or error result
     * again. The loading flag is not reset. Because postValue is asynchronous and only the last
     * pending value is dispatched, a result posted just before this call can be replaced by null
     * before anyone sees it.
     */
    fun clearResults() {
        _userSettings.postValue(null)
        _deleteAccountResult.postValue(null)
        _reportAccountResult.postValue(null)
        _error.postValue(null)
    }
}
