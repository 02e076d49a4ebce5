package com.dalvonex.app.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import com.dalvonex.app.data.api.AuthorisedRestApiService
import com.dalvonex.app.data.response.discover.AudioResponse
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse
import com.dalvonex.app.data.response.onboarding.Registration
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.applicationFields.UserTraits
import com.dalvonex.app.domain.model.profile.ProfileDataModel
import com.dalvonex.app.domain.model.profile.RelationshipGoalRequest

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Each method returns a cold flow that emits Loading first and then exactly one Success or Error
 * for every collection.
 */
class Repository(private val authorisedRestApiService: AuthorisedRestApiService){

    fun updatePreference(params: HashMap<String, Any>): Flow<ApiResponse<BooleanResponse>> {
        // Nothing is sent until the flow is collected, and each new collector triggers a separate
        // request.
        return flow {
            // Indicate loading state
            emit(ApiResponse.Loading)
            try {
                // Perform the network request
                val response = authorisedRestApiService.updatePref(params)
                // Emit success with the response data
                emit(ApiResponse.Success(response))
            } catch (e: Throwable) {
                // Emit error state in case of failure
                emit(ApiResponse.Error(parseErrorBody(e)))
            }
        }
    }
    fun updateProfile(profile: ProfileDataModel): Flow<ApiResponse<Registration>> {
        return flow {
            // Indicate loading state
            emit(ApiResponse.Loading)
            try {
                // Perform the network request
                val response = authorisedRestApiService.updateProfile(profile)
                // Emit success with the response data
                emit(ApiResponse.Success(response))
            } catch (e: Throwable) {
                // Emit error state in case of failure
                emit(ApiResponse.Error(parseErrorBody(e)))
            }
        }
    }

    fun updateRelationShipGoal(params: RelationshipGoalRequest): Flow<ApiResponse<SaveProfileResponse>> {
        return flow {
            // Indicate loading state
            emit(ApiResponse.Loading)
            try {
                // Perform the network request
                val response = authorisedRestApiService.updateRelationShipGoal(params)
                // Emit success with the response data
                emit(ApiResponse.Success(response))
            } catch (e: Throwable) {
                // Emit error state in case of failure
                emit(ApiResponse.Error(parseErrorBody(e)))
            }
        }
    }
    fun updateTraits(userTraits: UserTraits): Flow<ApiResponse<SaveProfileResponse>> {
        return flow {
            // Indicate loading state
            emit(ApiResponse.Loading)
            try {
                // Perform the network request
                val response = authorisedRestApiService.updateTraits(userTraits)
                // Emit success with the response data
                emit(ApiResponse.Success(response))
            } catch (e: Throwable) {
                // Emit error state in case of failure
                emit(ApiResponse.Error(parseErrorBody(e)))
            }
        }
    }
    fun updateVoicePrompt(hashMap: HashMap<String, Any>): Flow<ApiResponse<SaveProfileResponse>> {
        return flow {
            // Indicate loading state
            emit(ApiResponse.Loading)
            try {
                // Perform the network request
                val response = authorisedRestApiService.updateVoicePrompt(hashMap)
                // Emit success with the response data
                emit(ApiResponse.Success(response))
            } catch (e: Throwable) {
                // Emit error state in case of failure
                emit(ApiResponse.Error(parseErrorBody(e)))
            }
        }
    }
    fun uploadAudio(audioFile: File): Flow<ApiResponse<AudioResponse>> {
        // The multipart list is built when uploadAudio is called, not when the flow is collected,
        // so it is shared by every collection.
        val files: MutableList<MultipartBody.Part> = ArrayList()
        // The body streams from the file when the request is written, so the file must still exist
        // when the flow is collected.
        val fileBody = audioFile.asRequestBody("audio/*".toMediaTypeOrNull())
        files.add(
            MultipartBody.Part.createFormData(
                "upload",
                audioFile.name,
                fileBody
            )
        )
        return flow {
            // emit loading state
            emit(ApiResponse.Loading)
            try {
                val response = authorisedRestApiService.uploadAudio(files)
                // A normal HTTP reply can still report failure through status. That case becomes
                // an Error with a fixed message instead of Success.
                if (response.status)
                    emit(ApiResponse.Success(response))
                else
                    emit(ApiResponse.Error(parseErrorBody(Throwable("Something went wrong"))))
            } catch (e: Throwable) {
                // emit error state
                emit(ApiResponse.Error(parseErrorBody(e)))
            }

        }
    }
    /**
     * The result is typed ApiResponse<*>, so callers must cast the Success payload to use it.
     */
    fun uploadImage(imageUploadParams: HashMap<String, Any>,isCustomPhoto : Boolean): Flow<ApiResponse<*>> {
        return flow {
            // emit loading state
            emit(ApiResponse.Loading)
            try {
                val response = authorisedRestApiService.uploadImage(imageUploadParams, isCustomPhoto)
                emit(ApiResponse.Success(response))
            } catch (e: Throwable) {
                // emit error state
                emit(ApiResponse.Error(parseErrorBody(e)))
            }
        }
    }
}
