/*
 * Gets the MessageDialogFragment2 from AppModule.INSTANCE and passes it through
 * checkNotNullFromProvides, which throws on null.
 */
package app.di;

import app.ui.dialog.MessageDialogFragment2;

public abstract class MessageDialogFragment2Provider implements javax.inject.Provider {
  public static MessageDialogFragment2 provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMessageDialogFragment2());
  }
}
