/*
 * Fetches the ImageDialog from AppModule.INSTANCE and throws a NullPointerException when that
 * provider returns null.
 */
package app.di;

import app.ui.dialog.ImageDialog;

public abstract class ImageDialogProvider implements javax.inject.Provider {
  public static ImageDialog provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideImageDialog());
  }
}
