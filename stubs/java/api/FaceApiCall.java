// Stand-in for a part of the private face SDK (ai.syvevia.faceclient, not on Maven): sends a capture to
// the vendor's liveness service. That service cannot be reached from here, so every call ends in a server error.
package api;

import ai.syvevia.faceclient.model.FLFMRequestModel;

public abstract class FaceApiCall {
    public abstract void onServerError(String message);

    public void execute(FLFMRequestModel request) { onServerError("liveness service not available"); }
}
