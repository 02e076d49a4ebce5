package app.di;

import app.ui.dialog.PhotoTipsBottomSheet;

public abstract class SexdecenaryDependencyProvider implements ka.a_2 {
  public static PhotoTipsBottomSheet provide() {
    // Throws ClassCastException unless provideFilterConfig returns a PhotoTipsBottomSheet; null
    // passes.
    return (PhotoTipsBottomSheet) W9.b_2.c(AppModule.INSTANCE.provideFilterConfig());
  }
}
