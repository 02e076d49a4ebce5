package app.liveness.api;

import ai.syvevia.faceclient.model.FLFMRequestModel;
import ai.syvevia.faceclient.model.FLFMResponseModel;
import ai.syvevia.faceclient.model.LivenessConfigRequestModel;
import ai.syvevia.faceclient.model.LivenessConfigResponseModel;

import db.d_2;

import fb.a_2;
import fb.i_2;
import fb.o_2;

/**
 * Each call takes the same authorization string alongside its request model; the paths carry no
 * host, so they depend on the client's base URL.
 */
public interface LivenessApi {

    @o_2("fmfl/v1/config")
    d_2<LivenessConfigResponseModel> fetchLivenessConfig(@i_2("authorization") String authorization, @a_2 LivenessConfigRequestModel livenessConfigRequestModel);

    @o_2("fmfl/v3/face-liveness")
    d_2<FLFMResponseModel> submitFaceLiveness(@i_2("authorization") String authorization, @a_2 FLFMRequestModel flfmRequestModel);
}
