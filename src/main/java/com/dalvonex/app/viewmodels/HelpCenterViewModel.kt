/*
 * Backs the help-center account actions: activating, pausing and signing out. Each action launches
 * a repository call in viewModelScope and turns its ApiResponse emissions into updates on its own
 * result stream. All three actions share one error stream, and activate and pause also share one
 * loading flag, so those two shared streams cannot show which action produced a value; only the
 * per-action result streams can.
 */
package com.dalvonex.app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.data.response.home.BooleanResponse
import kotlinx.coroutines.launch

class HelpCenterViewModel(
    val repository: Repository
) : ViewModel() {

    private val pauseData = MutableLiveData<BooleanResponse>()
    val pause: LiveData<BooleanResponse> get() = pauseData

    private val activateData = MutableLiveData<BooleanResponse>()
    val activate: LiveData<BooleanResponse> get() = activateData


    private val signOutData = MutableLiveData<BooleanResponse>()
    val signOut: LiveData<BooleanResponse> get() = signOutData

    private val errorData = MutableLiveData<ErrorResponse>()
    val error: LiveData<ErrorResponse> get() = errorData

    /**
     * Shared by activate and pause. A Loading emission sets it true, and a Success or Error
     * emission sets it false.
     */
    private val loadingData = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = loadingData


    fun activateAccount() {
        viewModelScope.launch {
            repository.activateAccount().collect {
                when (it) {
                    is ApiResponse.Success -> {
                        activateData.value = it.data
                        loadingData.value = false
                    }

                    is ApiResponse.Error -> {
                        loadingData.value = false
                        errorData.value = it.errorResponse
                    }

                    is ApiResponse.Loading -> {
                        loadingData.value = true
                    }
                }
            }
        }
    }

    fun pauseAccount() {
        viewModelScope.launch {
            // Pausing goes through the repository's deactivate call, and its Success payload is
            // published to pause, not to activate.
            repository.deactivateAccount().collect {
                when (it) {
                    is ApiResponse.Success -> {
                        pauseData.value = (it.data as BooleanResponse?)
                        loadingData.value = false
                    }

                    is ApiResponse.Error -> {
                        loadingData.value = false
                        errorData.value = it.errorResponse
                    }

                    is ApiResponse.Loading -> {
                        loadingData.value = true
                    }
                }
            }
        }
    }

    fun signOutUser() {
        viewModelScope.launch {

            // The request body carries only the device type, sent as the fixed value "android".
            val hashMap = HashMap<String, String>()
            hashMap["device_type"] = "android"


            repository.signOutUser(
                hashMap
            ).collect {
                // Unlike the other two actions, this branch never writes the loading flag, and a
                // Loading emission produces no update at all.
                when (it) {
                    is ApiResponse.Success -> {

                        signOutData.value = it.data
                    }

                    is ApiResponse.Error -> {

                        errorData.value = it.errorResponse
                    }

                    is ApiResponse.Loading -> {

                    }

                }
            }
        }
    }

}
