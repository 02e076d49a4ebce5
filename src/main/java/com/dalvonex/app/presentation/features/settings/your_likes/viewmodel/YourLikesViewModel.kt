/*
 * Drives the liked-users screen. It loads the liked users, activates the account and posts events,
 * and each of these collects a repository flow inside viewModelScope. The list and activation
 * requests keep separate loading flags, so each can show its own progress. Errors from both go to
 * the single _error field. clearData resets the list, the activation result and the list flag.
 */
package com.dalvonex.app.presentation.features.settings.your_likes.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.RecentPassResponse
import kotlinx.coroutines.launch

class YourLikesViewModel(private val repository: Repository) : ViewModel() {
    private val _likes = MutableLiveData<RecentPassResponse?>()
    val likes: LiveData<RecentPassResponse?> = _likes

    private val _error = MutableLiveData<Any?>()
    private val error: LiveData<Any?> = _error

    private val _likesLoading = MutableLiveData<Boolean>(false)
    val likesLoading: LiveData<Boolean> = _likesLoading

    private val _createLoading = MutableLiveData<Boolean>(false)
    val createLoading: LiveData<Boolean> = _createLoading

    private val _activation = MutableLiveData<BooleanResponse?>()
    val activation: LiveData<BooleanResponse?> = _activation

    /**
     * After this call, observers of likesLoading can receive null, not just true or false.
     */
    fun clearData(){
        _activation.value = null
        _likesLoading.value = null
        _likes.value = null
    }

    /**
     * The caller's map is copied into a new HashMap<String, Any?> because that is the type the
     * repository call takes.
     */
    fun createEvent(hashMap:HashMap<String,Any>){
        viewModelScope.launch {
            // The event call's result is not used.
            repository.createEvent(HashMap<String, Any?>(hashMap)).collect {
                when (it) {
                    is com.dalvonex.app.domain.model.ApiResponse.Loading -> {
                    }
                    is com.dalvonex.app.domain.model.ApiResponse.Success -> {
                    }
                    is com.dalvonex.app.domain.model.ApiResponse.Error -> {
                    }
                }
            }
        }
    }

    fun activateAccount() {
        viewModelScope.launch {
            repository.activateAccount().collect {
                when (it) {
                    is com.dalvonex.app.domain.model.ApiResponse.Loading -> {
                        // This flag tracks only the activation request, separate from
                        // likesLoading.
                        _createLoading.value = true
                    }
                    is com.dalvonex.app.domain.model.ApiResponse.Success -> {
                        _createLoading.value = false
                        // The value stays set until clearData runs, so an observer that attaches
                        // again sees the last activation result.
                        _activation.value = it.data
                    }
                    is com.dalvonex.app.domain.model.ApiResponse.Error -> {
                        _createLoading.value = false
                        _error.value = it.errorResponse
                    }
                }
            }
        }
    }

    fun loadLikedUsers(params: HashMap<String, Any>, refresh: Boolean) {
        viewModelScope.launch {
            // The cast is unchecked under type erasure, so it succeeds whatever the value types
            // are. The refresh flag is passed through unchanged.
            repository.getLikedUsers((params as HashMap<String, String>), refresh).collect {
                when (it) {
                    is com.dalvonex.app.domain.model.ApiResponse.Loading -> {
                        _likesLoading.value = true
                    }
                    is com.dalvonex.app.domain.model.ApiResponse.Success -> {
                        _likesLoading.value = false
                        // The safe cast gives null when the payload is not a RecentPassResponse.
                        // In that case observers get null instead of an exception.
                        _likes.value = it.data as? RecentPassResponse
                    }
                    is com.dalvonex.app.domain.model.ApiResponse.Error -> {
                        // The error is stored before the flag is cleared. An observer of
                        // likesLoading going false can already read the error.
                        _error.value = it.errorResponse
                        _likesLoading.value = false
                    }
                }
            }
        }
    }
}
