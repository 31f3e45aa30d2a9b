/*
 * Dagger factory for the colour resource locator. On each get it takes a Context from its provider
 * and passes it to the module, which wraps it in a ColorResourceUtility. The result is
 * null-checked before it is returned, and nothing is cached, so every call builds a new locator.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.ioc.chartstilecontrol;

import android.content.Context;

import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.ColorResourceLocator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChartsTileControlModule_ProvidesColorResourceLocatorFactory
    implements Factory<ColorResourceLocator> {
  private final ChartsTileControlModule module;

  /**
   * The Context is looked up inside provideInstance rather than in the constructor, so no Context
   * is requested until a locator is needed.
   */
  private final Provider<Context> contextProvider;

  public ChartsTileControlModule_ProvidesColorResourceLocatorFactory(
      ChartsTileControlModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ColorResourceLocator get() {
    return provideInstance(module, contextProvider);
  }

  /**
   * Static form that resolves the Context first and then hands it to the proxy method, which keeps
   * the null check in one place.
   */
  public static ColorResourceLocator provideInstance(
      ChartsTileControlModule module, Provider<Context> contextProvider) {
    return proxyProvidesColorResourceLocator(module, contextProvider.get());
  }

  public static ChartsTileControlModule_ProvidesColorResourceLocatorFactory create(
      ChartsTileControlModule module, Provider<Context> contextProvider) {
    return new ChartsTileControlModule_ProvidesColorResourceLocatorFactory(
        module, contextProvider);
  }

  public static ColorResourceLocator proxyProvidesColorResourceLocator(
      ChartsTileControlModule instance, Context context) {
    // A null locator from the module would throw here with this message; the module as shown
    // always returns a new object.
    return Preconditions.checkNotNull(
        instance.providesColorResourceLocator(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
