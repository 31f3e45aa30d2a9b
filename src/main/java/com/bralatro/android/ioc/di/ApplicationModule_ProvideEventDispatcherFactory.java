/*
 * Stateless factory whose get() returns the module's EventDispatcher.instance as IEventDispatcher,
 * routed through provideInstance and the null-checking proxy.
 */
package com.bralatro.android.ioc.di;

import com.bralatro.android.base.events.IEventDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideEventDispatcherFactory implements Factory<IEventDispatcher> {
  /**
   * Reused by every create() call because the factory has no state.
   */
  private static final ApplicationModule_ProvideEventDispatcherFactory INSTANCE = new ApplicationModule_ProvideEventDispatcherFactory();

  @Override
  public IEventDispatcher get() {
    return provideInstance();
  }

  public static IEventDispatcher provideInstance() {
    return proxyProvideEventDispatcher();
  }

  public static ApplicationModule_ProvideEventDispatcherFactory create() {
    return INSTANCE;
  }

  public static IEventDispatcher proxyProvideEventDispatcher() {
    return Preconditions.checkNotNull(
        ApplicationModule.provideEventDispatcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
