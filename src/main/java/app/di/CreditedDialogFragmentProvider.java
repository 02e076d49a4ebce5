/*
 * Static accessor for AppModule.INSTANCE's CreditedDialogFragment; checkNotNullFromProvides throws
 * NullPointerException on a null module result.
 */
package app.di;

import app.ui.dialog.CreditedDialogFragment;

public abstract class CreditedDialogFragmentProvider implements javax.inject.Provider {
  public static CreditedDialogFragment provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCreditedDialogFragment());
  }
}
