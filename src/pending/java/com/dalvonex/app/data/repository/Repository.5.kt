package com.dalvonex.app.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import com.dalvonex.app.data.api.AuthorisedRestApiService
import com.dalvonex.app.data.response.autoPopup.AutoPopupResponse
import com.dalvonex.app.data.response.concierge.ConciergeListResponse
import com.dalvonex.app.data.response.contacts.FetchContactList
import com.dalvonex.app.data.response.home.CommunityListResponse
import com.dalvonex.app.data.response.subscriptions.CashFreeResponse
import com.dalvonex.app.domain.model.ApiResponse
import java.util.HashMap

/**
 * Each method returns a cold flow. Nothing is requested until it is collected, and every new
 * collector repeats the network call.
 */
class Repository(
    private val authorisedRestApiService: AuthorisedRestApiService
) {

    /**
     * Each collection emits exactly two values: Loading first, then either Success or Error.
     */
    fun getAutoPopupData(): Flow<ApiResponse<AutoPopupResponse>> {
        return flow {
            emit(ApiResponse.Loading)
            // The result is built inside the try and emitted after it. An exception thrown by the
            // collector while handling that emission is therefore not caught here and turned into
            // Error.
            val result = try {
                val response = authorisedRestApiService.getAutoPopupData()
                ApiResponse.Success(response)
            } catch (e: Throwable) {
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(result)
        }
    }

    fun getCashFreeOrderId(params: HashMap<String, String>): Flow<ApiResponse<CashFreeResponse>> {
        return flow {
            emit(ApiResponse.Loading)
            val result = try {
                val response = authorisedRestApiService.getCashFreeOrderId(params)
                ApiResponse.Success(response)
            } catch (e: Throwable) {
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(result)
        }
    }

    fun getChatMessages(params: HashMap<String, Any>): Flow<ApiResponse<List<*>>> {
        return flow {
            emit(ApiResponse.Loading)
            try {
                val response = authorisedRestApiService.getChatMessages(params)
                emit(ApiResponse.Success(response))
            } catch (e: Throwable) {
                emit(ApiResponse.Error(parseErrorBody(e)))
            }
        }
    }

    fun getCommunityList(faith: Int): Flow<ApiResponse<CommunityListResponse>> {
        return flow {
            emit(ApiResponse.Loading)
            val result = try {
                // The faith id is sent as its decimal string, so 3 becomes "3".
                val response = authorisedRestApiService.getCommunities(faith.toString())
                ApiResponse.Success(response)
            } catch (e: Throwable) {
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(result)
        }
    }

    fun getConciergeList(
        params: HashMap<String, Any>,
        array : List<Int>
    ): Flow<ApiResponse<ConciergeListResponse>> {
        return flow {
            emit(ApiResponse.Loading)
            val result = try {
                val response = authorisedRestApiService.getConciergeList(params,array)
                ApiResponse.Success(response)
            } catch (e: Throwable) {
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(result)
        }
    }

    fun getContactsList(): Flow<ApiResponse<FetchContactList>> {
        return flow {
            emit(ApiResponse.Loading)
            val result = try {
                val response = authorisedRestApiService.getContactsList()
                ApiResponse.Success(response)
            } catch (e: Throwable) {
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(result)
        }
    }

    fun getDiscoverProfiles(recommendedProfileRef : String): Flow<ApiResponse<*>> {
        return flow {
            emit(ApiResponse.Loading)
            // Only Exception is caught here. An Error such as OutOfMemoryError reaches the
            // collector instead of becoming ApiResponse.Error.
            try {
                val response = authorisedRestApiService.getDiscoverProfiles(recommendedProfileRef)
                emit(ApiResponse.Success(response))
            } catch (e: Exception) {
                emit(ApiResponse.Error(parseErrorBody(e)))
            }
        }
    }

}
