/*
 * Static accessor for AppModule.INSTANCE's ConciergeFilterDialog; a null result from its provide
 * method throws NullPointerException.
 */
package app.di;

import app.ui.dialog.ConciergeFilterDialog;

public abstract class ConciergeFilterDialogProvider implements javax.inject.Provider {
  public static ConciergeFilterDialog provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideConciergeFilterDialog());
  }
}
