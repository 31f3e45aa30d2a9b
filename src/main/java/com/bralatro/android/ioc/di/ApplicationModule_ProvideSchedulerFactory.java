/*
 * Supplies an ISchedulerHelper from ApplicationModule.provideScheduler, which takes no arguments.
 * Because of that, one stateless factory object is shared through create.
 */
package com.bralatro.android.ioc.di;

import com.bralatro.android.mvp.utils.schedulers.ISchedulerHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSchedulerFactory implements Factory<ISchedulerHelper> {
  /**
   * Shared by every caller of create, since the factory holds no per-use state.
   */
  private static final ApplicationModule_ProvideSchedulerFactory INSTANCE = new ApplicationModule_ProvideSchedulerFactory();

  @Override
  public ISchedulerHelper get() {
    return provideInstance();
  }

  public static ISchedulerHelper provideInstance() {
    return proxyProvideScheduler();
  }

  public static ApplicationModule_ProvideSchedulerFactory create() {
    return INSTANCE;
  }

  public static ISchedulerHelper proxyProvideScheduler() {
    return Preconditions.checkNotNull(
        ApplicationModule.provideScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
