package app.di;

import app.ui.dialog.DiscoverTabDialog;

public abstract class TredecenaryDependencyProvider implements ka.a_2 {
  public static DiscoverTabDialog provide() {
    // Throws ClassCastException unless provideFeatureFlags returns a DiscoverTabDialog; null
    // passes.
    return (DiscoverTabDialog) W9.b_2.c(AppModule.INSTANCE.provideFeatureFlags());
  }
}
