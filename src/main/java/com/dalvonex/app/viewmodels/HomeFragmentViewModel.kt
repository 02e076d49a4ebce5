/*
 * Holds home-screen state as LiveData that is filled from repository flows. Most request methods
 * launch a coroutine in viewModelScope and collect a repository Flow of ApiResponse through a
 * per-call collector. Each collector turns Loading, Success and Error into writes on the shared
 * loading and error LiveData and on one result LiveData. The methods that return asLiveData
 * instead hand the flow straight to the caller and touch no shared state. Screens observe through
 * the read-only getters and call the matching clear method once a one-shot value has been handled.
 */
package com.dalvonex.app.viewmodels

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.domain.model.Profile
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.OwnInfo
import com.dalvonex.app.data.response.subscriptions.SubscriptionAndNotesResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
class HomeFragmentViewModel(
    private val profile: Profile,
    val repository: Repository
) : ViewModel() {

    /**
     * Null means no pending error; the Error branches of most collectors set it, and clearError
     * resets it so a later observer does not get the same error again.
     */
    private val error = MutableLiveData<ErrorResponse?>()
    private val subscriptionAndNotes = MutableLiveData<SubscriptionAndNotesResponse>()
    private val booleanResponse = MutableLiveData<BooleanResponse?>()
    private val adjust = MutableLiveData<Unit>()
    private val fcmToken = MutableLiveData<String?>()
    private val ownInfo = MutableLiveData<OwnInfo?>()
    /**
     * Starts as false, so observers see no spinner before the first request; every collector below
     * sets it to true on Loading and back to false on Success and Error.
     */
    private val loading = MutableLiveData(false)
    private val update = MutableLiveData<Unit>()

    fun getSubscriptionAndNotes(): LiveData<SubscriptionAndNotesResponse> = subscriptionAndNotes
    fun getBooleanResponse(): LiveData<BooleanResponse?> = booleanResponse
    fun getFcmToken(): LiveData<String?> = fcmToken
    fun getOwnInfoData(): LiveData<OwnInfo?> = ownInfo
    fun getError(): LiveData<ErrorResponse?> = error
    fun getLoading(): LiveData<Boolean> = loading

    /**
     * LiveData hands its latest value to each new observer, so these setters let the screen drop a
     * value it has already acted on.
     */
    fun clearError() { error.value = null }
    fun clearFcmToken() { fcmToken.value = null }
    fun clearOwnInfo() { ownInfo.value = null }
    fun clearBooleanResponse() { booleanResponse.value = null }

    /**
     * Each call builds a new LiveData; asLiveData collects the flow only while that LiveData has
     * an active observer.
     */
    fun sendLocation(location: Location) = repository.sendLocation(location).asLiveData()

    fun sendPaymentEvents(hashMap: HashMap<String, Any>) {
        viewModelScope.launch {
            // The map is copied into a HashMap<String, Any?> to fit createEvent, and each element
            // goes to a new PaymentEventCollector, so the result changes no state here.
            repository.createEvent(HashMap<String, Any?>(hashMap)).collect { PaymentEventCollector().emit(it as ApiResponse<BooleanResponse>) }
        }
    }

    fun updateAdjust(params: HashMap<String, String>) = repository.updateAdjust(params).asLiveData()

    fun updateCompetitorAppInfo(hashMap: HashMap<String, Any>) =
        repository.updateCompetitorAppInfo(hashMap).asLiveData()

    fun addFCMToken(params: HashMap<String, String>) {
        viewModelScope.launch {
            // Each element goes to a fresh FcmTokenCollector, which updates loading, error and
            // adjust.
            repository.addFCMToken(params).collect { FcmTokenCollector().emit(it as ApiResponse<Unit>) }
        }
    }

    fun boostProfile() {
        viewModelScope.launch {
            // A new collector per call keeps no state between calls; all results land in the
            // shared LiveData fields.
            repository.boostProfile().collect(BoostProfileCollector())
        }
    }

    fun getFirebaseToken() {
        viewModelScope.launch {
            repository.getFirebaseToken().collect(FirebaseTokenCollector())
        }
    }

    fun getOwnInfo() {
        viewModelScope.launch {
            repository.getOwnInfo().collect(OwnInfoCollector())
        }
    }

    fun getPaymentInfo(params: HashMap<String, String>) {
        viewModelScope.launch {
            repository.getPaymentInfo(params).collect(PaymentInfoCollector())
        }
    }

    // --- Collectors that push API results into the LiveData state ---

    private inner class PaymentInfoCollector : FlowCollector<ApiResponse<SubscriptionAndNotesResponse>> {
        override suspend fun emit(value: ApiResponse<SubscriptionAndNotesResponse>) = handleResponse(value)

        /**
         * Setting value directly needs the main thread; this holds because viewModelScope launches
         * on the main dispatcher, whatever context the repository flow uses upstream.
         */
        private suspend fun handleResponse(apiResponse: ApiResponse<SubscriptionAndNotesResponse>) {
            when (apiResponse) {
                is ApiResponse.Success -> {
                    // A typical flow of Loading then Success moves loading from true to false
                    // before the data arrives, so the spinner hides first.
                    loading.value = false
                    subscriptionAndNotes.value = apiResponse.data
                }
                is ApiResponse.Error -> {
                    error.value = apiResponse.errorResponse
                    loading.value = false
                }
                is ApiResponse.Loading -> loading.value = true
            }
        }
    }

    /**
     * Not an inner class, as it reads and writes none of the view model's fields.
     */
    private class PaymentEventCollector : FlowCollector<ApiResponse<BooleanResponse>> {
        override suspend fun emit(value: ApiResponse<BooleanResponse>) = handleResponse(value)

        private suspend fun handleResponse(apiResponse: ApiResponse<BooleanResponse>) {
            when (apiResponse) {
                is ApiResponse.Success -> { /* no-op */ }
                is ApiResponse.Error -> { /* no-op */ }
                is ApiResponse.Loading -> { /* no-op */ }
            }
        }
    }

    private inner class FcmTokenCollector : FlowCollector<ApiResponse<Unit>> {
        override suspend fun emit(value: ApiResponse<Unit>) = handleResponse(value)

        private suspend fun handleResponse(apiResponse: ApiResponse<Unit>) {
            when (apiResponse) {
                is ApiResponse.Success -> {
                    loading.value = false
                    // Success carries Unit, so only the fact that the call succeeded is recorded.
                    adjust.value = apiResponse.data
                }
                is ApiResponse.Error -> {
                    error.value = apiResponse.errorResponse
                    loading.value = false
                }
                is ApiResponse.Loading -> loading.value = true
            }
        }
    }

    private inner class BoostProfileCollector : FlowCollector<ApiResponse<BooleanResponse>> {
        override suspend fun emit(value: ApiResponse<BooleanResponse>) = handleResponse(value)

        private suspend fun handleResponse(apiResponse: ApiResponse<BooleanResponse>) {
            when (apiResponse) {
                is ApiResponse.Success -> {
                    loading.value = false
                    booleanResponse.value = apiResponse.data
                }
                is ApiResponse.Error -> loading.value = false
                is ApiResponse.Loading -> loading.value = true
            }
        }
    }

    private inner class FirebaseTokenCollector : FlowCollector<ApiResponse<String>> {
        override suspend fun emit(value: ApiResponse<String>) = handleResponse(value)

        private suspend fun handleResponse(apiResponse: ApiResponse<String>) {
            when (apiResponse) {
                is ApiResponse.Success -> {
                    loading.value = false
                    // The token stays set until clearFcmToken, so a screen that re-attaches gets
                    // the same token again unless it clears it.
                    fcmToken.value = apiResponse.data
                }
                is ApiResponse.Error -> {
                    error.value = apiResponse.errorResponse
                    loading.value = false
                }
                is ApiResponse.Loading -> loading.value = true
            }
        }
    }

    private inner class OwnInfoCollector : FlowCollector<ApiResponse<OwnInfo>> {
        override suspend fun emit(value: ApiResponse<OwnInfo>) = handleResponse(value)

        private suspend fun handleResponse(apiResponse: ApiResponse<OwnInfo>) {
            when (apiResponse) {
                is ApiResponse.Success -> {
                    loading.value = false
                    // Holds the latest OwnInfo until clearOwnInfo sets it back to null.
                    ownInfo.value = apiResponse.data
                }
                is ApiResponse.Error -> {
                    error.value = apiResponse.errorResponse
                    loading.value = false
                }
                is ApiResponse.Loading -> loading.value = true
            }
        }
    }
}
