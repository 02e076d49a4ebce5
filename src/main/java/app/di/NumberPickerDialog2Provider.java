/*
 * Supplies the NumberPickerDialog2 from AppModule.INSTANCE, and checkNotNullFromProvides rejects a
 * null result from the module.
 */
package app.di;

import app.ui.dialog.NumberPickerDialog2;

public abstract class NumberPickerDialog2Provider implements javax.inject.Provider {
  public static NumberPickerDialog2 provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNumberPickerDialog2());
  }
}
