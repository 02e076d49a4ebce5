/*
 * Uploads an image file as a multipart request signed with encrypted metadata. It emits Loading,
 * then one more value. On success that value wraps the caller's own params map, updated from the
 * server reply. If anything throws, including reading the reply, it is an Error from
 * parseErrorBody.
 */
package com.dalvonex.app.data

import com.dalvonex.app.data.model.ApiResponse
import com.dalvonex.app.data.repository.Repository
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import java.util.Date
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun Repository.emitUploadImage(
    imageUploadParams: HashMap<String, Any>,
    aesKey: String,
    aesIv: String,
    isBackUp: Boolean,
    isImageCropped: Boolean,
    collector: FlowCollector<ApiResponse<HashMap<String, Any>>>
) {
    collector.emit(ApiResponse.Loading)
    val imageResponse = try {
        val filePath = imageUploadParams["file"].toString()
        // An empty path is thrown on purpose so that it reaches the catch and is emitted as an
        // Error.
        if (filePath.isEmpty()) throw Throwable("no image present")
        val file = File(filePath)
        // The timestamp is encrypted on its own here, and the whole map is encrypted again below
        // as the signature.
        val signatureData = hashMapOf<String, Any>(
            "time" to encrypt(
                (Date().time).toString(),
                aesKey,
                aesIv,
                isBackUp
            ).first,
            "device_id" to (eventLogger.fetchAdvertisingId() ?: ""),
            "device_type" to "android",
            "image_name" to file.name
        )

        val reqFile: RequestBody = file.asRequestBody("image/*".toMediaType())

        // The signature is the encrypted JSON of the metadata above
        val sign = Gson().toJson(signatureData)
        val encryptedSign = encrypt(sign, aesKey, aesIv, isBackUp)

        // The second element of the encrypt result is sent alongside the signature as
        // is_backup_key.
        val builder = MultipartBody.Builder()
            .addFormDataPart("signature_v1", encryptedSign.first)
            .addFormDataPart("is_backup_key", encryptedSign.second.toString())
            .addFormDataPart("upload", file.name, reqFile)
            .addFormDataPart("is_cropped", isImageCropped.toString())
        val requestBody = builder.build()

        val response =
            authorisedRestApiService.uploadImage(requestBody.parts, imageUploadParams)
        // The map passed in is mutated and returned, so callers read the first img_url entry under
        // photo, or the server message under message.
        if (response.get("status").asBoolean)
            imageUploadParams["photo"] = response.get("img_url").asJsonArray[0].asString
        else
            imageUploadParams["message"] = response.get("message").asString ?: ""

        ApiResponse.Success(imageUploadParams)
    } catch (throwable: Throwable) {
        ApiResponse.Error(parseErrorBody(throwable))
    }
    collector.emit(imageResponse)
}
