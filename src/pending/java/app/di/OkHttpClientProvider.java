package app.di;

import android.content.Context;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class OkHttpClientProvider implements ka.a_2 {
  public static OkHttpClient provide(Interceptor logger, Context context,
      HttpLoggingInterceptor httpLoggingInterceptor) {
    // The order logger, context, then httpLoggingInterceptor must match provideOkHttpClient; the
    // cast fails unless an OkHttpClient comes back.
    return (OkHttpClient) W9.b_2.c(AppModule.INSTANCE.provideOkHttpClient(logger, context, httpLoggingInterceptor));
  }
}
