/*
 * Joins both interceptors and a Context into the OkHttpClient, which then feeds
 * NetworkClientProvider's Retrofit and NotificationServiceProvider; a null result from AppModule
 * throws here.
 */
package app.di;

import android.content.Context;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class OkHttpClientProvider implements javax.inject.Provider {
  public static OkHttpClient provide(Interceptor interceptor, Context context,
      HttpLoggingInterceptor httpLoggingInterceptor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttpClient(interceptor, context, httpLoggingInterceptor));
  }
}
