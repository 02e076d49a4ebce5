/*
 * Runs OTP sending and verification through the repository and turns each flow of ApiResponse
 * values into LiveData for the screen. Both requests share one loading flag: Loading sets it true,
 * Success or Error set it false, and only Success writes its data to the matching result.
 * verifyResult keeps its last value until clearVerifyResult sets it to null, so an observer that
 * attaches later still receives it.
 */
package com.dalvonex.app.presentation.features.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import kotlinx.coroutines.launch
import java.util.HashMap

class OtpViewModel(private val repository: Repository) : ViewModel() {
    private val _verifyResult = MutableLiveData<Any?>()
    val verifyResult: LiveData<Any?> = _verifyResult


    fun clearVerifyResult() {
        _verifyResult.value = null
    }

    fun sendOtp(params: HashMap<String, Any>, aes_key: String, aes_iv: String, isBot: Boolean) {
        viewModelScope.launch {
            repository.sendOtp(params, aes_key, aes_iv, isBot).collect { response ->
                when (response) {
                    is ApiResponse.Success<*> -> {
                        _loading.value = false
                        _sendOtpResult.value = response.data
                    }
                    is ApiResponse.Error -> {
                        // An error writes no result, so sendOtpResult keeps whatever an earlier
                        // call stored.
                        _loading.value = false 
                    }
                    is ApiResponse.Loading -> {
                        _loading.value = true
                    }
                }
            }
        }
    }

    /**
     * Each call returns a new LiveData; the repository flow is collected only while that LiveData
     * has an active observer.
     */
    fun observeAdjust(params: HashMap<String, String>): LiveData<ApiResponse<*>> {
        return repository.updateAdjust(params).asLiveData()
    }

    fun verifyOtp(params: HashMap<String, String>) {
        viewModelScope.launch {
            repository.verifyOtp(params).collect { response ->
                when (response) {
                    is ApiResponse.Success<*> -> {
                        _loading.value = false
                        _verifyResult.value = response.data
                    }
                    is ApiResponse.Error -> {
                        // As with sendOtp, a failed verification leaves verifyResult at its
                        // previous value.
                        _loading.value = false
                    }
                    is ApiResponse.Loading -> {
                        _loading.value = true
                    }
                }
            }
        }
    }

    /**
     * Declared below the methods, but initialised with the other properties at construction,
     * before any launched coroutine can write to it; starts false.
     */
    private val _loading = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> = _loading

    private val _sendOtpResult = MutableLiveData<Any?>()
    val sendOtpResult: LiveData<Any?> = _sendOtpResult

    private val _state = MutableLiveData<Any?>()
    private val state: LiveData<Any?> = _state
}
