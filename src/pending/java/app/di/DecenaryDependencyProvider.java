package app.di;

import app.photo.upload.PhotoUploadFragment;

public abstract class DecenaryDependencyProvider implements ka.a_2 {
  public static PhotoUploadFragment provide() {
    // Throws ClassCastException unless provideClockSource returns a PhotoUploadFragment; null
    // passes.
    return (PhotoUploadFragment) W9.b_2.c(AppModule.INSTANCE.provideClockSource());
  }
}
