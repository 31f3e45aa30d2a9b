/*
 * Dagger MembersInjector that fills the presenter field of a TaxSettingsActivity. injectMembers
 * asks the stored Provider for a presenter on each call and assigns it through the static
 * injectPresenter, which can also be called directly when a presenter is already at hand.
 */
package com.bralatro.android.newsettings.accountdetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaxSettingsActivity_MembersInjector implements MembersInjector<TaxSettingsActivity> {
  private final Provider<TaxSettingsPresenter> presenterProvider;

  public TaxSettingsActivity_MembersInjector(Provider<TaxSettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaxSettingsActivity> create(
      Provider<TaxSettingsPresenter> presenterProvider) {
    return new TaxSettingsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TaxSettingsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      TaxSettingsActivity instance, TaxSettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
