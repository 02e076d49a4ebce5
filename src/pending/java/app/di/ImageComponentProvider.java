package app.di;

import app.ui.dialog.ActionDialog;

public abstract class ImageComponentProvider implements ka.a_2 {
  public static ActionDialog provide() {
    // Throws ClassCastException unless provideErrorState returns an ActionDialog; null passes.
    return (ActionDialog) W9.b_2.c(AppModule.INSTANCE.provideErrorState());
  }
}
