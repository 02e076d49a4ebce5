package app.di;

import app.ui.dialog.ImageDialog;

public abstract class ImageDialogProvider implements javax.inject.Provider {
  public static ImageDialog provide() {
    // Throws ClassCastException unless provideImageDialog returns an ImageDialog; null passes.
    return (ImageDialog) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideImageDialog());
  }
}
