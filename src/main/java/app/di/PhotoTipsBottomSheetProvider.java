/*
 * Returns the PhotoTipsBottomSheet built by AppModule.INSTANCE and throws a NullPointerException
 * when the module returns null.
 */
package app.di;

import app.ui.dialog.PhotoTipsBottomSheet;

public abstract class PhotoTipsBottomSheetProvider implements javax.inject.Provider {
  public static PhotoTipsBottomSheet provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePhotoTipsBottomSheet());
  }
}
