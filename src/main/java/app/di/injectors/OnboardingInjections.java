/*
 * Static setters that write injected values directly into OnboardingFragment fields.
 * setStateHolder stores its DeviceInfo argument, named analyticsTracker, into appInfo, and
 * setCallback stores the EventLogger into eventLogger.
 */
package app.di.injectors;

import app.util.EventLogger;

import app.util.DeviceInfo;

import com.dalvonex.app.data.dataStore.DataStore;
import com.dalvonex.app.ui.onBoarding.OnboardingFragment;

public abstract class OnboardingInjections {

    public static void setStateHolder(OnboardingFragment instance, DeviceInfo analyticsTracker) {
        instance.appInfo = analyticsTracker;
    }

    public static void setDataStore(OnboardingFragment instance, DataStore dataStore) {
        instance.dataStore = dataStore;
    }

    public static void setCallback(OnboardingFragment instance, EventLogger eventLogger) {
        instance.eventLogger = eventLogger;
    }
}
