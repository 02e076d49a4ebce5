package app.di;

import app.ui.dialog.ReviewDialogFragment;

public abstract class OctodecenaryDependencyProvider implements ka.a_2 {
  public static ReviewDialogFragment provide() {
    // Throws ClassCastException unless provideReviewDialog returns a ReviewDialogFragment; null
    // passes.
    return (ReviewDialogFragment) W9.b_2.c(AppModule.INSTANCE.provideReviewDialog());
  }
}
