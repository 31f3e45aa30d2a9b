/*
 * Stateless factory returning the AppModelWrapper binding. The module fills it with the same
 * AppModel.instance object used for the AppModel binding. get(), provideInstance and the proxy
 * pass down to that static provider and reject null.
 */
package com.bralatro.android.ioc.di;

import com.bralatro.android.model.AppModelWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAppModelWrapperFactory implements Factory<AppModelWrapper> {
  /**
   * Shared by every create() call because the factory carries no fields.
   */
  private static final ApplicationModule_ProvideAppModelWrapperFactory INSTANCE = new ApplicationModule_ProvideAppModelWrapperFactory();

  @Override
  public AppModelWrapper get() {
    return provideInstance();
  }

  public static AppModelWrapper provideInstance() {
    return proxyProvideAppModelWrapper();
  }

  public static ApplicationModule_ProvideAppModelWrapperFactory create() {
    return INSTANCE;
  }

  public static AppModelWrapper proxyProvideAppModelWrapper() {
    return Preconditions.checkNotNull(
        ApplicationModule.provideAppModelWrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
