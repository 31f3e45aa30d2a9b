/*
 * Sets the presenter field of a ProductSearchSelectionActivity from a ProductSelectionPresenter
 * provider. Each injectMembers call resolves the provider once and assigns the result through the
 * static injectPresenter, which can also be called on its own with a presenter already in hand.
 */
package com.bralatro.products.search.view;

import com.bralatro.products.search.presenter.ProductSelectionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductSearchSelectionActivity_MembersInjector implements MembersInjector<ProductSearchSelectionActivity> {
    private final Provider<ProductSelectionPresenter> presenterProvider;

    public ProductSearchSelectionActivity_MembersInjector(Provider<ProductSelectionPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ProductSearchSelectionActivity> create(
            Provider<ProductSelectionPresenter> presenterProvider) {
        return new ProductSearchSelectionActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ProductSearchSelectionActivity instance) {
        // A second injectMembers call on the same activity resolves again and overwrites the
        // field.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(ProductSearchSelectionActivity instance,
            ProductSelectionPresenter presenter) {
        // Needs a non-private presenter field; nulls pass through unchecked.
        instance.presenter = presenter;
    }
}
