/*
 * Holds profile, subscription, payment and error state as pairs: an internal MutableLiveData
 * written by a collector class in this package, and a read-only LiveData for the UI. Each request
 * method launches in viewModelScope and passes the repository flow to a collector that holds this
 * ViewModel, so loading and error are shared by all requests. The clear methods set a value to
 * null so an old result is not handed to the next observer.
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
import java.util.HashMap
import kotlinx.coroutines.launch

class MenuViewModel(private val repository: Repository) : ViewModel() {
    /**
     * This is internal so the collectors in this module can write it, while callers elsewhere see
     * only ownInfoLiveData.
     */
    internal val ownInfoMutable = MutableLiveData<OwnInfo>()
    val ownInfoLiveData : LiveData<OwnInfo> = ownInfoMutable

    internal val subscriptionMutable = MutableLiveData<SubscriptionAndNotesResponse>()
    val subscription: LiveData<SubscriptionAndNotesResponse> = subscriptionMutable

    internal val paymentResultMutable = MutableLiveData<BooleanResponse>()
    val paymentResult: LiveData<BooleanResponse> = paymentResultMutable

    internal val cashFreeOrderMutable = MutableLiveData<CashFreeResponse>()
    val cashFreeOrder: LiveData<CashFreeResponse> = cashFreeOrderMutable

    internal val errorMutable = MutableLiveData<ErrorResponse>()
    val error: LiveData<ErrorResponse> = errorMutable

    /**
     * It starts as false, so observers see no loading before the first request emits.
     */
    internal val loadingMutable = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingMutable

    fun getOwnInfo() {
        viewModelScope.launch {
            repository.getOwnInfo().collect(OwnInfoCollector(this@MenuViewModel))
        }
    }

    fun clearOwnInfo() {
        // LiveData keeps its last value and delivers it to each new observer, so setting null
        // stops an old profile from being replayed, and observers must accept null.
        ownInfoMutable.value = null
    }

    fun getPaymentInfo(params: HashMap<String, String>) {
        viewModelScope.launch {
            repository.getPaymentInfo(params).collect(PaymentInfoCollector(this@MenuViewModel))
        }
    }

    fun getCashfreeOrderId(params: HashMap<String, String>) {
        viewModelScope.launch {
            repository.getCashFreeOrderId(params).collect(CashFreeOrderCollector(this@MenuViewModel))
        }
    }

    fun clearCashFreeOrder() {
        cashFreeOrderMutable.value = null
    }

    fun confirmCashfreePayment(params: HashMap<String, String>) {
        viewModelScope.launch {
            repository.confirmCashFreePayment(params).collect(ConfirmPaymentCollector(this@MenuViewModel))
        }
    }

    fun verifyGooglePayments(params: HashMap<String, String>) {
        viewModelScope.launch {
            repository.verifyGooglePayment(params).collect { GooglePaymentCollector(this@MenuViewModel).emit(it as ApiResponse<BooleanResponse>) }
        }
    }
}
