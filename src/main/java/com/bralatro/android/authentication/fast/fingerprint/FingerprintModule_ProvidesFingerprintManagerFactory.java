/*
 * Supplies the FingerprintManager that FingerprintDialogHelper receives: it takes a Context from
 * its provider and passes it to FingerprintModule.providesFingerprintManager. Every get() asks for
 * the Context again and calls the module method again. A null manager is rejected with a
 * NullPointerException, so the helper's hardware checks never receive null from this factory.
 */
package com.bralatro.android.authentication.fast.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("QualifierName")
public final class FingerprintModule_ProvidesFingerprintManagerFactory
    implements Factory<FingerprintManager> {
  private final FingerprintModule module;
  /**
   * Supplies the Context handed to the module on each request.
   */
  private final Provider<Context> contextProvider;

  public FingerprintModule_ProvidesFingerprintManagerFactory(
      FingerprintModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FingerprintManager get() {
    return provideInstance(module, contextProvider);
  }

  /**
   * Resolves the Context at request time rather than when the factory is built.
   */
  public static FingerprintManager provideInstance(
      FingerprintModule module, Provider<Context> contextProvider) {
    return proxyProvidesFingerprintManager(module, contextProvider.get());
  }

  public static FingerprintModule_ProvidesFingerprintManagerFactory create(
      FingerprintModule module, Provider<Context> contextProvider) {
    return new FingerprintModule_ProvidesFingerprintManagerFactory(module, contextProvider);
  }

  /**
   * Wraps the module call in a null check, so a null manager fails at injection time.
   */
  public static FingerprintManager proxyProvidesFingerprintManager(
      FingerprintModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.providesFingerprintManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
