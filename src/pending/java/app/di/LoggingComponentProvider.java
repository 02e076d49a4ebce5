package app.di;

import app.ui.dialog.LikeNotifyDialog;

public abstract class LoggingComponentProvider implements ka.a_2 {
  public static LikeNotifyDialog provide() {
    // Throws ClassCastException unless provideCategoryState returns a LikeNotifyDialog; null
    // passes.
    return (LikeNotifyDialog) W9.b_2.c(AppModule.INSTANCE.provideCategoryState());
  }
}
