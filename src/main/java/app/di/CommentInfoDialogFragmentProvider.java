package app.di;

import app.ui.dialog.CommentInfoDialogFragment;

public abstract class CommentInfoDialogFragmentProvider implements javax.inject.Provider {
  public static CommentInfoDialogFragment provide() {
    // Throws ClassCastException unless provideCommentInfoDialogFragment returns a CommentInfoDialogFragment;
    // null passes.
    return (CommentInfoDialogFragment) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCommentInfoDialogFragment());
  }
}
