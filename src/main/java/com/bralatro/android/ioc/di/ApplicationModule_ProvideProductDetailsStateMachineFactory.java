/*
 * Supplies a ProductDetailsStateMachine from ApplicationModule.provideProductDetailsStateMachine,
 * which needs no inputs. The factory therefore has no fields except the shared instance that
 * create hands out.
 */
package com.bralatro.android.ioc.di;

import com.bralatro.android.ProductDetailsStateMachine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideProductDetailsStateMachineFactory implements Factory<ProductDetailsStateMachine> {
  private static final ApplicationModule_ProvideProductDetailsStateMachineFactory INSTANCE = new ApplicationModule_ProvideProductDetailsStateMachineFactory();

  @Override
  public ProductDetailsStateMachine get() {
    return provideInstance();
  }

  public static ProductDetailsStateMachine provideInstance() {
    return proxyProvideProductDetailsStateMachine();
  }

  public static ApplicationModule_ProvideProductDetailsStateMachineFactory create() {
    return INSTANCE;
  }

  public static ProductDetailsStateMachine proxyProvideProductDetailsStateMachine() {
    // If the module method returns null, the lookup fails at once with a NullPointerException
    // carrying this message, instead of failing later where the value is used.
    return Preconditions.checkNotNull(
        ApplicationModule.provideProductDetailsStateMachine(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
