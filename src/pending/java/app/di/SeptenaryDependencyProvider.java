package app.di;

import app.ui.dialog.MessageDialogFragment2;

public abstract class SeptenaryDependencyProvider implements ka.a_2 {
  public static MessageDialogFragment2 provide() {
    // Throws ClassCastException unless provideProfileDefaults returns a MessageDialogFragment2;
    // null passes.
    return (MessageDialogFragment2) W9.b_2.c(AppModule.INSTANCE.provideProfileDefaults());
  }
}
