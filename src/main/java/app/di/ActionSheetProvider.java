package app.di;

import app.ui.dialog.ActionSheet;

public abstract class ActionSheetProvider implements javax.inject.Provider {
  public static ActionSheet provide() {
    // Throws ClassCastException unless provideActionSheet returns an ActionSheet; null passes.
    return (ActionSheet) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideActionSheet());
  }
}
