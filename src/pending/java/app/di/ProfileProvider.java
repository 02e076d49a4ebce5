package app.di;

import com.dalvonex.app.domain.model.Profile;

/**
 * Provides the profile from {@link AppModule#provideProfile()}.
 */
public abstract class ProfileProvider implements ka.a_2 {
  public static Profile provide() {
    // Throws ClassCastException unless provideProfile returns a Profile; null passes.
    return (Profile) W9.b_2.c(AppModule.INSTANCE.provideProfile());
  }
}
