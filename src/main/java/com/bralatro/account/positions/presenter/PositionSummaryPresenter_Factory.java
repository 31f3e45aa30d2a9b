/*
 * Builds PositionSummaryPresenter instances for Dagger from five providers: prices, product
 * details, a ProfitLossCalculator, the main-thread scheduler and the retry handler factory. The
 * constructor and create only keep the providers. get forwards them to provideInstance, which asks
 * each provider once and passes the results to the presenter constructor. Nothing is cached here,
 * so each get returns a new presenter, and newPositionSummaryPresenter builds one from values
 * already in hand.
 */
package com.bralatro.account.positions.presenter;

import com.bralatro.product.details.usecase.IProductDetailsProvider;
import com.bralatro.product.prices.usecase.IPricesProvider;
import com.bralatro.rx.IMainThreadScheduler;
import com.bralatro.rx.retry.IRetryHandlerFactory;
import com.bralatro.trading.calculators.ProfitLossCalculator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PositionSummaryPresenter_Factory implements Factory<PositionSummaryPresenter> {
  /**
   * Prices come before product details here because that is the order the presenter constructor
   * receives its arguments in provideInstance. This is the reverse of the order used by the
   * actions presenter factory, so the two factories' argument lists cannot be treated as
   * interchangeable.
   */
  private final Provider<IPricesProvider> pricesProviderProvider;

  private final Provider<IProductDetailsProvider> productDetailsProviderProvider;

  private final Provider<ProfitLossCalculator> profitLossCalculatorProvider;

  private final Provider<IMainThreadScheduler> mainThreadSchedulerProvider;

  private final Provider<IRetryHandlerFactory> retryHandlerFactoryProvider;

  /**
   * Stores the providers as given; a null one is not caught here and only fails with a
   * NullPointerException when get runs.
   */
  public PositionSummaryPresenter_Factory(
      Provider<IPricesProvider> pricesProviderProvider,
      Provider<IProductDetailsProvider> productDetailsProviderProvider,
      Provider<ProfitLossCalculator> profitLossCalculatorProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    this.pricesProviderProvider = pricesProviderProvider;
    this.productDetailsProviderProvider = productDetailsProviderProvider;
    this.profitLossCalculatorProvider = profitLossCalculatorProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.retryHandlerFactoryProvider = retryHandlerFactoryProvider;
  }

  @Override
  public PositionSummaryPresenter get() {
    return provideInstance(
        pricesProviderProvider,
        productDetailsProviderProvider,
        profitLossCalculatorProvider,
        mainThreadSchedulerProvider,
        retryHandlerFactoryProvider);
  }

  /**
   * Resolves all five providers on every call. A calculator or scheduler is therefore shared
   * between presenters only if its provider returns the same object each time.
   */
  public static PositionSummaryPresenter provideInstance(
      Provider<IPricesProvider> pricesProviderProvider,
      Provider<IProductDetailsProvider> productDetailsProviderProvider,
      Provider<ProfitLossCalculator> profitLossCalculatorProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    return new PositionSummaryPresenter(
        pricesProviderProvider.get(),
        productDetailsProviderProvider.get(),
        profitLossCalculatorProvider.get(),
        mainThreadSchedulerProvider.get(),
        retryHandlerFactoryProvider.get());
  }

  public static PositionSummaryPresenter_Factory create(
      Provider<IPricesProvider> pricesProviderProvider,
      Provider<IProductDetailsProvider> productDetailsProviderProvider,
      Provider<ProfitLossCalculator> profitLossCalculatorProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    return new PositionSummaryPresenter_Factory(
        pricesProviderProvider,
        productDetailsProviderProvider,
        profitLossCalculatorProvider,
        mainThreadSchedulerProvider,
        retryHandlerFactoryProvider);
  }

  /**
   * Takes ready dependencies in the same order as provideInstance and skips provider lookup
   * entirely.
   */
  public static PositionSummaryPresenter newPositionSummaryPresenter(
      IPricesProvider pricesProvider,
      IProductDetailsProvider productDetailsProvider,
      ProfitLossCalculator profitLossCalculator,
      IMainThreadScheduler mainThreadScheduler,
      IRetryHandlerFactory retryHandlerFactory) {
    return new PositionSummaryPresenter(
        pricesProvider,
        productDetailsProvider,
        profitLossCalculator,
        mainThreadScheduler,
        retryHandlerFactory);
  }
}
