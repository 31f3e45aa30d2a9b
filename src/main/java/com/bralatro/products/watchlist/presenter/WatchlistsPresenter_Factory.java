/*
 * Builds WatchlistsPresenter objects from three providers: a watchlist provider, a main-thread
 * scheduler and a retry handler factory. create returns a factory whose get resolves them through
 * provideInstance and calls the WatchlistsPresenter constructor; newWatchlistsPresenter performs
 * the same construction from values the caller already holds.
 */
package com.bralatro.products.watchlist.presenter;

import com.bralatro.persistence.watchlists.usecase.IWatchlistProvider;
import com.bralatro.rx.IMainThreadScheduler;
import com.bralatro.rx.retry.IRetryHandlerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchlistsPresenter_Factory implements Factory<WatchlistsPresenter> {
    /**
     * Stored unresolved, as are the scheduler and retry providers that follow.
     */
    private final Provider<IWatchlistProvider> watchlistProviderProvider;

    private final Provider<IMainThreadScheduler> mainThreadSchedulerProvider;

    private final Provider<IRetryHandlerFactory> retryHandlerFactoryProvider;

    public WatchlistsPresenter_Factory(
            Provider<IWatchlistProvider> watchlistProviderProvider,
            Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
            Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
        this.watchlistProviderProvider = watchlistProviderProvider;
        this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
        this.retryHandlerFactoryProvider = retryHandlerFactoryProvider;
    }

    @Override 
    public WatchlistsPresenter get() {  
        // Constructs a new WatchlistsPresenter on every call; this factory keeps no instance.
        return provideInstance(watchlistProviderProvider, mainThreadSchedulerProvider, retryHandlerFactoryProvider);
    }

    public static WatchlistsPresenter provideInstance(Provider<IWatchlistProvider> watchlistProviderProvider, Provider<IMainThreadScheduler> mainThreadSchedulerProvider, Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
        // The three get calls run in argument order, and an exception from any of them means no
        // presenter is returned.
        return new WatchlistsPresenter(watchlistProviderProvider.get(), mainThreadSchedulerProvider.get(), retryHandlerFactoryProvider.get());
    }

    public static WatchlistsPresenter_Factory create(
            Provider<IWatchlistProvider> watchlistProviderProvider,
            Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
            Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
        return new WatchlistsPresenter_Factory(watchlistProviderProvider, mainThreadSchedulerProvider, retryHandlerFactoryProvider);
    }

    public static WatchlistsPresenter newWatchlistsPresenter(IWatchlistProvider watchlistProvider, IMainThreadScheduler mainThreadScheduler, IRetryHandlerFactory retryHandlerFactory) {
        // Constructs directly from the given values, with no lookups and no checks.
        return new WatchlistsPresenter(watchlistProvider, mainThreadScheduler, retryHandlerFactory);
    }
}
