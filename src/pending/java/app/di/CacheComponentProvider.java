package app.di;

import app.ui.dialog.CreditedDialogFragment;

public abstract class CacheComponentProvider implements ka.a_2 {
  public static CreditedDialogFragment provide() {
    // Throws ClassCastException unless provideMapConfig returns a CreditedDialogFragment; null
    // passes.
    return (CreditedDialogFragment) W9.b_2.c(AppModule.INSTANCE.provideMapConfig());
  }
}
