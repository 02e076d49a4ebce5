package app.di;

import app.ui.dialog.CreditedDialogFragment;

public abstract class CreditedDialogFragmentProvider implements javax.inject.Provider {
  public static CreditedDialogFragment provide() {
    // Throws ClassCastException unless provideCreditedDialogFragment returns a CreditedDialogFragment; null
    // passes.
    return (CreditedDialogFragment) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCreditedDialogFragment());
  }
}
