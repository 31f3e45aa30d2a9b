/*
 * Factory that yields the analytics binding by calling the module's instance provider and
 * rejecting a null result. It must hold the module even though provideAnalytics uses no module
 * state. Nothing is cached, so each get() calls Analytics.instance() again.
 */
package com.bralatro.android.ioc.di;

import com.bralatro.android.util.analytics.IAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAnalyticsFactory implements Factory<IAnalytics> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAnalyticsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public IAnalytics get() {
    return provideInstance(module);
  }

  public static IAnalytics provideInstance(ApplicationModule module) {
    return proxyProvideAnalytics(module);
  }

  public static ApplicationModule_ProvideAnalyticsFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAnalyticsFactory(module);
  }

  public static IAnalytics proxyProvideAnalytics(ApplicationModule instance) {
    // Throws a NullPointerException with this message when Analytics.instance() returns null.
    return Preconditions.checkNotNull(
        instance.provideAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
