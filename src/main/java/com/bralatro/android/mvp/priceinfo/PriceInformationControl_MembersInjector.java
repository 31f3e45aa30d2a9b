/*
 * Assigns a PriceInformationControl's presenter field from a provider, which is resolved once per
 * injectMembers call. injectPresenter writes the field directly, and that requires the field to be
 * non-private and in this package.
 */
package com.bralatro.android.mvp.priceinfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PriceInformationControl_MembersInjector implements MembersInjector<PriceInformationControl> {
  private final Provider<PriceInformationPresenter> presenterProvider;

  public PriceInformationControl_MembersInjector(
      Provider<PriceInformationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PriceInformationControl> create(
      Provider<PriceInformationPresenter> presenterProvider) {
    return new PriceInformationControl_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PriceInformationControl instance) {
    // Each injection takes a fresh value from the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PriceInformationControl instance,
      PriceInformationPresenter presenter) {
    instance.presenter = presenter;
  }
}
