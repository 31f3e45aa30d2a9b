/*
 * Dagger factory for CFD price subscriptions that delegates to
 * ChartsTileControlModule.provideCfdProductPriceSubscription. Calls pass from get to
 * provideInstance to the proxy method, which ends in a null check, so a null from the module fails
 * with a NullPointerException instead of reaching the presenter.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.ioc.chartstilecontrol;

import com.bralatro.android.mvp.network.productpricesubscription.interfaces.ICfdProductPriceSubscription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChartsTileControlModule_ProvideCfdProductPriceSubscriptionFactory
    implements Factory<ICfdProductPriceSubscription> {
  private final ChartsTileControlModule module;

  public ChartsTileControlModule_ProvideCfdProductPriceSubscriptionFactory(
      ChartsTileControlModule module) {
    this.module = module;
  }

  @Override
  public ICfdProductPriceSubscription get() {
    return provideInstance(module);
  }

  public static ICfdProductPriceSubscription provideInstance(ChartsTileControlModule module) {
    return proxyProvideCfdProductPriceSubscription(module);
  }

  public static ChartsTileControlModule_ProvideCfdProductPriceSubscriptionFactory create(
      ChartsTileControlModule module) {
    return new ChartsTileControlModule_ProvideCfdProductPriceSubscriptionFactory(module);
  }

  public static ICfdProductPriceSubscription proxyProvideCfdProductPriceSubscription(
      ChartsTileControlModule instance) {
    // Nothing is cached here: each get asks the module again, matching the unscoped binding.
    return Preconditions.checkNotNull(
        instance.provideCfdProductPriceSubscription(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
