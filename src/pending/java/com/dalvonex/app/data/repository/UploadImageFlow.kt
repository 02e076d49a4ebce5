package com.dalvonex.app.data.repository

import kotlinx.coroutines.flow.FlowCollector

import java.io.File

import com.dalvonex.app.domain.model.ApiResponse

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

private suspend fun Repository.emitUploadImage(
    emitter: FlowCollector<ApiResponse<*>>,
    imageUploadParams: HashMap<String, Any>,
    isImageCropped: Boolean,
) {
    emitter.emit(ApiResponse.Loading)
    val apiResponse =
        try {
            val path: String = imageUploadParams["file"].toString()
            // Throwing here lets the catch below turn an empty path into an Error result without
            // sending a request.
            if (path.isEmpty()) {
                throw Throwable("no image present")
            }
            val file = File(path)
            val fbody = file.asRequestBody("image/*".toMediaTypeOrNull())
            // The file goes in the "upload" part, with the crop flag beside it. The map itself is
            // sent as separate params.
            val requestBody = MultipartBody.Builder()
                .addFormDataPart("upload", file.name, fbody)
                .addFormDataPart("is_cropped", isImageCropped.toString())
                .build()
            val uploadResponse =
                authorisedRestApiService.uploadImage(requestBody.parts, imageUploadParams)
            // The caller's map is changed and returned as Success, even when the server rejects
            // the upload. Only "photo" or "message" tells the two apart.
            if (uploadResponse["status"].asBoolean) {
                imageUploadParams["photo"] = uploadResponse["img_url"].asJsonArray[0].asString
            } else {
                imageUploadParams["message"] =
                    uploadResponse["message"].asString ?: ""
            }
            ApiResponse.Success(imageUploadParams)
        } catch (t: Throwable) {
            ApiResponse.Error(parseErrorBody(t))
        }
    emitter.emit(apiResponse)
}
