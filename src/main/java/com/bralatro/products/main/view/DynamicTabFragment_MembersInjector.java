/*
 * Fills the presenter and productsSettingsProvider fields of an already constructed
 * DynamicTabFragment from two Provider sources. injectMembers pulls one value from each provider
 * and passes it to a static setter, presenter first. Each setter assigns the fragment's field
 * directly.
 */
package com.bralatro.products.main.view;

import com.bralatro.persistence.settings.usecase.ProductsSettingsProvider;
import com.bralatro.products.dynamictab.presenter.DynamicTabPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicTabFragment_MembersInjector implements MembersInjector<DynamicTabFragment> {
  private final Provider<DynamicTabPresenter> presenterProvider;

  private final Provider<ProductsSettingsProvider> productsSettingsProvider;

  public DynamicTabFragment_MembersInjector(
      Provider<DynamicTabPresenter> presenterProvider,
      Provider<ProductsSettingsProvider> productsSettingsProvider) {
    this.presenterProvider = presenterProvider;
    this.productsSettingsProvider = productsSettingsProvider;
  }

  public static MembersInjector<DynamicTabFragment> create(
      Provider<DynamicTabPresenter> presenterProvider,
      Provider<ProductsSettingsProvider> productsSettingsProvider) {
    return new DynamicTabFragment_MembersInjector(presenterProvider, productsSettingsProvider);
  }

  @Override
  public void injectMembers(DynamicTabFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectProductsSettingsProvider(instance, productsSettingsProvider.get());
  }

  /**
   * Static so callers can set this one field without a Provider. The direct assignment needs the
   * field to be visible from this package.
   */
  public static void injectPresenter(DynamicTabFragment instance, DynamicTabPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectProductsSettingsProvider(DynamicTabFragment instance,
      ProductsSettingsProvider productsSettingsProvider) {
    instance.productsSettingsProvider = productsSettingsProvider;
  }
}
