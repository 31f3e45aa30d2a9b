/*
 * Sets the presenter field of a WatchlistsFragment from a WatchlistsPresenter provider, resolving
 * it once per injectMembers call and assigning it through the static injectPresenter.
 */
package com.bralatro.products.watchlist.view;

import com.bralatro.products.watchlist.presenter.WatchlistsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchlistsFragment_MembersInjector implements MembersInjector<WatchlistsFragment> {
    /**
     * Whether this fragment shares a presenter with WatchlistsActivity depends on the provider
     * supplied, not on this class.
     */
    private final Provider<WatchlistsPresenter> presenterProvider;

    public WatchlistsFragment_MembersInjector(Provider<WatchlistsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WatchlistsFragment> create(
            Provider<WatchlistsPresenter> presenterProvider) {
        return new WatchlistsFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WatchlistsFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(WatchlistsFragment instance, WatchlistsPresenter presenter) {
        // Needs a non-private field; no null check.
        instance.presenter = presenter;
    }
}
