/*
 * Fills the injectable fields of an existing ProductListFragment with a
 * ProductsFromSearchPresenter, factsheet navigation and a products settings provider.
 * injectMembers() resolves each provider once per call and assigns the value through a static
 * inject method. Each inject method writes the field directly, so the fields must be reachable
 * from this package. The static methods also let a single field be set on its own, for example in
 * tests.
 */
package com.bralatro.products.listing.view;

import com.bralatro.persistence.settings.usecase.ProductsSettingsProvider;
import com.bralatro.products.info.navigation.FactsheetNavigation;
import com.bralatro.products.search.presenter.ProductsFromSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListFragment_MembersInjector implements MembersInjector<ProductListFragment> {
  private final Provider<ProductsFromSearchPresenter> presenterProvider;

  private final Provider<FactsheetNavigation> factsheetNavigationProvider;

  /**
   * Despite lacking the Provider suffix the other fields carry, this field holds a Provider of
   * ProductsSettingsProvider, not the settings provider itself.
   */
  private final Provider<ProductsSettingsProvider> productsSettingsProvider;

  public ProductListFragment_MembersInjector(
      Provider<ProductsFromSearchPresenter> presenterProvider,
      Provider<FactsheetNavigation> factsheetNavigationProvider,
      Provider<ProductsSettingsProvider> productsSettingsProvider) {
    this.presenterProvider = presenterProvider;
    this.factsheetNavigationProvider = factsheetNavigationProvider;
    this.productsSettingsProvider = productsSettingsProvider;
  }

  public static MembersInjector<ProductListFragment> create(
      Provider<ProductsFromSearchPresenter> presenterProvider,
      Provider<FactsheetNavigation> factsheetNavigationProvider,
      Provider<ProductsSettingsProvider> productsSettingsProvider) {
    return new ProductListFragment_MembersInjector(
        presenterProvider, factsheetNavigationProvider, productsSettingsProvider);
  }

  /**
   * The presenter field receives a ProductsFromSearchPresenter. The fields are set in a fixed
   * order, so a provider that throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(ProductListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectFactsheetNavigation(instance, factsheetNavigationProvider.get());
    injectProductsSettingsProvider(instance, productsSettingsProvider.get());
  }

  public static void injectPresenter(ProductListFragment instance, ProductsFromSearchPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectFactsheetNavigation(
      ProductListFragment instance, FactsheetNavigation factsheetNavigation) {
    instance.factsheetNavigation = factsheetNavigation;
  }

  public static void injectProductsSettingsProvider(
      ProductListFragment instance, ProductsSettingsProvider productsSettingsProvider) {
    instance.productsSettingsProvider = productsSettingsProvider;
  }
}
