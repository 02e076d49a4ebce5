/*
 * Retrofit interface for sending and verifying an OTP and for downloading a file. Each call emits
 * the parsed body directly rather than a wrapped Response.
 */
package com.dalvonex.app.restapi;

import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.models.responses.SendOtpResponse;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import io.reactivex.Observable;
public interface DownloadApiService {


    @POST("sessions/login_with_phone_number")
    Observable<SendOtpResponse> sendOtp(@Body HashMap<String, Object> params);


    @POST("sessions/verify_number_login_v1")
    Observable<Registration> checkOtp(@Body HashMap<String, String> params);


    @GET
    Observable<ResponseBody> downloadAudio(@Url String fileUrl);

}
