package app.di;

import app.ui.dialog.MessageDialogFragment;

public abstract class MessageDialogFragmentProvider implements javax.inject.Provider {
  public static MessageDialogFragment provide() {
    // Throws ClassCastException unless provideMessageDialogFragment returns a MessageDialogFragment; null
    // passes.
    return (MessageDialogFragment) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMessageDialogFragment());
  }
}
