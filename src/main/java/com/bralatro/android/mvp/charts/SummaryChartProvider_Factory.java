/*
 * Builds SummaryChartProvider instances for dependency injection, taking an ISummaryChartService
 * from the held Provider at the moment of creation. get() and provideInstance share one path,
 * create() wraps a Provider once, and newSummaryChartProvider builds directly when a service is
 * already in hand.
 */
package com.bralatro.android.mvp.charts;

import com.bralatro.android.services.summarychart.serviceapi.ISummaryChartService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SummaryChartProvider_Factory implements Factory<SummaryChartProvider> {
  private final Provider<ISummaryChartService> summaryChartServiceProvider;

  public SummaryChartProvider_Factory(
      Provider<ISummaryChartService> summaryChartServiceProvider) {
    this.summaryChartServiceProvider = summaryChartServiceProvider;
  }

  @Override
  public SummaryChartProvider get() {
    // The provider is resolved on every call, so each get() returns a new SummaryChartProvider.
    return provideInstance(summaryChartServiceProvider);
  }

  public static SummaryChartProvider provideInstance(
      Provider<ISummaryChartService> summaryChartServiceProvider) {
    return new SummaryChartProvider(summaryChartServiceProvider.get());
  }

  public static SummaryChartProvider_Factory create(
      Provider<ISummaryChartService> summaryChartServiceProvider) {
    return new SummaryChartProvider_Factory(summaryChartServiceProvider);
  }

  public static SummaryChartProvider newSummaryChartProvider(
      ISummaryChartService summaryChartService) {
    return new SummaryChartProvider(summaryChartService);
  }
}
