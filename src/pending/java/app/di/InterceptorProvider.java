package app.di;

import com.dalvonex.app.data.dataStore.DataStore;
import okhttp3.Interceptor;
import app.util.AnalyticsTracker;
import app.util.DeviceInfo;

public abstract class InterceptorProvider implements ka.a_2 {
  public static Interceptor provide(DeviceInfo deviceInfo, DataStore dataStore,
      AnalyticsTracker eventLogger) {
    // The three arguments go through unchanged and in order; the cast fails unless an Interceptor
    // comes back.
    return (Interceptor) W9.b_2.c(AppModule.INSTANCE.provideAuthInterceptor(deviceInfo, dataStore, eventLogger));
  }
}
