/*
 * Stateless factory for the configuration utility binding. get() passes through provideInstance
 * and the proxy to the module's static provider, which returns AppConfigurationUtil.instance, and
 * a null result is rejected.
 */
package com.bralatro.android.ioc.di;

import com.bralatro.android.model.AppConfigurationUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAppConfigurationUtilFactory implements Factory<AppConfigurationUtil> {
  /**
   * One shared factory is enough because it holds no state; create() always returns it.
   */
  private static final ApplicationModule_ProvideAppConfigurationUtilFactory INSTANCE = new ApplicationModule_ProvideAppConfigurationUtilFactory();

  @Override
  public AppConfigurationUtil get() {
    return provideInstance();
  }

  public static AppConfigurationUtil provideInstance() {
    return proxyProvideAppConfigurationUtil();
  }

  public static ApplicationModule_ProvideAppConfigurationUtilFactory create() {
    return INSTANCE;
  }

  public static AppConfigurationUtil proxyProvideAppConfigurationUtil() {
    return Preconditions.checkNotNull(
        ApplicationModule.provideAppConfigurationUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
