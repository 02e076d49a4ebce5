package app.di;

import app.ui.dialog.LikeNotifyDialog;

public abstract class LikeNotifyDialogProvider implements javax.inject.Provider {
  public static LikeNotifyDialog provide() {
    // Throws ClassCastException unless provideLikeNotifyDialog returns a LikeNotifyDialog; null
    // passes.
    return (LikeNotifyDialog) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLikeNotifyDialog());
  }
}
