/*
 * Creates ContentListPresenter instances from an InformationProvider, a main-thread scheduler and
 * a retry-handler factory. get() hands the three stored providers to the static provideInstance,
 * which resolves them in constructor order and returns a new presenter. create() builds the
 * factory around providers, and newContentListPresenter builds the presenter from resolved values.
 */
package com.bralatro.analysis.content.presenter;

import com.bralatro.information.content.usecase.InformationProvider;
import com.bralatro.rx.IMainThreadScheduler;
import com.bralatro.rx.retry.IRetryHandlerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentListPresenter_Factory implements Factory<ContentListPresenter> {
  /**
   * The dependencies are held as providers so that resolution is deferred to each get() call.
   */
  private final Provider<InformationProvider> informationProvider;

  private final Provider<IMainThreadScheduler> mainThreadSchedulerProvider;

  private final Provider<IRetryHandlerFactory> retryHandlerFactoryProvider;

  public ContentListPresenter_Factory(Provider<InformationProvider> informationProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    this.informationProvider = informationProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.retryHandlerFactoryProvider = retryHandlerFactoryProvider;
  }

  @Override
  public ContentListPresenter get() {
    // Every call constructs a new presenter, since this factory caches no instance.
    return provideInstance(informationProvider, mainThreadSchedulerProvider, retryHandlerFactoryProvider);
  }

  public static ContentListPresenter provideInstance(
      Provider<InformationProvider> informationProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    // Resolution runs left to right, so a failure in the scheduler provider leaves the information
    // provider resolved but no presenter built.
    return new ContentListPresenter(informationProvider.get(), mainThreadSchedulerProvider.get(), retryHandlerFactoryProvider.get());
  }

  public static ContentListPresenter_Factory create(
      Provider<InformationProvider> informationProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    return new ContentListPresenter_Factory(informationProvider, mainThreadSchedulerProvider, retryHandlerFactoryProvider);
  }

  public static ContentListPresenter newContentListPresenter(InformationProvider informationProvider,
      IMainThreadScheduler mainThreadScheduler, IRetryHandlerFactory retryHandlerFactory) {
    return new ContentListPresenter(informationProvider, mainThreadScheduler, retryHandlerFactory);
  }
}
