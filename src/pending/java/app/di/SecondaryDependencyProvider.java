package app.di;

import app.ui.dialog.CommentInfoDialogFragment;

public abstract class SecondaryDependencyProvider implements ka.a_2 {
  public static CommentInfoDialogFragment provide() {
    // Throws ClassCastException unless provideRetryPolicy returns a CommentInfoDialogFragment;
    // null passes.
    return (CommentInfoDialogFragment) W9.b_2.c(AppModule.INSTANCE.provideRetryPolicy());
  }
}
