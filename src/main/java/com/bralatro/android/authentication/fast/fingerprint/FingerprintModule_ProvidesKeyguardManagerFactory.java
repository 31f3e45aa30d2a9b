/*
 * Supplies a KeyguardManager by taking a Context from its provider and passing it to
 * FingerprintModule.providesKeyguardManager. Every get() asks for the Context again and calls the
 * module method again. A null manager is rejected with a NullPointerException that carries the
 * message shown.
 */
package com.bralatro.android.authentication.fast.fingerprint;

import android.app.KeyguardManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("QualifierName")
public final class FingerprintModule_ProvidesKeyguardManagerFactory
    implements Factory<KeyguardManager> {
  private final FingerprintModule module;
  /**
   * Supplies the Context handed to the module on each request.
   */
  private final Provider<Context> contextProvider;

  public FingerprintModule_ProvidesKeyguardManagerFactory(
      FingerprintModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public KeyguardManager get() {
    return provideInstance(module, contextProvider);
  }

  /**
   * The Context is fetched at request time rather than when the factory is created.
   */
  public static KeyguardManager provideInstance(
      FingerprintModule module, Provider<Context> contextProvider) {
    return proxyProvidesKeyguardManager(module, contextProvider.get());
  }

  public static FingerprintModule_ProvidesKeyguardManagerFactory create(
      FingerprintModule module, Provider<Context> contextProvider) {
    return new FingerprintModule_ProvidesKeyguardManagerFactory(module, contextProvider);
  }

  /**
   * Wraps the module call in a null check, so a null manager fails at injection time.
   */
  public static KeyguardManager proxyProvidesKeyguardManager(
      FingerprintModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.providesKeyguardManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
