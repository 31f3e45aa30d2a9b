/*
 * Supplies an IHandler from ApplicationModule.providesIHandler, which takes no arguments. The
 * factory is stateless and is shared as one object.
 */
package com.bralatro.android.ioc.di;

import com.bralatro.android.mvp.utils.handler.IHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesIHandlerFactory implements Factory<IHandler> {
  /**
   * The single instance create returns each time.
   */
  private static final ApplicationModule_ProvidesIHandlerFactory INSTANCE = new ApplicationModule_ProvidesIHandlerFactory();

  @Override
  public IHandler get() {
    return provideInstance();
  }

  public static IHandler provideInstance() {
    return proxyProvidesIHandler();
  }

  public static ApplicationModule_ProvidesIHandlerFactory create() {
    return INSTANCE;
  }

  public static IHandler proxyProvidesIHandler() {
    return Preconditions.checkNotNull(
        ApplicationModule.providesIHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
