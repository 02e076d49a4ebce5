package app.di;

import app.ui.dialog.IconSheet;

public abstract class DuodecenaryDependencyProvider implements ka.a_2 {
  public static IconSheet provide() {
    // Throws ClassCastException unless provideTrackingStore returns an IconSheet; null passes.
    return (IconSheet) W9.b_2.c(AppModule.INSTANCE.provideTrackingStore());
  }
}
