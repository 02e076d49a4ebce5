/*
 * Returns the OptionPickerSheet from AppModule.INSTANCE and throws a NullPointerException if the
 * module's provider yields null.
 */
package app.di;

import app.ui.dialog.OptionPickerSheet;

public abstract class OptionPickerSheetProvider implements javax.inject.Provider {
  public static OptionPickerSheet provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOptionPickerSheet());
  }
}
