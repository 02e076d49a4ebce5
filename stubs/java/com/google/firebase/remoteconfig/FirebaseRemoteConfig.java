// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config, not served).
// No config server: fetches complete at once and the values are those of the project's template
// (remote_config_template.json beside this file, in the Remote Config template form: the app's links);
// a key the template lacks answers its default ("" / false). The template holds no "aes" or "iv".
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> values = new HashMap<>();

    private FirebaseRemoteConfig() {
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("remote_config_template.json")) {
            JSONObject parameters = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("parameters");
            for (Iterator<String> keys = parameters.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, parameters.getJSONObject(key).getJSONObject("defaultValue").getString("value"));
            }
        } catch (Exception e) {
            throw new IllegalStateException("remote_config_template.json", e);
        }
    }

    public static FirebaseRemoteConfig getInstance() { return INSTANCE; }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) { return Tasks.forResult(null); }

    public Task<Void> fetch() { return Tasks.forResult(null); }

    public Task<Boolean> fetchAndActivate() { return Tasks.forResult(false); }

    public String getString(String key) { return values.getOrDefault(key, ""); }

    public boolean getBoolean(String key) { return false; }
}
