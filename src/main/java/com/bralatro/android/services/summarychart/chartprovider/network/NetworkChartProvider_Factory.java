/*
 * Dagger factory that builds NetworkChartProvider from two injected providers. get resolves both
 * providers on every call and passes their values to the constructor, so each call yields a new
 * NetworkChartProvider. The static methods offer the same construction, either from providers or
 * from ready values.
 */
package com.bralatro.android.services.summarychart.chartprovider.network;

import com.bralatro.android.mvp.customhome.controls.chartstile.network.GroupedProductChartDataRequestEvent;
import com.bralatro.android.mvp.customhome.controls.chartstile.network.GroupedProductChartDataRequestTaskFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkChartProvider_Factory implements Factory<NetworkChartProvider> {
  /**
   * Supplies the task factory; read once per get call.
   */
  private final Provider<GroupedProductChartDataRequestTaskFactory> chartDataRequestTaskFactoryProvider;

  private final Provider<GroupedProductChartDataRequestEvent> groupedProductChartDataRequestEventProvider;

  public NetworkChartProvider_Factory(
      Provider<GroupedProductChartDataRequestTaskFactory> chartDataRequestTaskFactoryProvider,
      Provider<GroupedProductChartDataRequestEvent> groupedProductChartDataRequestEventProvider) {
    this.chartDataRequestTaskFactoryProvider = chartDataRequestTaskFactoryProvider;
    this.groupedProductChartDataRequestEventProvider = groupedProductChartDataRequestEventProvider;
  }

  @Override
  public NetworkChartProvider get() {
    // Delegates to provideInstance, so building through get or through the static method follows
    // one path.
    return provideInstance(
        chartDataRequestTaskFactoryProvider, groupedProductChartDataRequestEventProvider);
  }

  public static NetworkChartProvider provideInstance(
      Provider<GroupedProductChartDataRequestTaskFactory> chartDataRequestTaskFactoryProvider,
      Provider<GroupedProductChartDataRequestEvent> groupedProductChartDataRequestEventProvider) {
    return new NetworkChartProvider(
        chartDataRequestTaskFactoryProvider.get(), groupedProductChartDataRequestEventProvider.get());
  }

  /**
   * Wraps the two providers without resolving them; nothing is built until get is called.
   */
  public static NetworkChartProvider_Factory create(
      Provider<GroupedProductChartDataRequestTaskFactory> chartDataRequestTaskFactoryProvider,
      Provider<GroupedProductChartDataRequestEvent> groupedProductChartDataRequestEventProvider) {
    return new NetworkChartProvider_Factory(
        chartDataRequestTaskFactoryProvider, groupedProductChartDataRequestEventProvider);
  }

  /**
   * Builds directly from already resolved dependencies, bypassing the providers.
   */
  public static NetworkChartProvider newNetworkChartProvider(
      GroupedProductChartDataRequestTaskFactory chartDataRequestTaskFactory,
      GroupedProductChartDataRequestEvent groupedProductChartDataRequestEvent) {
    return new NetworkChartProvider(chartDataRequestTaskFactory, groupedProductChartDataRequestEvent);
  }
}
