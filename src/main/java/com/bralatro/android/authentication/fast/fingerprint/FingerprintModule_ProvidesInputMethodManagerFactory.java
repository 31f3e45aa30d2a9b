/*
 * Supplies an InputMethodManager by taking a Context from its provider and passing it to
 * FingerprintModule.providesInputMethodManager. Every get() asks for the Context again and calls
 * the module method again. A null result is rejected with a NullPointerException that carries the
 * message shown.
 */
package com.bralatro.android.authentication.fast.fingerprint;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("QualifierName")
public final class FingerprintModule_ProvidesInputMethodManagerFactory
    implements Factory<InputMethodManager> {
  private final FingerprintModule module;
  /**
   * Supplies the Context handed to the module on each request.
   */
  private final Provider<Context> contextProvider;

  public FingerprintModule_ProvidesInputMethodManagerFactory(
      FingerprintModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InputMethodManager get() {
    return provideInstance(module, contextProvider);
  }

  /**
   * The Context is fetched at request time, so each get() uses whatever the Context provider
   * returns at that moment.
   */
  public static InputMethodManager provideInstance(
      FingerprintModule module, Provider<Context> contextProvider) {
    return proxyProvidesInputMethodManager(module, contextProvider.get());
  }

  public static FingerprintModule_ProvidesInputMethodManagerFactory create(
      FingerprintModule module, Provider<Context> contextProvider) {
    return new FingerprintModule_ProvidesInputMethodManagerFactory(module, contextProvider);
  }

  /**
   * Wraps the module call in a null check, so a null manager fails at injection time.
   */
  public static InputMethodManager proxyProvidesInputMethodManager(
      FingerprintModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.providesInputMethodManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
