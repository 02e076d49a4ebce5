/*
 * Builds Repository objects from five dependencies supplied through javax.inject Provider
 * instances. The constructor or the static create method stores one provider per Repository
 * constructor argument. Each get call resolves every provider and hands the values to newInstance,
 * which calls the Repository constructor. No state is shared beyond the stored providers.
 */
package com.dalvonex.app.data;

import common.AppInfo;
import app.util.EventLogger;

import com.dalvonex.app.data.api.AuthorisedRestApiService;
import com.dalvonex.app.data.api.DownloaderService;
import com.dalvonex.app.data.api.UnAuthorisedRestApiService;

import javax.inject.Provider;
public final class Repository_Factory implements Provider<Repository> {
  /**
   * Providers are kept unresolved, so no dependency is fetched until get is called.
   */
  private final Provider<AppInfo> appInfoProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<UnAuthorisedRestApiService> unAuthorisedRestApiServiceProvider;

  private final Provider<AuthorisedRestApiService> authorisedRestApiServiceProvider;

  private final Provider<DownloaderService> downloaderServiceProvider;

  public Repository_Factory(Provider<AppInfo> appInfoProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<UnAuthorisedRestApiService> unAuthorisedRestApiServiceProvider,
      Provider<AuthorisedRestApiService> authorisedRestApiServiceProvider,
      Provider<DownloaderService> downloaderServiceProvider) {
    this.appInfoProvider = appInfoProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.unAuthorisedRestApiServiceProvider = unAuthorisedRestApiServiceProvider;
    this.authorisedRestApiServiceProvider = authorisedRestApiServiceProvider;
    this.downloaderServiceProvider = downloaderServiceProvider;
  }

  @Override
  public Repository get() {
    // Each call resolves the providers in Repository's argument order and builds a new Repository,
    // so this class caches nothing; whether the dependencies are shared depends on the providers.
    // If any provider throws, no Repository is built.
    return newInstance(appInfoProvider.get(), eventLoggerProvider.get(), unAuthorisedRestApiServiceProvider.get(), authorisedRestApiServiceProvider.get(), downloaderServiceProvider.get());
  }

  public static Repository_Factory create(Provider<AppInfo> appInfoProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<UnAuthorisedRestApiService> unAuthorisedRestApiServiceProvider,
      Provider<AuthorisedRestApiService> authorisedRestApiServiceProvider,
      Provider<DownloaderService> downloaderServiceProvider) {
    // Same result as calling the constructor directly.
    return new Repository_Factory(appInfoProvider, eventLoggerProvider, unAuthorisedRestApiServiceProvider, authorisedRestApiServiceProvider, downloaderServiceProvider);
  }

  public static Repository newInstance(AppInfo appInfo, EventLogger eventLogger,
      UnAuthorisedRestApiService unAuthorisedRestApiService,
      AuthorisedRestApiService authorisedRestApiService,
      DownloaderService downloaderService) {
    // Lets callers that already hold the five dependencies build a Repository without providers;
    // arguments pass through unchanged and in the same order.
    return new Repository(appInfo, eventLogger, unAuthorisedRestApiService, authorisedRestApiService, downloaderService);
  }
}
