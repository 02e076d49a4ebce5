package app.di;

import app.ui.dialog.ImageDialog;

public abstract class NonaryDependencyProvider implements ka.a_2 {
  public static ImageDialog provide() {
    // Throws ClassCastException unless provideSearchFilters returns an ImageDialog; null passes.
    return (ImageDialog) W9.b_2.c(AppModule.INSTANCE.provideSearchFilters());
  }
}
