package app.di;

import app.ui.dialog.AlertDialogFragment;

public abstract class AlertDialogFragmentProvider implements javax.inject.Provider {
  public static AlertDialogFragment provide() {
    // Throws ClassCastException unless provideAlertDialogFragment returns an AlertDialogFragment; null
    // passes.
    return (AlertDialogFragment) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAlertDialogFragment());
  }
}
