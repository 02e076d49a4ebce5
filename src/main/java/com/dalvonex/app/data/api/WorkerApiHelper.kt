/*
 * Builds one lazily created Retrofit client for the notification API and exposes a single call
 * that posts a status map and returns the raw response. The client and its OkHttp settings are
 * created on first use and then reused.
 */
package com.dalvonex.app.data.api

import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit

// object to manage the worker apis

object WorkerApiHelper {

    // Define apiService
    private val apiService: WorkerApi by lazy {
        val logging = HttpLoggingInterceptor()
        // Level NONE makes the added interceptor log nothing.
        logging.level = HttpLoggingInterceptor.Level.NONE
        // Each connect and read may take up to 30 seconds, and the pool keeps at most 5 idle
        // connections alive for 5 minutes.
        val okHttpClient: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(5, 5, TimeUnit.MINUTES))
            .retryOnConnectionFailure(true) // Enable retries
            .addInterceptor(logging) // Add the logging interceptor
            .build()

        Retrofit.Builder()
            .baseUrl(serverUrl("https://notification.example/v1/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
            .create(WorkerApi::class.java)
    }





    /**
     * execute() blocks the current thread until the response arrives, because being a suspend
     * function alone does not move the work elsewhere.
     */
    suspend fun updatePushNotificationData(map: HashMap<String, Any>): Response<ResponseBody> =
        apiService.updatePushNotificationData(map).execute()


    }
