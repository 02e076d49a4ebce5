package app.di;

import app.ui.dialog.ThreeButtonDialog;

public abstract class ThreeButtonDialogProvider implements javax.inject.Provider {
  public static ThreeButtonDialog provide() {
    // Throws ClassCastException unless provideThreeButtonDialog returns a ThreeButtonDialog; null
    // passes.
    return (ThreeButtonDialog) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideThreeButtonDialog());
  }
}
