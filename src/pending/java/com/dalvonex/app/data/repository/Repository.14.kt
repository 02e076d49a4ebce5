package com.dalvonex.app.data.repository

import com.dalvonex.app.data.api.AuthorisedRestApiService
import com.dalvonex.app.data.api.UnAuthorisedRestApiService
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.domain.model.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.HashMap
import okhttp3.ResponseBody

/**
 * Each method returns a cold flow. The request is sent only when the flow is collected, and it is
 * sent again on every new collection. Loading is always emitted first, then a Success or an Error.
 */
class Repository(
    private val unAuthorisedRestApiService: UnAuthorisedRestApiService,
    private val authorisedRestApiService: AuthorisedRestApiService
) {

    fun unlikeChat(params: HashMap<String, Any>): Flow<ApiResponse<BooleanResponse>> {
        return flow {
            emit(ApiResponse.Loading)
            emit(
                try {
                    val response = authorisedRestApiService.unLikeChat(params)
                    ApiResponse.Success(response)
                } catch (e: Throwable) {
                    // Failures become an Error value instead of being thrown, so collectors need
                    // no catch of their own.
                    ApiResponse.Error(parseErrorBody(e))
                }
            )
        }
    }

    fun unmatchUser(parmas: HashMap<String, Any>): Flow<ApiResponse<BooleanResponse>> {
        return flow {
            emit(ApiResponse.Loading)
            emit(
                try {
                    val response = authorisedRestApiService.unmatchUser(parmas)
                    ApiResponse.Success(response)
                } catch (e: Throwable) {
                    ApiResponse.Error(parseErrorBody(e))
                }
            )
        }
    }

    fun upateSurveyResponse(parmas: HashMap<String, Any>): Flow<ApiResponse<BooleanResponse>> {
        return flow {
            emit(ApiResponse.Loading)
            emit(
                try {
                    val response = authorisedRestApiService.updateSurvey(parmas)
                    ApiResponse.Success(response)
                } catch (e: Throwable) {
                    ApiResponse.Error(parseErrorBody(e))
                }
            )
        }
    }

    fun updateAccountJourney(): Flow<ApiResponse<ResponseBody>> = flow {
        emit(ApiResponse.Loading)
        try {
            // The raw ResponseBody is emitted unparsed, so the collector reads and closes it.
            val responseBody = authorisedRestApiService.updateCommunityMessageAgreed()
            emit(ApiResponse.Success(responseBody))
        } catch (e: Throwable) {
            emit(ApiResponse.Error(parseErrorBody(e)))
        }
    }

    fun updateAdjust(params: HashMap<String, String>): Flow<ApiResponse<ResponseBody>> =
        flow {
            emit(ApiResponse.Loading)
            try {
                // Unlike every other call here, this one goes through the unauthorised service.
                val responseBody = unAuthorisedRestApiService.updateAdjust(params)
                emit(ApiResponse.Success(responseBody))
            } catch (e: Throwable) {
                emit(ApiResponse.Error(parseErrorBody(e)))
            }
        }

    fun updateCompetitorAppInfo(params: HashMap<String, Any>): Flow<ApiResponse<BooleanResponse>> =
        flow {
            emit(ApiResponse.Loading)
            try {
                val response = authorisedRestApiService.updateCompetitorAppInfo(params)
                emit(ApiResponse.Success(response))
            } catch (e: Throwable) {
                emit(ApiResponse.Error(parseErrorBody(e)))
            }
        }

}
