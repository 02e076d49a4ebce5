/*
 * Hands out the PhotoUploadFragment from AppModule.INSTANCE, and Dagger's checkNotNullFromProvides
 * rejects a null value.
 */
package app.di;

import app.photo.upload.PhotoUploadFragment;

public abstract class PhotoUploadFragmentProvider implements javax.inject.Provider {
  public static PhotoUploadFragment provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePhotoUploadFragment());
  }
}
