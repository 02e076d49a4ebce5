/*
 * Gets the ItemPickerDialog2 from AppModule.INSTANCE and throws a NullPointerException if the
 * module's provider returns null.
 */
package app.di;

import app.ui.dialog.ItemPickerDialog2;

public abstract class ItemPickerDialog2Provider implements javax.inject.Provider {
  public static ItemPickerDialog2 provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideItemPickerDialog2());
  }
}
