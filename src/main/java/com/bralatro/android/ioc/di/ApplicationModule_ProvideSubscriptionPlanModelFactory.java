/*
 * Supplies the ISubscriptionPlanUpdates binding from
 * ApplicationModule.provideSubscriptionPlanModel, which takes no dependencies. One stateless
 * factory object is therefore shared through create.
 */
package com.bralatro.android.ioc.di;

import com.bralatro.android.pricesubscriptions.ISubscriptionPlanUpdates;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSubscriptionPlanModelFactory implements Factory<ISubscriptionPlanUpdates> {
  /**
   * Returned by create on every call, because the factory holds no per-use state.
   */
  private static final ApplicationModule_ProvideSubscriptionPlanModelFactory INSTANCE = new ApplicationModule_ProvideSubscriptionPlanModelFactory();

  @Override
  public ISubscriptionPlanUpdates get() {
    return provideInstance();
  }

  public static ISubscriptionPlanUpdates provideInstance() {
    return proxyProvideSubscriptionPlanModel();
  }

  public static ApplicationModule_ProvideSubscriptionPlanModelFactory create() {
    return INSTANCE;
  }

  public static ISubscriptionPlanUpdates proxyProvideSubscriptionPlanModel() {
    // Fails with a NullPointerException if the module method returns null.
    return Preconditions.checkNotNull(
        ApplicationModule.provideSubscriptionPlanModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
