/*
 * Loads safety tips: fetchSafetyTips collects the repository's getSafetyTips flow and maps the
 * Loading, Success and Error states onto a loading flag, the tips result and an error stream. Tips
 * and loading are read through getTips and getLoading, while error is a public property.
 */
package com.dalvonex.app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.data.response.home.SafetyTipResponse
import kotlinx.coroutines.launch

class SafetyTipsViewModel(
    private val repository: Repository
) : ViewModel() {

    private val _safetyTips = MutableLiveData<SafetyTipResponse>()
    private val safetyTips: LiveData<SafetyTipResponse> get() = _safetyTips

    private val _error = MutableLiveData<ErrorResponse>()
    /**
     * Unlike the other outputs, error is exposed as a property rather than a get method; its
     * getter returns the same read-only view on each access.
     */
    val error: LiveData<ErrorResponse> get() = _error

    private val _loading = MutableLiveData<Boolean>(false)
    private val loading: LiveData<Boolean> = _loading

    fun getLoading(): LiveData<Boolean> = loading
    /**
     * Each call starts a new collection in viewModelScope, which is cancelled when the ViewModel
     * is cleared. Results are read through getTips.
     */
    fun fetchSafetyTips() {
        viewModelScope.launch {
            repository.getSafetyTips().collect {
                when (it) {

                    is ApiResponse.Success -> {
                        // Loading clears before the tips are posted, so a loading observer runs
                        // while getTips still holds the previous value, or nothing on the first
                        // fetch.
                        _loading.value = false
                        _safetyTips.value = it.data
                    }

                    is ApiResponse.Error -> {
                        _error.value = it.errorResponse
                        _loading.value = false
                    }

                    is ApiResponse.Loading -> {
                        _loading.value = true
                    }
                }
                    }
        }
    }

    fun getTips(): LiveData<SafetyTipResponse> = safetyTips

}
