package app.di;

import app.ui.dialog.MessageReplySheet;

public abstract class VicenaryDependencyProvider implements javax.inject.Provider {
  public static MessageReplySheet provide() {
    // Throws ClassCastException unless provideSettings returns a MessageReplySheet; null passes.
    return (MessageReplySheet) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSettings());
  }
}
