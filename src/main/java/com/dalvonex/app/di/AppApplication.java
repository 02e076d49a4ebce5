package com.dalvonex.app.di;

import android.app.Application;

import app.util.EventLogger;
import com.dalvonex.app.data.dataStore.DataStore;
import unnamed.AisleApiService;

/**
 * The application of the current app; the legacy screens reach it as com.dalvonex.app.AisleApplication,
 * its subclass. Its fields are set by app.di.AppApplicationMembersInjector once the component injects it.
 */
public class AppApplication extends Application {
    public DataStore dataStore;
    public EventLogger eventLogger;
    /** The running application, for helpers called without a context. */
    public static AppApplication instance;

    public AppApplication() { instance = this; }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until the component injects them, the one store of the app and its event logger are made here; screens share them.
        if (dataStore == null) dataStore = new DataStore(this);
        if (eventLogger == null) {
            eventLogger = new EventLogger(this);
            eventLogger.setDataStore(dataStore);
        }
        AisleApiService.init(this, dataStore);
    }
}
