/*
 * Builds AddProductsToWatchlistPresenter instances for Dagger by holding one javax.inject.Provider
 * for each of the four constructor dependencies. The providers are resolved only when get() runs.
 * create() wraps the providers without touching them. get() delegates to provideInstance(), which
 * calls each provider's get() and passes the results to the constructor.
 * newAddProductsToWatchlistPresenter() skips providers for callers that already hold the
 * dependencies. Each get() call builds a new presenter, and whether presenters share dependencies
 * depends on how the supplied providers are scoped.
 */
package com.bralatro.products.info.presenter;

import com.bralatro.persistence.watchlists.usecase.IWatchlistProvider;
import com.bralatro.persistence.watchlists.usecase.WatchlistLimitValidator;
import com.bralatro.rx.IMainThreadScheduler;
import com.bralatro.rx.retry.IRetryHandlerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddProductsToWatchlistPresenter_Factory implements Factory<AddProductsToWatchlistPresenter> {
  private final Provider<IWatchlistProvider> watchlistProviderProvider;

  private final Provider<WatchlistLimitValidator> watchlistLimitValidatorProvider;

  private final Provider<IMainThreadScheduler> mainThreadSchedulerProvider;

  private final Provider<IRetryHandlerFactory> retryHandlerFactoryProvider;

  /**
   * Stores the providers as given, with no null checks, so a null provider fails with a
   * NullPointerException only later, when get() dereferences it.
   */
  public AddProductsToWatchlistPresenter_Factory(
      Provider<IWatchlistProvider> watchlistProviderProvider,
      Provider<WatchlistLimitValidator> watchlistLimitValidatorProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    this.watchlistProviderProvider = watchlistProviderProvider;
    this.watchlistLimitValidatorProvider = watchlistLimitValidatorProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.retryHandlerFactoryProvider = retryHandlerFactoryProvider;
  }

  @Override
  public AddProductsToWatchlistPresenter get() {
    return provideInstance(
        watchlistProviderProvider,
        watchlistLimitValidatorProvider,
        mainThreadSchedulerProvider,
        retryHandlerFactoryProvider);
  }

  public static AddProductsToWatchlistPresenter provideInstance(
      Provider<IWatchlistProvider> watchlistProviderProvider,
      Provider<WatchlistLimitValidator> watchlistLimitValidatorProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    // Argument order must match the presenter constructor: watchlist provider, limit validator,
    // main-thread scheduler, retry handler factory. The providers are queried in that same order,
    // which matters only if their get() calls have side effects.
    return new AddProductsToWatchlistPresenter(
        watchlistProviderProvider.get(),
        watchlistLimitValidatorProvider.get(),
        mainThreadSchedulerProvider.get(),
        retryHandlerFactoryProvider.get());
  }

  public static AddProductsToWatchlistPresenter_Factory create(
      Provider<IWatchlistProvider> watchlistProviderProvider,
      Provider<WatchlistLimitValidator> watchlistLimitValidatorProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    return new AddProductsToWatchlistPresenter_Factory(
        watchlistProviderProvider,
        watchlistLimitValidatorProvider,
        mainThreadSchedulerProvider,
        retryHandlerFactoryProvider);
  }

  public static AddProductsToWatchlistPresenter newAddProductsToWatchlistPresenter(
      IWatchlistProvider watchlistProvider,
      WatchlistLimitValidator watchlistLimitValidator,
      IMainThreadScheduler mainThreadScheduler,
      IRetryHandlerFactory retryHandlerFactory) {
    // Bypasses Provider resolution entirely, so no binding scope applies to these arguments.
    return new AddProductsToWatchlistPresenter(
        watchlistProvider, watchlistLimitValidator, mainThreadScheduler, retryHandlerFactory);
  }
}
