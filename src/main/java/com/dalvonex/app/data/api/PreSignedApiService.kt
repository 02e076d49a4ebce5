/*
 * Keeps one lazily built Retrofit client for PreSignedApi, with its own OkHttp settings.
 */
package com.dalvonex.app.data.api

import retrofit2.Retrofit

import retrofit2.converter.gson.GsonConverterFactory

import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object PreSignedApiService {
    // Built on first access; uploads go to absolute pre-signed URLs passed per call
    private val clientDelegate = lazy {

        val loggingInterceptor = HttpLoggingInterceptor()
        // Level.NONE makes the registered interceptor log nothing.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        // Connect and read time out after 30 seconds, up to 5 idle connections stay pooled for 5
        // minutes, and failed connections are retried.
        val okHttpClient = OkHttpClient
            .Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .connectionPool(
                ConnectionPool(
                    5,
                    5, TimeUnit.MINUTES
                )
            )
            .retryOnConnectionFailure(true)
            .addInterceptor(loggingInterceptor)
            .build()

        // Retrofit requires a base URL, but the absolute @Url given to each call replaces it.
        val retrofit = Retrofit.Builder()
            .baseUrl(serverUrl("https://app.matchmaker.example/V1/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient).build()

        retrofit.create(PreSignedApi::class.java)
    }

    /**
     * Reads go through Kotlin's lazy, which by default builds the client once under
     * synchronization and then reuses it.
     */
    val client: PreSignedApi by clientDelegate
}
