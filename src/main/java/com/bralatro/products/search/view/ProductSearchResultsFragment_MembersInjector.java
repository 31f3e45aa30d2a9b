/*
 * Sets the presenter field of a ProductSearchResultsFragment from a ProductsFromSearchPresenter
 * provider. injectMembers asks the provider for a value on each call and passes it to the static
 * injectPresenter, which callers holding a presenter can also use directly.
 */
package com.bralatro.products.search.view;

import com.bralatro.products.search.presenter.ProductsFromSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductSearchResultsFragment_MembersInjector implements MembersInjector<ProductSearchResultsFragment> {
    /**
     * Stored without being queried; get is first called inside injectMembers.
     */
    private final Provider<ProductsFromSearchPresenter> presenterProvider;

    public ProductSearchResultsFragment_MembersInjector(Provider<ProductsFromSearchPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ProductSearchResultsFragment> create(
            Provider<ProductsFromSearchPresenter> presenterProvider) {
        return new ProductSearchResultsFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ProductSearchResultsFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(ProductSearchResultsFragment instance,
            ProductsFromSearchPresenter presenter) {
        // A plain field write, so presenter must be non-private; a null value is stored without a
        // check.
        instance.presenter = presenter;
    }
}
