/*
 * Returns AppModule.INSTANCE's LikeNotifyDialog, and checkNotNullFromProvides turns a null module
 * result into a NullPointerException.
 */
package app.di;

import app.ui.dialog.LikeNotifyDialog;

public abstract class LikeNotifyDialogProvider implements javax.inject.Provider {
  public static LikeNotifyDialog provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLikeNotifyDialog());
  }
}
