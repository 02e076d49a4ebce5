package app.di;

import app.ui.dialog.OptionPickerSheet;

public abstract class CoreComponentProvider implements ka.a_2 {
  public static OptionPickerSheet provide() {
    // Throws ClassCastException unless provideLocalCache returns an OptionPickerSheet; null
    // passes.
    return (OptionPickerSheet) W9.b_2.c(AppModule.INSTANCE.provideLocalCache());
  }
}
