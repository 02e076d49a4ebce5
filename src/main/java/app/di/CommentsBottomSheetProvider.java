package app.di;

import app.ui.dialog.CommentsBottomSheet;

public abstract class CommentsBottomSheetProvider implements javax.inject.Provider {
  public static CommentsBottomSheet provide() {
    // Throws ClassCastException unless provideCommentsBottomSheet returns a CommentsBottomSheet; null passes.
    return (CommentsBottomSheet) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCommentsBottomSheet());
  }
}
