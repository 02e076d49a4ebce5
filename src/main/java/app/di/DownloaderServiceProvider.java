/*
 * Takes no inputs and just forwards AppModule's downloader service, checking it is not null.
 */
package app.di;

import com.dalvonex.app.data.api.DownloaderService;

public abstract class DownloaderServiceProvider implements javax.inject.Provider {
  public static DownloaderService provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDownloaderService());
  }
}
