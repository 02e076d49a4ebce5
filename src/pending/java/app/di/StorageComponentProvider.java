package app.di;

import app.ui.dialog.ImageSourceSheet;

public abstract class StorageComponentProvider implements ka.a_2 {
  public static ImageSourceSheet provide() {
    // Throws ClassCastException unless provideCameraState returns an ImageSourceSheet; null
    // passes.
    return (ImageSourceSheet) W9.b_2.c(AppModule.INSTANCE.provideCameraState());
  }
}
