/*
 * Sets the products settings provider field of an existing ProductWithChartListView.
 * injectMembers() resolves the provider on each call and assigns the result directly through
 * injectProductsSettingsProvider(), which a caller can also use on its own. Because the field is
 * written directly, it must be visible to this package.
 */
package com.bralatro.products.listing.view;

import com.bralatro.persistence.settings.usecase.ProductsSettingsProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductWithChartListView_MembersInjector implements MembersInjector<ProductWithChartListView> {
  /**
   * Holds a Provider of ProductsSettingsProvider despite its name, and is resolved again on every
   * injectMembers() call.
   */
  private final Provider<ProductsSettingsProvider> productsSettingsProvider;

  public ProductWithChartListView_MembersInjector(
      Provider<ProductsSettingsProvider> productsSettingsProvider) {
    this.productsSettingsProvider = productsSettingsProvider;
  }

  public static MembersInjector<ProductWithChartListView> create(
      Provider<ProductsSettingsProvider> productsSettingsProvider) {
    return new ProductWithChartListView_MembersInjector(productsSettingsProvider);
  }

  @Override
  public void injectMembers(ProductWithChartListView instance) {
    injectProductsSettingsProvider(instance, productsSettingsProvider.get());
  }

  public static void injectProductsSettingsProvider(
      ProductWithChartListView instance, ProductsSettingsProvider productsSettingsProvider) {
    instance.productsSettingsProvider = productsSettingsProvider;
  }
}
