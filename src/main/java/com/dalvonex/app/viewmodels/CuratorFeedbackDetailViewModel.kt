/*
 * Wraps two repository calls as LiveData. saveProfile puts the profile in a one-entry map and
 * exposes the repository's result stream. uploadImage prepares a resized image request and
 * forwards every upload state the repository emits. Each call returns a new LiveData, and
 * asLiveData only begins collecting once that LiveData has an active observer.
 */
package com.dalvonex.app.viewmodels

import android.content.Context
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import app.util.prepareResizedImage

import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.Profile
import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse

import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class CuratorFeedbackDetailViewModel(val repository: Repository) : ViewModel() {

    fun saveProfile(userProfile: Profile): LiveData<ApiResponse<SaveProfileResponse>> {
        val data = hashMapOf<String, Any>()
        // The repository receives a map whose only key is "data", and that key holds the profile
        // object itself.
        data["data"] = userProfile
        return repository.saveSelfProfile(data).asLiveData()
    }

    fun uploadImage(
        context: Context,
        imageUri: Uri,
        isAgeUpload: Boolean,
        aes_key: String,
        aes_iv: String,
        isExpression: Boolean,
        isPrivate: Boolean
    ): LiveData<ApiResponse<HashMap<String, Any>>> {
        // Prepares the image as upload parameters, then forwards the repository's upload states
        return flow {
            // Resizing runs inside the flow builder, so it happens only when the returned LiveData
            // is observed, not when uploadImage is called.
            val requestFile = prepareResizedImage(context, imageUri, isAgeUpload)
            emitAll(
                repository.uploadImage(
                    requestFile,
                    true
                )
            )
        }.asLiveData() as LiveData<ApiResponse<HashMap<String, Any>>>
    }
}
