package app.di;

import com.dalvonex.app.data.api.AuthorisedRestApiService;
import com.dalvonex.app.data.dataStore.DataStore;

public abstract class AuthorisedRestApiServiceProvider implements javax.inject.Provider {
  public static AuthorisedRestApiService provide(DataStore dataStore, retrofit2.Retrofit retrofit) {
    // Both arguments go through unchanged and in order; the cast fails unless an
    // AuthorisedRestApiService comes back.
    return (AuthorisedRestApiService) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAuthorisedRestApiService(dataStore, retrofit));
  }
}
