package app.di;

import com.dalvonex.app.data.api.UnAuthorisedRestApiService;

public abstract class UnAuthorisedRestApiServiceProvider implements ka.a_2 {
  public static UnAuthorisedRestApiService provide(db.y_2 retrofit) {
    // The retrofit argument goes through unchanged; the cast fails unless an
    // UnAuthorisedRestApiService comes back.
    return (UnAuthorisedRestApiService) W9.b_2.c(AppModule.INSTANCE.provideUnAuthorisedApi(retrofit));
  }
}
