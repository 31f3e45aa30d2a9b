/*
 * Supplies a PriceUpdateStateMachine from ApplicationModule.providePriceUpdateStateMachine. That
 * method takes no dependencies, so the factory holds no state and one shared factory object serves
 * every caller.
 */
package com.bralatro.android.ioc.di;

import com.bralatro.android.PriceUpdateStateMachine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidePriceUpdateStateMachineFactory implements Factory<PriceUpdateStateMachine> {
  /**
   * create returns this one object on each call. Whether get yields a fresh state machine each
   * time depends only on the module method.
   */
  private static final ApplicationModule_ProvidePriceUpdateStateMachineFactory INSTANCE = new ApplicationModule_ProvidePriceUpdateStateMachineFactory();

  @Override
  public PriceUpdateStateMachine get() {
    return provideInstance();
  }

  public static PriceUpdateStateMachine provideInstance() {
    return proxyProvidePriceUpdateStateMachine();
  }

  public static ApplicationModule_ProvidePriceUpdateStateMachineFactory create() {
    return INSTANCE;
  }

  public static PriceUpdateStateMachine proxyProvidePriceUpdateStateMachine() {
    return Preconditions.checkNotNull(
        ApplicationModule.providePriceUpdateStateMachine(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
