/*
 * Fetches safety tips from the repository and exposes them to the UI through three LiveData
 * fields: the tip payload, the last error and a loading flag. loadSafetyTips collects the
 * repository's flow inside viewModelScope and maps each ApiResponse state onto those fields.
 */
package com.dalvonex.app.presentation.features.settings.safety_tips.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import kotlinx.coroutines.launch

class SafetyTipsViewModel(private val repository: Repository) : ViewModel() {
    private val _tips = MutableLiveData<Any?>()
    val tips: LiveData<Any?> = _tips

    private val _error = MutableLiveData<Any?>()
    val error: LiveData<Any?> = _error

    private val _loading = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> = _loading

    /**
     * Each call starts a new collection, and calls made close together run side by side and write
     * to the same three fields.
     */
    fun loadSafetyTips() {
        viewModelScope.launch {
            repository.getSafetyTips().collect {
                when (it) {
                    is com.dalvonex.app.domain.model.ApiResponse.Loading -> {
                        _loading.value = true
                    }
                    is com.dalvonex.app.domain.model.ApiResponse.Success -> {
                        _loading.value = false
                        _tips.value = it.data
                    }
                    is com.dalvonex.app.domain.model.ApiResponse.Error -> {
                        // Both the error and success branches clear the loading flag, so observers
                        // should not wait for a separate signal that loading has ended.
                        _error.value = it.errorResponse
                        _loading.value = false
                    }
                }
            }
        }
    }
}
