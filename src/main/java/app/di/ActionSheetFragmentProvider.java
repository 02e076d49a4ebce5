/*
 * Static accessor for AppModule.INSTANCE's ActionSheetFragment; a null module result throws
 * NullPointerException here.
 */
package app.di;

import app.ui.dialog.ActionSheetFragment;

public abstract class ActionSheetFragmentProvider implements javax.inject.Provider {
  public static ActionSheetFragment provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideActionSheetFragment());
  }
}
