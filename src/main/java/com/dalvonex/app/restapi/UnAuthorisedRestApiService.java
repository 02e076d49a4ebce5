/*
 * Retrofit interface for login, OTP send and verify, login-initiated and adjust-id posts, and the
 * phone code list. Every call emits the full Retrofit Response, so callers read the HTTP status
 * and a possibly null body themselves.
 */
package com.dalvonex.app.restapi;

import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.models.responses.BooleanResponse;
import com.dalvonex.app.models.responses.PhoneCodeResponse;
import com.dalvonex.app.models.responses.SendOtpResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import io.reactivex.Observable;
public interface UnAuthorisedRestApiService {


    @POST("sessions/login_v1")
    Observable<Response<Registration>> getRegistrationData(@QueryMap Map<String, String> params);

    @POST("sessions/login_initiated")
    Observable<Response<BooleanResponse>> postLoginInfo(@Body HashMap<String, String> params);

    @POST("user/update_adjust_id")
    Observable<Response<BooleanResponse>> updateAdjustId(@Body HashMap<String, String> params);


    @POST("sessions/login_with_phone_number")
    Observable<Response<SendOtpResponse>> sendOtp(@Body HashMap<String, Object> params);


    @POST("sessions/verify_number_login_v1")
    Observable<Response<Registration>> checkOtp(@Body HashMap<String, String> params);


    /**
     * Fetches a fixed JSON path, resolved against the base URL, with no parameters.
     */
    @GET("fields/phonecodes.json")
    Observable<Response<PhoneCodeResponse>> phoneCodeResponse();


}
