/*
 * Returns the MessageDialog2 built by AppModule.INSTANCE and throws a NullPointerException if that
 * value is null.
 */
package app.di;

import app.ui.dialog.MessageDialog2;

public abstract class MessageDialog2Provider implements javax.inject.Provider {
  public static MessageDialog2 provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMessageDialog2());
  }
}
