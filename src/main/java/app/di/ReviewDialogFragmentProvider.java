/*
 * Returns the ReviewDialogFragment built by the module's provideReviewDialog call and throws a
 * NullPointerException on null.
 */
package app.di;

import app.ui.dialog.ReviewDialogFragment;

public abstract class ReviewDialogFragmentProvider implements javax.inject.Provider {
  public static ReviewDialogFragment provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideReviewDialog());
  }
}
