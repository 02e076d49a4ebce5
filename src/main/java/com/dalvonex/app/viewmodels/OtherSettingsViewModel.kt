/*
 * Exposes a settings screen's state as read-only LiveData, each backed by a private mutable
 * holder: the fetched Setting, the results of the email and SMS subscription calls, the last error
 * and a loading flag. Each public action launches a coroutine in viewModelScope and collects the
 * repository's ApiResponse flow. Loading sets loading to true. Success fills the matching data
 * holder and clears loading, and Error fills the shared error holder and clears loading. Because
 * all three actions share loading and error, those two reflect whichever call emitted last.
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
import com.dalvonex.app.data.response.home.ProfileResponse
import kotlinx.coroutines.launch

class OtherSettingsViewModel(
    val repository: Repository
) : ViewModel() {

    private val _settings = MutableLiveData<Setting>()
    val settings: LiveData<Setting>
        get() = _settings

    private val _emailResponse =
        MutableLiveData<ProfileResponse>()
    val emailResponse: LiveData<ProfileResponse>
        get() = _emailResponse

    private val _smsResponse =
        MutableLiveData<ProfileResponse>()
    val smsResponse: LiveData<ProfileResponse>
        get() = _smsResponse

    private val _error =
        MutableLiveData<ErrorResponse>()
    val error: LiveData<ErrorResponse>
        get() = _error

    /**
     * Starts at false, so an observer attached before any call sees no loading state.
     */
    private val _loading = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean>
        get() = _loading

    fun getUserSettings() {
        viewModelScope.launch {
            // Setting value directly is allowed because viewModelScope runs on the main
            // dispatcher, and the collection is cancelled when the ViewModel is cleared. Null
            // emissions are ignored and leave loading as it was.
            repository.getUserSettings().collect { response ->
                when (response) { null -> {}
                    is ApiResponse.Error -> {
                        _loading.value = false
                        _error.value = response.errorResponse
                    }
                    is ApiResponse.Loading -> {
                        _loading.value = true
                    }
                    is ApiResponse.Success -> {
                        // The data is posted before loading is cleared, so an observer reacting to
                        // loading becoming false can already read the new settings.
                        _settings.value = response.data
                        _loading.value = false
                    }
                }
            }
        }
    }

    fun subscribeEmail(id: Int) {
        viewModelScope.launch {
            // The id is sent as text under the key unsubscribe, so id 7 gives the body
            // {unsubscribe=7}.
            val body = HashMap<String, String>()
            body["unsubscribe"] = "$id"
            repository.subscribeEmail(body).collect {
                when (it) {
                    is ApiResponse.Loading -> {
                        _loading.value = true
                    }
                    is ApiResponse.Success -> {
                        // Only emailResponse receives this result, so observers of smsResponse are
                        // unaffected.
                        _emailResponse.value = it.data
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

    fun subscribeSms(id: Int) {
        viewModelScope.launch {
            // The body has the same shape as in subscribeEmail. Only the repository call and the
            // LiveData that receives the result differ.
            val body = HashMap<String, String>()
            body["unsubscribe"] = "$id"
            repository.subscribeSms(body).collect {
                when (it) {
                    is ApiResponse.Loading -> {
                        _loading.value = true
                    }
                    is ApiResponse.Success -> {
                        _smsResponse.value = it.data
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
