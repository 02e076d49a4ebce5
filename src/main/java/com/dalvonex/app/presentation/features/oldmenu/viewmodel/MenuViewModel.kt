/*
 * Runs menu-screen requests through the repository and publishes their outcomes as LiveData for
 * the UI to observe. Each public fetch or verify method launches a coroutine in viewModelScope and
 * collects a flow of ApiResponse values from the repository. Loading sets a shared loading flag.
 * Success stores the payload in that request's LiveData, and Error stores the error body in a
 * shared error LiveData. The shared flag and error reflect whichever request emitted last, so
 * overlapping calls can clear loading while another call is still in flight.
 */
package com.dalvonex.app.presentation.features.oldmenu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import java.util.HashMap
import kotlinx.coroutines.launch

/**
 * The repository is injected, and all network state lives in the LiveData pairs below: a private
 * mutable backing field with a read-only public view.
 */
class MenuViewModel (
    private val repository: Repository
) : ViewModel() {

    private val ownInfoData = MutableLiveData<Any?>()
    val ownInfo: LiveData<Any?> get() = ownInfoData

    private val paymentInfoData = MutableLiveData<Any?>()
    val paymentInfo: LiveData<Any?> get() = paymentInfoData

    /**
     * Both verifyGooglePayment and confirmCashFreePayment write here, so an observer cannot tell
     * which of the two produced a given value.
     */
    private val verifyResultData = MutableLiveData<Any?>()
    val verifyResult: LiveData<Any?> get() = verifyResultData

    private val cashFreeOrderIdData = MutableLiveData<Any?>()
    val cashFreeOrderId: LiveData<Any?> get() = cashFreeOrderIdData

    private val errorData = MutableLiveData<Any?>()
    val error: LiveData<Any?> get() = errorData

    /**
     * Starts false, so a newly attached observer sees no loading until the first Loading emission
     * arrives.
     */
    private val loadingData = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> get() = loadingData

    fun fetchOwnInfo()  {
        viewModelScope.launch {

            // Collection lasts until the flow completes and is cancelled when the ViewModel is
            // cleared. Calling this again starts a second, independent collector.
            repository.getOwnInfo().collect { response ->
                when (response) {
                    is ApiResponse.Error -> {
                        loadingData.value = false
                        // Loading is switched off before the error is published, so an observer
                        // reacting to the error already sees loading as false.
                        errorData.value = response.errorResponse
                    }
                    is ApiResponse.Loading -> loadingData.value = true

                    is ApiResponse.Success -> {
                        ownInfoData.value = response.data
                        loadingData.value = false
                    }
                }
            }
        }
    }

    fun fetchPaymentInfo(params: HashMap<String, Any?>)  {
        viewModelScope.launch {
            // This cast only changes the static type. Because of generic erasure, the map reaches
            // the repository unchanged, with no runtime check of its values.
            repository.getPaymentInfo((params as HashMap<String, String>)).collect { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        loadingData.value = false
                        paymentInfoData.value = response.data
                    }
                    is ApiResponse.Error -> {
                        errorData.value = response.errorResponse
                        loadingData.value = false
                    }
                    is ApiResponse.Loading -> loadingData.value = true
                }
            }
        }
    }

    fun fetchCashFreeOrderId(params: HashMap<String, Any?>)  {
        viewModelScope.launch {
            repository.getCashFreeOrderId((params as HashMap<String, String>)).collect { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        loadingData.value = false
                        cashFreeOrderIdData.value = response.data
                    }
                    is ApiResponse.Error -> {
                        errorData.value = response.errorResponse
                        loadingData.value = false
                    }
                    is ApiResponse.Loading -> loadingData.value = true
                }
            }
        }
    }

    fun verifyGooglePayment(params: HashMap<String, Any?>) {
        viewModelScope.launch {
            repository.verifyGooglePayment((params as HashMap<String, String>)).collect { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        loadingData.value = false
                        verifyResultData.value = response.data
                    }
                    is ApiResponse.Error -> {
                        errorData.value = response.errorResponse
                        loadingData.value = false
                    }
                    is ApiResponse.Loading -> loadingData.value = true
                }
            }
        }
    }

    fun confirmCashFreePayment(params: HashMap<String, Any?>) {
        viewModelScope.launch {
            repository.confirmCashFreePayment((params as HashMap<String, String>)).collect { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        loadingData.value = false
                        verifyResultData.value = response.data
                    }
                    is ApiResponse.Error -> {
                        errorData.value = response.errorResponse
                        loadingData.value = false
                    }
                    is ApiResponse.Loading -> loadingData.value = true
                }
            }
        }
    }

    /**
     * LiveData redelivers its latest value to new observers. Resetting to null keeps an old result
     * from being handled again when the screen re-subscribes.
     */
    fun clearOwnInfo() {
        ownInfoData.value = null
    }
    fun clearCashFreeOrderId() {
        cashFreeOrderIdData.value = null
    }
}
