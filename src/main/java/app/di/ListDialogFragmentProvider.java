package app.di;

import app.ui.dialog.ListDialogFragment;

public abstract class ListDialogFragmentProvider implements javax.inject.Provider {
  public static ListDialogFragment provide() {
    // Throws ClassCastException unless provideListDialogFragment returns a ListDialogFragment; null
    // passes.
    return (ListDialogFragment) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideListDialogFragment());
  }
}
