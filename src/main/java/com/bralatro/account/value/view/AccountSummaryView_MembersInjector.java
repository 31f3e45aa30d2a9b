/*
 * Fills the presenter field of an AccountSummaryView that already exists. injectMembers resolves
 * the stored presenter provider and hands the result to the static injectPresenter, which assigns
 * it directly.
 */
package com.bralatro.account.value.view;

import com.bralatro.account.value.presenter.AccountSummaryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSummaryView_MembersInjector implements MembersInjector<AccountSummaryView> {
  private final Provider<AccountSummaryPresenter> presenterProvider;

  public AccountSummaryView_MembersInjector(
      Provider<AccountSummaryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountSummaryView> create(
      Provider<AccountSummaryPresenter> presenterProvider) {
    return new AccountSummaryView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccountSummaryView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AccountSummaryView instance,
      AccountSummaryPresenter presenter) {
    // The direct assignment needs presenter to be visible from this package, and it overwrites any
    // earlier value if injection runs twice.
    instance.presenter = presenter;
  }
}
