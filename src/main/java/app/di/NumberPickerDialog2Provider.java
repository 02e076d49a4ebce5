package app.di;

import app.ui.dialog.NumberPickerDialog2;

public abstract class NumberPickerDialog2Provider implements javax.inject.Provider {
  public static NumberPickerDialog2 provide() {
    // Throws ClassCastException unless provideNumberPickerDialog2 returns a NumberPickerDialog2; null
    // passes.
    return (NumberPickerDialog2) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNumberPickerDialog2());
  }
}
