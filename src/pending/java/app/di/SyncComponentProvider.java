package app.di;

import app.ui.dialog.BoostDialogFragment;

public abstract class SyncComponentProvider implements ka.a_2 {
  public static BoostDialogFragment provide() {
    // Throws ClassCastException unless provideLocationState returns a BoostDialogFragment; null
    // passes.
    return (BoostDialogFragment) W9.b_2.c(AppModule.INSTANCE.provideLocationState());
  }
}
