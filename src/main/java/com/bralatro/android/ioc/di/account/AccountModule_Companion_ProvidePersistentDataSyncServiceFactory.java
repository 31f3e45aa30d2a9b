/*
 * Supplies PersistentDataSyncService from two dependencies, an ISettingsApi and an
 * IRetryHandlerFactory. get() hands both providers to the static provideInstance, which resolves
 * each one and passes the results to proxyProvidePersistentDataSyncService. That method calls the
 * companion module's providePersistentDataSyncService. A null service causes a
 * NullPointerException with a fixed message, so callers never receive null from this factory.
 */
package com.bralatro.android.ioc.di.account;

import com.bralatro.persistence.service.PersistentDataSyncService;
import com.bralatro.rx.retry.IRetryHandlerFactory;
import com.bralatro.settings.api.ISettingsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_Companion_ProvidePersistentDataSyncServiceFactory implements Factory<PersistentDataSyncService> {
  private final AccountModule.Companion module;

  private final Provider<ISettingsApi> settingsApiProvider;

  private final Provider<IRetryHandlerFactory> retryHandlerFactoryProvider;

  public AccountModule_Companion_ProvidePersistentDataSyncServiceFactory(AccountModule.Companion module,
      Provider<ISettingsApi> settingsApiProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    this.module = module;
    this.settingsApiProvider = settingsApiProvider;
    this.retryHandlerFactoryProvider = retryHandlerFactoryProvider;
  }

  @Override
  public PersistentDataSyncService get() {
    return provideInstance(module, settingsApiProvider, retryHandlerFactoryProvider);
  }

  public static PersistentDataSyncService provideInstance(AccountModule.Companion module,
      Provider<ISettingsApi> settingsApiProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    // The settings API is resolved before the retry handler factory, because Java evaluates
    // arguments left to right; if either provider throws, the module method is never reached.
    return proxyProvidePersistentDataSyncService(module, settingsApiProvider.get(), retryHandlerFactoryProvider.get());
  }

  /**
   * create and the public constructor do the same thing: both only store the module and the two
   * providers, without resolving either provider.
   */
  public static AccountModule_Companion_ProvidePersistentDataSyncServiceFactory create(
      AccountModule.Companion module, Provider<ISettingsApi> settingsApiProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    return new AccountModule_Companion_ProvidePersistentDataSyncServiceFactory(module, settingsApiProvider, retryHandlerFactoryProvider);
  }

  public static PersistentDataSyncService proxyProvidePersistentDataSyncService(AccountModule.Companion instance,
      ISettingsApi settingsApi, IRetryHandlerFactory retryHandlerFactory) {
    return Preconditions.checkNotNull(
            instance.providePersistentDataSyncService(settingsApi, retryHandlerFactory), 
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
