package unnamed;

import com.dalvonex.app.di.AppApplication;

/** Records a named milestone of the legacy screens (e.g. "Connection") in analytics. */
public final class EventTracker {
    private EventTracker() {}

    public static void track(String event) {
        AppApplication.instance.eventLogger.logEvent(event, null);
    }
}
