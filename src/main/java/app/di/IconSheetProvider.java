/*
 * Returns AppModule's IconSheet and fails with a NullPointerException if the module yields null.
 */
package app.di;

import app.ui.dialog.IconSheet;

public abstract class IconSheetProvider implements javax.inject.Provider {
  public static IconSheet provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideIconSheet());
  }
}
