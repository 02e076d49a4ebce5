package unnamed;

import android.os.Bundle;

import com.dalvonex.app.di.AppApplication;

/** Records the level a member reached (e.g. "Desirable") in analytics. */
public final class AchievementLogger {
    private AchievementLogger() {}

    public static void logLevel(String level) {
        Bundle params = new Bundle();
        params.putString("level", level);
        AppApplication.instance.eventLogger.logEvent("level_achieved", params);
    }
}
