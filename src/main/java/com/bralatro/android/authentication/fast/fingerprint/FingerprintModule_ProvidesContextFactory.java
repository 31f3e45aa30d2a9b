/*
 * Lets Dagger obtain the Context binding. get() goes through provideInstance to
 * proxyProvidesContext, which calls the module's providesContext. create() is a static route to
 * the constructor, and the static methods can be called without a factory instance.
 */
package com.bralatro.android.authentication.fast.fingerprint;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the Context binding. It has no dependencies and calls the module on every get().
 */
@SuppressWarnings("QualifierName")
public final class FingerprintModule_ProvidesContextFactory implements Factory<Context> {
  private final FingerprintModule module;

  public FingerprintModule_ProvidesContextFactory(FingerprintModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(FingerprintModule module) {
    return proxyProvidesContext(module);
  }

  public static FingerprintModule_ProvidesContextFactory create(FingerprintModule module) {
    return new FingerprintModule_ProvidesContextFactory(module);
  }

  public static Context proxyProvidesContext(FingerprintModule instance) {
    // A null from the module is rejected here with a NullPointerException carrying this message,
    // rather than being passed into the graph.
    return Preconditions.checkNotNull(
        instance.providesContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
