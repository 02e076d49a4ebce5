package app.di;

import app.ui.dialog.ActionSheetFragment;

public abstract class VicenaryOneDependencyProvider implements ka.a_2 {
  public static ActionSheetFragment provide() {
    // Throws ClassCastException unless provideAnalyticsConfig returns an ActionSheetFragment; null
    // passes.
    return (ActionSheetFragment) W9.b_2.c(AppModule.INSTANCE.provideAnalyticsConfig());
  }
}
