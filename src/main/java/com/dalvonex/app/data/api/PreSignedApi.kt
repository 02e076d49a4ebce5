/*
 * Uploads a raw request body with PUT to a caller-supplied absolute URL, returning Response
 * without throwing on non-2xx replies.
 */
package com.dalvonex.app.data.api

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

import okhttp3.RequestBody
import okhttp3.ResponseBody

interface PreSignedApi {
    @PUT
    suspend fun uploadToPreSignedURL(
        @Url url: String, @Body requestBody: RequestBody
    ): Response<ResponseBody>
}
