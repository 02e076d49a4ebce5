/*
 * Declares one Retrofit POST call that sends a map body to the notification status endpoint and
 * returns an unexecuted raw-response call.
 */
package com.dalvonex.app.data.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

// interface to define the notification endpoints

interface WorkerApi {



    @POST("notification/updateNotificationStatus")
    fun updatePushNotificationData(
        @Body body: HashMap<String, Any>
    ): Call<ResponseBody>


}
