/*
 * Exposes preference data to observers: each of the three public actions launches a coroutine in
 * viewModelScope that collects a repository flow and maps its ApiResponse states onto private
 * MutableLiveData fields, which callers read through the get* methods. Loading goes true on a
 * Loading state and false on Error or Success. All three actions share one loading flag and one
 * error stream, so when calls overlap, whichever one emits last decides the flag.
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
import com.dalvonex.app.data.response.home.DiscoverResponse
import kotlinx.coroutines.launch

class PreferencesViewModel(
    private val repository: Repository
) : ViewModel() {

    /**
     * Starts as false, so observers get a value before any request runs; the other fields hold
     * nothing until their first emission.
     */
    private val _loading = MutableLiveData(false)
    private val loading: LiveData<Boolean> = _loading

    private val _setting = MutableLiveData<Setting>()
    private val setting: LiveData<Setting> = _setting

    private val _discover = MutableLiveData<DiscoverResponse>()
    private val discover: LiveData<DiscoverResponse> = _discover

    private val _booleanResponse = MutableLiveData<BooleanResponse>()
    private val booleanResponse: LiveData<BooleanResponse> get() = _booleanResponse


    private val _error = MutableLiveData<ErrorResponse>()
    private val error: LiveData<ErrorResponse> = _error

    fun getError(): LiveData<ErrorResponse> = error
    fun getLoading(): LiveData<Boolean> = loading
    fun getDiscover(): LiveData<DiscoverResponse> = discover
    fun getSetting(): LiveData<Setting> = setting

    fun getBoolean(): LiveData<BooleanResponse> = booleanResponse



    /**
     * Sends params to repository.resetPreferences; its Success result goes to getDiscover, not
     * getBoolean, which only updatePreference fills.
     */
    fun resetPreferences(params: HashMap<String, Boolean>) {
        viewModelScope.launch {
            repository.resetPreferences(params).collect {
                when (it) {
                    is ApiResponse.Error -> {
                        _error.value = it.errorResponse
                        _loading.value = false
                    }

                    is ApiResponse.Loading -> {
                        _loading.value = true
                    }

                    is ApiResponse.Success -> {
                        // The payload is cast to a nullable DiscoverResponse, so a null payload
                        // posts null to getDiscover observers.
                        _discover.value = (it.data as DiscoverResponse?)
                        _loading.value = false

                    }
                }
            }
        }
    }

    /**
     * Values are typed Any, so one request can carry mixed value types, for example a Boolean and
     * a String; a Success result goes to getBoolean.
     */
    fun updatePreference(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.updatePreference(params).collect {
                when (it) {
                    is ApiResponse.Error -> {
                        _error.value = it.errorResponse
                        _loading.value = false
                    }

                    is ApiResponse.Loading -> {
                        _loading.value = true
                    }

                    is ApiResponse.Success -> {
                        _booleanResponse.value = it.data
                        _loading.value = false

                    }
                }
            }
        }
    }
    fun getUserSettings() {
        viewModelScope.launch {
            repository.getUserSettings().collect {
              // A null emission from the flow falls into this empty branch and changes no state.
              when(it){ null -> {}
                  is ApiResponse.Error -> {
                      // Loading clears before the error is posted, the reverse of the other two
                      // methods, so loading observers run before error observers here.
                      _loading.value = false
                      _error.value = it.errorResponse
                  }
                  is ApiResponse.Loading -> {
                      _loading.value = true
                  }
                  is ApiResponse.Success -> {
                      _setting.value = it.data
                      _loading.value = false
                  }
              }
            }
        }
    }

}
