/*
 * Hands out AppModule.INSTANCE's MessageReplySheet and fails with a NullPointerException when the
 * module gives back null.
 */
package app.di;

import app.ui.dialog.MessageReplySheet;

public abstract class MessageReplySheetProvider implements javax.inject.Provider {
  public static MessageReplySheet provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMessageReplySheet());
  }
}
