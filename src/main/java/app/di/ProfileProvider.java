/*
 * Needs no inputs; each call asks AppModule for a Profile and throws if it returns null.
 */
package app.di;

import com.dalvonex.app.domain.model.Profile;

/**
 * Provides the profile from {@link AppModule#provideProfile()}.
 */
public abstract class ProfileProvider implements javax.inject.Provider {
  public static Profile provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideProfile());
  }
}
