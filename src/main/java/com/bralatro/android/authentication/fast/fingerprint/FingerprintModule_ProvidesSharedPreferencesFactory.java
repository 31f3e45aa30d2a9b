/*
 * Supplies the SharedPreferences in which FingerprintDialogHelper keeps the encrypted password and
 * its IV. It takes a Context from its provider and passes it to
 * FingerprintModule.providesSharedPreferences. Every get() asks for the Context again and calls
 * the module method again. A null result is rejected with a NullPointerException.
 */
package com.bralatro.android.authentication.fast.fingerprint;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("QualifierName")
public final class FingerprintModule_ProvidesSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final FingerprintModule module;
  /**
   * Supplies the Context handed to the module on each request.
   */
  private final Provider<Context> contextProvider;

  public FingerprintModule_ProvidesSharedPreferencesFactory(
      FingerprintModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module, contextProvider);
  }

  /**
   * The Context is fetched at request time, so each get() uses whatever the Context provider
   * returns at that moment.
   */
  public static SharedPreferences provideInstance(
      FingerprintModule module, Provider<Context> contextProvider) {
    return proxyProvidesSharedPreferences(module, contextProvider.get());
  }

  public static FingerprintModule_ProvidesSharedPreferencesFactory create(
      FingerprintModule module, Provider<Context> contextProvider) {
    return new FingerprintModule_ProvidesSharedPreferencesFactory(module, contextProvider);
  }

  /**
   * Wraps the module call in a null check, so a null preferences object fails at injection time.
   */
  public static SharedPreferences proxyProvidesSharedPreferences(
      FingerprintModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.providesSharedPreferences(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
