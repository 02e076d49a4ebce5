package com.dalvonex.app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class LoginViewModel(private val repository: Repository): ViewModel() {

    /**
     * The request is cancelled if the ViewModel is cleared before it completes.
     */
    fun sendLoginSession(aes_key: String, aes_iv: String, remember: Boolean) {
        viewModelScope.launch {
            // The flow is collected only to run the request; emitted values are ignored.
            repository.sendLoginSession(aes_key, aes_iv, remember).collect()
        }
    }
}
