/*
 * Supplies PersistentDataSyncService by resolving an ISettingsApi and an IRetryHandlerFactory from
 * their providers and passing them to the static AccountModule.providePersistentDataSyncService.
 * get() forwards to provideInstance, which does the resolving.
 * proxyProvidePersistentDataSyncService makes the module call and throws a NullPointerException
 * with a fixed message if it returns null.
 */
package com.bralatro.android.ioc.di.account;

import com.bralatro.persistence.service.PersistentDataSyncService;
import com.bralatro.rx.retry.IRetryHandlerFactory;
import com.bralatro.settings.api.ISettingsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvidePersistentDataSyncServiceFactory implements Factory<PersistentDataSyncService> {
  private final Provider<ISettingsApi> settingsApiProvider;

  private final Provider<IRetryHandlerFactory> retryHandlerFactoryProvider;

  public AccountModule_ProvidePersistentDataSyncServiceFactory(
      Provider<ISettingsApi> settingsApiProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    this.settingsApiProvider = settingsApiProvider;
    this.retryHandlerFactoryProvider = retryHandlerFactoryProvider;
  }

  @Override
  public PersistentDataSyncService get() {
    return provideInstance(settingsApiProvider, retryHandlerFactoryProvider);
  }

  public static PersistentDataSyncService provideInstance(
      Provider<ISettingsApi> settingsApiProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    // Both dependencies are fetched fresh on each call, the settings API first and then the retry
    // handler factory, since Java evaluates arguments left to right. An exception from either
    // provider stops the call before the module runs.
    return proxyProvidePersistentDataSyncService(settingsApiProvider.get(), retryHandlerFactoryProvider.get());
  }

  public static AccountModule_ProvidePersistentDataSyncServiceFactory create(
      Provider<ISettingsApi> settingsApiProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    return new AccountModule_ProvidePersistentDataSyncServiceFactory(settingsApiProvider, retryHandlerFactoryProvider);
  }

  public static PersistentDataSyncService proxyProvidePersistentDataSyncService(
      ISettingsApi settingsApi, IRetryHandlerFactory retryHandlerFactory) {
    return Preconditions.checkNotNull(
            AccountModule.providePersistentDataSyncService(settingsApi, retryHandlerFactory), 
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
