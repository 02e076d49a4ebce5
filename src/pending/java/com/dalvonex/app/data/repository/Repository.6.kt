package com.dalvonex.app.data.repository

import android.location.Location
import com.dalvonex.app.data.api.AuthorisedRestApiService
import com.dalvonex.app.data.response.home.edit_profile.IntroQuestionResponse
import com.dalvonex.app.data.response.onboarding.FormattedAddress
import com.dalvonex.app.domain.model.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

// Fetches remote data and exposes it as flows of ApiResponse values.
class Repository(
    private val authorisedRestApiService: AuthorisedRestApiService,
) {
    /**
     * Each flow here is cold: every collection emits Loading, makes one fresh request, then emits
     * exactly one Success or Error.
     */
    fun getInvitesAndLikesList(params: HashMap<String, Any>): Flow<ApiResponse<*>> =
        flow {
            emit(ApiResponse.Loading)
            val apiResponse =
                withContext(Dispatchers.IO) {
                    try {
                        val response = authorisedRestApiService.getInvitesAndLikes(params)
                        ApiResponse.Success(response)
                    } catch (e: Throwable) {
                        // Any Throwable ends the flow with an Error built from parseErrorBody
                        // rather than propagating to the collector.
                        ApiResponse.Error(parseErrorBody(e))
                    }
                }
            emit(apiResponse)
        }

    fun getLikesList(params: HashMap<String, String>): Flow<ApiResponse<*>> =
        flow {
            emit(ApiResponse.Loading)
            val apiResponse =
                try {
                    val response = authorisedRestApiService.userLikesReceived(params)
                    ApiResponse.Success(response)
                } catch (e: Throwable) {
                    ApiResponse.Error(parseErrorBody(e))
                }
            emit(apiResponse)
        }

    fun getLikedUsers(
        params: HashMap<String, String>,
        fetchLikes: Boolean,
    ): Flow<ApiResponse<*>> =
        flow {
            emit(ApiResponse.Loading)

            val result =
                try {
                    // True asks for the liked-back list and false for the dated-user list; both go
                    // through the same params and error handling.
                    if (fetchLikes) {
                        val response = authorisedRestApiService.getLikedBackList(params)
                        ApiResponse.Success(response)
                    } else {
                        val response = authorisedRestApiService.getDatedUserList(params)
                        ApiResponse.Success(response)
                    }
                } catch (e: Throwable) {
                    ApiResponse.Error(parseErrorBody(e))
                }

            emit(result)
        }

    fun getMatchesList(params: HashMap<String, Any>): Flow<ApiResponse<*>> =
        flow {
            emit(ApiResponse.Loading)
            val apiResponse =
                try {
                    val response = authorisedRestApiService.getCombinedMessages(params)
                    ApiResponse.Success(response)
                } catch (e: Throwable) {
                    ApiResponse.Error(parseErrorBody(e))
                }
            emit(apiResponse)
        }

    fun getFormattedLocation(location: Location): Flow<ApiResponse<FormattedAddress>> {
        // Built when the method is called, not when the flow is collected, so every collection
        // sends the coordinates from that call.
        val params =
            hashMapOf(
                "latitude" to location.latitude.toString(),
                "longitude" to location.longitude.toString(),
            )
        return flow {
            emit(ApiResponse.Loading)
            val apiResponse =
                try {
                    val response = authorisedRestApiService.getFormattedLocation(params)
                    ApiResponse.Success(response)
                } catch (e: Throwable) {
                    ApiResponse.Error(parseErrorBody(e))
                }
            emit(apiResponse)
        }
    }

    fun getFirebaseToken(): Flow<ApiResponse<String>> =
        flow {
            emit(ApiResponse.Loading)
            val apiResponse =
                try {
                    val json = authorisedRestApiService.getFirebaseToken()
                    // A missing or non-string "firebase_token" throws here, and the catch below
                    // reports it as Error instead of emitting a null token.
                    val token = json["firebase_token"].asString
                    ApiResponse.Success(token)
                } catch (e: Throwable) {
                    ApiResponse.Error(parseErrorBody(e))
                }
            emit(apiResponse)
        }

    fun getIntroQuestions(): Flow<ApiResponse<IntroQuestionResponse>> =
        flow {
            emit(ApiResponse.Loading)
            val response =
                try {
                    val response = authorisedRestApiService.getIntroQuestions()
                    ApiResponse.Success(response)
                } catch (e: Throwable) {
                    ApiResponse.Error(parseErrorBody(e))
                }
            emit(response)
        }
}
