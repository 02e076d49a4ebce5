package app.di;

import app.ui.dialog.ActionDialogFragment;

public abstract class TertiaryDependencyProvider implements ka.a_2 {
  public static ActionDialogFragment provide() {
    // Throws ClassCastException unless provideTransferState returns an ActionDialogFragment; null
    // passes.
    return (ActionDialogFragment) W9.b_2.c(AppModule.INSTANCE.provideTransferState());
  }
}
