/*
 * Creates the DataStore from a Context through AppModule, and throws immediately if the module
 * hands back null.
 */
package app.di;

import android.content.Context;
import com.dalvonex.app.data.dataStore.DataStore;

public abstract class DataStoreProvider implements javax.inject.Provider {
  public static DataStore provide(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDataStore(context));
  }
}
