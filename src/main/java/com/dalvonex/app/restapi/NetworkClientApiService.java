package com.dalvonex.app.restapi;

import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.models.responses.SendOtpResponse;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;
/**
 * Same two session endpoints as DownloadApiService, but each result is wrapped in Response so
 * callers can check the HTTP status.
 */
public interface NetworkClientApiService {


    /**
     * Sending the otp to the desired number
     */
    @POST("sessions/login_with_phone_number")
    Observable<Response<SendOtpResponse>> sendOtp(@Body HashMap<String, Object> params);

    /**
     * sending the otp entered by the user
     */
    @POST("sessions/verify_number_login_v1")
    Observable<Response<Registration>> checkOtp(@Body HashMap<String, String> params);
}
