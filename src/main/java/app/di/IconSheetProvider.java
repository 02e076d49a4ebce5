package app.di;

import app.ui.dialog.IconSheet;

public abstract class IconSheetProvider implements javax.inject.Provider {
  public static IconSheet provide() {
    // Throws ClassCastException unless provideIconSheet returns an IconSheet; null passes.
    return (IconSheet) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideIconSheet());
  }
}
