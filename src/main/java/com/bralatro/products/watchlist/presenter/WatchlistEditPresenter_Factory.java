/*
 * Builds WatchlistEditPresenter objects from a watchlist provider, a main-thread scheduler and a
 * retry handler factory, each supplied through a Provider. The factory returned by create resolves
 * all three in get via provideInstance and passes them to the WatchlistEditPresenter constructor,
 * while newWatchlistEditPresenter builds one from values already resolved.
 */
package com.bralatro.products.watchlist.presenter;

import com.bralatro.persistence.watchlists.usecase.IWatchlistProvider;
import com.bralatro.rx.IMainThreadScheduler;
import com.bralatro.rx.retry.IRetryHandlerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchlistEditPresenter_Factory implements Factory<WatchlistEditPresenter> {
    /**
     * Held unresolved; like the two fields below, queried only when get or provideInstance runs.
     */
    private final Provider<IWatchlistProvider> watchlistProviderProvider;

    private final Provider<IMainThreadScheduler> mainThreadSchedulerProvider;

    private final Provider<IRetryHandlerFactory> retryHandlerFactoryProvider;

    public WatchlistEditPresenter_Factory(
            Provider<IWatchlistProvider> watchlistProviderProvider,
            Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
            Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
        this.watchlistProviderProvider = watchlistProviderProvider;
        this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
        this.retryHandlerFactoryProvider = retryHandlerFactoryProvider;
    }

    @Override 
    public WatchlistEditPresenter get() {  
        // No caching: two get calls yield two distinct presenters, though the dependencies inside
        // them depend on what the providers return.
        return provideInstance(watchlistProviderProvider, mainThreadSchedulerProvider, retryHandlerFactoryProvider);
    }

    public static WatchlistEditPresenter provideInstance(Provider<IWatchlistProvider> watchlistProviderProvider, Provider<IMainThreadScheduler> mainThreadSchedulerProvider, Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
        // Arguments resolve left to right, watchlist provider first; a failure in any get aborts
        // construction before the remaining providers are asked.
        return new WatchlistEditPresenter(watchlistProviderProvider.get(), mainThreadSchedulerProvider.get(), retryHandlerFactoryProvider.get());
    }

    public static WatchlistEditPresenter_Factory create(
            Provider<IWatchlistProvider> watchlistProviderProvider,
            Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
            Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
        return new WatchlistEditPresenter_Factory(watchlistProviderProvider, mainThreadSchedulerProvider, retryHandlerFactoryProvider);
    }

    public static WatchlistEditPresenter newWatchlistEditPresenter(IWatchlistProvider watchlistProvider, IMainThreadScheduler mainThreadScheduler, IRetryHandlerFactory retryHandlerFactory) {
        // Uses the three values as passed, without lookups or null checks.
        return new WatchlistEditPresenter(watchlistProvider, mainThreadScheduler, retryHandlerFactory);
    }
}
