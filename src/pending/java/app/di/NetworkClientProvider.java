package app.di;

import okhttp3.OkHttpClient;

public abstract class NetworkClientProvider implements ka.a_2 {
  public static db.y_2 provide(OkHttpClient httpClient) {
    // The client goes through unchanged; the cast fails unless a db.y_2 comes back.
    return (db.y_2) W9.b_2.c(AppModule.INSTANCE.provideRetrofit(httpClient));
  }
}
