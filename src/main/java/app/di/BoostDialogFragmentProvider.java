/*
 * Returns AppModule.INSTANCE's BoostDialogFragment, and throws NullPointerException if the module
 * method returns null.
 */
package app.di;

import app.ui.dialog.BoostDialogFragment;

public abstract class BoostDialogFragmentProvider implements javax.inject.Provider {
  public static BoostDialogFragment provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBoostDialogFragment());
  }
}
