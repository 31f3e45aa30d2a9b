/*
 * Builds an ISummaryChartService from three dependencies: an IChartProvider, an IHandler and an
 * IServerTimeProvider. get resolves each one through its own Provider and passes all three to
 * ApplicationModule.providesISummaryChartService. The three providers are stored unresolved, so
 * nothing is created until get runs, and a null service is rejected with a NullPointerException.
 */
package com.bralatro.android.ioc.di;

import com.bralatro.android.mvp.utils.handler.IHandler;
import com.bralatro.android.services.summarychart.chartprovider.IChartProvider;
import com.bralatro.android.services.summarychart.serviceapi.ISummaryChartService;
import com.bralatro.android.util.IServerTimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesISummaryChartServiceFactory implements Factory<ISummaryChartService> {
  /**
   * Source of the chart provider. It is resolved first on each get.
   */
  private final Provider<IChartProvider> chartProvider;

  /**
   * Source of the handler, resolved second.
   */
  private final Provider<IHandler> handlerProvider;

  /**
   * Source of the server time provider, resolved last.
   */
  private final Provider<IServerTimeProvider> serverTimeProvider;

  public ApplicationModule_ProvidesISummaryChartServiceFactory(
      Provider<IChartProvider> chartProvider, Provider<IHandler> handlerProvider,
      Provider<IServerTimeProvider> serverTimeProvider) {
    this.chartProvider = chartProvider;
    this.handlerProvider = handlerProvider;
    this.serverTimeProvider = serverTimeProvider;
  }

  @Override
  public ISummaryChartService get() {
    return provideInstance(chartProvider, handlerProvider, serverTimeProvider);
  }

  public static ISummaryChartService provideInstance(Provider<IChartProvider> chartProvider,
      Provider<IHandler> handlerProvider, Provider<IServerTimeProvider> serverTimeProvider) {
    // Java evaluates these arguments left to right, so the chart provider is fetched before the
    // handler and the handler before the time provider. If one get throws, the providers after it
    // are not queried and the module method is not called.
    return proxyProvidesISummaryChartService(chartProvider.get(), handlerProvider.get(), serverTimeProvider.get());
  }

  public static ApplicationModule_ProvidesISummaryChartServiceFactory create(
      Provider<IChartProvider> chartProvider, Provider<IHandler> handlerProvider,
      Provider<IServerTimeProvider> serverTimeProvider) {
    return new ApplicationModule_ProvidesISummaryChartServiceFactory(chartProvider, handlerProvider, serverTimeProvider);
  }

  public static ISummaryChartService proxyProvidesISummaryChartService(IChartProvider chartProvider,
      IHandler handler, IServerTimeProvider serverTimeProvider) {
    // Converts a null service from the module into a NullPointerException carrying this message,
    // so a consumer never receives null.
    return Preconditions.checkNotNull(
        ApplicationModule.providesISummaryChartService(chartProvider, handler, serverTimeProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
