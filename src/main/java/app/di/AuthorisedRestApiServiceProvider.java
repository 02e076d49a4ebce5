/*
 * Builds the authorised REST API service from a DataStore and the shared Retrofit instance via the
 * AppModule singleton, and throws if the module returns null.
 */
package app.di;

import com.dalvonex.app.data.api.AuthorisedRestApiService;
import com.dalvonex.app.data.dataStore.DataStore;

public abstract class AuthorisedRestApiServiceProvider implements javax.inject.Provider {
  public static AuthorisedRestApiService provide(DataStore dataStore, retrofit2.Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAuthorisedRestApiService(dataStore, retrofit));
  }
}
