package com.dalvonex.app.data.repository

import app.util.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.dalvonex.app.data.api.AuthorisedRestApiService
import com.dalvonex.app.data.api.UnAuthorisedRestApiService
import com.dalvonex.app.data.response.home.MatchesUserHash
import com.dalvonex.app.data.response.home.OwnInfo
import com.dalvonex.app.data.response.home.chat.CombinedMatchesResponse
import com.dalvonex.app.data.response.imageInappropriate.InappropriateImageResponse
import com.dalvonex.app.data.response.login.PhoneCodeResponse
import com.dalvonex.app.data.response.subscriptions.SubscriptionAndNotesResponse
import com.dalvonex.app.domain.model.ApiResponse
import java.util.HashMap

/**
 * Every method returns a cold flow, so each new collector sends its own request and re-runs the
 * whole sequence.
 */
class Repository(
    private val unAuthorisedRestApiService: UnAuthorisedRestApiService,
    private val authorisedRestApiService: AuthorisedRestApiService,
) {

    /**
     * Emits Loading first, then exactly one Success or Error, so collectors can rely on a terminal
     * state after Loading.
     */
    fun getMatchesPaginate(params: HashMap<String, Any>): Flow<ApiResponse<MatchesUserHash>> {
        return flow {
            emit(ApiResponse.Loading)
            // Any Throwable from the call becomes an Error value, so collectors do not need their
            // own catch.
            try {
                val response = authorisedRestApiService.getMatchesScroll(params)
                emit(ApiResponse.Success(response))
            } catch (e: Throwable) {
                emit(ApiResponse.Error(parseErrorBody(e)))
            }
        }
    }

    fun getMoreMessagesList(params: HashMap<String, Any>): Flow<ApiResponse<CombinedMatchesResponse>> =
        flow {
            emit(ApiResponse.Loading)
            try {
                val response = authorisedRestApiService.getMoreMessagesList(params)
                emit(ApiResponse.Success(response ))
            } catch (e: Throwable) {
                emit(ApiResponse.Error(parseErrorBody(e)))
            }
        }

    fun getOwnInfo(): Flow<ApiResponse<OwnInfo>> = flow {
        emit(ApiResponse.Loading)
        try {
            val response = authorisedRestApiService.getOwnInfo()
            emit(ApiResponse.Success(response))
        } catch (e: Throwable) {
            emit(ApiResponse.Error(parseErrorBody(e)))
        }
    }

    fun getPaymentInfo(params: HashMap<String, String>): Flow<ApiResponse<SubscriptionAndNotesResponse>> =
        flow {
            emit(ApiResponse.Loading)
            try {
                val response: SubscriptionAndNotesResponse =
                    authorisedRestApiService.getPaymentInfo(params)
                emit(ApiResponse.Success(response ))
            } catch (e: Throwable) {
                // This is the only method that logs the failure before turning it into an Error.
                Logger.logError("getSubscriptionAndNote: " + e.message, e, "Repository")
                emit(ApiResponse.Error(parseErrorBody(e)))
            }
        }


    fun getPhoneCodes(): Flow<ApiResponse<PhoneCodeResponse>> = flow {
        emit(ApiResponse.Loading)
        try {
            // This is the only request here that goes through the unauthorised service.
            val response = unAuthorisedRestApiService.getPhoneCodes()
            emit(ApiResponse.Success(response))
        } catch (e: Throwable) {
            emit(ApiResponse.Error(parseErrorBody(e)))
        }
    }

    fun getPhotos(): Flow<ApiResponse<InappropriateImageResponse>> = flow {
        emit(ApiResponse.Loading)
        try {
            val response = authorisedRestApiService.getPhotos()
            emit(ApiResponse.Success(response))
        } catch (e: Throwable) {
            emit(ApiResponse.Error(parseErrorBody(e)))
        }
    }

}
