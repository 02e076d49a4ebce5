package app.di;

import android.app.Application;
import android.content.Context;

/**
 * Provides the context from {@link AppModule#provideContext(Application)}.
 */
public abstract class ContextProvider implements javax.inject.Provider {
  public static Context provide(Application application) {
    // Throws ClassCastException unless provideContext returns a Context; null passes the cast.
    return (Context) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideContext(application));
  }
}
