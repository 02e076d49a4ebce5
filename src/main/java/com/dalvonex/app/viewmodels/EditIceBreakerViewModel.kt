/*
 * Sends ice-breaker updates through the repository and exposes the outcome as three LiveData
 * streams: the saved response, the last error and a loading flag. updateIceBreaker launches in
 * viewModelScope, so collection stops when the ViewModel is cleared. Each call starts its own
 * collection, and overlapping calls all write to the same holders.
 */
package com.dalvonex.app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse

import kotlinx.coroutines.launch

class EditIceBreakerViewModel(val repository: Repository) : ViewModel() {

    /**
     * Nothing here resets these holders, so a new observer receives the last result or error
     * again.
     */
    private val _saveResult = MutableLiveData<SaveProfileResponse?>()
    val saveResult: LiveData<SaveProfileResponse?> = _saveResult

    private val _error = MutableLiveData<ErrorResponse?>()
    val error: LiveData<ErrorResponse?> = _error

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    fun updateIceBreaker(hashMap: HashMap<String, Any>) {
        viewModelScope.launch {
            // Loading raises the flag. Success posts the result before lowering the flag, while
            // Error lowers the flag before posting the error.
            repository.updateIceBreaker(hashMap).collect { resource ->
                when (resource) {
                    is ApiResponse.Success -> {
                        _saveResult.postValue(resource.data)
                        _loading.postValue(false)
                    }
                    is ApiResponse.Error -> {
                        _loading.postValue(false)
                        _error.postValue(resource.errorResponse)
                    }
                    is ApiResponse.Loading -> {
                        _loading.postValue(true)
                    }
                }
            }
        }
    }

}
