package app.di;

import app.ui.dialog.PaintBarDialogFragment;

public abstract class PaintBarDialogFragmentProvider implements javax.inject.Provider {
  public static PaintBarDialogFragment provide() {
    // Throws ClassCastException unless providePaintBarDialogFragment returns a PaintBarDialogFragment; null
    // passes.
    return (PaintBarDialogFragment) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePaintBarDialogFragment());
  }
}
