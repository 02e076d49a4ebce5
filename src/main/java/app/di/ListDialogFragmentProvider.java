/*
 * Supplies the ListDialogFragment from AppModule.INSTANCE, and Dagger's checkNotNullFromProvides
 * rejects a null value from the module.
 */
package app.di;

import app.ui.dialog.ListDialogFragment;

public abstract class ListDialogFragmentProvider implements javax.inject.Provider {
  public static ListDialogFragment provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideListDialogFragment());
  }
}
