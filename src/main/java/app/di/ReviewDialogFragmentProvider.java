package app.di;

import app.ui.dialog.ReviewDialogFragment;

public abstract class ReviewDialogFragmentProvider implements javax.inject.Provider {
  public static ReviewDialogFragment provide() {
    // Throws ClassCastException unless provideReviewDialog returns a ReviewDialogFragment; null
    // passes.
    return (ReviewDialogFragment) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideReviewDialog());
  }
}
