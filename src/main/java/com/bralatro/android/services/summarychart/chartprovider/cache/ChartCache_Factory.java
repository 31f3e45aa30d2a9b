/*
 * Dagger factory that builds ChartCache instances from providers of the server time source and the
 * plan update stream. get delegates to provideInstance, which resolves both providers on every
 * call, so each call yields a new cache that subscribes to the update stream in its constructor.
 */
package com.bralatro.android.services.summarychart.chartprovider.cache;

import com.bralatro.android.pricesubscriptions.ISubscriptionPlanUpdates;
import com.bralatro.android.util.IServerTimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChartCache_Factory implements Factory<ChartCache> {
  private final Provider<IServerTimeProvider> serverTimeProvider;
  private final Provider<ISubscriptionPlanUpdates> subscriptionPlanUpdatesProvider;

  public ChartCache_Factory(
      Provider<IServerTimeProvider> serverTimeProvider,
      Provider<ISubscriptionPlanUpdates> subscriptionPlanUpdatesProvider) {
    this.serverTimeProvider = serverTimeProvider;
    this.subscriptionPlanUpdatesProvider = subscriptionPlanUpdatesProvider;
  }

  @Override
  public ChartCache get() {
    return provideInstance(serverTimeProvider, subscriptionPlanUpdatesProvider);
  }

  public static ChartCache provideInstance(
      Provider<IServerTimeProvider> serverTimeProvider,
      Provider<ISubscriptionPlanUpdates> subscriptionPlanUpdatesProvider) {
    // No instance is reused here; every call constructs a new ChartCache.
    return new ChartCache(serverTimeProvider.get(), subscriptionPlanUpdatesProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static ChartCache_Factory create(
      Provider<IServerTimeProvider> serverTimeProvider,
      Provider<ISubscriptionPlanUpdates> subscriptionPlanUpdatesProvider) {
    return new ChartCache_Factory(serverTimeProvider, subscriptionPlanUpdatesProvider);
  }

  /**
   * Builds from already resolved dependencies, bypassing the providers entirely.
   */
  public static ChartCache newChartCache(
      IServerTimeProvider serverTimeProvider,
      ISubscriptionPlanUpdates subscriptionPlanUpdates) {
    return new ChartCache(serverTimeProvider, subscriptionPlanUpdates);
  }
}
