/*
 * Returns a Retrofit instance, not a client, built on the given OkHttpClient.
 */
package app.di;

import okhttp3.OkHttpClient;

public abstract class NetworkClientProvider implements javax.inject.Provider {
  public static retrofit2.Retrofit provide(OkHttpClient httpClient) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRetrofit(httpClient));
  }
}
