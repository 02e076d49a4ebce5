package app.di;

import com.dalvonex.app.data.api.NotificationService;
import okhttp3.OkHttpClient;

public abstract class NotificationServiceProvider implements ka.a_2 {
  public static NotificationService provide(OkHttpClient okHttpClient) {
    // The client goes through unchanged; the cast fails unless a NotificationService comes back.
    return (NotificationService) W9.b_2.c(AppModule.INSTANCE.provideNotificationService(okHttpClient));
  }
}
