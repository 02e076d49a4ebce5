/*
 * Bridges repository flows to LiveData for the home screen. Each fetch method launches a coroutine
 * in viewModelScope and collects ApiResponse states. Loading sets the shared loading flag, Success
 * clears it and stores the data in that request's own LiveData, and Error clears it and, in most
 * methods, publishes the error response. The clear methods set stored values back to null.
 * sendLocation, updateAdjust and updateCompetitorAppInfo instead hand back a new LiveData for each
 * call.
 */
package com.dalvonex.app.presentation.features.home.base.viewmodel

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.Profile
import com.dalvonex.app.data.response.home.OwnInfo
import com.dalvonex.app.models.responses.ErrorResponse
import java.util.HashMap
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class HomeFragmentViewModel(private val profile: Profile, val repository: Repository) : ViewModel() {
    private val _result = MutableLiveData<Any>()
    private val result: LiveData<Any> = _result
    private val _firebaseToken = MutableLiveData<String?>()
    private val firebaseToken: LiveData<String?> = _firebaseToken
    private val _ownInfo = MutableLiveData<OwnInfo?>()
    private val ownInfo: LiveData<OwnInfo?> = _ownInfo
    private val _paymentInfo = MutableLiveData<Any>()
    val paymentInfo: LiveData<Any> = _paymentInfo
    private val _error = MutableLiveData<ErrorResponse>()
    val error: LiveData<ErrorResponse> = _error
    /**
     * Starts false and is shared by every collecting method except sendEvent, so it reflects
     * whichever request changed state last.
     */
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /*
    * Boost profile response
    * */
    private val _boostProfile = MutableLiveData<Any>()
    val boostProfile: LiveData<Any> = _boostProfile
    /**
     * Sets the value to null, so active observers of boostProfile receive a null dispatch and must
     * accept it despite the Any type.
     */
    fun clearBoostProfile() {
        _boostProfile.value = null
    }

    /**
     * Exposes the private ownInfo as read-only; fetchOwnInfo is what fills it.
     */
    fun getOwnInfo(): LiveData<OwnInfo?> {
        return ownInfo
    }

    /**
     * Returns the same object as the public paymentInfo property.
     */
    fun getPaymentInfo2(): LiveData<Any> {
        return paymentInfo
    }

    fun getFirebaseToken(): LiveData<String?> {
        return firebaseToken
    }

    /**
     * Sets the token to null, which observers receive as a new value.
     */
    fun clearFirebaseToken() {
        _firebaseToken.value = null
    }

    fun clearPaymentInfo() {
        _paymentInfo.value = null
    }

    fun clearOwnInfo() {
        _ownInfo.value = null
    }

    /**
     * Each call builds a new LiveData from the flow; collection starts when it gains an active
     * observer and is cancelled a few seconds after the last observer leaves, so a call with no
     * observer sends nothing.
     */
    fun sendLocation(location: Location): LiveData<Any> {
        return repository.sendLocation(location).asLiveData()
    }

    fun updateAdjust(params: HashMap<String, Any>): LiveData<Any> {
        // The cast only changes the map's static type; generics are erased, so no per-value check
        // happens here.
        return repository.updateAdjust((params as HashMap<String, String>)).asLiveData()
    }

    fun updateCompetitorAppInfo(hashMap: HashMap<String, Any>): LiveData<Any> {
        return repository.updateCompetitorAppInfo(hashMap)
            .asLiveData()
    }

    /**
     * Keeps no result data; only the loading flag and the error LiveData change.
     */
    fun addFcmToken(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.addFCMToken((params as HashMap<String, String>)).collect(object : FlowCollector<ApiResponse<Any?>> {
                override suspend fun emit(value: ApiResponse<Any?>) {
                    when (value) {
                        is ApiResponse.Success -> _loading.value = false

                        is ApiResponse.Loading -> _loading.value = true

                        is ApiResponse.Error -> {
                            _error.value = value.errorResponse
                            _loading.value = false
                        }
                    }
                }
            })
        }
    }

    fun boostProfile2() {
        viewModelScope.launch {
            // Unlike the other fetch methods, an Error here only clears loading and leaves the
            // error LiveData unchanged.
            repository.boostProfile().collect(object : FlowCollector<ApiResponse<*>> {
                override suspend fun emit(value: ApiResponse<*>) {
                    when (value) {
                        is ApiResponse.Success -> {
                            _loading.value = false;
                            // value.data is stored as is, so a Success carrying null reaches
                            // observers as null.
                            _boostProfile.value = value.data;
                        }

                        is ApiResponse.Loading -> _loading.value = true

                        is ApiResponse.Error -> {
                            _loading.value = false;
                        }
                    }
                }
            })
        }
    }

    fun fetchFirebaseToken() {
        viewModelScope.launch {
            // On success the token is stored for getFirebaseToken observers; clearFirebaseToken
            // can reset it afterwards.
            repository.getFirebaseToken().collect(object : FlowCollector<ApiResponse<String>> {
                override suspend fun emit(value: ApiResponse<String>) {
                    when (value) {
                        is ApiResponse.Success -> {
                            _loading.value = false;
                            _firebaseToken.value = value.data;
                        }

                        is ApiResponse.Loading -> _loading.value = true

                        is ApiResponse.Error -> {
                            _error.value = value.errorResponse
                            _loading.value = false
                        }
                    }
                }
            })
        }
    }

    fun fetchOwnInfo() {
        viewModelScope.launch {
            // Each call starts a new collection, so two overlapping calls can each write ownInfo
            // and the loading flag in the order their responses arrive.
            repository.getOwnInfo().collect(object : FlowCollector<ApiResponse<OwnInfo>> {
                override suspend fun emit(value: ApiResponse<OwnInfo>) {
                    when (value) {
                        is ApiResponse.Success -> {
                            _loading.value = false;
                            _ownInfo.value = value.data;
                        }

                        is ApiResponse.Loading -> _loading.value = true

                        is ApiResponse.Error -> {
                            _error.value = value.errorResponse
                            _loading.value = false
                        }
                    }
                }
            })
        }
    }

    fun fetchPaymentInfo(params: HashMap<String, Any>) {
        viewModelScope.launch {
            // The params cast to string values works as in updateAdjust: it is unchecked.
            repository.getPaymentInfo((params as HashMap<String, String>))
                .collect(object : FlowCollector<ApiResponse<*>> {
                    override suspend fun emit(value: ApiResponse<*>) {
                        when (value) {
                            is ApiResponse.Success -> {
                                _loading.value = false;
                                _paymentInfo.value = value.data;
                            }

                            is ApiResponse.Loading -> _loading.value = true

                            is ApiResponse.Error -> {
                                _error.value = value.errorResponse
                                _loading.value = false
                            }
                        }
                    }
                })
        }
    }

    fun sendEvent(hashMap: HashMap<String, Any>) {
        viewModelScope.launch {
            // The map is copied into a HashMap with nullable values to fit createEvent's parameter
            // type. Every response state is ignored, so neither loading nor error changes.
            repository.createEvent(HashMap<String, Any?>(hashMap)).collect(object : FlowCollector<ApiResponse<*>> {
                override suspend fun emit(value: ApiResponse<*>) {
                    when (value) {
                        is ApiResponse.Success -> {}
                        is ApiResponse.Loading -> {}
                        is ApiResponse.Error -> {}
                    }
                }
            })
        }
    }
}
