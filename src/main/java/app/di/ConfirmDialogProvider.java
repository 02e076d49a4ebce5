package app.di;

import app.ui.dialog.ConfirmDialog;

public abstract class ConfirmDialogProvider implements javax.inject.Provider {
  public static ConfirmDialog provide() {
    // Throws ClassCastException unless provideConfirmDialog returns a ConfirmDialog; null passes.
    return (ConfirmDialog) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideConfirmDialog());
  }
}
