package app.di;

import app.ui.dialog.ActionSheetFragment;

public abstract class ActionSheetFragmentProvider implements javax.inject.Provider {
  public static ActionSheetFragment provide() {
    // Throws ClassCastException unless provideActionSheetFragment returns an ActionSheetFragment; null
    // passes.
    return (ActionSheetFragment) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideActionSheetFragment());
  }
}
