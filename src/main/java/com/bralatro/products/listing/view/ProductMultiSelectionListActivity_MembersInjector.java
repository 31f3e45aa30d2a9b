/*
 * Sets the presenter field of an already constructed ProductMultiSelectionListActivity from a
 * ProductNameListPresenter provider. Each injectMembers() call resolves the provider again, so
 * repeated injection replaces the presenter. injectPresenter() writes the field directly and can
 * be called on its own.
 */
package com.bralatro.products.listing.view;

import com.bralatro.products.listing.presenter.ProductNameListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductMultiSelectionListActivity_MembersInjector implements MembersInjector<ProductMultiSelectionListActivity> {
  private final Provider<ProductNameListPresenter> presenterProvider;

  public ProductMultiSelectionListActivity_MembersInjector(
      Provider<ProductNameListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProductMultiSelectionListActivity> create(
      Provider<ProductNameListPresenter> presenterProvider) {
    return new ProductMultiSelectionListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProductMultiSelectionListActivity instance) {
    // Must run before the activity uses its presenter, and this injector sets no other field.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProductMultiSelectionListActivity instance,
      ProductNameListPresenter presenter) {
    instance.presenter = presenter;
  }
}
