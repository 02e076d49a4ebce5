/*
 * Static accessor for AppModule.INSTANCE's CommentInfoDialogFragment; checkNotNullFromProvides
 * throws NullPointerException on a null module result.
 */
package app.di;

import app.ui.dialog.CommentInfoDialogFragment;

public abstract class CommentInfoDialogFragmentProvider implements javax.inject.Provider {
  public static CommentInfoDialogFragment provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCommentInfoDialogFragment());
  }
}
