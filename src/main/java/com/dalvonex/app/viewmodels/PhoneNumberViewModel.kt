/*
 * Loads the phone code list and sends one-time-password requests through the repository,
 * publishing the results as LiveData. Each call starts its own coroutine in viewModelScope and
 * collects a repository flow of ApiResponse states. Only sendOtp drives the shared loading flag,
 * while getPhoneCodes ignores errors and loading. clearResults resets both result streams so that
 * a returning observer does not get an old value replayed.
 */
package com.dalvonex.app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.data.response.login.PhoneCodeResponse
import com.dalvonex.app.data.response.login.SendOtpResponse
import kotlinx.coroutines.launch

class PhoneNumberViewModel(private val repository: Repository) : ViewModel() {

    private val phoneCodes = MutableLiveData<PhoneCodeResponse>()
    val getPhoneCodes2: LiveData<PhoneCodeResponse> = phoneCodes

    private val sendOtpResult = MutableLiveData<SendOtpResponse>()
    val getSendOtp: LiveData<SendOtpResponse> = sendOtpResult

    private val loading = MutableLiveData(false)
    val getLoading: LiveData<Boolean> = loading

    fun getPhoneCodes() {
        viewModelScope.launch {
            repository.getPhoneCodes().collect { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        phoneCodes.value = response.data
                    }

                    // errors and loading states are not surfaced for phone codes
                    is ApiResponse.Error -> {  }
                    is ApiResponse.Loading -> {  }
                }
            }
        }
    }

    /**
     * The key, IV and encryption flag go to the repository unchanged. On error only the loading
     * flag is reset and no error is exposed, so getSendOtp observers get no signal that the
     * request failed.
     */
    fun sendOtp(
        params: HashMap<String, Any>,
        aes_key: String,
        aes_iv: String,
        isEncrypted: Boolean
    ) {
        viewModelScope.launch {
            repository.sendOtp(params, aes_key, aes_iv, isEncrypted)
                .collect { response ->
                    when (response) {
                        is ApiResponse.Success -> {
                            loading.value = false
                            sendOtpResult.value = response.data
                        }

                        is ApiResponse.Error -> {
                            loading.value = false
                        }

                        is ApiResponse.Loading -> {
                            loading.value = true
                        }
                    }
                }
        }
    }

    /**
     * After this, observers of getPhoneCodes2 and getSendOtp receive null, so they must handle a
     * null value; the loading flag is left as it was.
     */
    fun clearResults() {
        phoneCodes.value = null
        sendOtpResult.value = null
    }
}
