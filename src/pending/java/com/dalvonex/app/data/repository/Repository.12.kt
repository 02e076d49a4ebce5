package com.dalvonex.app.data.repository

import app.util.EventLogger

import android.location.Location
import app.util.Resource
import com.dalvonex.app.data.api.AuthorisedRestApiService
import com.dalvonex.app.data.api.UnAuthorisedRestApiService
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.ReplyResponse
import com.dalvonex.app.data.response.login.SendOtpResponse
import com.dalvonex.app.domain.model.ApiResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import java.util.Date

/**
 * Wraps each API call in a cold flow that emits Loading and then one Success or Error. A failing
 * call is emitted as Error instead of being thrown to the collector.
 */
class Repository(
    private val eventLogger: EventLogger,
    private val unAuthorisedRestApiService: UnAuthorisedRestApiService,
    internal val authorisedRestApiService: AuthorisedRestApiService
) {

    fun sendInvite(params: HashMap<String, Any>): Flow<ApiResponse<ReplyResponse>> = flow {
        emit(ApiResponse.Loading)
        val apiResource: ApiResponse<ReplyResponse> = try {
            ApiResponse.Success(authorisedRestApiService.sendReply(params))
        } catch (throwable: Throwable) {
            ApiResponse.Error(parseErrorBody(throwable))
        }
        emit(apiResource)
    }

    fun sendLocation(location: Location): Flow<ApiResponse<BooleanResponse>> {
        val params = HashMap<String, Any>()
        params["latitude"] = "" + location.latitude
        params["longitude"] = "" + location.longitude
        params["is_location_spoofed"] = location.isFromMockProvider
        // The params are built when sendLocation is called, so a later collection still sends that
        // call's coordinates. Each collection repeats the request.
        return flow {
            emit(ApiResponse.Loading)
            val apiResource: ApiResponse<BooleanResponse> = try {
                ApiResponse.Success(authorisedRestApiService.sendLocation(params))
            } catch (throwable: Throwable) {
                ApiResponse.Error(parseErrorBody(throwable))
            }
            emit(apiResource)
        }
    }

    fun sendLoginSession(
        aes_key: String,
        aes_iv: String,
        backupKey: Boolean
    ): Flow<Resource<ResponseBody>> {
        // The request is signed with the encrypted JSON of the current time and device data
        val signData = hashMapOf(
            "time" to encrypt(
                Date().time.toString(), aes_key, aes_iv, backupKey
            ).first,
            "device_id" to eventLogger.fetchAdvertisingId(),
            "device_type" to "android"
        )
        // The signature, including its encrypted time, is computed once per call, and every
        // collection of the returned flow reuses it.
        val params = HashMap<String, String>()
        params["login_type"] = "phone_number"
        // The time is encrypted on its own first, then the whole JSON is encrypted again. The
        // second element of the result is sent as text in is_backup_key.
        Gson().toJson(signData).let { sigV1 ->
            encrypt(sigV1, aes_key, aes_iv, backupKey).let { pair ->
                params["signature_v1"] = pair.first
                params["is_backup_key"] = "${pair.second}"
            }
        }
        return flow {
            emit(Resource.Loading())
            val apiResource: Resource<ResponseBody> = try {
                Resource.Success(unAuthorisedRestApiService.postSession(params))
            } catch (throwable: Throwable) {
                // Unlike the other calls, this keeps the raw throwable instead of a parsed error
                // body.
                Resource.Error(throwable = throwable)
            }
            emit(apiResource)
        }
    }

    fun sendOtp(
        params: HashMap<String, Any>,
        aes_key: String,
        aes_iv: String,
        backupKey: Boolean
    ): Flow<ApiResponse<SendOtpResponse>> {
        // Uses phone_number as given when that key is present; otherwise it joins phone_code and
        // mobile_number, so "44" and "7700900123" give "447700900123".
        val phoneCode = params.containsKey("phone_number").let {
            if (it) params["phone_number"] else "${params["phone_code"]}${params["mobile_number"]}"
        }
        // The request is signed with the encrypted JSON of the current time, device data and number
        val signData = hashMapOf(
            "time" to encrypt(
                Date().time.toString(), aes_key, aes_iv, backupKey
            ).first,
            "device_id" to eventLogger.fetchAdvertisingId(),
            "device_type" to "android",
            "combined_number" to phoneCode
        )
        // Writes signature_v1 and is_backup_key into the caller's map, so the map passed in is
        // changed.
        Gson().toJson(signData).let { sigV1 ->
            encrypt(sigV1, aes_key, aes_iv, backupKey).let { pair ->
                params["signature_v1"] = pair.first
                params["is_backup_key"] = "${pair.second}"
            }
        }
        return flow {
            emit(ApiResponse.Loading)
            val apiResource: ApiResponse<SendOtpResponse> = try {
                ApiResponse.Success(unAuthorisedRestApiService.sendOtp(params))
            } catch (throwable: Throwable) {
                ApiResponse.Error(parseErrorBody(throwable))
            }
            emit(apiResource)
        }
    }

    fun sendUnHideContacts(params: HashMap<String, Any>): Flow<ApiResponse<BooleanResponse>> = flow {
        emit(ApiResponse.Loading)
        val apiResource: ApiResponse<BooleanResponse> = try {
            ApiResponse.Success(authorisedRestApiService.sendUnHideContacts(params))
        } catch (throwable: Throwable) {
            ApiResponse.Error(parseErrorBody(throwable))
        }
        emit(apiResource)
    }

    fun signOutUser(params: HashMap<String, String>): Flow<ApiResponse<BooleanResponse>> = flow {
        emit(ApiResponse.Loading)
        val apiResource: ApiResponse<BooleanResponse> = try {
            ApiResponse.Success(authorisedRestApiService.signOutUser(params))
        } catch (throwable: Throwable) {
            ApiResponse.Error(parseErrorBody(throwable))
        }
        emit(apiResource)
    }
}
