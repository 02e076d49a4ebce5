/*
 * Posts an event map to the backend; a non-2xx reply makes the suspending call throw
 * HttpException.
 */
package com.dalvonex.app.data.api

import com.dalvonex.app.data.response.home.BooleanResponse

import retrofit2.http.Body
import retrofit2.http.POST

import java.util.HashMap

interface NotificationService {

    @POST("event/create_event")
    suspend fun createEvent(@Body params: HashMap<String, Any?>): BooleanResponse
}
