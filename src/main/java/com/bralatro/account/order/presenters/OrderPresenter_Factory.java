/*
 * Builds OrderPresenter objects for Dagger from six providers: prices, product details, a profit
 * and loss calculator, a main-thread scheduler, a retry handler factory and a helper for
 * stop-trigger indicator visibility. The factory keeps the providers unresolved. get() hands them
 * to provideInstance(), which resolves each one once and passes the results to the constructor.
 * There are two static entry points: create() builds the factory lazily from providers, and
 * newOrderPresenter() serves callers that already hold every dependency.
 */
package com.bralatro.account.order.presenters;

import com.bralatro.account.order.utils.IStopTriggerIndicatorVisibilityHelper;
import com.bralatro.product.details.usecase.IProductDetailsProvider;
import com.bralatro.product.prices.usecase.IPricesProvider;
import com.bralatro.rx.IMainThreadScheduler;
import com.bralatro.rx.retry.IRetryHandlerFactory;
import com.bralatro.trading.calculators.ProfitLossCalculator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderPresenter_Factory implements Factory<OrderPresenter> {
  private final Provider<IPricesProvider> pricesProvider;

  private final Provider<IProductDetailsProvider> productDetailsProvider;

  private final Provider<ProfitLossCalculator> profitLossCalculator;

  private final Provider<IMainThreadScheduler> mainThreadScheduler;

  private final Provider<IRetryHandlerFactory> retryHandlerFactory;

  /**
   * Like the other five fields, this holds a provider rather than the helper itself, so the helper
   * is looked up again for each presenter.
   */
  private final Provider<IStopTriggerIndicatorVisibilityHelper>
      stopTriggerIndicatorVisibilityHelper;

  /**
   * The parameter order here and in the three static methods follows the OrderPresenter
   * constructor. Adding a dependency means extending all four.
   */
  public OrderPresenter_Factory(
      Provider<IPricesProvider> pricesProvider,
      Provider<IProductDetailsProvider> productDetailsProvider,
      Provider<ProfitLossCalculator> profitLossCalculator,
      Provider<IMainThreadScheduler> mainThreadScheduler,
      Provider<IRetryHandlerFactory> retryHandlerFactory,
      Provider<IStopTriggerIndicatorVisibilityHelper> stopTriggerIndicatorVisibilityHelper) {
    this.pricesProvider = pricesProvider;
    this.productDetailsProvider = productDetailsProvider;
    this.profitLossCalculator = profitLossCalculator;
    this.mainThreadScheduler = mainThreadScheduler;
    this.retryHandlerFactory = retryHandlerFactory;
    this.stopTriggerIndicatorVisibilityHelper = stopTriggerIndicatorVisibilityHelper;
  }

  @Override
  public OrderPresenter get() {
    return provideInstance(
        pricesProvider,
        productDetailsProvider,
        profitLossCalculator,
        mainThreadScheduler,
        retryHandlerFactory,
        stopTriggerIndicatorVisibilityHelper);
  }

  /**
   * Calls get() on the six providers from left to right, in the order the constructor declares
   * them. If one provider throws, construction stops before the later providers are asked.
   */
  public static OrderPresenter provideInstance(
      Provider<IPricesProvider> pricesProvider,
      Provider<IProductDetailsProvider> productDetailsProvider,
      Provider<ProfitLossCalculator> profitLossCalculator,
      Provider<IMainThreadScheduler> mainThreadScheduler,
      Provider<IRetryHandlerFactory> retryHandlerFactory,
      Provider<IStopTriggerIndicatorVisibilityHelper> stopTriggerIndicatorVisibilityHelper) {
    return new OrderPresenter(
        pricesProvider.get(),
        productDetailsProvider.get(),
        profitLossCalculator.get(),
        mainThreadScheduler.get(),
        retryHandlerFactory.get(),
        stopTriggerIndicatorVisibilityHelper.get());
  }

  public static OrderPresenter_Factory create(
      Provider<IPricesProvider> pricesProvider,
      Provider<IProductDetailsProvider> productDetailsProvider,
      Provider<ProfitLossCalculator> profitLossCalculator,
      Provider<IMainThreadScheduler> mainThreadScheduler,
      Provider<IRetryHandlerFactory> retryHandlerFactory,
      Provider<IStopTriggerIndicatorVisibilityHelper> stopTriggerIndicatorVisibilityHelper) {
    return new OrderPresenter_Factory(
        pricesProvider,
        productDetailsProvider,
        profitLossCalculator,
        mainThreadScheduler,
        retryHandlerFactory,
        stopTriggerIndicatorVisibilityHelper);
  }

  /**
   * Takes resolved dependencies and creates one presenter immediately, with no provider involved.
   */
  public static OrderPresenter newOrderPresenter(
      IPricesProvider pricesProvider,
      IProductDetailsProvider productDetailsProvider,
      ProfitLossCalculator profitLossCalculator,
      IMainThreadScheduler mainThreadScheduler,
      IRetryHandlerFactory retryHandlerFactory,
      IStopTriggerIndicatorVisibilityHelper stopTriggerIndicatorVisibilityHelper) {
    return new OrderPresenter(
        pricesProvider,
        productDetailsProvider,
        profitLossCalculator,
        mainThreadScheduler,
        retryHandlerFactory,
        stopTriggerIndicatorVisibilityHelper);
  }
}
