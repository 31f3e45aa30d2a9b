/*
 * Dagger factory that builds SummaryChartPresenter from four dependencies: a retry handler
 * factory, a main-thread scheduler, a summary chart provider and a prices provider. The
 * constructor and create only store the providers. Each get() call goes through provideInstance,
 * which asks every provider for a value at that moment and constructs a new presenter, so nothing
 * is cached here. newSummaryChartPresenter skips the providers for callers that already hold the
 * dependencies.
 */
package com.bralatro.charts.presenter;

import com.bralatro.charts.usecase.ISummaryChartProvider;
import com.bralatro.product.prices.usecase.IPricesProvider;
import com.bralatro.rx.IMainThreadScheduler;
import com.bralatro.rx.retry.IRetryHandlerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SummaryChartPresenter_Factory implements Factory<SummaryChartPresenter> {
    private final Provider<IPricesProvider> pricesProviderProvider;
    private final Provider<IMainThreadScheduler> mainThreadSchedulerProvider;
    private final Provider<IRetryHandlerFactory> retryHandlerFactoryProvider;
    private final Provider<ISummaryChartProvider> summaryChartProviderProvider;

    /**
     * Parameters follow the presenter's constructor order, not the field declaration order above.
     */
    public SummaryChartPresenter_Factory(Provider<IRetryHandlerFactory> retryHandlerFactoryProvider, Provider<IMainThreadScheduler> mainThreadSchedulerProvider, Provider<ISummaryChartProvider> summaryChartProviderProvider, Provider<IPricesProvider> pricesProviderProvider) {
        this.retryHandlerFactoryProvider = retryHandlerFactoryProvider;
        this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
        this.summaryChartProviderProvider = summaryChartProviderProvider;
        this.pricesProviderProvider = pricesProviderProvider;
    }

    public static SummaryChartPresenter_Factory create(Provider<IRetryHandlerFactory> retryHandlerFactoryProvider, Provider<IMainThreadScheduler> mainThreadSchedulerProvider, Provider<ISummaryChartProvider> summaryChartProviderProvider, Provider<IPricesProvider> pricesProviderProvider) {
        return new SummaryChartPresenter_Factory(retryHandlerFactoryProvider, mainThreadSchedulerProvider, summaryChartProviderProvider, pricesProviderProvider);
    }

    @Override
    public SummaryChartPresenter get() {
        return provideInstance(this.retryHandlerFactoryProvider, this.mainThreadSchedulerProvider, this.summaryChartProviderProvider, this.pricesProviderProvider);
    }

    public static SummaryChartPresenter provideInstance(Provider<IRetryHandlerFactory> retryHandlerFactoryProvider, Provider<IMainThreadScheduler> mainThreadSchedulerProvider, Provider<ISummaryChartProvider> summaryChartProviderProvider, Provider<IPricesProvider> pricesProviderProvider) {
        // Each provider's get() runs once per presenter built, so whether dependencies are shared
        // between presenters depends on how those providers were bound, not on this factory.
        return new SummaryChartPresenter(retryHandlerFactoryProvider.get(), mainThreadSchedulerProvider.get(), summaryChartProviderProvider.get(), pricesProviderProvider.get());
    }

    public static SummaryChartPresenter newSummaryChartPresenter(IRetryHandlerFactory retryHandlerFactory, IMainThreadScheduler mainThreadScheduler, ISummaryChartProvider summaryChartProvider, IPricesProvider pricesProvider) {
        return new SummaryChartPresenter(retryHandlerFactory, mainThreadScheduler, summaryChartProvider, pricesProvider);
    }
}
