/*
 * Runs UPI mandate and Cashfree payment requests through the repository and republishes each
 * result as LiveData for the UI. Every public method launches a coroutine in viewModelScope,
 * collects the repository's Flow of ApiResponse values and passes each emission to a private
 * FlowCollector that handles one request type. Those collectors write into this view model's
 * private MutableLiveData fields. Loading raises a flag. Success clears the flag and publishes the
 * payload. Error clears the flag and, for the Cashfree calls only, publishes the error. Cashfree
 * calls share loadingLiveData, while VPA and mandate calls share mandateLoadingLiveData, so each
 * flag shows the state of whichever request on it emitted last.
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
import com.dalvonex.app.data.response.subscriptions.CashFreeResponse
import com.dalvonex.app.data.response.subscriptions.PhonePeMandateResponse

import java.util.HashMap

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Each collector holds a reference to this instance so it can set the private fields. The setValue
 * calls run on the main thread because viewModelScope dispatches there and emit runs in the
 * collecting coroutine.
 */
class PhonePeViewModel(private val repository: Repository) : ViewModel() {
    private val vpaVerifyData = MutableLiveData<BooleanResponse>()
    val vpaVerifyLiveData: LiveData<BooleanResponse> = vpaVerifyData

    private val cashFreeData = MutableLiveData<CashFreeResponse>()
    val cashFreeLiveData: LiveData<CashFreeResponse> = cashFreeData

    private val confirmCashfreeData = MutableLiveData<BooleanResponse>()
    val confirmCashfreeLiveData: LiveData<BooleanResponse> = confirmCashfreeData

    private val mandateCreateData = MutableLiveData<PhonePeMandateResponse>()
    val mandateCreateLiveData: LiveData<PhonePeMandateResponse> = mandateCreateData

    private val mandateIntentData = MutableLiveData<PhonePeMandateResponse>()
    val mandateIntentLiveData: LiveData<PhonePeMandateResponse> = mandateIntentData

    private val mandateStatusData = MutableLiveData<PhonePeMandateResponse>()
    val mandateStatusLiveData: LiveData<PhonePeMandateResponse> = mandateStatusData

    private val errorData = MutableLiveData<ErrorResponse>()
    val errorLiveData: LiveData<ErrorResponse> = errorData

    // Loading flag for the Cashfree order and payment requests
    private val loadingData: MutableLiveData<Boolean?> = MutableLiveData(false)
    val loadingLiveData: LiveData<Boolean?> = loadingData

    // Loading flag for the VPA and mandate requests
    private val mandateLoadingData: MutableLiveData<Boolean?> = MutableLiveData(false)
    val mandateLoadingLiveData: LiveData<Boolean?> = mandateLoadingData

    /**
     * The cast only changes the static type, since generic arguments are erased at runtime, so
     * null keys or values in the map are passed on unchanged. A new collector is made for each
     * call.
     */
    fun verifyVpaId(hashMap: HashMap<String?, String?>) {
        viewModelScope.launch {
            repository.verifyVpaId(hashMap as HashMap<String, String>).collect(VerifyVpaIdObserver(this@PhonePeViewModel))
        }
    }

    fun createMandate(hashMap: HashMap<String?, Any?>) {
        viewModelScope.launch {
            // Each emission builds a fresh CreateMandateObserver and calls emit on it directly.
            // The cast adapts the repository's element type to the collector's type. A Success
            // result goes to mandateIntentLiveData.
            repository.createMandate(hashMap as HashMap<String, Any?>).collect { CreateMandateObserver(this@PhonePeViewModel).emit(it as ApiResponse<PhonePeMandateResponse?>) }
        }
    }

    /**
     * Neither loading flag changes during a status check.
     */
    fun checkMandateStatus(hashMap: HashMap<String?, Any?>) {
        viewModelScope.launch {
            repository.checkMandateStatus(hashMap as HashMap<String, Any>)
                .collect(CheckMandateStatusObserver(this@PhonePeViewModel))
        }
    }

    fun createMandateIntent(hashMap: HashMap<String?, Any?>) {
        viewModelScope.launch {
            // Makes the same repository.createMandate call as createMandate. The two differ only
            // in the collector, and this one publishes Success to mandateCreateLiveData.
            repository.createMandate(hashMap as HashMap<String, Any?>)
                .collect { CreateMandateIntentObserver(this@PhonePeViewModel).emit(it as ApiResponse<PhonePeMandateResponse?>) }
        }
    }

    /**
     * Drives loadingLiveData and, on failure, errorLiveData, as well as cashFreeLiveData.
     */
    fun getCashfreeOrderId(params: HashMap<String?, String?>) {
        viewModelScope.launch {
            repository.getCashFreeOrderId(params as HashMap<String, String>).collect(GetCashfreeOrderIdObserver(this@PhonePeViewModel))
        }
    }

    /**
     * Uses the same loading and error handling as getCashfreeOrderId. A Success result goes to
     * confirmCashfreeLiveData.
     */
    fun confirmCashfreePayment(params: HashMap<String?, String?>) {
        viewModelScope.launch {
            repository.confirmCashFreePayment(params as HashMap<String, String>).collect(ConfirmCashfreeObserver(this@PhonePeViewModel))
        }
    }

    private class CheckMandateStatusObserver
        (private val model: PhonePeViewModel) :
        FlowCollector<ApiResponse<PhonePeMandateResponse?>?> {
        override suspend fun emit(value: ApiResponse<PhonePeMandateResponse?>?) {
            onMandateStatusResponse(value)
        }

        // Only Success updates anything. A Success with null data publishes null. Error, Loading
        // and a null emission match no effective branch and change nothing.
        private fun onMandateStatusResponse(response: ApiResponse<PhonePeMandateResponse?>?) {
            if (response is ApiResponse.Success) {
                model.mandateStatusData.setValue(response.data)
            } else if (response is ApiResponse.Error) {
            } else if (response is ApiResponse.Loading) {
            }
        }
    }

    private class ConfirmCashfreeObserver
        (private val model: PhonePeViewModel) :
        FlowCollector<ApiResponse<BooleanResponse?>?> {
        override suspend fun emit(value: ApiResponse<BooleanResponse?>?) {
            onConfirmCashfreeResponse(value)
        }

        // Loading is cleared before the payload is set, so an observer reacting to
        // confirmCashfreeLiveData already sees loading as false. On Error, the error is posted
        // before the flag drops.
        private fun onConfirmCashfreeResponse(response: ApiResponse<BooleanResponse?>?) {
            if (response is ApiResponse.Success) {
                model.loadingData.setValue(false)
                model.confirmCashfreeData.setValue(response.data)
            } else if (response is ApiResponse.Error) {
                model.errorData.setValue(response.errorResponse)
                model.loadingData.setValue(false)
            } else if (response is ApiResponse.Loading) {
                model.loadingData.setValue(true)
            }
        }
    }

    private class CreateMandateObserver
        (private val model: PhonePeViewModel) :
        FlowCollector<ApiResponse<PhonePeMandateResponse?>?> {
        override suspend fun emit(value: ApiResponse<PhonePeMandateResponse?>?) {
            onCreateMandateResponse(value)
        }

        // An Error here only lowers mandateLoadingData and posts nothing to errorLiveData. The UI
        // therefore sees a failed creation only as the flag going false with no new data.
        private fun onCreateMandateResponse(response: ApiResponse<PhonePeMandateResponse?>?) {
            if (response is ApiResponse.Success) {
                model.mandateLoadingData.setValue(false)
                model.mandateIntentData.setValue(response.data)
            } else if (response is ApiResponse.Error) {
                model.mandateLoadingData.setValue(false)
            } else if (response is ApiResponse.Loading) {
                model.mandateLoadingData.setValue(true)
            }
        }
    }

    private class CreateMandateIntentObserver
        (private val model: PhonePeViewModel) :
        FlowCollector<ApiResponse<PhonePeMandateResponse?>?> {
        override suspend fun emit(value: ApiResponse<PhonePeMandateResponse?>?) {
            onCreateMandateIntentResponse(value)
        }

        // Follows the same steps as CreateMandateObserver except for the target field: a Success
        // lands in mandateCreateData rather than mandateIntentData.
        private fun onCreateMandateIntentResponse(response: ApiResponse<PhonePeMandateResponse?>?) {
            if (response is ApiResponse.Success) {
                model.mandateLoadingData.setValue(false)
                model.mandateCreateData.setValue(response.data)
            } else if (response is ApiResponse.Error) {
                model.mandateLoadingData.setValue(false)
            } else if (response is ApiResponse.Loading) {
                model.mandateLoadingData.setValue(true)
            }
        }
    }

    private class GetCashfreeOrderIdObserver
        (private val model: PhonePeViewModel) :
        FlowCollector<ApiResponse<CashFreeResponse?>?> {
        override suspend fun emit(value: ApiResponse<CashFreeResponse?>?) {
            onCashfreeOrderIdResponse(value)
        }

        // A Loading then Success sequence sets loadingData to true, then false, then posts the
        // order response. A Loading then Error sequence sets the flag to true, then posts the
        // ErrorResponse, then sets the flag to false.
        private fun onCashfreeOrderIdResponse(response: ApiResponse<CashFreeResponse?>?) {
            if (response is ApiResponse.Success) {
                model.loadingData.setValue(false)
                model.cashFreeData.setValue(response.data)
            } else if (response is ApiResponse.Error) {
                model.errorData.setValue(response.errorResponse)
                model.loadingData.setValue(false)
            } else if (response is ApiResponse.Loading) {
                model.loadingData.setValue(true)
            }
        }
    }

    private class VerifyVpaIdObserver
        (private val model: PhonePeViewModel) :
        FlowCollector<ApiResponse<BooleanResponse?>?> {
        override suspend fun emit(value: ApiResponse<BooleanResponse?>?) {
            onVerifyVpaIdResponse(value)
        }

        // Shares mandateLoadingData with the mandate collectors. A failed verification only lowers
        // the flag and leaves vpaVerifyLiveData at its previous value.
        private fun onVerifyVpaIdResponse(response: ApiResponse<BooleanResponse?>?) {
            if (response is ApiResponse.Success) {
                model.mandateLoadingData.setValue(false)
                model.vpaVerifyData.setValue(response.data)
            } else if (response is ApiResponse.Error) {
                model.mandateLoadingData.setValue(false)
            } else if (response is ApiResponse.Loading) {
                model.mandateLoadingData.setValue(true)
            }
        }
    }
}
