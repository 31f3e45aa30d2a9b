/*
 * Supplies the application Context to Dagger. Each get() passes the held module through
 * provideInstance to proxyProvideApplicationContext, which calls the module's
 * provideApplicationContext and rejects a null result.
 */
package com.bralatro.android.ioc.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls the module on every get(); the component wraps this factory in DoubleCheck, so the
 * application context is asked for once.
 */
public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<Context> {
  /**
   * The module that produces every Context this factory returns. It is fixed at construction.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(ApplicationModule module) {
    return proxyProvideApplicationContext(module);
  }

  public static ApplicationModule_ProvideApplicationContextFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationContextFactory(module);
  }

  public static Context proxyProvideApplicationContext(ApplicationModule instance) {
    // A null from the module throws NullPointerException with this message instead of reaching an
    // injection site.
    return Preconditions.checkNotNull(
        instance.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
