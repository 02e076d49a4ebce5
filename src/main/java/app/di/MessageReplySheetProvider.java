package app.di;

import app.ui.dialog.MessageReplySheet;

public abstract class MessageReplySheetProvider implements javax.inject.Provider {
  public static MessageReplySheet provide() {
    // Throws ClassCastException unless provideMessageReplySheet returns a MessageReplySheet; null passes.
    return (MessageReplySheet) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMessageReplySheet());
  }
}
