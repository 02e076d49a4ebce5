/*
 * Exposes repository results to a screen as LiveData, either as a fresh LiveData per call for app
 * launch and update checks, or by collecting payment, order-id and competitor flows in
 * viewModelScope into private MutableLiveData. Each collector sets its loading flag to true on
 * Loading and back to false on Success or Error, then stores the data or the error. Confirming and
 * verifying a payment both write the same paymentResult, and all four collectors write one shared
 * errorResponse.
 */
package com.dalvonex.app.presentation.features.splashScreen.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import kotlinx.coroutines.launch

class SplashActivityViewModel(private val repository: Repository) : ViewModel() {

    /**
     * Shared by every collected request, so it holds whichever error arrived last; nothing here
     * resets it.
     */
    private val errorResponse = MutableLiveData<Any?>()
    /**
     * Each call builds a new LiveData that collects the flow while it has active observers, so two
     * calls mean two separate requests.
     */
    fun appLaunchLiveData() = repository.appLaunch().asLiveData()
    fun checkUpdateAppLiveData(hashMap: HashMap<String, String>) =
        repository.checkUpdateApp(hashMap).asLiveData()

    private val cashFreeOrderId = MutableLiveData<Any?>()
    private val paymentResult = MutableLiveData<Any?>()
    private val paymentLoading = MutableLiveData(false)

    fun confirmCashFreePayment(params: HashMap<String, String>) {
        // viewModelScope runs on the main dispatcher, which is what allows the direct value
        // assignments below; these need the main thread.
        viewModelScope.launch {
            repository.confirmCashFreePayment(params).collect { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        paymentLoading.value = false
                        paymentResult.value = response.data
                    }

                    is ApiResponse.Error -> {
                        errorResponse.value = response.errorResponse
                        paymentLoading.value = false
                    }

                    is ApiResponse.Loading -> {
                        paymentLoading.value = true
                    }
                }
            }
        }
    }

    /**
     * Publishes into the same paymentResult as confirmCashFreePayment, so a value alone does not
     * tell which request produced it.
     */
    fun verifyGooglePayment(params: HashMap<String, String>) {
        viewModelScope.launch {
            repository.verifyGooglePayment(params).collect { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        paymentLoading.value = false
                        paymentResult.value = response.data
                    }

                    is ApiResponse.Error -> {
                        errorResponse.value = response.errorResponse
                        paymentLoading.value = false
                    }

                    is ApiResponse.Loading -> {
                        paymentLoading.value = true
                    }
                }
            }
        }
    }

    fun paymentResultLiveData(): LiveData<Any?> = paymentResult

    /**
     * Sends its result to cashFreeOrderId rather than paymentResult and shares the paymentLoading
     * flag, so overlapping payment calls leave that flag showing the last response.
     */
    fun getCashFreeOrderId(params: HashMap<String, String>) {
        viewModelScope.launch {
            repository.getCashFreeOrderId(params).collect { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        paymentLoading.value = false
                        cashFreeOrderId.value = response.data
                    }

                    is ApiResponse.Error -> {
                        errorResponse.value = response.errorResponse
                        paymentLoading.value = false
                    }

                    is ApiResponse.Loading -> {
                        paymentLoading.value = true
                    }
                }
            }
        }
    }

    fun cashFreeOrderIdLiveData(): LiveData<Any?> = cashFreeOrderId

    private val competitorResult = MutableLiveData<Any?>()
    private val competitorLoading = MutableLiveData(false)

    fun errorLiveData(): LiveData<Any?> = errorResponse

    /**
     * LiveData replays its latest value to each new observer, for example after a configuration
     * change; resetting to null stops an old order id from being delivered again, so observers
     * must handle null.
     */
    fun clearCashFreeOrderId() {
        cashFreeOrderId.value = null // Clear the LiveData
    }

    /**
     * Uses the same Loading, Success and Error mapping but its own loading flag and result, while
     * errors still go to the shared errorResponse.
     */
    fun updateCompetitorAppInfo(hashMap: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.updateCompetitorAppInfo(hashMap).collect { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        competitorLoading.value = false
                        competitorResult.value = response.data
                    }

                    is ApiResponse.Error -> {
                        errorResponse.value = response.errorResponse
                        competitorLoading.value = false
                    }

                    is ApiResponse.Loading -> {
                        competitorLoading.value = true
                    }
                }
            }
        }
    }


}
