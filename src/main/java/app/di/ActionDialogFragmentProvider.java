package app.di;

import app.ui.dialog.ActionDialogFragment;

public abstract class ActionDialogFragmentProvider implements javax.inject.Provider {
  public static ActionDialogFragment provide() {
    // Throws ClassCastException unless provideActionDialogFragment returns an ActionDialogFragment; null
    // passes.
    return (ActionDialogFragment) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideActionDialogFragment());
  }
}
