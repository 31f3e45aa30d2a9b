/*
 * Supplies AccountStateProvider instances backed by an AccountModel. get() hands the stored
 * provider to the static provideInstance, which resolves it and constructs the result, while
 * newAccountStateProvider accepts an AccountModel directly for callers that bypass providers.
 */
package com.bralatro.account.value.provider;

import com.bralatro.android.model.account.AccountModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountStateProvider_Factory implements Factory<AccountStateProvider> {
  private final Provider<AccountModel> accountModelProvider;

  public AccountStateProvider_Factory(Provider<AccountModel> accountModelProvider) {
    this.accountModelProvider = accountModelProvider;
  }

  @Override
  public AccountStateProvider get() {
    return provideInstance(accountModelProvider);
  }

  public static AccountStateProvider provideInstance(Provider<AccountModel> accountModelProvider) {
    // The model is looked up on each call, so each new AccountStateProvider gets whatever instance
    // the provider returns at that moment.
    return new AccountStateProvider(accountModelProvider.get());
  }

  public static AccountStateProvider_Factory create(Provider<AccountModel> accountModelProvider) {
    return new AccountStateProvider_Factory(accountModelProvider);
  }

  public static AccountStateProvider newAccountStateProvider(AccountModel accountModel) {
    return new AccountStateProvider(accountModel);
  }
}
