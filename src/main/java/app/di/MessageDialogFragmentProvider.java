/*
 * Returns the MessageDialogFragment that AppModule.INSTANCE provides, and Dagger's
 * checkNotNullFromProvides throws a NullPointerException on null.
 */
package app.di;

import app.ui.dialog.MessageDialogFragment;

public abstract class MessageDialogFragmentProvider implements javax.inject.Provider {
  public static MessageDialogFragment provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMessageDialogFragment());
  }
}
