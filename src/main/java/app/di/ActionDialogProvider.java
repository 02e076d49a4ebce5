package app.di;

import app.ui.dialog.ActionDialog;

public abstract class ActionDialogProvider implements javax.inject.Provider {
  public static ActionDialog provide() {
    // Throws ClassCastException unless provideActionDialog returns an ActionDialog; null passes.
    return (ActionDialog) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideActionDialog());
  }
}
