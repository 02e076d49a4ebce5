/*
 * Supplies Repository instances for dependency injection, holding one provider per constructor
 * argument. Each get call resolves every provider and passes the results to newInstance. create
 * wraps the constructor, and newInstance builds a Repository directly from values that are already
 * resolved.
 */
package com.dalvonex.app.data.repository;

import app.util.EventLogger;

import app.util.DeviceInfo;

import com.dalvonex.app.data.api.AuthorisedRestApiService;
import com.dalvonex.app.data.api.DownloaderService;
import com.dalvonex.app.data.api.NotificationService;
import com.dalvonex.app.data.api.UnAuthorisedRestApiService;

import javax.inject.Provider;

public final class Repository_Factory implements Provider {
  /**
   * Yields the DeviceInfo passed as the appInfo argument, as the cast in get shows.
   */
  private final Provider appInfoProvider;

  private final Provider eventLoggerProvider;

  private final Provider unAuthorisedRestApiServiceProvider;

  private final Provider authorisedRestApiServiceProvider;

  private final Provider downloaderServiceProvider;

  private final Provider notificationServiceProvider;

  /**
   * The providers are untyped, so swapping two of them still compiles but fails with a
   * ClassCastException when get runs.
   */
  public Repository_Factory(Provider appInfoProvider,
      Provider eventLoggerProvider,
      Provider unAuthorisedRestApiServiceProvider,
      Provider authorisedRestApiServiceProvider,
      Provider downloaderServiceProvider,
      Provider notificationServiceProvider) {
    this.appInfoProvider = appInfoProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.unAuthorisedRestApiServiceProvider = unAuthorisedRestApiServiceProvider;
    this.authorisedRestApiServiceProvider = authorisedRestApiServiceProvider;
    this.downloaderServiceProvider = downloaderServiceProvider;
    this.notificationServiceProvider = notificationServiceProvider;
  }

  @Override
  public Repository get() {
    // Providers are queried in declaration order and each result is cast to its parameter type.
    // Nothing is cached here, so every call constructs a new Repository from whatever the
    // providers return at that moment.
    return newInstance((DeviceInfo) appInfoProvider.get(), (EventLogger) eventLoggerProvider.get(), (UnAuthorisedRestApiService) unAuthorisedRestApiServiceProvider.get(), (AuthorisedRestApiService) authorisedRestApiServiceProvider.get(), (DownloaderService) downloaderServiceProvider.get(), (NotificationService) notificationServiceProvider.get());
  }

  public static Repository_Factory create(Provider appInfoProvider,
      Provider eventLoggerProvider,
      Provider unAuthorisedRestApiServiceProvider,
      Provider authorisedRestApiServiceProvider,
      Provider downloaderServiceProvider,
      Provider notificationServiceProvider) {
    return new Repository_Factory(appInfoProvider, eventLoggerProvider, unAuthorisedRestApiServiceProvider, authorisedRestApiServiceProvider, downloaderServiceProvider, notificationServiceProvider);
  }

  public static Repository newInstance(DeviceInfo appInfo, EventLogger eventLogger,
      UnAuthorisedRestApiService unAuthorisedRestApiService,
      AuthorisedRestApiService authorisedRestApiService, DownloaderService downloaderService,
      NotificationService notificationService) {
    // Arguments reach the Repository constructor in the same order they were received, with no
    // null checks.
    return new Repository(appInfo, eventLogger, unAuthorisedRestApiService, authorisedRestApiService, downloaderService, notificationService);
  }
}
