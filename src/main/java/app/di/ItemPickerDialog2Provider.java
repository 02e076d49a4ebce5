package app.di;

import app.ui.dialog.ItemPickerDialog2;

public abstract class ItemPickerDialog2Provider implements javax.inject.Provider {
  public static ItemPickerDialog2 provide() {
    // Throws ClassCastException unless provideItemPickerDialog2 returns an ItemPickerDialog2; null passes
    // the cast.
    return (ItemPickerDialog2) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideItemPickerDialog2());
  }
}
