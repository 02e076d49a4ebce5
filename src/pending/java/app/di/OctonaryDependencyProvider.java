package app.di;

import app.ui.dialog.NumberPickerDialog2;

public abstract class OctonaryDependencyProvider implements ka.a_2 {
  public static NumberPickerDialog2 provide() {
    // Throws ClassCastException unless provideSessionState returns a NumberPickerDialog2; null
    // passes.
    return (NumberPickerDialog2) W9.b_2.c(AppModule.INSTANCE.provideSessionState());
  }
}
