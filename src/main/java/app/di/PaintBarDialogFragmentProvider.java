/*
 * Gets the PaintBarDialogFragment from AppModule.INSTANCE, and Dagger's checkNotNullFromProvides
 * throws a NullPointerException if it is null.
 */
package app.di;

import app.ui.dialog.PaintBarDialogFragment;

public abstract class PaintBarDialogFragmentProvider implements javax.inject.Provider {
  public static PaintBarDialogFragment provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePaintBarDialogFragment());
  }
}
