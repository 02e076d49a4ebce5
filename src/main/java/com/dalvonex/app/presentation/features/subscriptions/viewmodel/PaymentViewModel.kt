/*
 * Holds the screen state for subscription payments: each public fetch or confirm method launches a
 * coroutine in viewModelScope, collects a repository flow of ApiResponse and turns each emission
 * into LiveData updates. Loading emissions set the shared loading flag to true. Success clears the
 * flag and publishes the payload to that call's own LiveData. Error publishes to the shared error
 * LiveData and clears the flag. Because loading and error are shared by every call, their current
 * value reflects whichever running call emitted last.
 */
package com.dalvonex.app.presentation.features.subscriptions.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.Event
import app.util.Resource
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.OwnInfo
import com.dalvonex.app.data.response.subscriptions.CashFreeResponse
import com.dalvonex.app.data.response.subscriptions.SubscriptionAndNotesResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.domain.model.ApiResponse
import kotlinx.coroutines.launch

class PaymentViewModel(val repository: Repository) : ViewModel() {

    /**
     * Written by both verifyGooglePayment and confirmCashFreePayment, so an observer cannot tell
     * from the value alone which payment path produced it.
     */
    private val confirmPaymentData = MutableLiveData<BooleanResponse?>()
    val confirmPayment: LiveData<BooleanResponse?> = confirmPaymentData

    /**
     * Nullable so that clearOrderId can reset it, and observers then receive null.
     */
    private val orderIdData = MutableLiveData<CashFreeResponse?>()
    val orderId: LiveData<CashFreeResponse?> = orderIdData

    private val paymentInfoData = MutableLiveData<SubscriptionAndNotesResponse>()
    val paymentInfo: LiveData<SubscriptionAndNotesResponse> = paymentInfoData

    private val ownInfoData = MutableLiveData<OwnInfo>()
    val ownInfo: LiveData<OwnInfo> = ownInfoData

    private val errorData = MutableLiveData<ErrorResponse>()
    val error: LiveData<ErrorResponse> = errorData

    /**
     * Starts false and is toggled by all five repository-backed methods; recordEvent and
     * postBooleanResponse never touch it.
     */
    private val loadingData = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> = loadingData

    /**
     * Only postBooleanResponse writes this; no repository call feeds it.
     */
    private val booleanData = MutableLiveData<Event<Resource<BooleanResponse?>>>()
    val booleanResult: LiveData<Event<Resource<BooleanResponse?>>> = booleanData

    fun clearOrderId() {
        // Assigning value is LiveData's synchronous setter, so this must run on the main thread.
        orderIdData.value = null
    }

    fun recordEvent(hashMap: HashMap<String, Any>) {
        viewModelScope.launch {
            // The map is copied into a HashMap<String, Any?> to match createEvent's parameter
            // type. The empty collect is still needed, because a flow does nothing until
            // collected. Every emission, including errors, is dropped without touching loading or
            // error.
            repository.createEvent(HashMap<String, Any?>(hashMap)).collect { _ ->
                // Response is ignored
            }
        }
    }

    fun postBooleanResponse(booleanResponse: BooleanResponse) {
        // Lets a caller push an already obtained result into booleanResult without a network call.
        booleanData.value = Event(Resource.Success(booleanResponse))
    }

    fun verifyGooglePayment(params: HashMap<String, Any>) {
        viewModelScope.launch {
            // Unlike the other handlers, this one casts the Success payload to BooleanResponse?
            // before publishing it to the same confirmPayment stream that confirmCashFreePayment
            // uses.
            repository.verifyGooglePayment((params as HashMap<String, String>)).collect { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        loadingData.value = false
                        confirmPaymentData.value = response.data as BooleanResponse?
                    }
                    is ApiResponse.Error -> {
                        // The error is published before loading is cleared, so an error observer
                        // that runs synchronously still sees loading as true.
                        errorData.value = response.errorResponse
                        loadingData.value = false
                    }
                    is ApiResponse.Loading -> {
                        loadingData.value = true
                    }
                }
            }
        }
    }

    fun confirmCashFreePayment(params: HashMap<String, Any>) {
        viewModelScope.launch {
            // Same state handling as verifyGooglePayment, but the payload is assigned without a
            // cast.
            repository.confirmCashFreePayment((params as HashMap<String, String>)).collect { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        loadingData.value = false
                        confirmPaymentData.value = response.data
                    }
                    is ApiResponse.Error -> {
                        errorData.value = response.errorResponse
                        loadingData.value = false
                    }
                    is ApiResponse.Loading -> {
                        loadingData.value = true
                    }
                }
            }
        }
    }

    fun fetchCashFreeOrderId(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.getCashFreeOrderId((params as HashMap<String, String>)).collect { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        loadingData.value = false
                        // The value stays set until clearOrderId is called, so a re-subscribing
                        // observer receives the last order again.
                        orderIdData.value = response.data
                    }
                    is ApiResponse.Error -> {
                        errorData.value = response.errorResponse
                        loadingData.value = false
                    }
                    is ApiResponse.Loading -> {
                        loadingData.value = true
                    }
                }
            }
        }
    }

    fun fetchOwnInfo() {
        viewModelScope.launch {
            // Takes no parameters, and its result goes only to ownInfo.
            repository.getOwnInfo().collect { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        loadingData.value = false
                        ownInfoData.value = response.data
                    }
                    is ApiResponse.Error -> {
                        errorData.value = response.errorResponse
                        loadingData.value = false
                    }
                    is ApiResponse.Loading -> {
                        loadingData.value = true
                    }
                }
            }
        }
    }

    fun fetchPaymentInfo(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.getPaymentInfo((params as HashMap<String, String>)).collect { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        loadingData.value = false
                        // paymentInfo has no initial value, so observers receive nothing until the
                        // first Success arrives.
                        paymentInfoData.value = response.data
                    }
                    is ApiResponse.Error -> {
                        errorData.value = response.errorResponse
                        loadingData.value = false
                    }
                    is ApiResponse.Loading -> {
                        loadingData.value = true
                    }
                }
            }
        }
    }
}
