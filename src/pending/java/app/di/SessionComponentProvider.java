package app.di;

import app.ui.dialog.ActionSheet;

public abstract class SessionComponentProvider implements ka.a_2 {
  public static ActionSheet provide() {
    // Throws ClassCastException unless provideUserPrefs returns an ActionSheet; null passes.
    return (ActionSheet) W9.b_2.c(AppModule.INSTANCE.provideUserPrefs());
  }
}
