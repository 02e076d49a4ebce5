/*
 * Builds the OkHttp interceptor from device info, the DataStore and the event logger;
 * OkHttpClientProvider then takes this interceptor as input.
 */
package app.di;

import app.util.EventLogger;

import com.dalvonex.app.data.dataStore.DataStore;
import okhttp3.Interceptor;
import app.util.DeviceInfo;

public abstract class InterceptorProvider implements javax.inject.Provider {
  public static Interceptor provide(DeviceInfo deviceInfo, DataStore dataStore,
      EventLogger eventLogger) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideInterceptor(deviceInfo, dataStore, eventLogger));
  }
}
