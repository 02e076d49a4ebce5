/*
 * Hands out the DiscoverTabDialog from AppModule.INSTANCE, and Dagger's checkNotNullFromProvides
 * rejects a null result.
 */
package app.di;

import app.ui.dialog.DiscoverTabDialog;

public abstract class DiscoverTabDialogProvider implements javax.inject.Provider {
  public static DiscoverTabDialog provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDiscoverTabDialog());
  }
}
