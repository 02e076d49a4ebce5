package app.di;

import okhttp3.OkHttpClient;

public abstract class NetworkClientProvider implements javax.inject.Provider {
  public static retrofit2.Retrofit provide(OkHttpClient httpClient) {
    // The client goes through unchanged; the cast fails unless a retrofit2.Retrofit comes back.
    return (retrofit2.Retrofit) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRetrofit(httpClient));
  }
}
