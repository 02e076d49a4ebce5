package app.di;

import com.dalvonex.app.data.api.UnAuthorisedRestApiService;

public abstract class UnAuthorisedRestApiServiceProvider implements javax.inject.Provider {
  public static UnAuthorisedRestApiService provide(retrofit2.Retrofit retrofit) {
    // The retrofit argument goes through unchanged; the cast fails unless an
    // UnAuthorisedRestApiService comes back.
    return (UnAuthorisedRestApiService) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUnAuthorisedRestApiService(retrofit));
  }
}
