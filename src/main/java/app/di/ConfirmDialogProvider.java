/*
 * Returns AppModule.INSTANCE's ConfirmDialog, and throws NullPointerException if the module hands
 * back null.
 */
package app.di;

import app.ui.dialog.ConfirmDialog;

public abstract class ConfirmDialogProvider implements javax.inject.Provider {
  public static ConfirmDialog provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideConfirmDialog());
  }
}
