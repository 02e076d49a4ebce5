package com.dalvonex.app.data.repository

import com.dalvonex.app.data.api.AuthorisedRestApiService
import com.dalvonex.app.data.response.contacts.FetchContactList
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.PurchaseList
import com.dalvonex.app.domain.model.PurchaseListHash
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Each call emits Loading first, then either the API result or a parsed error.
class Repository(
    private val authorisedRestApiService: AuthorisedRestApiService,
) {

    /**
     * The flow is cold: nothing is sent until it is collected, and each new collection sends the
     * request again.
     */
    fun restorePurchase(purchases: List<PurchaseListHash>): Flow<ApiResponse<BooleanResponse>> =
        flow {
            // Loading goes out before the call, so collectors always see it first, even when the
            // call fails at once.
            emit(ApiResponse.Loading)
            val response: ApiResponse<BooleanResponse> = try {
                // The list is wrapped in PurchaseList before being passed to restoreSubscription.
                ApiResponse.Success(authorisedRestApiService.restoreSubscription(PurchaseList(purchases)))
            } catch (e: Throwable) {
                ApiResponse.Error(parseErrorBody(e))
            }
            // Emitting after the try keeps exceptions thrown by the collector out of the catch, so
            // they are not reported as an Error of this request.
            emit(response)
        }

    fun saveAutoPopupList(parmas: HashMap<String, Any>): Flow<ApiResponse<Unit?>> = flow {
        emit(ApiResponse.Loading)
        val response: ApiResponse<Unit?> = try {
            authorisedRestApiService.saveAutoPopupList(parmas)
            // Any response body is dropped, and Success always carries null, so callers learn only
            // whether the call succeeded or failed.
            ApiResponse.Success(null)
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(response)
    }

    fun saveSelfProfile(userProfile: HashMap<String, Any>): Flow<ApiResponse<SaveProfileResponse>> =
        flow {
            emit(ApiResponse.Loading)
            val response: ApiResponse<SaveProfileResponse> = try {
                ApiResponse.Success(authorisedRestApiService.editUserProfile(userProfile))
            } catch (e: Throwable) {
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(response)
        }

    fun sendChatMessage(params: HashMap<String, String>): Flow<ApiResponse<BooleanResponse>> = flow {
        emit(ApiResponse.Loading)
        val response: ApiResponse<BooleanResponse> = try {
            ApiResponse.Success(authorisedRestApiService.sendUserMessage(params))
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(response)
    }

    fun sendContacts(params: HashMap<String, Any>): Flow<ApiResponse<FetchContactList>> = flow {
        emit(ApiResponse.Loading)
        val response: ApiResponse<FetchContactList> = try {
            ApiResponse.Success(authorisedRestApiService.sendContacts(params))
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(response)
    }

    fun sendHideContacts(params: HashMap<String, Any>): Flow<ApiResponse<BooleanResponse>> = flow {
        emit(ApiResponse.Loading)
        val response: ApiResponse<BooleanResponse> = try {
            ApiResponse.Success(authorisedRestApiService.sendHideContacts(params))
        } catch (e: Throwable) {
            ApiResponse.Error(parseErrorBody(e))
        }
        emit(response)
    }

}
