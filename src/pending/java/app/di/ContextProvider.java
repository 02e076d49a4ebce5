package app.di;

import android.app.Application;
import android.content.Context;

/**
 * Provides the context from {@link AppModule#provideContext(Application)}.
 */
public abstract class ContextProvider implements ka.a_2 {
  public static Context provide(Application application) {
    // Throws ClassCastException unless provideContext returns a Context; null passes the cast.
    return (Context) W9.b_2.c(AppModule.INSTANCE.provideContext(application));
  }
}
