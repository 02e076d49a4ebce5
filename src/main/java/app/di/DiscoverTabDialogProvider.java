package app.di;

import app.ui.dialog.DiscoverTabDialog;

public abstract class DiscoverTabDialogProvider implements javax.inject.Provider {
  public static DiscoverTabDialog provide() {
    // Throws ClassCastException unless provideDiscoverTabDialog returns a DiscoverTabDialog; null
    // passes.
    return (DiscoverTabDialog) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDiscoverTabDialog());
  }
}
