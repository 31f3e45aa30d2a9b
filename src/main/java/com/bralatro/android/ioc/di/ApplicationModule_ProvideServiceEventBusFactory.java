/*
 * Builds the ServiceEventBus binding from an ISchedulerHelper. On each get, the helper is resolved
 * through its Provider and passed to ApplicationModule.provideServiceEventBus, and a null bus is
 * turned into an immediate NullPointerException.
 */
package com.bralatro.android.ioc.di;

import com.bralatro.android.mvp.utils.schedulers.ISchedulerHelper;
import com.bralatro.android.services.common.serviceeventbus.ServiceEventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideServiceEventBusFactory implements Factory<ServiceEventBus> {
  /**
   * Source of the scheduler helper the bus is built with. Only the provider is stored, so the
   * helper is resolved lazily for each get.
   */
  private final Provider<ISchedulerHelper> schedulerHelperProvider;

  public ApplicationModule_ProvideServiceEventBusFactory(
      Provider<ISchedulerHelper> schedulerHelperProvider) {
    this.schedulerHelperProvider = schedulerHelperProvider;
  }

  @Override
  public ServiceEventBus get() {
    return provideInstance(schedulerHelperProvider);
  }

  public static ServiceEventBus provideInstance(
      Provider<ISchedulerHelper> schedulerHelperProvider) {
    // Resolving the helper first means any failure while creating it happens before the module
    // method is entered.
    return proxyProvideServiceEventBus(schedulerHelperProvider.get());
  }

  public static ApplicationModule_ProvideServiceEventBusFactory create(
      Provider<ISchedulerHelper> schedulerHelperProvider) {
    return new ApplicationModule_ProvideServiceEventBusFactory(schedulerHelperProvider);
  }

  public static ServiceEventBus proxyProvideServiceEventBus(ISchedulerHelper schedulerHelper) {
    // Guards the non-null contract of the module method with the message shown.
    return Preconditions.checkNotNull(
        ApplicationModule.provideServiceEventBus(schedulerHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
