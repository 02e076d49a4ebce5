// Stand-in for the private face SDK (ai.syvevia.faceclient, not on Maven): the host's result
// callback: an error, or the JSON result.
package ai.syvevia.faceclient.handlers;

import ai.syvevia.faceclient.exception.DTException;

import org.json.JSONObject;

public interface FaceCaptureCompletionHandler {
    void onResult(DTException exception, JSONObject result);
}
