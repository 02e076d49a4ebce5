// Stand-in for a part of the private face SDK (ai.syvevia.faceclient, not on Maven): the SDK's session
// values. Kept in memory; the SDK's init, which would mark DT_FL_INITIATED, is not part of the app.
package session;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class SdkSession {
    private static final SdkSession INSTANCE = new SdkSession();
    public SharedPreferences preferences;
    private final Map<String, String> values = new HashMap<>();
    private int logState;

    public static SdkSession getInstance() { return INSTANCE; }

    public String getString(String key, String defValue) {
        String value = values.get(key);
        return value != null ? value : defValue;
    }

    public void putString(String key, String value) { values.put(key, value); }
    public String getClientRefId() { return getString("CLIENT_REF_ID", ""); }
    public String getClientSessionId() { return getString("CLIENT_SESSION_ID", ""); }
    public void setLogState(int logState) { this.logState = logState; }
}
