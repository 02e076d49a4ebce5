package app.di;

import app.ui.dialog.ImageSourceSheet;

public abstract class ImageSourceSheetProvider implements javax.inject.Provider {
  public static ImageSourceSheet provide() {
    // Throws ClassCastException unless provideImageSourceSheet returns an ImageSourceSheet; null
    // passes.
    return (ImageSourceSheet) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideImageSourceSheet());
  }
}
