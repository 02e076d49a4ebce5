/*
 * Writes already-built dependencies straight into the fields of an AppApplication instance, one
 * static setter per field, so no construction happens here.
 */
package app.di;

import app.util.EventLogger;

import com.dalvonex.app.data.dataStore.DataStore;
import com.dalvonex.app.di.AppApplication;


/**
 * Sets the injected fields of {@link AppApplication}.
 */
public abstract class AppApplicationMembersInjector {

  public static void setDataStore(AppApplication instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  /**
   * The value goes into the eventLogger field, whatever the method's name suggests.
   */
  public static void setPreferences(AppApplication instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
