package app.di;

import app.ui.dialog.OptionPickerSheet;

public abstract class OptionPickerSheetProvider implements javax.inject.Provider {
  public static OptionPickerSheet provide() {
    // Throws ClassCastException unless provideOptionPickerSheet returns an OptionPickerSheet; null
    // passes.
    return (OptionPickerSheet) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOptionPickerSheet());
  }
}
