package com.dalvonex.app.data.repository;

import app.util.AnalyticsTracker;
import app.util.DeviceInfo;

import com.dalvonex.app.data.api.AuthorisedRestApiService;
import com.dalvonex.app.data.api.DownloaderService;
import com.dalvonex.app.data.api.NotificationService;
import com.dalvonex.app.data.api.UnAuthorisedRestApiService;

import ka.a_2;

/**
 * Every get() builds a fresh Repository; no instance is cached here.
 */
public final class Repository_Factory implements a_2 {
  private final a_2 appInfoProvider;

  private final a_2 eventLoggerProvider;

  private final a_2 unAuthorisedRestApiServiceProvider;

  private final a_2 authorisedRestApiServiceProvider;

  private final a_2 downloaderServiceProvider;

  private final a_2 notificationServiceProvider;

  /**
   * Providers are stored without null checks, so a null one fails only when get() runs.
   */
  public Repository_Factory(a_2 appInfoProvider,
      a_2 eventLoggerProvider,
      a_2 unAuthorisedRestApiServiceProvider,
      a_2 authorisedRestApiServiceProvider,
      a_2 downloaderServiceProvider,
      a_2 notificationServiceProvider) {
    this.appInfoProvider = appInfoProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.unAuthorisedRestApiServiceProvider = unAuthorisedRestApiServiceProvider;
    this.authorisedRestApiServiceProvider = authorisedRestApiServiceProvider;
    this.downloaderServiceProvider = downloaderServiceProvider;
    this.notificationServiceProvider = notificationServiceProvider;
  }

  @Override
  public Repository get() {
    // Providers are resolved at get() time, not at construction, and cast to each parameter type.
    // A provider bound to another type throws ClassCastException here, and the order must match
    // newInstance.
    return newInstance((DeviceInfo) appInfoProvider.get(), (AnalyticsTracker) eventLoggerProvider.get(), (UnAuthorisedRestApiService) unAuthorisedRestApiServiceProvider.get(), (AuthorisedRestApiService) authorisedRestApiServiceProvider.get(), (DownloaderService) downloaderServiceProvider.get(), (NotificationService) notificationServiceProvider.get());
  }

  public static Repository_Factory create(a_2 appInfoProvider,
      a_2 eventLoggerProvider,
      a_2 unAuthorisedRestApiServiceProvider,
      a_2 authorisedRestApiServiceProvider,
      a_2 downloaderServiceProvider,
      a_2 notificationServiceProvider) {
    return new Repository_Factory(appInfoProvider, eventLoggerProvider, unAuthorisedRestApiServiceProvider, authorisedRestApiServiceProvider, downloaderServiceProvider, notificationServiceProvider);
  }

  /**
   * Static so a caller that already holds the dependencies can build a Repository without
   * providers.
   */
  public static Repository newInstance(DeviceInfo appInfo, AnalyticsTracker eventLogger,
      UnAuthorisedRestApiService unAuthorisedRestApiService,
      AuthorisedRestApiService authorisedRestApiService, DownloaderService downloaderService,
      NotificationService notificationService) {
    return new Repository(appInfo, eventLogger, unAuthorisedRestApiService, authorisedRestApiService, downloaderService, notificationService);
  }
}
