package app.di;

import app.ui.dialog.ItemPickerDialog2;

public abstract class CoreDependencyProvider implements ka.a_2 {
  public static ItemPickerDialog2 provide() {
    // Throws ClassCastException unless provideCacheState returns an ItemPickerDialog2; null passes
    // the cast.
    return (ItemPickerDialog2) W9.b_2.c(AppModule.INSTANCE.provideCacheState());
  }
}
