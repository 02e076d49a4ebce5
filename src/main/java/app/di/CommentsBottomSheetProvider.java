/*
 * Returns the module's CommentsBottomSheet, and throws NullPointerException if
 * provideCommentsBottomSheet returns null.
 */
package app.di;

import app.ui.dialog.CommentsBottomSheet;

public abstract class CommentsBottomSheetProvider implements javax.inject.Provider {
  public static CommentsBottomSheet provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCommentsBottomSheet());
  }
}
