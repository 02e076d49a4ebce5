/*
 * Builds the notification service directly on an OkHttpClient rather than on the shared Retrofit
 * instance, and throws if the result is null.
 */
package app.di;

import com.dalvonex.app.data.api.NotificationService;
import okhttp3.OkHttpClient;

public abstract class NotificationServiceProvider implements javax.inject.Provider {
  public static NotificationService provide(OkHttpClient okHttpClient) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotificationService(okHttpClient));
  }
}
