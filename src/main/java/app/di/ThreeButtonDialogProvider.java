/*
 * Returns AppModule.INSTANCE's ThreeButtonDialog and throws a NullPointerException if the module's
 * provider yields null.
 */
package app.di;

import app.ui.dialog.ThreeButtonDialog;

public abstract class ThreeButtonDialogProvider implements javax.inject.Provider {
  public static ThreeButtonDialog provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideThreeButtonDialog());
  }
}
