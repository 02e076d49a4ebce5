package app.di;

import app.ui.dialog.AlertDialogFragment;

public abstract class NonadecenaryDependencyProvider implements ka.a_2 {
  public static AlertDialogFragment provide() {
    // Throws ClassCastException unless provideUploadQueue returns an AlertDialogFragment; null
    // passes.
    return (AlertDialogFragment) W9.b_2.c(AppModule.INSTANCE.provideUploadQueue());
  }
}
