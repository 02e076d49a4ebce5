package app.di;

import app.ui.dialog.PlanUpgradeSheet;

public abstract class QuindecenaryDependencyProvider implements ka.a_2 {
  public static PlanUpgradeSheet provide() {
    // Throws ClassCastException unless provideSearchConfig returns a PlanUpgradeSheet; null
    // passes.
    return (PlanUpgradeSheet) W9.b_2.c(AppModule.INSTANCE.provideSearchConfig());
  }
}
