// Stand-in for the private face SDK (ai.syvevia.faceclient, not on Maven): the answer of a
// face liveness request.
package ai.syvevia.faceclient.model;

import com.google.gson.JsonElement;

public class FLFMResponseModel {
    private JsonElement result;
    private String reqId;

    public JsonElement getResult() { return result; }
    public String getReqId() { return reqId; }
}
