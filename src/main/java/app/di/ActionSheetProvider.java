/*
 * Returns the module's ActionSheet through checkNotNullFromProvides, which throws
 * NullPointerException on a null result.
 */
package app.di;

import app.ui.dialog.ActionSheet;

public abstract class ActionSheetProvider implements javax.inject.Provider {
  public static ActionSheet provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideActionSheet());
  }
}
