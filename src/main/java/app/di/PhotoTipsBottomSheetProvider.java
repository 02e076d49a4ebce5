package app.di;

import app.ui.dialog.PhotoTipsBottomSheet;

public abstract class PhotoTipsBottomSheetProvider implements javax.inject.Provider {
  public static PhotoTipsBottomSheet provide() {
    // Throws ClassCastException unless providePhotoTipsBottomSheet returns a PhotoTipsBottomSheet; null
    // passes.
    return (PhotoTipsBottomSheet) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePhotoTipsBottomSheet());
  }
}
