/*
 * Supplies an IMainThreadScheduler to the Dagger graph by taking a concrete MainThreadScheduler
 * from an injected Provider and passing it to ApplicationModule.provideMainThreadScheduler. Calls
 * run from get to provideInstance to the proxy method, and the static methods let a caller build
 * the value without an instance of this factory.
 */
package com.bralatro.android.ioc.di;

import com.bralatro.android.mvp.utils.schedulers.MainThreadScheduler;
import com.bralatro.rx.IMainThreadScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMainThreadSchedulerFactory implements Factory<IMainThreadScheduler> {
  /**
   * Queried once for each get call, so any reuse of the scheduler is decided by this provider and
   * not by the factory.
   */
  private final Provider<MainThreadScheduler> mainThreadSchedulerProvider;

  public ApplicationModule_ProvideMainThreadSchedulerFactory(
      Provider<MainThreadScheduler> mainThreadSchedulerProvider) {
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
  }

  @Override
  public IMainThreadScheduler get() {
    return provideInstance(mainThreadSchedulerProvider);
  }

  public static IMainThreadScheduler provideInstance(
      Provider<MainThreadScheduler> mainThreadSchedulerProvider) {
    return proxyProvideMainThreadScheduler(mainThreadSchedulerProvider.get());
  }

  public static ApplicationModule_ProvideMainThreadSchedulerFactory create(
      Provider<MainThreadScheduler> mainThreadSchedulerProvider) {
    return new ApplicationModule_ProvideMainThreadSchedulerFactory(mainThreadSchedulerProvider);
  }

  public static IMainThreadScheduler proxyProvideMainThreadScheduler(
      MainThreadScheduler mainThreadScheduler) {
    // checkNotNull turns a null result from the module into a NullPointerException with this
    // message at lookup time, instead of passing null on to an injection site.
    return Preconditions.checkNotNull(
        ApplicationModule.provideMainThreadScheduler(mainThreadScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
