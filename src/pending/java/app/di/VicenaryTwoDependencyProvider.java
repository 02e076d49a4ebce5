package app.di;

import app.ui.dialog.ConfirmDialog;

public abstract class VicenaryTwoDependencyProvider implements ka.a_2 {
  public static ConfirmDialog provide() {
    // Throws ClassCastException unless provideRegistry returns a ConfirmDialog; null passes.
    return (ConfirmDialog) W9.b_2.c(AppModule.INSTANCE.provideRegistry());
  }
}
