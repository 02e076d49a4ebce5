package app.di;

import app.ui.dialog.MessageDialog2;

public abstract class MessageDialog2Provider implements javax.inject.Provider {
  public static MessageDialog2 provide() {
    // Throws ClassCastException unless provideMessageDialog2 returns a MessageDialog2; null passes.
    return (MessageDialog2) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMessageDialog2());
  }
}
