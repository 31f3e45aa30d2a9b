/*
 * Builds TopicalPresenter objects from three providers: a product search provider, a main-thread
 * scheduler and a retry handler factory. create wraps the providers in a factory whose get
 * resolves all three through provideInstance and hands them to the TopicalPresenter constructor.
 * newTopicalPresenter does the same construction for callers that already hold the three resolved
 * values.
 */
package com.bralatro.products.topical;

import com.bralatro.product.search.IProductSearchProvider;
import com.bralatro.rx.IMainThreadScheduler;
import com.bralatro.rx.retry.IRetryHandlerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicalPresenter_Factory implements Factory<TopicalPresenter> {
    /**
     * Each of these three providers is held unresolved and queried only when a presenter is built.
     */
    private final Provider<IProductSearchProvider> productSearchProviderProvider;

    private final Provider<IMainThreadScheduler> mainThreadSchedulerProvider;

    private final Provider<IRetryHandlerFactory> retryHandlerFactoryProvider;

    public TopicalPresenter_Factory(
            Provider<IProductSearchProvider> productSearchProviderProvider,
            Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
            Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
        this.productSearchProviderProvider = productSearchProviderProvider;
        this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
        this.retryHandlerFactoryProvider = retryHandlerFactoryProvider;
    }

    @Override 
    public TopicalPresenter get() {  
        // Every call constructs a new TopicalPresenter and nothing is cached here, so any reuse
        // has to come from whoever holds this factory.
        return provideInstance(productSearchProviderProvider, mainThreadSchedulerProvider, retryHandlerFactoryProvider);
    }

    public static TopicalPresenter provideInstance(Provider<IProductSearchProvider> productSearchProviderProvider, Provider<IMainThreadScheduler> mainThreadSchedulerProvider, Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
        // Java evaluates arguments left to right, so the search provider is resolved first and the
        // retry handler factory last; if any get throws, no presenter is created and the later
        // providers are not queried.
        return new TopicalPresenter(productSearchProviderProvider.get(), mainThreadSchedulerProvider.get(), retryHandlerFactoryProvider.get());
    }

    public static TopicalPresenter_Factory create(
            Provider<IProductSearchProvider> productSearchProviderProvider,
            Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
            Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
        return new TopicalPresenter_Factory(productSearchProviderProvider, mainThreadSchedulerProvider, retryHandlerFactoryProvider);
    }

    public static TopicalPresenter newTopicalPresenter(IProductSearchProvider productSearchProvider, IMainThreadScheduler mainThreadScheduler, IRetryHandlerFactory retryHandlerFactory) {
        // Takes values as given, with no provider lookups and no null checks.
        return new TopicalPresenter(productSearchProvider, mainThreadScheduler, retryHandlerFactory);
    }
}
