/*
 * Sets the fragment's package-visible accountSettingsPresenter field. injectMembers takes a
 * presenter from the provider on each call, and the static injectAccountSettingsPresenter assigns
 * a presenter that the caller already has.
 */
package com.bralatro.android.newsettings.accountdetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountDetailsFragment_MembersInjector implements MembersInjector<AccountDetailsFragment> {
  private final Provider<AccountSettingsPresenter> accountSettingsPresenterProvider;

  public AccountDetailsFragment_MembersInjector(
      Provider<AccountSettingsPresenter> accountSettingsPresenterProvider) {
    this.accountSettingsPresenterProvider = accountSettingsPresenterProvider;
  }

  public static MembersInjector<AccountDetailsFragment> create(
      Provider<AccountSettingsPresenter> accountSettingsPresenterProvider) {
    return new AccountDetailsFragment_MembersInjector(accountSettingsPresenterProvider);
  }

  @Override
  public void injectMembers(AccountDetailsFragment instance) {
    // A new get call on every injection, so whether fragments share a presenter depends on the
    // provider's scope.
    injectAccountSettingsPresenter(instance, accountSettingsPresenterProvider.get());
  }

  public static void injectAccountSettingsPresenter(AccountDetailsFragment instance,
      AccountSettingsPresenter accountSettingsPresenter) {
    instance.accountSettingsPresenter = accountSettingsPresenter;
  }
}
