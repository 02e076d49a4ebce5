package com.dalvonex.app.di;

import app.di.HiltBaseApplication;
import app.util.EventLogger;
import com.dalvonex.app.data.dataStore.DataStore;
import unnamed.AisleApiService;

/**
 * The application of the current app; the legacy screens reach it as com.dalvonex.app.AisleApplication,
 * its subclass. HiltBaseApplication builds the app's graph (app.di.DaggerAppComponent), which sets its fields
 * through app.di.AppApplicationMembersInjector before the rest of onCreate runs.
 */
public class AppApplication extends HiltBaseApplication {
    public DataStore dataStore;
    public EventLogger eventLogger;
    /** The running application, for helpers called without a context. */
    public static AppApplication instance;

    public AppApplication() { instance = this; }

    @Override
    public void onCreate() {
        super.onCreate();
        AisleApiService.init(this, dataStore);
    }
}
