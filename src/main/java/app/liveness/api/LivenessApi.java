/*
 * Declares a Retrofit interface for two POST endpoints. One fetches liveness configuration and the
 * other submits a face-liveness request. Each takes the authorization header value and a request
 * body that the client's converter serializes.
 */
package app.liveness.api;

import ai.syvevia.faceclient.model.FLFMRequestModel;
import ai.syvevia.faceclient.model.FLFMResponseModel;
import ai.syvevia.faceclient.model.LivenessConfigRequestModel;
import ai.syvevia.faceclient.model.LivenessConfigResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
public interface LivenessApi {

    @POST("fmfl/v1/config")
    Call<LivenessConfigResponseModel> fetchLivenessConfig(@Header("authorization") String authorization, @Body LivenessConfigRequestModel livenessConfigRequestModel);

    /**
     * The path is relative, so it resolves against the base URL of whichever Retrofit instance
     * creates this interface.
     */
    @POST("fmfl/v3/face-liveness")
    Call<FLFMResponseModel> submitFaceLiveness(@Header("authorization") String authorization, @Body FLFMRequestModel flfmRequestModel);
}
