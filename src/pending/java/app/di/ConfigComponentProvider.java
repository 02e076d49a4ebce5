package app.di;

import app.ui.dialog.PaintBarDialogFragment;

public abstract class ConfigComponentProvider implements ka.a_2 {
  public static PaintBarDialogFragment provide() {
    // Throws ClassCastException unless provideBillingState returns a PaintBarDialogFragment; null
    // passes.
    return (PaintBarDialogFragment) W9.b_2.c(AppModule.INSTANCE.provideBillingState());
  }
}
