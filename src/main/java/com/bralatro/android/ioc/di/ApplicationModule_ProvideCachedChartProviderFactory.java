/*
 * Factory that assembles the chart provider binding from two providers. get() pulls a
 * NetworkChartProvider and a ChartCache and passes them to the module's static method, which wraps
 * them in a CachedChartProvider; a null result is rejected. The factory keeps no result, so each
 * get() asks both providers again and builds a new wrapper.
 */
package com.bralatro.android.ioc.di;

import com.bralatro.android.services.summarychart.chartprovider.IChartProvider;
import com.bralatro.android.services.summarychart.chartprovider.cache.ChartCache;
import com.bralatro.android.services.summarychart.chartprovider.network.NetworkChartProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCachedChartProviderFactory implements Factory<IChartProvider> {
  /**
   * Supplies the network source; called on every get().
   */
  private final Provider<NetworkChartProvider> networkChartProvider;

  /**
   * Supplies the cache that the wrapper consults; it is also called on every get().
   */
  private final Provider<ChartCache> chartCacheProvider;

  public ApplicationModule_ProvideCachedChartProviderFactory(
      Provider<NetworkChartProvider> networkChartProvider,
      Provider<ChartCache> chartCacheProvider) {
    this.networkChartProvider = networkChartProvider;
    this.chartCacheProvider = chartCacheProvider;
  }

  @Override
  public IChartProvider get() {
    return provideInstance(networkChartProvider, chartCacheProvider);
  }

  public static IChartProvider provideInstance(
      Provider<NetworkChartProvider> networkChartProvider,
      Provider<ChartCache> chartCacheProvider) {
    // The network provider is fetched before the cache, and the module then passes them to
    // CachedChartProvider in the opposite order.
    return proxyProvideCachedChartProvider(networkChartProvider.get(), chartCacheProvider.get());
  }

  public static ApplicationModule_ProvideCachedChartProviderFactory create(
      Provider<NetworkChartProvider> networkChartProvider,
      Provider<ChartCache> chartCacheProvider) {
    return new ApplicationModule_ProvideCachedChartProviderFactory(networkChartProvider, chartCacheProvider);
  }

  public static IChartProvider proxyProvideCachedChartProvider(
      NetworkChartProvider networkChartProvider, ChartCache chartCache) {
    return Preconditions.checkNotNull(
        ApplicationModule.provideCachedChartProvider(networkChartProvider, chartCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
