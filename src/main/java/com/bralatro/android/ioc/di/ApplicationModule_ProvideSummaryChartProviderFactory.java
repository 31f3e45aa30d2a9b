/*
 * Binds ISummaryChartProvider by resolving a concrete SummaryChartProvider through its Provider
 * and passing it to ApplicationModule.provideSummaryChartProvider. The module method maps the
 * concrete type to the interface, and the result is checked for null before it is returned.
 */
package com.bralatro.android.ioc.di;

import com.bralatro.android.mvp.charts.SummaryChartProvider;
import com.bralatro.charts.usecase.ISummaryChartProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSummaryChartProviderFactory implements Factory<ISummaryChartProvider> {
  /**
   * Provides the concrete chart provider. It is queried on each get, so any reuse comes from that
   * provider's scope.
   */
  private final Provider<SummaryChartProvider> summaryChartProvider;

  public ApplicationModule_ProvideSummaryChartProviderFactory(
      Provider<SummaryChartProvider> summaryChartProvider) {
    this.summaryChartProvider = summaryChartProvider;
  }

  @Override
  public ISummaryChartProvider get() {
    return provideInstance(summaryChartProvider);
  }

  public static ISummaryChartProvider provideInstance(
      Provider<SummaryChartProvider> summaryChartProvider) {
    // The concrete instance is resolved here, then handed to the module method, so dependency
    // creation always comes before the module call.
    return proxyProvideSummaryChartProvider(summaryChartProvider.get());
  }

  public static ApplicationModule_ProvideSummaryChartProviderFactory create(
      Provider<SummaryChartProvider> summaryChartProvider) {
    return new ApplicationModule_ProvideSummaryChartProviderFactory(summaryChartProvider);
  }

  public static ISummaryChartProvider proxyProvideSummaryChartProvider(
      SummaryChartProvider summaryChartProvider) {
    // Turns a null return into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        ApplicationModule.provideSummaryChartProvider(summaryChartProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
