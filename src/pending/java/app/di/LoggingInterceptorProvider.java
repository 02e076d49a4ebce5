package app.di;

import okhttp3.logging.HttpLoggingInterceptor;

public abstract class LoggingInterceptorProvider implements ka.a_2 {
  public static HttpLoggingInterceptor provide() {
    // Throws ClassCastException unless provideHttpLogger returns an HttpLoggingInterceptor; null
    // passes.
    return (HttpLoggingInterceptor) W9.b_2.c(AppModule.INSTANCE.provideHttpLogger());
  }
}
