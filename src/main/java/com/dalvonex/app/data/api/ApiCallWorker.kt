/*
 * Runs as a background job that sends a notification's id, status and app-open flag to the server
 * and maps the outcome to a work result, retrying only after I/O failures.
 */
package com.dalvonex.app.data.api

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.IOException

class ApiCallWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Missing inputs fall back to an empty status, false and, below, an empty id, so the
        // request is still sent.
        val status = inputData.getString("status") ?: ""
        val isAppOpen = inputData.getBoolean("is_app_open", false)
        val notificationId = inputData.getString("notification_id")

        return try {
            val dataMap = hashMapOf<String, Any>(
                "notification_id" to (notificationId ?: ""),
                "status" to status,
                "is_app_open" to isAppOpen
            )

            val response: Response<ResponseBody> = WorkerApiHelper.updatePushNotificationData(dataMap)

            // Any non-2xx response counts as a final failure and is not retried.
            if (response.isSuccessful()) {
                Result.success()
            } else {
                Result.failure()
            }
        } catch (e: IOException) {
            // Retry on I/O errors
            Result.retry()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
