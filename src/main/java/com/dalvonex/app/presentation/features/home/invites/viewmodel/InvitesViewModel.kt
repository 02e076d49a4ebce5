/*
 * Connects repository calls for invites, likes, own profile info, events and payments to LiveData
 * that screens observe. Each request method launches a coroutine in viewModelScope, collects the
 * repository's ApiResponse flow and sends Success data into its own LiveData and Error into the
 * shared errors LiveData. Some of them also send Loading into the shared loading flag. Payment
 * confirmation and Google payment verification publish to the same paymentResult. The clear
 * methods set a LiveData back to null once its value has been handled.
 */
package com.dalvonex.app.presentation.features.home.invites.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.models.responses.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Collection runs in viewModelScope, which uses the main dispatcher, so the direct value
 * assignments below happen on the main thread, as LiveData requires.
 */
class InvitesViewModel(val repository: Repository) : ViewModel() {

    private val _ownInfo = MutableLiveData<Any?>()
    val ownInfo: LiveData<Any?> get() = _ownInfo
    private val _invitesAndLikes = MutableLiveData<Any?>()
    val invitesAndLikes: LiveData<Any?> get() = _invitesAndLikes
    private val _likes = MutableLiveData<Any?>()
    val likes: LiveData<Any?> get() = _likes
    /**
     * Written by both confirmCashFreePayment and verifyGooglePayment, so an observer sees
     * whichever of the two finished last.
     */
    private val _paymentResult = MutableLiveData<Any?>()
    val paymentResult: LiveData<Any?> get() = _paymentResult
    private val _cashFreeOrderId = MutableLiveData<Any?>()
    val cashFreeOrderId: LiveData<Any?> get() = _cashFreeOrderId
    /**
     * Shared by every request method and kept until clearErrors runs, so an observer that
     * subscribes again receives the last error again.
     */
    private val _errors = MutableLiveData<ErrorResponse?>()
    val errors: LiveData<ErrorResponse?> get() = _errors
    /**
     * Starts false. Only fetchInvitesAndLikes, fetchCashFreeOrderId, confirmCashFreePayment and
     * verifyGooglePayment change it.
     */
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = _loading


    fun fetchInvitesAndLikes(hashMap: HashMap<String, Any?>) {
        viewModelScope.launch {
            try {
                // The cast is unchecked because generics are erased, so values in the map are not
                // checked here.
                repository.getInvitesAndLikesList(hashMap as HashMap<String, Any>).collect { it ->
                    when (it) {
                        is ApiResponse.Success -> {
                            withContext(Dispatchers.Main) {
                                _invitesAndLikes.value = it.data
                                _loading.value = false
                            }
                        }

                        is ApiResponse.Error -> {
                            // postValue queues delivery to the main thread, while the next line's
                            // assignment is immediate, so observers see loading turn false before
                            // the error arrives.
                            _errors.postValue(it.errorResponse)
                            _loading.value = false
                        }

                        is ApiResponse.Loading -> {
                            _loading.value = true
                        }

                        else -> {}
                    }
                }
            } catch (_: Exception) {
                // Only this request method catches exceptions. A failure from the repository flow
                // ends as an ErrorResponse built from constant arguments, with loading reset.
                _errors.postValue(
                    ErrorResponse("", "", false)
                )
                _loading.postValue(false)
            }
        }
    }

    fun fetchLikes(hashMap: HashMap<String, Any?>) {
        viewModelScope.launch {
            // Unlike fetchInvitesAndLikes, this method neither touches loading nor catches
            // exceptions.
            repository.getLikesList((hashMap as HashMap<String, String>)).collect {
                when (it) {
                    is ApiResponse.Success -> {
                        withContext(Dispatchers.Main) {
                            _likes.value = it.data
                        }
                    }

                    is ApiResponse.Error -> {
                        _errors.value = it.errorResponse
                    }

                    is ApiResponse.Loading -> {

                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * LiveData hands its latest value to observers that become active again, so setting it to null
     * stops the same list from being handled twice.
     */
    fun clearInvitesAndLikes() {
        _invitesAndLikes.value = null
    }

    fun clearLikes() {
        _likes.value = null
    }

    fun markInvitesAndLikesSeen() {
        viewModelScope.launch {
            // Every emission is consumed and ignored, so no LiveData changes whatever the outcome.
            repository.markInvitesAndLikesSeen().collect {
                when (it) {
                    is ApiResponse.Success -> {}

                    is ApiResponse.Error -> {}

                    is ApiResponse.Loading -> {}

                    else -> {}
                }
            }
        }
    }

    /**
     * Loading emissions are ignored here, so the shared loading flag is unaffected by this call.
     */
    fun loadOwnInfo() {
        viewModelScope.launch {
            repository.getOwnInfo().collect {
                when (it) {
                    is ApiResponse.Error -> {
                        _errors.value = it.errorResponse
                    }

                    is ApiResponse.Loading -> {

                    }

                    is ApiResponse.Success -> {
                        _ownInfo.value = it.data
                    }

                    else -> {}
                }
            }
        }
    }

    fun fetchCashFreeOrderId(hashMap: HashMap<String, Any?>) {
        viewModelScope.launch {
            repository.getCashFreeOrderId((hashMap as HashMap<String, String>)).collect {
                when (it) {
                    is ApiResponse.Success -> {
                        // Loading is cleared before the order id is published, so an observer
                        // reacting to the id already sees loading false.
                        _loading.value = false
                        _cashFreeOrderId.value = it.data
                    }

                    is ApiResponse.Error -> {
                        _errors.value = it.errorResponse
                        _loading.value = false
                    }

                    is ApiResponse.Loading -> {
                        _loading.value = true
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Reset after the order id is used, so a returning observer does not receive the same id
     * again.
     */
    fun clearCashFreeOrderId() {
        _cashFreeOrderId.value = null
    }

    /**
     * The map is cast to String values without a runtime check, like the other payment calls.
     */
    fun confirmCashFreePayment(hashMap: HashMap<String, Any?>) {
        viewModelScope.launch {
            repository.confirmCashFreePayment((hashMap as HashMap<String, String>)).collect {
                when (it) {
                    is ApiResponse.Success -> {
                        _loading.value = false
                        _paymentResult.value = it.data
                    }

                    is ApiResponse.Error -> {
                        _errors.value = it.errorResponse
                        _loading.value = false
                    }

                    is ApiResponse.Loading -> {
                        _loading.value = true
                    }

                    else -> {}
                }
            }
        }
    }

    fun verifyGooglePayment(hashMap: HashMap<String, Any?>) {
        viewModelScope.launch {
            repository.verifyGooglePayment((hashMap as HashMap<String, String>)).collect {
                when (it) {
                    is ApiResponse.Success -> {
                        _loading.value = false
                        _paymentResult.value = it.data
                    }

                    is ApiResponse.Error -> {
                        _errors.value = it.errorResponse
                        _loading.value = false
                    }

                    is ApiResponse.Loading -> {
                        _loading.value = true
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Call after showing an error. Otherwise the shared errors LiveData would hand the same error
     * to the next active observer.
     */
    fun clearErrors() {
        _errors.value = null
    }

    fun clearPaymentResult() {
        _paymentResult.value = null
    }

    /**
     * The map is passed through without a cast, and results are ignored like in
     * markInvitesAndLikesSeen.
     */
    fun createEvent(hashMap: HashMap<String, Any?>) {
        viewModelScope.launch {
            repository.createEvent(hashMap).collect {
                when (it) {
                    is ApiResponse.Success -> {}

                    is ApiResponse.Error -> {}

                    is ApiResponse.Loading -> {}

                    else -> {}
                }
            }
        }
    }
}
