package app.di;

import app.ui.dialog.ConciergeFilterDialog;

public abstract class ConciergeFilterDialogProvider implements javax.inject.Provider {
  public static ConciergeFilterDialog provide() {
    // Throws ClassCastException unless provideConciergeFilterDialog returns a ConciergeFilterDialog; null
    // passes.
    return (ConciergeFilterDialog) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideConciergeFilterDialog());
  }
}
