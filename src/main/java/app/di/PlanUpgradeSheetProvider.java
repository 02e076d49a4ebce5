/*
 * Gets AppModule.INSTANCE's PlanUpgradeSheet and passes it through checkNotNullFromProvides, which
 * throws if it is null.
 */
package app.di;

import app.ui.dialog.PlanUpgradeSheet;

public abstract class PlanUpgradeSheetProvider implements javax.inject.Provider {
  public static PlanUpgradeSheet provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePlanUpgradeSheet());
  }
}
