package app.di;

import app.ui.dialog.ThreeButtonDialog;

public abstract class QuaternaryDependencyProvider implements ka.a_2 {
  public static ThreeButtonDialog provide() {
    // Throws ClassCastException unless provideNetworkState returns a ThreeButtonDialog; null
    // passes.
    return (ThreeButtonDialog) W9.b_2.c(AppModule.INSTANCE.provideNetworkState());
  }
}
