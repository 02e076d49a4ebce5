package app.di;

import app.ui.dialog.ListDialogFragment;

public abstract class QuinaryDependencyProvider implements ka.a_2 {
  public static ListDialogFragment provide() {
    // Throws ClassCastException unless provideStatusState returns a ListDialogFragment; null
    // passes.
    return (ListDialogFragment) W9.b_2.c(AppModule.INSTANCE.provideStatusState());
  }
}
