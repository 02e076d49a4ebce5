/*
 * Static accessor for AppModule.INSTANCE's AlertDialogFragment; a null result from the module
 * throws NullPointerException.
 */
package app.di;

import app.ui.dialog.AlertDialogFragment;

public abstract class AlertDialogFragmentProvider implements javax.inject.Provider {
  public static AlertDialogFragment provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAlertDialogFragment());
  }
}
