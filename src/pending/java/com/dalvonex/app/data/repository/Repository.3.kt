package com.dalvonex.app.data.repository

import com.dalvonex.app.data.api.AuthorisedRestApiService
import com.dalvonex.app.data.api.DownloaderService
import com.dalvonex.app.data.api.NotificationService
import com.dalvonex.app.domain.model.ApiResponse
import java.io.FileOutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Each call returns a cold flow. Nothing is sent until it is collected, and every collection sends
 * the request again. It emits Loading, then exactly one Success or Error.
 */
class Repository(
    private val authorisedRestApiService: AuthorisedRestApiService,
    private val downloaderService: DownloaderService,
    private val notificationService: NotificationService
) {

    fun createEvent(params: HashMap<String, Any?>): Flow<ApiResponse<*>> = flow {
        emit(ApiResponse.Loading)

        // The result is built first and emitted after the try, so an exception thrown by the
        // collector during emit is not caught and turned into an Error.
        val result: ApiResponse<*> = try {
            val createEventResponse = notificationService.createEvent(params)
            ApiResponse.Success(createEventResponse)
        } catch (e: Throwable) {
            // Inside the flow builder `this` is the FlowCollector, so the qualifier resolves
            // parseErrorBody against the repository.
            val errorResponse = this@Repository.parseErrorBody(e)
            ApiResponse.Error(errorResponse)
        }
        emit(result)
    }

    fun createMandate(params: HashMap<String, Any?>): Flow<ApiResponse<*>> = flow {
        emit(ApiResponse.Loading)

        try {
            val createMandateResponse = authorisedRestApiService.createMandate(params)
            emit(ApiResponse.Success(createMandateResponse))
        } catch (e: Throwable) {
            val errorResponse = this@Repository.parseErrorBody(e)
            emit(ApiResponse.Error(errorResponse))
        }
    }

    fun deactivateAccount(): Flow<ApiResponse<*>> = flow {
        emit(ApiResponse.Loading)

        val result: ApiResponse<*> = try {
            val deactivateAccountResponse = authorisedRestApiService.pauseAccount()
            ApiResponse.Success(deactivateAccountResponse)
        } catch (e: Throwable) {
            val errorResponse = this@Repository.parseErrorBody(e)
            ApiResponse.Error(errorResponse)
        }
        emit(result)
    }

    fun deleteAccount(params: HashMap<String, Any?>): Flow<ApiResponse<*>> = flow {
        emit(ApiResponse.Loading)

        val result: ApiResponse<*> = try {
            val deleteAccountResponse = authorisedRestApiService.deleteAccount(params)
            ApiResponse.Success(deleteAccountResponse)
        } catch (e: Throwable) {
            val errorResponse = this@Repository.parseErrorBody(e)
            ApiResponse.Error(errorResponse)
        }
        emit(result)
    }

    fun deleteAllContacts(): Flow<ApiResponse<*>> = flow {
        emit(ApiResponse.Loading)

        val result: ApiResponse<*> = try {
            val deleteAllContactsResponse = authorisedRestApiService.deleteAllContacts()
            ApiResponse.Success(deleteAllContactsResponse)
        } catch (e: Throwable) {
            val errorResponse = this@Repository.parseErrorBody(e)
            ApiResponse.Error(errorResponse)
        }
        emit(result)
    }

    fun downloadAudio(audioUrl: String, localFile: String): Flow<ApiResponse<*>> = flow {
        emit(ApiResponse.Loading)
        val result: ApiResponse<*> = try {
            val response = downloaderService.downloadAudio(audioUrl)
            val body = response.body()
            // A missing body still reports the local path as success
            if (body != null) {
                val inputStream = body.byteStream()
                // FileOutputStream replaces any existing file at this path. Copying in 4096-byte
                // chunks keeps the whole audio out of memory.
                FileOutputStream(localFile).use { outputStream ->
                    val buffer = ByteArray(4096)
                    var bytesRead: Int
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        // Only bytesRead bytes are written, because the rest of the buffer may
                        // still hold data from the previous read.
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    outputStream.flush()
                }
                inputStream.close()
            }
            ApiResponse.Success(localFile)
        } catch (e: Throwable) {
            val errorResponse = this@Repository.parseErrorBody(e)
            ApiResponse.Error(errorResponse)
        }
        emit(result)
    }
}
