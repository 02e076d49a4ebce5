package app.di;

import app.ui.dialog.CommentsBottomSheet;

public abstract class SearchComponentProvider implements ka.a_2 {
  public static CommentsBottomSheet provide() {
    // Throws ClassCastException unless provideNavState returns a CommentsBottomSheet; null passes.
    return (CommentsBottomSheet) W9.b_2.c(AppModule.INSTANCE.provideNavState());
  }
}
