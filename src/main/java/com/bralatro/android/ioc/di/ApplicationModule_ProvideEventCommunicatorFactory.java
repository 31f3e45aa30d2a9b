/*
 * Stateless factory for the event communicator binding. get() passes through provideInstance and
 * the proxy to the module's static provider, which returns GlobalEventBus.instance typed as
 * EventCommunicator. A null result raises a NullPointerException with a fixed message.
 */
package com.bralatro.android.ioc.di;

import com.bralatro.android.mvp.common.GlobalEventBus.EventCommunicator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideEventCommunicatorFactory implements Factory<EventCommunicator> {
  /**
   * The only instance create() ever hands out.
   */
  private static final ApplicationModule_ProvideEventCommunicatorFactory INSTANCE = new ApplicationModule_ProvideEventCommunicatorFactory();

  @Override
  public EventCommunicator get() {
    return provideInstance();
  }

  public static EventCommunicator provideInstance() {
    return proxyProvideEventCommunicator();
  }

  public static ApplicationModule_ProvideEventCommunicatorFactory create() {
    return INSTANCE;
  }

  public static EventCommunicator proxyProvideEventCommunicator() {
    return Preconditions.checkNotNull(
        ApplicationModule.provideEventCommunicator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
