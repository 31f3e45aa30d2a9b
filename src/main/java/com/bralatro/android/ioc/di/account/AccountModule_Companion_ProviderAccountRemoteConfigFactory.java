/*
 * Supplies IAccountRemoteConfig by calling the companion module's providerAccountRemoteConfig,
 * which takes no inputs. get() passes through provideInstance and
 * proxyProviderAccountRemoteConfig, and a null config raises a NullPointerException.
 */
package com.bralatro.android.ioc.di.account;

import com.bralatro.account.config.IAccountRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountModule_Companion_ProviderAccountRemoteConfigFactory implements Factory<IAccountRemoteConfig> {
  private final AccountModule.Companion module;

  /**
   * Only the module is stored, since the config needs no other dependency. Nothing is called on
   * the module until get() runs, so building this factory has no side effects.
   */
  public AccountModule_Companion_ProviderAccountRemoteConfigFactory(AccountModule.Companion module) {
    this.module = module;
  }

  @Override
  public IAccountRemoteConfig get() {
    return provideInstance(module);
  }

  public static IAccountRemoteConfig provideInstance(AccountModule.Companion module) {
    return proxyProviderAccountRemoteConfig(module);
  }

  public static AccountModule_Companion_ProviderAccountRemoteConfigFactory create(AccountModule.Companion module) {
    return new AccountModule_Companion_ProviderAccountRemoteConfigFactory(module);
  }

  public static IAccountRemoteConfig proxyProviderAccountRemoteConfig(AccountModule.Companion instance) {
    return Preconditions.checkNotNull(
            instance.providerAccountRemoteConfig(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
