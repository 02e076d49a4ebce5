package unnamed;

import com.dalvonex.app.di.AppApplication;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

/** Sends a named app event to Facebook's app events, once the Facebook SDK has been set up. */
public final class FacebookEventLogger {
    private FacebookEventLogger() {}

    public static void logEvent(String name) {
        if (FacebookSdk.isInitialized()) AppEventsLogger.newLogger(AppApplication.instance).logEvent(name);
    }
}
