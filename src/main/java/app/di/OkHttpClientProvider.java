package app.di;

import android.content.Context;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class OkHttpClientProvider implements javax.inject.Provider {
  public static OkHttpClient provide(Interceptor logger, Context context,
      HttpLoggingInterceptor httpLoggingInterceptor) {
    // The order logger, context, then httpLoggingInterceptor must match provideOkHttpClient; the
    // cast fails unless an OkHttpClient comes back.
    return (OkHttpClient) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttpClient(logger, context, httpLoggingInterceptor));
  }
}
