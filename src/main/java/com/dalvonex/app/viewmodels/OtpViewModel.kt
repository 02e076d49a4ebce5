/*
 * Drives OTP login. resend asks the repository to send a code and publishes the result to sendOtp,
 * and verifyOtp submits the entered code and publishes the result to verifyOtp. Both set a shared
 * loading flag from the flow's Loading, Success and Error states. On Error they only clear
 * loading, so an observer sees a failure only as loading going back to false with no new data.
 * updateAdjust skips these holders and returns the repository flow to the caller as LiveData.
 */
package com.dalvonex.app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.data.response.login.SendOtpResponse
import com.dalvonex.app.data.response.login.VerifyOtpResponse
import kotlinx.coroutines.launch
class OtpViewModel(private val repository: Repository) : ViewModel() {

    private val _verifyOtp = MutableLiveData<VerifyOtpResponse>()
    val verifyOtp: LiveData<VerifyOtpResponse>
        get() = _verifyOtp

    private val _sendOtp = MutableLiveData<SendOtpResponse>()
    val sendOtp: LiveData<SendOtpResponse>
        get() = _sendOtp

    private val _loading = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean>
        get() = _loading

    private val mutableAdjust = MutableLiveData<Unit>()
    private val adjust: LiveData<Unit> get() = mutableAdjust

    /**
     * LiveData keeps its last value and redelivers it to new observers, so resetting to null stops
     * an earlier verification result from being handled again.
     */
    fun clearVerifyOtp() {
        _verifyOtp.value = null
    }

    /**
     * aesKey, aesIv and the resend flag are passed unchanged to repository.sendOtp. This method
     * does not read them itself.
     */
    fun resend(params: HashMap<String, Any>, aesKey: String, aesIv: String, resend: Boolean) {
        viewModelScope.launch {
            repository.sendOtp(params, aesKey, aesIv, resend).collect { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        _loading.value = false
                        _sendOtp.value = response.data
                    }
                    is ApiResponse.Error -> {
                        _loading.value = false
                    }
                    is ApiResponse.Loading -> {
                        _loading.value = true
                    }
                }
            }
        }
    }

    fun verifyOtp(params: HashMap<String, String>) {
        viewModelScope.launch {
            repository.verifyOtp(params).collect { response ->
                when(response) {
                    is ApiResponse.Loading -> {
                        _loading.value = true
                    }
                    is ApiResponse.Success -> {
                        _loading.value = false
                        // The nullable cast lets a null payload be posted as null, which observers
                        // must handle just as they handle clearVerifyOtp.
                        _verifyOtp.value = (response.data as VerifyOtpResponse?)
                    }
                    is ApiResponse.Error -> {
                        _loading.value = false
                    }
                }
            }
        }
    }

    /**
     * Each call builds a new LiveData, which starts collecting the repository flow once it has an
     * active observer. Its emissions never change loading.
     */
    fun updateAdjust(params: HashMap<String, String>): LiveData<ApiResponse<Unit>> {
        return repository.updateAdjust(params).asLiveData() as LiveData<ApiResponse<Unit>>
    }


}
