/*
 * Fills the presenter field of an AccountFragment after the fragment already exists. Each time
 * injectMembers() runs, it takes a new value from the stored provider.
 */
package com.bralatro.account.main.view;

import com.bralatro.account.account.presenter.AccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<AccountPresenter> presenterProvider;

  public AccountFragment_MembersInjector(Provider<AccountPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountFragment> create(
      Provider<AccountPresenter> presenterProvider) {
    return new AccountFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so presenter must not be private and must stay visible from this
   * package. Any earlier value is overwritten.
   */
  public static void injectPresenter(AccountFragment instance, AccountPresenter presenter) {
    instance.presenter = presenter;
  }
}
