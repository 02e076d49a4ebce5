package com.dalvonex.app.data;

import common.AppInfo;
import common.EventLogger;

import com.dalvonex.app.data.api.AuthorisedRestApiService;
import com.dalvonex.app.data.api.DownloaderService;
import com.dalvonex.app.data.api.UnAuthorisedRestApiService;

import hh.a_2;

/**
 * Holds providers rather than resolved objects, so no dependency is fetched until get() runs.
 */
public final class Repository_Factory implements a_2<Repository> {
  private final a_2<AppInfo> appInfoProvider;

  private final a_2<EventLogger> eventLoggerProvider;

  private final a_2<UnAuthorisedRestApiService> unAuthorisedRestApiServiceProvider;

  private final a_2<AuthorisedRestApiService> authorisedRestApiServiceProvider;

  private final a_2<DownloaderService> downloaderServiceProvider;

  public Repository_Factory(a_2<AppInfo> appInfoProvider,
      a_2<EventLogger> eventLoggerProvider,
      a_2<UnAuthorisedRestApiService> unAuthorisedRestApiServiceProvider,
      a_2<AuthorisedRestApiService> authorisedRestApiServiceProvider,
      a_2<DownloaderService> downloaderServiceProvider) {
    this.appInfoProvider = appInfoProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.unAuthorisedRestApiServiceProvider = unAuthorisedRestApiServiceProvider;
    this.authorisedRestApiServiceProvider = authorisedRestApiServiceProvider;
    this.downloaderServiceProvider = downloaderServiceProvider;
  }

  @Override
  public Repository get() {
    // Each call fetches every dependency afresh and builds a new Repository, so nothing is cached
    // here. The argument order must match the Repository constructor.
    return newInstance(appInfoProvider.get(), eventLoggerProvider.get(), unAuthorisedRestApiServiceProvider.get(), authorisedRestApiServiceProvider.get(), downloaderServiceProvider.get());
  }

  public static Repository_Factory create(a_2<AppInfo> appInfoProvider,
      a_2<EventLogger> eventLoggerProvider,
      a_2<UnAuthorisedRestApiService> unAuthorisedRestApiServiceProvider,
      a_2<AuthorisedRestApiService> authorisedRestApiServiceProvider,
      a_2<DownloaderService> downloaderServiceProvider) {
    // Only wraps the given providers. Nothing is resolved at creation time.
    return new Repository_Factory(appInfoProvider, eventLoggerProvider, unAuthorisedRestApiServiceProvider, authorisedRestApiServiceProvider, downloaderServiceProvider);
  }

  /**
   * Skips the providers entirely. Callers supply ready dependencies in constructor order.
   */
  public static Repository newInstance(AppInfo appInfo, EventLogger eventLogger,
      UnAuthorisedRestApiService unAuthorisedRestApiService,
      AuthorisedRestApiService authorisedRestApiService,
      DownloaderService downloaderService) {
    return new Repository(appInfo, eventLogger, unAuthorisedRestApiService, authorisedRestApiService, downloaderService);
  }
}
