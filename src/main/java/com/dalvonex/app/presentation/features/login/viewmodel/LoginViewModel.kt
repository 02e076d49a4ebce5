/*
 * Sends a login session request to the repository with the key, IV and flag passed through
 * unchanged, and exposes no result.
 */
package com.dalvonex.app.presentation.features.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class LoginViewModel(private val repository: Repository) : ViewModel() {

    fun login(aes: String, iv: String, isPermissive: Boolean) {
        // Tied to viewModelScope, so collection stops when the view model is cleared.
        viewModelScope.launch {
            // Drives the session request; emitted values are ignored
            repository.sendLoginSession(aes, iv, isPermissive).collect()
        }
    }
}
