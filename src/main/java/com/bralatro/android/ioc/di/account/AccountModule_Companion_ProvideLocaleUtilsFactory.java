/*
 * Supplies LocaleUtils by calling the companion module's no-argument provideLocaleUtils on each
 * get(), passing through provideInstance and proxyProvideLocaleUtils. A null return raises a
 * NullPointerException.
 */
package com.bralatro.android.ioc.di.account;

import com.bralatro.iphone.utils.LocaleUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountModule_Companion_ProvideLocaleUtilsFactory implements Factory<LocaleUtils> {
  /**
   * Held because provideLocaleUtils is an instance method of the companion here, unlike
   * AccountModule_ProvideLocaleUtilsFactory, which calls AccountModule.provideLocaleUtils
   * statically and keeps no module.
   */
  private final AccountModule.Companion module;

  public AccountModule_Companion_ProvideLocaleUtilsFactory(AccountModule.Companion module) {
    this.module = module;
  }

  @Override
  public LocaleUtils get() {
    return provideInstance(module);
  }

  public static LocaleUtils provideInstance(AccountModule.Companion module) {
    return proxyProvideLocaleUtils(module);
  }

  public static AccountModule_Companion_ProvideLocaleUtilsFactory create(AccountModule.Companion module) {
    return new AccountModule_Companion_ProvideLocaleUtilsFactory(module);
  }

  public static LocaleUtils proxyProvideLocaleUtils(AccountModule.Companion instance) {
    return Preconditions.checkNotNull(
            instance.provideLocaleUtils(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
