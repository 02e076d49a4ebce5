package app.di;

import app.ui.dialog.SingleButtonDialog;

public abstract class SingleButtonDialogProvider implements javax.inject.Provider {
  public static SingleButtonDialog provide() {
    // Throws ClassCastException unless provideSingleButtonDialog returns a SingleButtonDialog; null
    // passes.
    return (SingleButtonDialog) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSingleButtonDialog());
  }
}
