/*
 * Returns provideActionDialogFragment's result from AppModule.INSTANCE, and
 * checkNotNullFromProvides turns a null result into NullPointerException.
 */
package app.di;

import app.ui.dialog.ActionDialogFragment;

public abstract class ActionDialogFragmentProvider implements javax.inject.Provider {
  public static ActionDialogFragment provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideActionDialogFragment());
  }
}
