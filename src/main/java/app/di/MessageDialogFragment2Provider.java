package app.di;

import app.ui.dialog.MessageDialogFragment2;

public abstract class MessageDialogFragment2Provider implements javax.inject.Provider {
  public static MessageDialogFragment2 provide() {
    // Throws ClassCastException unless provideMessageDialogFragment2 returns a MessageDialogFragment2;
    // null passes.
    return (MessageDialogFragment2) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMessageDialogFragment2());
  }
}
