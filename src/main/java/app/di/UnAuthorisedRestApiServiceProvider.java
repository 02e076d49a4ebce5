/*
 * Unlike the authorised variant, builds the service from Retrofit alone, with no DataStore, and
 * throws if AppModule returns null.
 */
package app.di;

import com.dalvonex.app.data.api.UnAuthorisedRestApiService;

public abstract class UnAuthorisedRestApiServiceProvider implements javax.inject.Provider {
  public static UnAuthorisedRestApiService provide(retrofit2.Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUnAuthorisedRestApiService(retrofit));
  }
}
