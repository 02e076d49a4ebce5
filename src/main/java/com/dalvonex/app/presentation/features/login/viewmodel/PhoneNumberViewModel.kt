/*
 * Loads phone codes and sends OTP requests through the repository, publishing each outcome as
 * LiveData. Loading phone codes keeps only Success data and never touches the loading flag.
 * sendOtp sets loading true on Loading and false on Success or Error. clearResults sets both
 * results to null, and a new observer then receives null instead of the old data.
 */
package com.dalvonex.app.presentation.features.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import kotlinx.coroutines.launch
import java.util.HashMap

class PhoneNumberViewModel(private val repository: Repository) : ViewModel() {
    private val _phoneCodes = MutableLiveData<Any?>()
    val phoneCodes: LiveData<Any?> = _phoneCodes


    private val _loading = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> = _loading

    private val _sendOtpResult = MutableLiveData<Any?>()
    val sendOtpResult: LiveData<Any?> = _sendOtpResult

    fun loadPhoneCodes() {
        viewModelScope.launch {
            // Loading and Error emissions are dropped, so a failed load leaves phoneCodes at its
            // previous value, which is null at first.
            repository.getPhoneCodes().collect { response ->
                if (response is ApiResponse.Success) {
                    _phoneCodes.value = response.data
                }
            }
        }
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
                        // On Error, sendOtpResult keeps any value from an earlier call.
                        _loading.value = false
                    }
                    is ApiResponse.Loading -> {
                        _loading.value = true
                    }
                }
            }
        }
    }

    fun clearResults() {
        _phoneCodes.value = null
        _sendOtpResult.value = null
    }
}
