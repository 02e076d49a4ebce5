/*
 * Hands out AppModule.INSTANCE's ActionDialog; a null result from the module throws
 * NullPointerException instead.
 */
package app.di;

import app.ui.dialog.ActionDialog;

public abstract class ActionDialogProvider implements javax.inject.Provider {
  public static ActionDialog provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideActionDialog());
  }
}
