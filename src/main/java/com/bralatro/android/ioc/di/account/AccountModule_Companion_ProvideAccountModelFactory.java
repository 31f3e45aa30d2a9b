/*
 * Supplies AccountModel objects by taking an AppModel from its provider and passing it to the
 * companion module's provideAccountModel. get() forwards to the static provideInstance, which
 * resolves the AppModel and calls proxyProvideAccountModel. That last step throws a
 * NullPointerException if the module returns null.
 */
package com.bralatro.android.ioc.di.account;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.account.AccountModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_Companion_ProvideAccountModelFactory implements Factory<AccountModel> {
  private final AccountModule.Companion module;

  private final Provider<AppModel> appModelProvider;

  public AccountModule_Companion_ProvideAccountModelFactory(AccountModule.Companion module,
      Provider<AppModel> appModelProvider) {
    this.module = module;
    this.appModelProvider = appModelProvider;
  }

  @Override
  public AccountModel get() {
    // Nothing is cached here, so each get() call asks the module for a new AccountModel; any reuse
    // of instances has to come from whatever wraps this factory.
    return provideInstance(module, appModelProvider);
  }

  public static AccountModel provideInstance(AccountModule.Companion module,
      Provider<AppModel> appModelProvider) {
    return proxyProvideAccountModel(module, appModelProvider.get());
  }

  public static AccountModule_Companion_ProvideAccountModelFactory create(AccountModule.Companion module,
      Provider<AppModel> appModelProvider) {
    return new AccountModule_Companion_ProvideAccountModelFactory(module, appModelProvider);
  }

  public static AccountModel proxyProvideAccountModel(AccountModule.Companion instance, AppModel appModel) {
    return Preconditions.checkNotNull(
            instance.provideAccountModel(appModel), 
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
