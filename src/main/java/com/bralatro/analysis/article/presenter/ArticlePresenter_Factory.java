/*
 * Assembles ArticlePresenter instances from an ArticleFormatter, an InformationProvider, a
 * main-thread scheduler and a retry-handler factory. get() forwards the four stored providers to
 * the static provideInstance, which resolves them and calls the presenter constructor.
 * newArticlePresenter takes values that are already resolved. create() is how a component obtains
 * a factory holding the providers.
 */
package com.bralatro.analysis.article.presenter;

import com.bralatro.information.content.usecase.InformationProvider;
import com.bralatro.rx.IMainThreadScheduler;
import com.bralatro.rx.retry.IRetryHandlerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticlePresenter_Factory implements Factory<ArticlePresenter> {
  /**
   * The fields keep the providers rather than their values, so nothing is resolved until get()
   * runs.
   */
  private final Provider<ArticleFormatter> articleFormatterProvider;

  private final Provider<InformationProvider> informationProvider;

  private final Provider<IMainThreadScheduler> mainThreadSchedulerProvider;

  private final Provider<IRetryHandlerFactory> retryHandlerFactoryProvider;

  public ArticlePresenter_Factory(Provider<ArticleFormatter> articleFormatterProvider,
      Provider<InformationProvider> informationProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    this.articleFormatterProvider = articleFormatterProvider;
    this.informationProvider = informationProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.retryHandlerFactoryProvider = retryHandlerFactoryProvider;
  }

  @Override
  public ArticlePresenter get() {
    // The argument order here must match provideInstance's parameters; all four have distinct
    // types, so a swap would fail to compile rather than miswire the presenter.
    return provideInstance(articleFormatterProvider, informationProvider, mainThreadSchedulerProvider, retryHandlerFactoryProvider);
  }

  public static ArticlePresenter provideInstance(Provider<ArticleFormatter> articleFormatterProvider,
      Provider<InformationProvider> informationProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    // If any provider throws, the later ones are not resolved and no presenter is created.
    return new ArticlePresenter(articleFormatterProvider.get(), informationProvider.get(), mainThreadSchedulerProvider.get(), retryHandlerFactoryProvider.get());
  }

  public static ArticlePresenter_Factory create(Provider<ArticleFormatter> articleFormatterProvider,
      Provider<InformationProvider> informationProvider,
      Provider<IMainThreadScheduler> mainThreadSchedulerProvider,
      Provider<IRetryHandlerFactory> retryHandlerFactoryProvider) {
    return new ArticlePresenter_Factory(articleFormatterProvider, informationProvider, mainThreadSchedulerProvider, retryHandlerFactoryProvider);
  }

  public static ArticlePresenter newArticlePresenter(ArticleFormatter articleFormatter,
      InformationProvider informationProvider, IMainThreadScheduler mainThreadScheduler,
      IRetryHandlerFactory retryHandlerFactory) {
    // No providers are involved here, so the caller controls the sharing and lifetime of each
    // dependency.
    return new ArticlePresenter(articleFormatter, informationProvider, mainThreadScheduler, retryHandlerFactory);
  }
}
