// Stand-in for the private face SDK (ai.syvevia.faceclient, not on Maven): the host's
// listener for capture logs.
package ai.syvevia.faceclient.handlers;

import java.util.Map;

public interface LogListener {
    void onLog(String clientRefId, String clientSessionId, Map<String, Object> log);
}
