package app.di;

import okhttp3.logging.HttpLoggingInterceptor;

public abstract class LoggingInterceptorProvider implements javax.inject.Provider {
  public static HttpLoggingInterceptor provide() {
    // Throws ClassCastException unless provideLoggingInterceptor returns an HttpLoggingInterceptor; null
    // passes.
    return (HttpLoggingInterceptor) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLoggingInterceptor());
  }
}
