/*
 * Supplies IAccountRemoteConfig through the static AccountModule.providerAccountRemoteConfig,
 * which takes no inputs, so the factory keeps no fields beyond a shared INSTANCE.
 */
package com.bralatro.android.ioc.di.account;

import com.bralatro.account.config.IAccountRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountModule_ProviderAccountRemoteConfigFactory implements Factory<IAccountRemoteConfig> {
  private static final AccountModule_ProviderAccountRemoteConfigFactory INSTANCE = new AccountModule_ProviderAccountRemoteConfigFactory();

  @Override
  public IAccountRemoteConfig get() {
    return provideInstance();
  }

  public static IAccountRemoteConfig provideInstance() {
    return proxyProviderAccountRemoteConfig();
  }

  public static AccountModule_ProviderAccountRemoteConfigFactory create() {
    return INSTANCE;
  }

  public static IAccountRemoteConfig proxyProviderAccountRemoteConfig() {
    // Each call asks the module for a config again and turns a null return into a
    // NullPointerException instead of passing it on.
    return Preconditions.checkNotNull(
            AccountModule.providerAccountRemoteConfig(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
