package com.dalvonex.app.data.repository

import com.dalvonex.app.data.api.AuthorisedRestApiService
import com.dalvonex.app.data.response.discover.Setting
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.ProfileResponse
import com.dalvonex.app.data.response.home.SurveyResponse
import com.dalvonex.app.data.response.home.TopProfileResponse
import com.dalvonex.app.data.response.subscriptions.concierge.StateList
import com.dalvonex.app.domain.model.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.HashMap

// Flow-based API calls that emit a loading state, then either a success or an error built
// from the thrown exception.
class Repository(
    private val authorisedRestApiService: AuthorisedRestApiService
) {

    /**
     * The call runs again each time the flow is collected, not when this function is called.
     * Collectors always see Loading before the single result.
     */
    fun getStateList(country_id: Int): Flow<ApiResponse<StateList>?> = flow {
        emit(ApiResponse.Loading)
        // The try yields a value and emit stays outside it, so an exception thrown by a collector
        // while handling the result is not turned into an Error.
        val response = try {
            ApiResponse.Success(authorisedRestApiService.getStateList(country_id))
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(response)
    }

    fun getSurveyResponse(): Flow<ApiResponse<SurveyResponse?>?> = flow {
        emit(ApiResponse.Loading)
        // The try is evaluated fully before emit runs, so this behaves like the other methods
        // despite the inline form.
        emit(
            try {
                ApiResponse.Success(authorisedRestApiService.getSurvey())
            } catch (e: Throwable) {
                ApiResponse.Error(parseErrorBody(e))
            }
        )
    }

    fun getTopMatchProfiles(): Flow<ApiResponse<TopProfileResponse?>?> = flow {
        emit(ApiResponse.Loading)
        val response = try {
            ApiResponse.Success(authorisedRestApiService.getTopMatchProfiles())
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(response)
    }

    fun getUserDetails(refId: String): Flow<ApiResponse<ProfileResponse?>?> = flow {
        emit(ApiResponse.Loading)
        val responseBody = try {
            ApiResponse.Success(authorisedRestApiService.getUserDetail(refId))
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(responseBody)
    }

    fun getUserSettings(): Flow<ApiResponse<Setting?>?> = flow {
        emit(ApiResponse.Loading)
        val response = try {
            ApiResponse.Success(authorisedRestApiService.getUserSettings())
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(response)
    }

    /**
     * The map goes to the service unchanged, and its keys are not checked here.
     */
    fun likeBackProfile(params: HashMap<String, Any>): Flow<ApiResponse<BooleanResponse?>?> = flow {
        emit(ApiResponse.Loading)
        val response = try {
            ApiResponse.Success(authorisedRestApiService.likeBackProfile(params))

        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(response)
    }

    fun likeChat(params: HashMap<String, Any>): Flow<ApiResponse<BooleanResponse?>?> = flow {
        emit(ApiResponse.Loading)
        val response = try {
            ApiResponse.Success(authorisedRestApiService.likeChat(params))
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(response)
    }

}
