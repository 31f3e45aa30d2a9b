/*
 * Supplies AccountSettingsModel objects built from an AppModel. get() goes through
 * provideInstance, which pulls the AppModel from its provider. proxyProvideAccountSettingsModel
 * then calls the companion module's provideAccountSettingsModel and turns a null return into a
 * NullPointerException with a fixed message.
 */
package com.bralatro.android.ioc.di.account;

import com.bralatro.android.model.AccountSettingsModel;
import com.bralatro.android.model.AppModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_Companion_ProvideAccountSettingsModelFactory implements Factory<AccountSettingsModel> {
  private final AccountModule.Companion module;

  private final Provider<AppModel> appModelProvider;

  public AccountModule_Companion_ProvideAccountSettingsModelFactory(AccountModule.Companion module,
      Provider<AppModel> appModelProvider) {
    this.module = module;
    this.appModelProvider = appModelProvider;
  }

  @Override
  public AccountSettingsModel get() {
    return provideInstance(module, appModelProvider);
  }

  public static AccountSettingsModel provideInstance(AccountModule.Companion module,
      Provider<AppModel> appModelProvider) {
    // The AppModel is fetched from its provider on every call rather than once at construction, so
    // the provider decides whether instances are shared.
    return proxyProvideAccountSettingsModel(module, appModelProvider.get());
  }

  public static AccountModule_Companion_ProvideAccountSettingsModelFactory create(
      AccountModule.Companion module, Provider<AppModel> appModelProvider) {
    return new AccountModule_Companion_ProvideAccountSettingsModelFactory(module, appModelProvider);
  }

  /**
   * Static so that a caller already holding an AppModel can reach the module and the null check
   * without building a factory.
   */
  public static AccountSettingsModel proxyProvideAccountSettingsModel(AccountModule.Companion instance,
      AppModel appModel) {
    return Preconditions.checkNotNull(
            instance.provideAccountSettingsModel(appModel), 
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
