package com.dalvonex.app.data.repository

import app.util.EventLogger

import app.util.DeviceInfo
import app.util.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.dalvonex.app.data.api.AuthorisedRestApiService
import com.dalvonex.app.data.api.PreSignedApiService
import com.dalvonex.app.data.api.UnAuthorisedRestApiService
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.imageInappropriate.InappropriateImageResponse
import com.dalvonex.app.domain.model.ApiResponse
import com.google.gson.Gson
import retrofit2.Response
import java.util.Date
import okhttp3.RequestBody
import okhttp3.ResponseBody

class Repository constructor(
    private val unAuthorisedRestApiService: UnAuthorisedRestApiService,
    private val authorisedRestApiService: AuthorisedRestApiService,
    private val eventLogger: EventLogger,
    private val appInfo: DeviceInfo,
    ) {


    fun uploadInappropriatePhotos(
        inappropriateImageResponse: InappropriateImageResponse,
        aes_key: String,
        aes_iv: String,
        useBackupKey: Boolean
    ): Flow<ApiResponse<*>> {
        val params = HashMap<String, String>()

        // The timestamp is encrypted on its own first, and the whole map containing it is then
        // encrypted again as JSON.
        params["time"] = encrypt(
            "${Date().time}",
            aes_key,
            aes_iv,
            useBackupKey
        ).first
        params["device_id"] = eventLogger.fetchAdvertisingId()
        params["device_type"] = "android"
        params["app-version"] = appInfo.appVersion
        params["model-details"] = appInfo.deviceModel
        params["os-version"] = "${appInfo.sdkVersion}"
        params["app-name"] = appInfo.appName
        params["is-device-rooted"] = "${appInfo.isOnline}"

        val dataJson = Gson().toJson(params)
        val signature_data = encrypt(
            dataJson,
            aes_key,
            aes_iv,
            useBackupKey
        )
        // The signature is built when this method is called, not when the flow is collected, so
        // collecting the flow again resends the same timestamp and signature.
        inappropriateImageResponse.signature_v1 = signature_data.first
        // The second value of the encrypt result is sent as is_backup_key so the receiver can tell
        // which key produced signature_v1.
        inappropriateImageResponse.is_backup_key = signature_data.second.toString()


        // Emits Loading, then exactly one Success or Error; a failed call becomes an Error value
        // instead of ending the flow with an exception.
        return flow {
            emit(ApiResponse.Loading)
            val response: ApiResponse<*> = try {
                ApiResponse.Success(this@Repository.authorisedRestApiService.postPhotos(inappropriateImageResponse))
            } catch (e: Throwable) {
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(response)
        }
    }

    suspend fun uploadToPreSignedUrl(
        url: String,
        body: RequestBody
    ): Response<ResponseBody> {
        // Not wrapped in a flow or try, so network failures reach the caller as exceptions.
        return PreSignedApiService.getClient().uploadToPreSignedURL(url, body)
    }

    fun verifyGooglePayment(
        params: HashMap<String, String>,
    ): Flow<ApiResponse<*>> {
        return flow {
            emit(ApiResponse.Loading)
            val response: ApiResponse<*> = try {
                val data = ApiResponse.Success(
                    this@Repository.authorisedRestApiService.verifySubscription(
                        params
                    )
                )
                data
            } catch (e: Throwable) {
                Logger.Log2.logError("getSubscriptionAndNote: ${e.message}", e, "Repository")
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(response)
        }
    }

    fun verifyOtp(params: HashMap<String, String>): Flow<ApiResponse<*>> {
        return flow {
            emit(ApiResponse.Loading)
            val response: ApiResponse<*> = try {
                // OTP verification goes through the unauthorised service, since it runs before a
                // session exists.
                ApiResponse.Success(this@Repository.unAuthorisedRestApiService.verifyOtp(params))
            } catch (e: Throwable) {
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(response)
        }
    }

    fun verifySelfie(
        params: HashMap<String, Any>,
        aes_key: String,
        aes_iv: String,
        useBackupKey: Boolean
    ): Flow<ApiResponse<*>> {
        val params2 = HashMap<String, String>()

        params2["time"] = encrypt(
            "${Date().time}",
            aes_key,
            aes_iv,
            useBackupKey
        ).first
        params2["device_id"] = eventLogger.fetchAdvertisingId()
        params2["device_type"] = "android"
        params2["app-version"] = appInfo.appVersion
        params2["model-details"] = appInfo.deviceModel
        params2["os-version"] = "${appInfo.sdkVersion}"
        params2["app-name"] = appInfo.appName
        params2["is-device-rooted"] = "${appInfo.isOnline}"

        val dataJson = Gson().toJson(params2)
        val signature_data = encrypt(
            dataJson,
            aes_key,
            aes_iv,
            useBackupKey
        )
        // This writes the signature fields into the caller's own params map, which therefore
        // changes before any collection.
        params["signature_v1"] = signature_data.first
        params["is_backup_key"] = signature_data.second.toString()


        return flow {
            emit(ApiResponse.Loading)
            val response: ApiResponse<*> = try {
                ApiResponse.Success(this@Repository.authorisedRestApiService.verifySelfie(params))
            } catch (e: Throwable) {
                ApiResponse.Error(parseErrorBody(e))
            }
            emit(response)
        }
    }

    fun verifyVpaId(params: HashMap<String, String>): Flow<ApiResponse<BooleanResponse>> {
        return flow {
            emit(ApiResponse.Loading)
            try {
                val response = this@Repository.authorisedRestApiService.verifyVpa(
                    params
                )
                // Success is emitted inside the try, unlike the other methods, which build the
                // result first and emit it after the try.
                emit(ApiResponse.Success(response))
            } catch (e: Throwable) {
                val response: ApiResponse<BooleanResponse> = ApiResponse.Error(parseErrorBody(e))
                emit(response)
            }
        }
    }

}
