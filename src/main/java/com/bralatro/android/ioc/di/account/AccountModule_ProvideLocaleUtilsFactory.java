/*
 * Supplies LocaleUtils through the static AccountModule.provideLocaleUtils. The factory has no
 * state, so create() hands out one shared instance.
 */
package com.bralatro.android.ioc.di.account;

import com.bralatro.iphone.utils.LocaleUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountModule_ProvideLocaleUtilsFactory implements Factory<LocaleUtils> {
  private static final AccountModule_ProvideLocaleUtilsFactory INSTANCE = new AccountModule_ProvideLocaleUtilsFactory();

  @Override
  public LocaleUtils get() {
    return provideInstance();
  }

  public static LocaleUtils provideInstance() {
    return proxyProvideLocaleUtils();
  }

  public static AccountModule_ProvideLocaleUtilsFactory create() {
    // create() always returns the same INSTANCE, yet each get() on it still calls the module
    // again.
    return INSTANCE;
  }

  public static LocaleUtils proxyProvideLocaleUtils() {
    return Preconditions.checkNotNull(
            AccountModule.provideLocaleUtils(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
