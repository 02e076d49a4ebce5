package app.di;

import app.ui.dialog.SingleButtonDialog;

public abstract class SeptendecenaryDependencyProvider implements ka.a_2 {
  public static SingleButtonDialog provide() {
    // Throws ClassCastException unless provideMessageCache returns a SingleButtonDialog; null
    // passes.
    return (SingleButtonDialog) W9.b_2.c(AppModule.INSTANCE.provideMessageCache());
  }
}
