package com.dalvonex.app.data.repository

import app.util.Logger
import com.dalvonex.app.data.api.AuthorisedRestApiService
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.ProfileResponse
import com.dalvonex.app.domain.model.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.HashMap

// Subscription and toggle calls. Each one emits a loading state, calls the
// API service, and then emits either the success or the parsed error.
class Repository(
    private val authorisedRestApiService: AuthorisedRestApiService
) {

    companion object {
        private const val TAG = "Repository"
    }

    /**
     * Params go to the service unchanged and no keys are checked here.
     */
    fun subscribeEmail(params: HashMap<String, String>): Flow<ApiResponse<ProfileResponse>> =
        flow {
            // The flow is cold, so every collection emits Loading again and repeats the network
            // call. A collector always sees Loading, then exactly one Success or Error.
            emit(ApiResponse.Loading)
            // The result is built inside the try and emitted after it, so only the API call is
            // guarded. Emitting inside the try would also catch exceptions thrown by the
            // collector, which Flow's exception transparency forbids.
            val response = try {
                val profile = authorisedRestApiService.subscribeMail(params)
                ApiResponse.Success(profile)
            } catch (e: Throwable) {
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(response)
        }

    fun subscribeSms(params: HashMap<String, String>): Flow<ApiResponse<ProfileResponse>> =
        flow {
            emit(ApiResponse.Loading)
            val response = try {
                val profile = authorisedRestApiService.subscribeSms(params)
                ApiResponse.Success(profile)
            } catch (e: Throwable) {
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(response)
        }

    /**
     * Each collection sends a new toggle request, so collecting this flow twice calls the endpoint
     * twice.
     */
    fun toggleProfileSharing(): Flow<ApiResponse<BooleanResponse>> =
        flow {
            emit(ApiResponse.Loading)
            val response = try {
                val profile = authorisedRestApiService.toggleProfileSharing()
                ApiResponse.Success(profile)
            } catch (e: Throwable) {
                Logger.e("hideName: ${e.message}", e, TAG)
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(response)
        }

    fun toggleProfileIncognito(): Flow<ApiResponse<BooleanResponse>> =
        flow {
            emit(ApiResponse.Loading)
            val response = try {
                val profile = authorisedRestApiService.toggleProfileIncognito()
                ApiResponse.Success(profile)
            } catch (e: Throwable) {
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(response)
        }

    fun toggleHideFirstName(): Flow<ApiResponse<BooleanResponse>> =
        flow {
            emit(ApiResponse.Loading)
            val response = try {
                val profile = authorisedRestApiService.hideFirstName()
                ApiResponse.Success(profile)
            } catch (e: Throwable) {
                Logger.e("hideName: ${e.message}", e, TAG)
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(response)
        }

    fun toggleConciergeBadge(): Flow<ApiResponse<BooleanResponse>> =
        flow {
            emit(ApiResponse.Loading)
            val response = try {
                val profile = authorisedRestApiService.toggleConciergeBadge()
                ApiResponse.Success(profile)
            } catch (e: Throwable) {
                Logger.e("hideName: ${e.message}", e, TAG)
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(response)
        }

}
