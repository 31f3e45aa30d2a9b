/*
 * Supplies the Cipher used for injection: it takes a KeyStore from its provider and passes it to
 * FingerprintModule.providesCipher. Every get() asks the KeyStore provider again and calls the
 * module method again. A null result is rejected with a NullPointerException that carries the
 * message shown.
 */
package com.bralatro.android.authentication.fast.fingerprint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.inject.Provider;

@SuppressWarnings("QualifierName")
public final class FingerprintModule_ProvidesCipherFactory implements Factory<Cipher> {
  /**
   * The module instance whose providesCipher method builds each Cipher.
   */
  private final FingerprintModule module;
  private final Provider<KeyStore> keyStoreProvider;

  public FingerprintModule_ProvidesCipherFactory(
      FingerprintModule module, Provider<KeyStore> keyStoreProvider) {
    this.module = module;
    this.keyStoreProvider = keyStoreProvider;
  }

  @Override
  public Cipher get() {
    return provideInstance(module, keyStoreProvider);
  }

  /**
   * Resolves the KeyStore only now, at the moment a Cipher is requested.
   */
  public static Cipher provideInstance(
      FingerprintModule module, Provider<KeyStore> keyStoreProvider) {
    return proxyProvidesCipher(module, keyStoreProvider.get());
  }

  public static FingerprintModule_ProvidesCipherFactory create(
      FingerprintModule module, Provider<KeyStore> keyStoreProvider) {
    return new FingerprintModule_ProvidesCipherFactory(module, keyStoreProvider);
  }

  /**
   * A null result is rejected here, because the module method is not marked as allowed to return
   * null.
   */
  public static Cipher proxyProvidesCipher(FingerprintModule instance, KeyStore keyStore) {
    return Preconditions.checkNotNull(
        instance.providesCipher(keyStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
