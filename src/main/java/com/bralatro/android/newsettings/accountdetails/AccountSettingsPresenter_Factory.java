/*
 * Builds AccountSettingsPresenter instances from an AppModel provider. get calls provideInstance,
 * which asks the provider for an AppModel and constructs a new presenter, so each get returns a
 * separate presenter. newAccountSettingsPresenter does the same from an AppModel the caller
 * already has.
 */
package com.bralatro.android.newsettings.accountdetails;

import com.bralatro.android.model.AppModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountSettingsPresenter_Factory implements Factory<AccountSettingsPresenter> {
  private final Provider<AppModel> appModelProvider;

  public AccountSettingsPresenter_Factory(Provider<AppModel> appModelProvider) {
    this.appModelProvider = appModelProvider;
  }

  @Override
  public AccountSettingsPresenter get() {
    return provideInstance(appModelProvider);
  }

  public static AccountSettingsPresenter provideInstance(Provider<AppModel> appModelProvider) {
    return new AccountSettingsPresenter(appModelProvider.get());
  }

  public static AccountSettingsPresenter_Factory create(Provider<AppModel> appModelProvider) {
    return new AccountSettingsPresenter_Factory(appModelProvider);
  }

  public static AccountSettingsPresenter newAccountSettingsPresenter(AppModel appModel) {
    return new AccountSettingsPresenter(appModel);
  }
}
