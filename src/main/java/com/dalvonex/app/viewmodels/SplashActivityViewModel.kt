/*
 * Runs the splash screen's server calls through the repository and turns their results into
 * LiveData for the screen. App launch and update checks return LiveData built straight from
 * repository flows. Payment confirmation, Cashfree order lookup, Google payment verification and
 * the competitor-info update are launched in viewModelScope. Each of these four flows is collected
 * by an inner FlowCollector that maps Loading, Success and Error states onto private
 * MutableLiveData fields. All four collectors write into the one errorResponse field, so an
 * observer of getError cannot tell which call failed.
 */
package com.dalvonex.app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.AppLaunchResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.subscriptions.CashFreeResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
class SplashActivityViewModel(
    private val repository: Repository
) : ViewModel() {

    /**
     * asLiveData collects the repository flow only while the returned LiveData has active
     * observers, and the cast retypes its emissions to ApiResponse<Unit>.
     */
    fun getAppLaunch(): LiveData<ApiResponse<Unit>> {
        return repository.appLaunch().asLiveData() as LiveData<ApiResponse<Unit>>
    }

    fun checkUpdateApp(
        hashMap: HashMap<String, String>,
        versionCode: Int
    ): LiveData<ApiResponse<AppLaunchResponse>> {
        // Each call builds a new LiveData over a new flow, so calling this again starts a separate
        // request rather than reusing the last result.
        return repository.checkUpdateApp(hashMap).asLiveData()
    }

    /**
     * The result is not returned; it arrives through getPaymentResult, getError and the
     * paymentLoading field, and the collection is cancelled if the ViewModel is cleared first.
     */
    fun confirmCashfreePayment(params: HashMap<String, String>) {
        viewModelScope.launch {
            repository.confirmCashFreePayment(params)
                .collect(ConfirmPaymentObserver())
        }
    }

    private val paymentResult = MutableLiveData<BooleanResponse>()
    private val paymentResultLiveData: LiveData<BooleanResponse>
        get() = paymentResult

    /**
     * Starts at false so an observer sees no loading before any request has begun.
     */
    private val paymentLoading = MutableLiveData(false)
    private val paymentLoadingLiveData: LiveData<Boolean>
        get() = paymentLoading

    private inner class ConfirmPaymentObserver :
        FlowCollector<ApiResponse<BooleanResponse>> {
        override suspend fun emit(value: ApiResponse<BooleanResponse>) {
            handleResponse(value)
        }

        /**
         * Setting value needs the main thread; this holds because viewModelScope dispatches on the
         * main dispatcher and a flow emits in its collector's context. Any ApiResponse state other
         * than these three is ignored.
         */
        private fun handleResponse(response: ApiResponse<BooleanResponse>) {
            if (response is ApiResponse.Success) {
                paymentLoading.value = false
                paymentResult.value = response.data
            } else if (response is ApiResponse.Error) {
                errorResponse.value = response.errorResponse
                paymentLoading.value = false
            } else if (response is ApiResponse.Loading) {
                paymentLoading.value = true
            }
        }
    }

    fun getPaymentResult(): LiveData<BooleanResponse> {
        return paymentResultLiveData
    }

    // Get Cashfree order id
    fun getCashfreeOrderId(params: HashMap<String, String>) {
        viewModelScope.launch {
            repository.getCashFreeOrderId(params).collect(CashFreeOrderObserver())
        }
    }

    /**
     * Nullable so clearCashFreeResponse can reset it and observers can tell a consumed order from
     * a new one.
     */
    private val cashFreeResponse = MutableLiveData<CashFreeResponse?>()
    private val cashFreeResponseLiveData: LiveData<CashFreeResponse?>
        get() = cashFreeResponse

    private inner class CashFreeOrderObserver :
        FlowCollector<ApiResponse<CashFreeResponse>> {
        override suspend fun emit(value: ApiResponse<CashFreeResponse>) {
            handleResponse(value)
        }

        /**
         * Shares paymentLoading with the payment confirmation, so one loading flag covers both
         * creating the order and confirming it.
         */
        private fun handleResponse(response: ApiResponse<CashFreeResponse>) {
            if (response is ApiResponse.Success) {
                paymentLoading.value = false
                cashFreeResponse.value = response.data
            } else if (response is ApiResponse.Error) {
                errorResponse.value = response.errorResponse
                paymentLoading.value = false
            } else if (response is ApiResponse.Loading) {
                paymentLoading.value = true
            }
        }
    }

    fun getCashFreeResponse(): LiveData<CashFreeResponse?> {
        return cashFreeResponseLiveData
    }

    /**
     * All four collectors write here, and a later error replaces an earlier one.
     */
    private val errorResponse = MutableLiveData<ErrorResponse>()
    private val errorResponseLiveData: LiveData<ErrorResponse>
        get() = errorResponse

    fun getError(): LiveData<ErrorResponse> {
        return errorResponseLiveData
    }

    /**
     * Observers receive null after this call, so they must treat null as no pending order.
     */
    fun clearCashFreeResponse() {
        cashFreeResponse.value = null
    }

    fun updateCompetitorAppInfo(hashMap: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.updateCompetitorAppInfo(hashMap).collect(CompetitorInfoObserver())
        }
    }

    private val competitorInfo = MutableLiveData<BooleanResponse>()
    private val competitorInfoLiveData: LiveData<BooleanResponse>
        get() = competitorInfo

    private inner class CompetitorInfoObserver :
        FlowCollector<ApiResponse<BooleanResponse>> {
        override suspend fun emit(value: ApiResponse<BooleanResponse>) {
            handleResponse(value)
        }

        private fun handleResponse(response: ApiResponse<BooleanResponse>) {
            if (response is ApiResponse.Success) {
                competitorLoading.value = false
                competitorInfo.value = response.data
            } else if (response is ApiResponse.Error) {
                errorResponse.value = response.errorResponse
                competitorLoading.value = false
            } else if (response is ApiResponse.Loading) {
                competitorLoading.value = true
            }
        }
    }

    /**
     * Kept apart from paymentLoading so the competitor update does not toggle the payment loading
     * state.
     */
    private val competitorLoading = MutableLiveData(false)
    private val competitorLoadingLiveData: LiveData<Boolean>
        get() = competitorLoading

    fun verifyGooglePayments(params: HashMap<String, String>) {
        viewModelScope.launch {
            // A new GooglePaymentObserver is created for every emitted item, and each item is cast
            // before it is handled.
            repository.verifyGooglePayment(params)
                .collect { GooglePaymentObserver().emit(it as ApiResponse<BooleanResponse>) }
        }
    }

    private inner class GooglePaymentObserver :
        FlowCollector<ApiResponse<BooleanResponse>> {
        override suspend fun emit(value: ApiResponse<BooleanResponse>) {
            handleResponse(value)
        }

        /**
         * Writes the same paymentResult as ConfirmPaymentObserver, so getPaymentResult reports
         * results from both Cashfree confirmation and Google verification.
         */
        private fun handleResponse(response: ApiResponse<BooleanResponse>) {
            if (response is ApiResponse.Success) {
                paymentLoading.value = false
                paymentResult.value = response.data
            } else if (response is ApiResponse.Error) {
                errorResponse.value = response.errorResponse
                paymentLoading.value = false
            } else if (response is ApiResponse.Loading) {
                paymentLoading.value = true
            }
        }
    }

}
