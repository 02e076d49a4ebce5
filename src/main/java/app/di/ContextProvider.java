/*
 * Delegates to the AppModule singleton, so a null Context fails here at injection time instead of
 * at its first use.
 */
package app.di;

import android.app.Application;
import android.content.Context;

/**
 * Provides the context from {@link AppModule#provideContext(Application)}.
 */
public abstract class ContextProvider implements javax.inject.Provider {
  public static Context provide(Application application) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideContext(application));
  }
}
