package com.dalvonex.app.data.repository

import android.app.Application
import com.dalvonex.app.data.api.AuthorisedRestApiService
import com.dalvonex.app.data.response.discover.PopupData
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.RecentPassResponse
import com.dalvonex.app.data.response.home.SafetyTipResponse
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Wraps each authorised API call in a cold flow. Every collection emits Loading, makes the call
 * again, then emits one Success or one Error.
 */
class Repository @Inject constructor(
    private val hiltApplication: Application,
    private val authorisedRestApiService:AuthorisedRestApiService
) {
    /**
     * Any Throwable from the call becomes an Error built by parseErrorBody, so a failed request
     * reaches collectors as a value, not an exception.
     */
    fun getPopupDetails(): Flow<ApiResponse<PopupData>> = flow {
        emit(ApiResponse.Loading)
        // The result is built first and emitted after the try, so only the API call itself sits
        // inside the catch.
        val response = try {
            ApiResponse.Success(authorisedRestApiService.getPopupDetails())
        } catch (throwable: Throwable) {
            ApiResponse.Error(throwable.parseErrorBody())
        }
        emit(response)
    }

    /**
     * value defaults to false and is passed unchanged to getPreassignedUrl.
     */
    fun getPreSignedUrl(value:Boolean=false) =flow{
        emit(ApiResponse.Loading)
        try {
            emit(ApiResponse.Success(authorisedRestApiService.getPreassignedUrl(value)))
        }
        catch (t:Throwable){
            emit(ApiResponse.Error(t.parseErrorBody()))
        }
    }
    fun getRequestedUsers(params: HashMap<String,String>):Flow<ApiResponse<RecentPassResponse>> = flow{
        emit(ApiResponse.Loading)
        val response= try {
            ApiResponse.Success(authorisedRestApiService.likedUserResponse(params))
        }
        catch (e:Throwable){
            ApiResponse.Error(e.parseErrorBody())
        }
        emit(response)
    }
    fun getSafetyTips(): Flow<ApiResponse<SafetyTipResponse>> = flow {
        emit(ApiResponse.Loading)
        val response = try {
            ApiResponse.Success(authorisedRestApiService.getSafetyTips())
        } catch (throwable: Throwable) {
            ApiResponse.Error(throwable.parseErrorBody())
        }
        emit(response)
    }
    fun getSearchList(): Flow<ApiResponse<ApplicationFields>> = flow {
        emit(ApiResponse.Loading)
        val response = try {
            ApiResponse.Success(authorisedRestApiService.getFieldListAdvance())
        } catch (throwable: Throwable) {
            ApiResponse.Error(throwable.parseErrorBody())
        }
        emit(response)
    }
    fun getSharableLink(ref: String): Flow<ApiResponse<BooleanResponse>> = flow {
        emit(ApiResponse.Loading)
        try {
            emit(ApiResponse.Success(authorisedRestApiService.getSharableLink(ref)))
        } catch (throwable: Throwable) {
            emit(ApiResponse.Error(throwable.parseErrorBody()))
        }
    }



}
