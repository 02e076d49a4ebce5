package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvonex.app.data.dataStore.DataStore;
import com.dalvonex.app.di.AppApplication;
import com.google.gson.Gson;

/** The app's SharedPreferences: typed reads with defaults, and writes of plain values or objects as JSON. */
public class PrefsManager {
    private static PrefsManager instance;
    private final SharedPreferences prefs;

    private PrefsManager(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized PrefsManager getInstance() {
        if (instance == null) instance = new PrefsManager(AppApplication.instance);
        return instance;
    }

    public String getString(String key, String defValue) { return prefs.getString(key, defValue); }
    public boolean getBoolean(String key, boolean defValue) { return prefs.getBoolean(key, defValue); }
    public int getInt(String key, int defValue) { return prefs.getInt(key, defValue); }

    public <T> T getObject(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        return json == null ? null : new Gson().fromJson(json, type);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
        // The shared HTTP client reads the session token from the DataStore under the same key.
        if ("AUTH_TOKEN".equals(key)) AppApplication.instance.dataStore.setValue(DataStore.Companion.getAUTH_TOKEN(), value);
    }
    public void putBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }
    public void putInt(String key, int value) { prefs.edit().putInt(key, value).apply(); }

    /** Stores a boolean, int or string as itself, any other object as JSON; null removes the key. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) editor.remove(key);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof String) editor.putString(key, (String) value);
        else editor.putString(key, new Gson().toJson(value));
        editor.apply();
    }

    public void clear() { prefs.edit().clear().apply(); }

    /** Writes pending changes to disk now. */
    public void commit() { prefs.edit().commit(); }
}
