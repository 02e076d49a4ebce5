package app.di;

import app.ui.dialog.MessageReplySheet;

public abstract class VicenaryDependencyProvider implements ka.a_2 {
  public static MessageReplySheet provide() {
    // Throws ClassCastException unless provideSettings returns a MessageReplySheet; null passes.
    return (MessageReplySheet) W9.b_2.c(AppModule.INSTANCE.provideSettings());
  }
}
