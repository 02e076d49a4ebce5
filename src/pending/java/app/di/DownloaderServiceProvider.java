package app.di;

import com.dalvonex.app.data.api.DownloaderService;

public abstract class DownloaderServiceProvider implements ka.a_2 {
  public static DownloaderService provide() {
    // Throws ClassCastException unless provideDownloaderService returns a DownloaderService; null
    // passes.
    return (DownloaderService) W9.b_2.c(AppModule.INSTANCE.provideDownloaderService());
  }
}
