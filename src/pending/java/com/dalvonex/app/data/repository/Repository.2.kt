package com.dalvonex.app.data.repository

import com.dalvonex.app.data.api.AuthorisedRestApiService
import com.dalvonex.app.domain.model.ApiResponse
import java.util.HashMap
import kotlinx.coroutines.flow.flow

// Flows that call the authorised API for mandate payments, app update checks, campaign
// claims, cash-free payments and profile connections, and turn each outcome into an ApiResponse.
class Repository(
    private val authorisedRestApiService: AuthorisedRestApiService
) {

    fun cancelMandatePayment(params: HashMap<String, String>) = flow {
        // Loading is emitted before the request so collectors can show progress. This flow is
        // cold, so each collection sends the request again.
        emit(ApiResponse.Loading)
        try {
            val response = authorisedRestApiService.cancelMandate(params)
            emit(ApiResponse.Success(response))
        } catch (e: Throwable) {
            // A failed call is emitted as an Error value instead of being rethrown, so collectors
            // see Loading and then Error.
            emit(ApiResponse.Error(parseErrorBody(e)))
        }
    }

    fun checkMandateStatus(params: HashMap<String, Any>) = flow {
        emit(ApiResponse.Loading)
        try {
            val response = authorisedRestApiService.phonePeMandateStatus(params)
            emit(ApiResponse.Success(response))
        } catch (e: Throwable) {
            emit(ApiResponse.Error(parseErrorBody(e)))
        }
    }

    fun checkUpdateApp(params: HashMap<String, String>) = flow {
        emit(ApiResponse.Loading)
        // Only the API call sits inside the try, so an exception thrown by the collector during
        // the emit below is not turned into an Error.
        val response = try {
            ApiResponse.Success(authorisedRestApiService.checkUpdateApp(params))
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(response)
    }

    fun claimCampaign(params: HashMap<String, String>) = flow {
        emit(ApiResponse.Loading)
        try {
            val response = authorisedRestApiService.campaignClaim(params)
            emit(ApiResponse.Success(response))
        } catch (e: Throwable) {
            emit(ApiResponse.Error(parseErrorBody(e)))
        }
    }

    fun confirmCashFreePayment(params: HashMap<String, String>) = flow {
        emit(ApiResponse.Loading)
        val response = try {
            ApiResponse.Success(authorisedRestApiService.verifySubscriptionCashFree(params))
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(response)
    }

    fun connectProfile(params: HashMap<String, Any>) = flow {
        emit(ApiResponse.Loading)
        val response = try {
            ApiResponse.Success(authorisedRestApiService.likeUser(params))
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(response)
    }

}
