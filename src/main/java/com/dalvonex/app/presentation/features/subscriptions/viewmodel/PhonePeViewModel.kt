/*
 * Runs subscription payment and mandate requests through the repository and exposes each outcome
 * as LiveData for the UI to observe. Every public method launches a coroutine in viewModelScope
 * and collects a flow of ApiResponse. Loading, Success and Error emissions are mapped onto a
 * loading flag, a result holder or the shared error holder. The two payment calls share
 * paymentLoading, and the VPA and mandate-creation calls share mandateLoading. No method here
 * requires another to run first.
 */
package com.dalvonex.app.presentation.features.subscriptions.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.subscriptions.CashFreeResponse
import com.dalvonex.app.data.response.subscriptions.PhonePeMandateResponse
import com.dalvonex.app.models.responses.ErrorResponse
import kotlinx.coroutines.launch

internal class PhonePeViewModel(private val repository: Repository): ViewModel() {

    /**
     * Receives the VPA check result; it is written only on Success, so an Error leaves the
     * previous value in place.
     */
    private val vpaResult = MutableLiveData<BooleanResponse?>()
    val vpaResultLiveData: LiveData<BooleanResponse?> = vpaResult
    private val cashFreeOrderIdResult = MutableLiveData<CashFreeResponse?>()
    val cashFreeOrderIdLiveData :LiveData<CashFreeResponse?> = cashFreeOrderIdResult
    private val paymentResult = MutableLiveData<BooleanResponse?>()
    val paymentResultLiveData :LiveData<BooleanResponse?> = paymentResult
    /**
     * Written only by recreateMandate, while createMandateResult below is written only by
     * createMandate2, so observers can tell which call produced a mandate.
     */
    private val mandateCreateResult = MutableLiveData<PhonePeMandateResponse?>()
    val mandateCreateResultLiveData :LiveData<PhonePeMandateResponse?> = mandateCreateResult
    private val createMandateResult = MutableLiveData<PhonePeMandateResponse?>()
    val createMandateResultLiveData :LiveData<PhonePeMandateResponse?> = createMandateResult
    private val mandateStatusResult = MutableLiveData<PhonePeMandateResponse?>()
    val mandateStatusLiveData :LiveData<PhonePeMandateResponse?> = mandateStatusResult
    /**
     * Only the two payment calls write here; failures of the VPA, mandate-creation and
     * mandate-status calls never reach this holder.
     */
    private val errorResponse = MutableLiveData<ErrorResponse?>()
    val errorResponseLiveData :LiveData<ErrorResponse?> = errorResponse
    /**
     * Shared by getCashFreeOrderId5 and confirmCashFreePayment6, so it shows whatever Loading,
     * Success or Error either call emitted most recently.
     */
    private val paymentLoading = MutableLiveData(false)
    val paymentLoadingLiveData :LiveData<Boolean> = paymentLoading
    /**
     * Shared by verifyVpaId2, createMandate2 and recreateMandate; as with paymentLoading, the last
     * emission from any of them sets it.
     */
    private val mandateLoading = MutableLiveData(false)
    val mandateLoadingLiveData :LiveData<Boolean> = mandateLoading


    /**
     * Sets mandateLoading to true on Loading and back to false on Success or Error, and publishes
     * the VPA result only on Success.
     */
    fun verifyVpaId2(hashMap: HashMap<String, String>){
        viewModelScope.launch {
            repository.verifyVpaId(hashMap).collect { result ->
                when (result) {
                    is ApiResponse.Success -> {
                        mandateLoading.value = false
                        vpaResult.value = result.data
                    }

                    is ApiResponse.Error -> {
                        mandateLoading.value = false
                    }

                    is ApiResponse.Loading -> {
                        mandateLoading.value = true
                    }


                }
            }
        }
    }

    /**
     * Publishes only Success data; Loading and Error are ignored, so no loading flag or error
     * holder changes during a status check.
     */
    fun checkMandateStatus2(hashMap: HashMap<String, String>){
        viewModelScope.launch {
            // The cast reinterprets the same map object for the repository's parameter type; no
            // copy is made.
            repository.checkMandateStatus((hashMap as HashMap<String, Any>)).collect { result ->
                when (result) {
                    is ApiResponse.Success -> {
                        mandateStatusResult.value = result.data
                    }

                    is ApiResponse.Error -> {
                    }

                    is ApiResponse.Loading -> {
                    }
                }
            }
        }
    }

    /**
     * Confirms a payment, clearing paymentLoading on both outcomes and routing Error details to
     * errorResponse before the flag is cleared.
     */
    fun confirmCashFreePayment6(params: HashMap<String, String>){
        viewModelScope.launch {
            repository.confirmCashFreePayment(params).collect { result ->
                when (result) {
                    is ApiResponse.Success -> {
                        paymentLoading.value = false
                        paymentResult.value = result.data
                    }

                    is ApiResponse.Error -> {
                        errorResponse.value= result.errorResponse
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
     * Same repository call as recreateMandate; the only difference is that the result lands in
     * createMandateResult.
     */
    fun createMandate2(hashMap: HashMap<String, String>){
        viewModelScope.launch {
            repository.createMandate((hashMap as HashMap<String, Any?>)).collect { result ->
                when (result) {
                    is ApiResponse.Success -> {
                        mandateLoading.value = false
                        // Narrows the Success payload to a nullable PhonePeMandateResponse before
                        // storing it.
                        createMandateResult.value = result.data as PhonePeMandateResponse?
                    }

                    is ApiResponse.Error -> {
                        mandateLoading.value = false
                    }

                    is ApiResponse.Loading -> {
                        mandateLoading.value = true
                    }


                }
            }
        }
    }
    /**
     * Same repository call as createMandate2, but Success is stored in mandateCreateResult, so
     * observers of the other holder are not notified.
     */
    fun recreateMandate(hashMap: HashMap<String, String>){
        viewModelScope.launch {
            repository.createMandate((hashMap as HashMap<String, Any?>)).collect { result ->
                when (result) {
                    is ApiResponse.Success -> {
                        mandateLoading.value = false
                        mandateCreateResult.value = result.data as PhonePeMandateResponse?
                    }

                    is ApiResponse.Error -> {
                        mandateLoading.value = false
                    }

                    is ApiResponse.Loading -> {
                        mandateLoading.value = true
                    }


                }
            }
        }
    }

    /**
     * Requests an order id under paymentLoading, storing the response on Success and the error
     * body on Error.
     */
    fun getCashFreeOrderId5(params: HashMap<String, String>){
        viewModelScope.launch {
            repository.getCashFreeOrderId(params).collect { result ->
                when (result) {
                    is ApiResponse.Success -> {
                        paymentLoading.value = false
                        cashFreeOrderIdResult.value = result.data
                    }

                    is ApiResponse.Error -> {
                     errorResponse.value= result.errorResponse
                        paymentLoading.value = false
                    }

                    is ApiResponse.Loading -> {
                        paymentLoading.value = true
                    }
                }
            }
        }
    }
}
