package com.dalvonex.app.data.repository

import com.dalvonex.app.data.api.AuthorisedRestApiService
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.applicationFields.UserInterests
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody

// Flow-based API calls that emit loading first, then success or a parsed error.
class Repository(private val authorisedRestApiService: AuthorisedRestApiService) {

    /**
     * Cold flow: nothing is sent until it is collected, and each new collection sends the request
     * again. Each collection emits Loading, then one Success or Error.
     */
    fun updatePopupAction(
        popupType: String
    ): Flow<ApiResponse<BooleanResponse>> = flow {
        // Loading comes before the request, so collectors see it first even when the call fails.
        emit(ApiResponse.Loading)
        try {
            val response = authorisedRestApiService.updatePopupAction(popupType)
            emit(ApiResponse.Success(response))
        } catch (e: Throwable) {
            // Any Throwable from the call ends as an Error value instead of ending the flow with
            // an exception.
            val errorMessage = parseErrorBody(e)
            emit(ApiResponse.Error(errorMessage))
        }
    }

    fun updateCuratorFeedbackPopup(
        params: HashMap<String, Any>
    ): Flow<ApiResponse<BooleanResponse>> = flow {
        emit(ApiResponse.Loading)
        try {
            val response = authorisedRestApiService.updateCuratorFeedbackPopup(params)
            emit(ApiResponse.Success(response))
        } catch (e: Throwable) {
            val errorMessage = parseErrorBody(e)
            emit(ApiResponse.Error(errorMessage))
        }
    }

    /**
     * Success carries a raw OkHttp ResponseBody, which the collector has to read or close.
     */
    fun updateEventPopup(
        params: HashMap<String, String>
    ): Flow<ApiResponse<ResponseBody>> = flow {
        emit(ApiResponse.Loading)
        try {
            val response = authorisedRestApiService.updateEventPopup(params)
            emit(ApiResponse.Success(response))
        } catch (e: Throwable) {
            val errorMessage = parseErrorBody(e)
            emit(ApiResponse.Error(errorMessage))
        }
    }



    fun updateIceBreaker(
        hashMap: HashMap<String, Any>
    ): Flow<ApiResponse<SaveProfileResponse?>> = flow {

        emit(ApiResponse.Loading)

        // Emitting after the try means an exception thrown by the collector during emit is not
        // caught here and turned into an Error.
        val result = try {
            val response = authorisedRestApiService.updateIcebreaker(hashMap)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(result)
    }

    fun updatePhilosophy(
        hashMap: HashMap<String, Any>
    ): Flow<ApiResponse<SaveProfileResponse?>> = flow {

        emit(ApiResponse.Loading)

        val result = try {
            val response = authorisedRestApiService.updatePhilosophy(hashMap)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(result)
    }


    fun updateInterests(
        userInterests: UserInterests
    ): Flow<ApiResponse<SaveProfileResponse?>> = flow {

        emit(ApiResponse.Loading)

        val result = try {
            val response = authorisedRestApiService.updateInterests(userInterests)
            ApiResponse.Success(response)
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(result)
    }


}
