/*
 * Supplies AccountDetailsProvider instances by resolving a LocaleUtils provider and passing it to
 * the constructor. get() delegates to the static provideInstance, create() wraps a provider in a
 * new factory, and newAccountDetailsProvider takes an already resolved LocaleUtils.
 */
package com.bralatro.account.value.provider;

import com.bralatro.iphone.utils.LocaleUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountDetailsProvider_Factory implements Factory<AccountDetailsProvider> {
  private final Provider<LocaleUtils> localeUtilsProvider;

  public AccountDetailsProvider_Factory(Provider<LocaleUtils> localeUtilsProvider) {
    this.localeUtilsProvider = localeUtilsProvider;
  }

  @Override
  public AccountDetailsProvider get() {
    return provideInstance(localeUtilsProvider);
  }

  public static AccountDetailsProvider provideInstance(
      Provider<LocaleUtils> localeUtilsProvider) {
    // LocaleUtils is fetched on every call, not once when the factory is created.
    return new AccountDetailsProvider(localeUtilsProvider.get());
  }

  public static AccountDetailsProvider_Factory create(Provider<LocaleUtils> localeUtilsProvider) {
    return new AccountDetailsProvider_Factory(localeUtilsProvider);
  }

  public static AccountDetailsProvider newAccountDetailsProvider(LocaleUtils localeUtils) {
    return new AccountDetailsProvider(localeUtils);
  }
}
