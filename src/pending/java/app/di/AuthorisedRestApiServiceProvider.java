package app.di;

import com.dalvonex.app.data.api.AuthorisedRestApiService;
import com.dalvonex.app.data.dataStore.DataStore;

public abstract class AuthorisedRestApiServiceProvider implements ka.a_2 {
  public static AuthorisedRestApiService provide(DataStore dataStore, db.y_2 retrofit) {
    // Both arguments go through unchanged and in order; the cast fails unless an
    // AuthorisedRestApiService comes back.
    return (AuthorisedRestApiService) W9.b_2.c(AppModule.INSTANCE.provideAuthorisedApi(dataStore, retrofit));
  }
}
