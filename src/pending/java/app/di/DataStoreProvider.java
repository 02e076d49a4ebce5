package app.di;

import android.content.Context;
import com.dalvonex.app.data.dataStore.DataStore;

public abstract class DataStoreProvider implements ka.a_2 {
  public static DataStore provide(Context context) {
    // The context goes through unchanged; the cast fails unless a DataStore comes back.
    return (DataStore) W9.b_2.c(AppModule.INSTANCE.provideDataStore(context));
  }
}
