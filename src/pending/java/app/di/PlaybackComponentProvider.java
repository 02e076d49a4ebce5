package app.di;

import app.ui.dialog.MessageDialogFragment;

public abstract class PlaybackComponentProvider implements ka.a_2 {
  public static MessageDialogFragment provide() {
    // Throws ClassCastException unless provideAdConfig returns a MessageDialogFragment; null
    // passes.
    return (MessageDialogFragment) W9.b_2.c(AppModule.INSTANCE.provideAdConfig());
  }
}
