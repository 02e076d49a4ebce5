package app.di;

import com.dalvonex.app.data.api.DownloaderService;

public abstract class DownloaderServiceProvider implements javax.inject.Provider {
  public static DownloaderService provide() {
    // Throws ClassCastException unless provideDownloaderService returns a DownloaderService; null
    // passes.
    return (DownloaderService) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDownloaderService());
  }
}
