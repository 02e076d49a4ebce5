package app.di;

import com.dalvonex.app.data.api.NotificationService;
import okhttp3.OkHttpClient;

public abstract class NotificationServiceProvider implements javax.inject.Provider {
  public static NotificationService provide(OkHttpClient okHttpClient) {
    // The client goes through unchanged; the cast fails unless a NotificationService comes back.
    return (NotificationService) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotificationService(okHttpClient));
  }
}
