package com.dalvonex.app.data.repository

import com.dalvonex.app.data.api.AuthorisedRestApiService
import com.dalvonex.app.domain.model.ApiResponse
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Flow-returning calls that mark invites and likes as seen, pass an invite or profile,
// read a message, report a profile and reset preferences, each emitting a loading state
// and then a success or error.
class Repository(private val authorisedRestApiService: AuthorisedRestApiService) {

    /**
     * Each collection of this cold flow sends a new request. A collector always gets Loading
     * first, then exactly one Success or Error.
     */
    fun markInvitesAndLikesSeen(): Flow<ApiResponse<*>> = flow {
        emit(ApiResponse.Loading)
        // Any Throwable from the call is turned into an Error value, so a failed request ends the
        // flow normally instead of throwing.
        val result = try {
            ApiResponse.Success(authorisedRestApiService.markLikeAndInviteSeen())
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        // Emitting after the try block means an exception thrown by the collector is not caught
        // and reported as an Error.
        emit(result)
    }

    fun passInvite(params: HashMap<String, Any>): Flow<ApiResponse<*>> = flow {
        emit(ApiResponse.Loading)
        val result = try {
            ApiResponse.Success(authorisedRestApiService.passInvite(params))
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(result)
    }

    fun passProfile(params: HashMap<String, Any>): Flow<ApiResponse<*>> = flow {
        emit(ApiResponse.Loading)
        val result = try {
            ApiResponse.Success(authorisedRestApiService.passProfile(params))
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(result)
    }

    fun readMessage(refId: String): Flow<ApiResponse<*>> = flow {
        emit(ApiResponse.Loading)
        val result = try {
            ApiResponse.Success(authorisedRestApiService.readMessage(refId))
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(result)
    }

    fun reportBlockProfile(params: HashMap<String, Any>): Flow<ApiResponse<*>> = flow {
        emit(ApiResponse.Loading)
        val result = try {
            ApiResponse.Success(authorisedRestApiService.report(params))
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(result)
    }

    fun resetPreferences(hashMap: HashMap<String, Boolean>): Flow<ApiResponse<*>> = flow {
        emit(ApiResponse.Loading)
        val result = try {
            ApiResponse.Success(authorisedRestApiService.resetPref(hashMap))
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(result)
    }
}
