/*
 * Supplies the ImageSourceSheet built by AppModule.INSTANCE, and checkNotNullFromProvides stops a
 * null from passing through.
 */
package app.di;

import app.ui.dialog.ImageSourceSheet;

public abstract class ImageSourceSheetProvider implements javax.inject.Provider {
  public static ImageSourceSheet provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideImageSourceSheet());
  }
}
