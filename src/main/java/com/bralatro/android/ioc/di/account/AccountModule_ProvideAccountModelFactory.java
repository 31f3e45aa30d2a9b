/*
 * Supplies AccountModel by resolving an AppModel and passing it to the static
 * AccountModule.provideAccountModel, so unlike the companion variant it holds no module instance.
 * get() goes through provideInstance and proxyProvideAccountModel, and a null result raises a
 * NullPointerException.
 */
package com.bralatro.android.ioc.di.account;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.account.AccountModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideAccountModelFactory implements Factory<AccountModel> {
  private final Provider<AppModel> appModelProvider;

  public AccountModule_ProvideAccountModelFactory(Provider<AppModel> appModelProvider) {
    this.appModelProvider = appModelProvider;
  }

  @Override
  public AccountModel get() {
    return provideInstance(appModelProvider);
  }

  public static AccountModel provideInstance(Provider<AppModel> appModelProvider) {
    // The AppModel is looked up on every call, and this factory keeps no cached AccountModel
    // between calls.
    return proxyProvideAccountModel(appModelProvider.get());
  }

  public static AccountModule_ProvideAccountModelFactory create(
      Provider<AppModel> appModelProvider) {
    return new AccountModule_ProvideAccountModelFactory(appModelProvider);
  }

  public static AccountModel proxyProvideAccountModel(AppModel appModel) {
    return Preconditions.checkNotNull(
            AccountModule.provideAccountModel(appModel), 
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
