package app.di;

import app.ui.dialog.PlanUpgradeSheet;

public abstract class PlanUpgradeSheetProvider implements javax.inject.Provider {
  public static PlanUpgradeSheet provide() {
    // Throws ClassCastException unless providePlanUpgradeSheet returns a PlanUpgradeSheet; null
    // passes.
    return (PlanUpgradeSheet) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePlanUpgradeSheet());
  }
}
