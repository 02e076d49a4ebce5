/*
 * Supplies the HTTP logging interceptor from AppModule; OkHttpClientProvider consumes it along
 * with the other interceptor.
 */
package app.di;

import okhttp3.logging.HttpLoggingInterceptor;

public abstract class LoggingInterceptorProvider implements javax.inject.Provider {
  public static HttpLoggingInterceptor provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLoggingInterceptor());
  }
}
