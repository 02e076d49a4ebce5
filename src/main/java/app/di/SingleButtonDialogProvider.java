/*
 * Supplies the SingleButtonDialog from AppModule.INSTANCE, and checkNotNullFromProvides rejects a
 * null result from the module.
 */
package app.di;

import app.ui.dialog.SingleButtonDialog;

public abstract class SingleButtonDialogProvider implements javax.inject.Provider {
  public static SingleButtonDialog provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSingleButtonDialog());
  }
}
