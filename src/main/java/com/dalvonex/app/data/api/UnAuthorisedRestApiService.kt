package com.dalvonex.app.data.api

import com.dalvonex.app.data.response.login.PhoneCodeResponse
import com.dalvonex.app.data.response.login.SendOtpResponse
import com.dalvonex.app.data.response.login.VerifyOtpResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

// interface to define the endpoints that don't need an auth token
interface UnAuthorisedRestApiService {


    //get all phone codes
    @GET("fields/phonecodes")
    suspend fun getPhoneCodes(): PhoneCodeResponse


    //notify that a login was initiated
    @POST("sessions/login_initiated")
    suspend fun postSession(@Body body: HashMap<String,String>): ResponseBody

    /**
     * Unlike the other endpoints, this body map takes values of any type, not just strings.
     */
    @POST("sessions/login_with_phone_number")
    suspend fun sendOtp(@Body body: HashMap<String, Any>): SendOtpResponse

    /**
     * Checks the entered code; sent without an auth token, like every call here.
     */
    @POST("sessions/verify_number_login_v1")
    suspend fun verifyOtp(@Body map: HashMap<String, String>): VerifyOtpResponse


    //update adjust id
    @POST("user/update_adjust_id")
    suspend fun updateAdjust(@Body body: HashMap<String,String>): ResponseBody

}
