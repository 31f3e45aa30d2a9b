/*
 * Dagger factory for the IHandler binding. Each get passes through to the module, which returns a
 * new MainThreadHandler, and the static create and proxy methods follow the same pattern as the
 * module's other factories.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.ioc.chartstilecontrol;

import com.bralatro.android.mvp.utils.handler.IHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChartsTileControlModule_ProvidesIHandlerFactory implements Factory<IHandler> {
  private final ChartsTileControlModule module;

  public ChartsTileControlModule_ProvidesIHandlerFactory(ChartsTileControlModule module) {
    this.module = module;
  }

  @Override
  public IHandler get() {
    return provideInstance(module);
  }

  public static IHandler provideInstance(ChartsTileControlModule module) {
    return proxyProvidesIHandler(module);
  }

  public static ChartsTileControlModule_ProvidesIHandlerFactory create(
      ChartsTileControlModule module) {
    return new ChartsTileControlModule_ProvidesIHandlerFactory(module);
  }

  public static IHandler proxyProvidesIHandler(ChartsTileControlModule instance) {
    // Takes no inputs and caches nothing: every get reaches this check and returns a new handler,
    // which is never null.
    return Preconditions.checkNotNull(
        instance.providesIHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
