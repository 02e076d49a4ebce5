/*
 * Exposes payment and subscription requests to the UI. Each public method launches a coroutine on
 * viewModelScope, collects a Repository flow and hands every ApiResponse to an observer, which
 * writes the internal MutableLiveData fields. The UI reads those fields through their read-only
 * LiveData views, and all requests share errorMutable and loadingMutable.
 */
package com.dalvonex.app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.OwnInfo
import com.dalvonex.app.data.response.subscriptions.CashFreeResponse
import com.dalvonex.app.data.response.subscriptions.SubscriptionAndNotesResponse
import kotlinx.coroutines.launch

class PaymentViewModel(val repository: Repository) : ViewModel() {
    internal val confirmPaymentMutable = MutableLiveData<BooleanResponse>()
    val confirmPaymentResult: LiveData<BooleanResponse> = confirmPaymentMutable

    internal val cashFreeMutable = MutableLiveData<CashFreeResponse>()
    val cashFreeResult: LiveData<CashFreeResponse> = cashFreeMutable

    internal val subscriptionMutable = MutableLiveData<SubscriptionAndNotesResponse>()
    val subscriptionResult: LiveData<SubscriptionAndNotesResponse> = subscriptionMutable

    internal val ownInfoMutable = MutableLiveData<OwnInfo>()
    val ownInfoResult: LiveData<OwnInfo> = ownInfoMutable

    internal val errorMutable = MutableLiveData<ErrorResponse>()
    val errorResult: LiveData<ErrorResponse> = errorMutable

    /**
     * Starts false, so observers see no loading state before any request is made. Every observer
     * except PaymentEventsObserver sets it true on Loading and false on Success or Error.
     */
    internal val loadingMutable = MutableLiveData<Boolean>(false)
    val loadingResult: LiveData<Boolean> = loadingMutable

    fun verifyGooglePayments(params: HashMap<String, String>){
        viewModelScope.launch {
            // A new GooglePaymentObserver is built for each emitted item and called directly,
            // rather than passed to collect.
            repository.verifyGooglePayment(params).collect { GooglePaymentObserver(this@PaymentViewModel).emit(it as ApiResponse<BooleanResponse>) }
        }
    }

    fun sendPaymentEvents(hashMap: HashMap<String, Any>) {
        viewModelScope.launch {
            // The entries are copied into a new map with nullable values before the call, so the
            // caller's map itself is not passed on.
            repository.createEvent(HashMap<String, Any?>(hashMap)).collect { PaymentEventsObserver.emit(it as ApiResponse<BooleanResponse>) }
        }
    }

    fun confirmCashfreePayment(params: HashMap<String, String>){
        viewModelScope.launch {
            repository.confirmCashFreePayment(params).collect(
                ConfirmPaymentObserver(this@PaymentViewModel)
            )
        }
    }

    fun getCashfreeOrderId(params: HashMap<String, String>){
        viewModelScope.launch {
            repository.getCashFreeOrderId(params).collect(
                CashFreeOrderObserver(this@PaymentViewModel)
            )
        }
    }

    fun getOwnInfo(){
        viewModelScope.launch {
            repository.getOwnInfo().collect(
                OwnInfoObserver(this@PaymentViewModel)
            )
        }
    }

    fun getPaymentInfo(params: HashMap<String, String>){
        viewModelScope.launch {
            repository.getPaymentInfo(params).collect(
                SubscriptionObserver(this@PaymentViewModel)
            )
        }
    }

    fun clearCashFreeOrderId(){
        // LiveData replays its latest value to new observers, so setting it to null keeps a
        // finished order from being delivered again. Observers of cashFreeResult must therefore
        // accept null.
        cashFreeMutable.value = null
    }
}
