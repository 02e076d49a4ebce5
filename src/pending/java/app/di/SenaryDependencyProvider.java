package app.di;

import app.ui.dialog.MessageDialog2;

public abstract class SenaryDependencyProvider implements ka.a_2 {
  public static MessageDialog2 provide() {
    // Throws ClassCastException unless provideTimerState returns a MessageDialog2; null passes.
    return (MessageDialog2) W9.b_2.c(AppModule.INSTANCE.provideTimerState());
  }
}
