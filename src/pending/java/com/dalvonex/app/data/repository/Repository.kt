package com.dalvonex.app.data.repository

import app.util.EventLogger

import app.util.DeviceInfo
import app.util.logException
import com.dalvonex.app.data.api.AuthorisedRestApiService
import com.dalvonex.app.data.api.DownloaderService
import com.dalvonex.app.data.api.NotificationService
import com.dalvonex.app.data.api.UnAuthorisedRestApiService
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.ErrorResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.HttpException

class Repository(
    private val appInfo: DeviceInfo,
    private val eventLogger: EventLogger,
    private val unAuthorisedRestApiService: UnAuthorisedRestApiService,
    private val authorisedRestApiService: AuthorisedRestApiService,
    private val downloaderService: DownloaderService,
    private val notificationService: NotificationService,
) {

    /**
     * Every failure is logged here before mapping, so callers need not log it again.
     */
    private fun parseErrorBody(throwable: Throwable): ErrorResponse {
        logException(throwable)
        return try {
            // Only an HttpException carries an error body; any other throwable yields null here.
            // string() consumes the body, so it cannot be read a second time.
            val errorBody = (throwable as? HttpException)?.response()?.errorBody()?.string()
            // Gson returns null for a null or empty body, which falls through to the "Unknown
            // Error" fallback. A body that is not valid JSON throws instead and lands in the catch
            // below.
            Gson().fromJson(errorBody, ErrorResponse::class.java)
                ?: ErrorResponse("Unknown Error", "An unknown error occurred", false)
        } catch (e: Exception) {
            ErrorResponse("Network Error", "Failed to fetch data from the server", true)
        }
    }

    /**
     * Each collection of this cold flow repeats the request. Collectors get Loading first, then
     * exactly one Success or Error.
     */
    fun addFCMToken(params: HashMap<String, String>): Flow<ApiResponse<ResponseBody>> = flow {
        emit(ApiResponse.Loading)
        // The result is built before emitting so that only the service call, not the emit, sits
        // inside the try.
        val result = try {
            val res: ResponseBody = authorisedRestApiService.addFcmToken(params)
            ApiResponse.Success(res)
        } catch (throwable: Throwable) {
            ApiResponse.Error(parseErrorBody(throwable))
        }
        emit(result)
    }

    fun appLaunch(): Flow<ApiResponse<ResponseBody>> = flow {
        emit(ApiResponse.Loading)
        try {
            val res = authorisedRestApiService.appLaunch()
            emit(ApiResponse.Success(res))
        } catch (throwable: Throwable) {
            emit(ApiResponse.Error(parseErrorBody(throwable)))
        }
    }

    fun activateAccount(): Flow<ApiResponse<BooleanResponse>> = flow {
        emit(ApiResponse.Loading)
        val result = try {
            val response = authorisedRestApiService.activateAccount()
            ApiResponse.Success(response)
        } catch (throwable: Throwable) {
            ApiResponse.Error(parseErrorBody(throwable))
        }
        emit(result)
    }

    fun boostProfile(): Flow<ApiResponse<BooleanResponse>> = flow {
        emit(ApiResponse.Loading)
        val result = try {
            val response = authorisedRestApiService.boostProfile()
            ApiResponse.Success(response)
        } catch (throwable: Throwable) {
            ApiResponse.Error(parseErrorBody(throwable))
        }
        emit(result)
    }

    fun acceptInvite(params: HashMap<String, Any>): Flow<ApiResponse<BooleanResponse>> = flow {
        emit(ApiResponse.Loading)
        val result = try {
            val response = authorisedRestApiService.acceptInvite(params)
            ApiResponse.Success(response)
        } catch (throwable: Throwable) {
            ApiResponse.Error(parseErrorBody(throwable))
        }
        emit(result)
    }
}
