/*
 * Dagger factory that builds a BinaryDocumentPresenter from three injected dependencies: a
 * document provider, a retry handler factory and a main-thread scheduler. The instance get()
 * resolves each provider at call time and passes the results to a new presenter, so every get()
 * yields a fresh presenter. The static helpers let component code build one either from providers
 * or from values it has already resolved.
 */
package com.bralatro.android.controls.factsheet.overview;

import com.bralatro.config.document.usecase.DocumentProvider;
import com.bralatro.rx.IMainThreadScheduler;
import com.bralatro.rx.retry.IRetryHandlerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BinaryDocumentPresenter_Factory
        implements Factory<BinaryDocumentPresenter>
{
    private final Provider<DocumentProvider> documentProvider;
    private final Provider<IRetryHandlerFactory> retryHandlerFactoryProvider;
    private final Provider<IMainThreadScheduler> mainThreadSchedulerProvider;

    public BinaryDocumentPresenter_Factory(Provider<DocumentProvider> provider, Provider<IRetryHandlerFactory> provider2, Provider<IMainThreadScheduler> provider3) {
        this.documentProvider = provider;
        this.retryHandlerFactoryProvider = provider2;
        this.mainThreadSchedulerProvider = provider3;
    }

    @Override
    public BinaryDocumentPresenter get() {
        return provideInstance(this.documentProvider, this.retryHandlerFactoryProvider, this.mainThreadSchedulerProvider);
    }

    public static BinaryDocumentPresenter provideInstance(Provider<DocumentProvider> provider, Provider<IRetryHandlerFactory> provider2, Provider<IMainThreadScheduler> provider3) {
        // Providers are resolved left to right, the document provider first, before the
        // constructor runs.
        return new BinaryDocumentPresenter(provider.get(), provider2.get(), provider3.get());
    }

    public static BinaryDocumentPresenter_Factory create(Provider<DocumentProvider> provider, Provider<IRetryHandlerFactory> provider2, Provider<IMainThreadScheduler> provider3) {
        return new BinaryDocumentPresenter_Factory(provider, provider2, provider3);
    }

    public static BinaryDocumentPresenter newBinaryDocumentPresenter(DocumentProvider documentProvider, IRetryHandlerFactory iRetryHandlerFactory, IMainThreadScheduler iMainThreadScheduler) {
        return new BinaryDocumentPresenter(documentProvider, iRetryHandlerFactory, iMainThreadScheduler);
    }
}
