package app.di;

import com.dalvonex.app.domain.model.Profile;

/**
 * Provides the profile from {@link AppModule#provideProfile()}.
 */
public abstract class ProfileProvider implements javax.inject.Provider {
  public static Profile provide() {
    // Throws ClassCastException unless provideProfile returns a Profile; null passes.
    return (Profile) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideProfile());
  }
}
