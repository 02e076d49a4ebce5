package app.di;

import app.ui.dialog.ConciergeFilterDialog;

public abstract class AnalyticsComponentProvider implements ka.a_2 {
  public static ConciergeFilterDialog provide() {
    // Throws ClassCastException unless provideSyncState returns a ConciergeFilterDialog; null
    // passes.
    return (ConciergeFilterDialog) W9.b_2.c(AppModule.INSTANCE.provideSyncState());
  }
}
