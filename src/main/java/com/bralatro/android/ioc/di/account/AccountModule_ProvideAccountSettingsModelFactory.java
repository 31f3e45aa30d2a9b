/*
 * Supplies AccountSettingsModel from an AppModel through the static
 * AccountModule.provideAccountSettingsModel, so there is no module instance to store. get() calls
 * provideInstance, which resolves the AppModel, and proxyProvideAccountSettingsModel rejects a
 * null return with a NullPointerException.
 */
package com.bralatro.android.ioc.di.account;

import com.bralatro.android.model.AccountSettingsModel;
import com.bralatro.android.model.AppModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideAccountSettingsModelFactory implements Factory<AccountSettingsModel> {
  private final Provider<AppModel> appModelProvider;

  public AccountModule_ProvideAccountSettingsModelFactory(Provider<AppModel> appModelProvider) {
    this.appModelProvider = appModelProvider;
  }

  @Override
  public AccountSettingsModel get() {
    return provideInstance(appModelProvider);
  }

  public static AccountSettingsModel provideInstance(Provider<AppModel> appModelProvider) {
    // Each get() does a new AppModel lookup and a new module call, so whether either object is
    // shared depends on the provider and on any wrapper around this factory.
    return proxyProvideAccountSettingsModel(appModelProvider.get());
  }

  public static AccountModule_ProvideAccountSettingsModelFactory create(
      Provider<AppModel> appModelProvider) {
    return new AccountModule_ProvideAccountSettingsModelFactory(appModelProvider);
  }

  public static AccountSettingsModel proxyProvideAccountSettingsModel(AppModel appModel) {
    return Preconditions.checkNotNull(
            AccountModule.provideAccountSettingsModel(appModel), 
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
