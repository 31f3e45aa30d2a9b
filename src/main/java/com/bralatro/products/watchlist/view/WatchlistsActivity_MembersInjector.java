/*
 * Fills the WatchlistsPresenter and AppModel fields of a WatchlistsActivity. injectMembers
 * resolves both providers on each call and assigns them through static per-field methods that can
 * also be called on their own.
 */
package com.bralatro.products.watchlist.view;

import com.bralatro.android.model.AppModel;
import com.bralatro.products.watchlist.presenter.WatchlistsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchlistsActivity_MembersInjector implements MembersInjector<WatchlistsActivity> {
    private final Provider<WatchlistsPresenter> presenterProvider;
    private final Provider<AppModel> appModelProvider;

    public WatchlistsActivity_MembersInjector(Provider<WatchlistsPresenter> presenterProvider,
            Provider<AppModel> appModelProvider) {
        this.presenterProvider = presenterProvider;
        this.appModelProvider = appModelProvider;
    }

    public static MembersInjector<WatchlistsActivity> create(
            Provider<WatchlistsPresenter> presenterProvider, Provider<AppModel> appModelProvider) {
        return new WatchlistsActivity_MembersInjector(presenterProvider, appModelProvider);
    }

    @Override
    public void injectMembers(WatchlistsActivity instance) {
        // Presenter first, then app model; if the presenter lookup throws, appModel is left
        // untouched.
        injectPresenter(instance, presenterProvider.get());
        injectAppModel(instance, appModelProvider.get());
    }

    public static void injectPresenter(WatchlistsActivity instance, WatchlistsPresenter presenter) {
        // Field writes need non-private fields; nulls are stored as given.
        instance.presenter = presenter;
    }

    public static void injectAppModel(WatchlistsActivity instance, AppModel appModel) {
        instance.appModel = appModel;
    }
}
