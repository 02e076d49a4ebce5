package app.di;

import app.photo.upload.PhotoUploadFragment;

public abstract class PhotoUploadFragmentProvider implements javax.inject.Provider {
  public static PhotoUploadFragment provide() {
    // Throws ClassCastException unless providePhotoUploadFragment returns a PhotoUploadFragment; null
    // passes.
    return (PhotoUploadFragment) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePhotoUploadFragment());
  }
}
