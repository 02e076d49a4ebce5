/*
 * Fetches audio from an absolute URL per call, returning Response so non-2xx statuses don't throw.
 */
package com.dalvonex.app.data.api

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.Url

import okhttp3.ResponseBody

interface DownloaderService {
    @GET
    suspend fun downloadAudio(
        @Url url: String?
    ): Response<ResponseBody>
}
