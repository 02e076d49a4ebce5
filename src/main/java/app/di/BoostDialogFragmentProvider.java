package app.di;

import app.ui.dialog.BoostDialogFragment;

public abstract class BoostDialogFragmentProvider implements javax.inject.Provider {
  public static BoostDialogFragment provide() {
    // Throws ClassCastException unless provideBoostDialogFragment returns a BoostDialogFragment; null
    // passes.
    return (BoostDialogFragment) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBoostDialogFragment());
  }
}
