/*
 * Fills two fields of a WatchlistCreateOrEditActivity: the WatchlistEditPresenter in presenter and
 * a ProductNameListPresenter in productNameListPresenter. injectMembers resolves both providers on
 * each call and assigns them through static per-field methods, which callers can also use to set
 * one field with a value they already have.
 */
package com.bralatro.products.watchlist.view;

import com.bralatro.products.listing.presenter.ProductNameListPresenter;
import com.bralatro.products.watchlist.presenter.WatchlistEditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchlistCreateOrEditActivity_MembersInjector implements MembersInjector<WatchlistCreateOrEditActivity> {
    private final Provider<WatchlistEditPresenter> presenterProvider;
    /**
     * A second, separate presenter provider; its result goes to productNameListPresenter, not to
     * presenter.
     */
    private final Provider<ProductNameListPresenter> productNameListPresenterProvider;

    public WatchlistCreateOrEditActivity_MembersInjector(
            Provider<WatchlistEditPresenter> presenterProvider,
            Provider<ProductNameListPresenter> productNameListPresenterProvider) {
        this.presenterProvider = presenterProvider;
        this.productNameListPresenterProvider = productNameListPresenterProvider;
    }

    public static MembersInjector<WatchlistCreateOrEditActivity> create(
            Provider<WatchlistEditPresenter> presenterProvider,
            Provider<ProductNameListPresenter> productNameListPresenterProvider) {
        return new WatchlistCreateOrEditActivity_MembersInjector(presenterProvider, productNameListPresenterProvider);
    }

    @Override
    public void injectMembers(WatchlistCreateOrEditActivity instance) {
        // The edit presenter is resolved and stored before the name-list provider is queried, so
        // if the first get throws, neither field is set.
        injectPresenter(instance, presenterProvider.get());
        injectProductNameListPresenter(instance, productNameListPresenterProvider.get());
    }

    public static void injectPresenter(WatchlistCreateOrEditActivity instance,
            WatchlistEditPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectProductNameListPresenter(WatchlistCreateOrEditActivity instance,
            ProductNameListPresenter productNameListPresenter) {
        // Requires a non-private productNameListPresenter field; null passes unchecked.
        instance.productNameListPresenter = productNameListPresenter;
    }
}
