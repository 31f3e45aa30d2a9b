/*
 * Supplies the KeyStore used for key lookup and cipher setup; the module method takes no
 * arguments, and every get() calls it again. A null KeyStore is rejected with a
 * NullPointerException.
 */
package com.bralatro.android.authentication.fast.fingerprint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.security.KeyStore;

@SuppressWarnings("QualifierName")
public final class FingerprintModule_ProvidesKeystoreFactory implements Factory<KeyStore> {
  private final FingerprintModule module;

  public FingerprintModule_ProvidesKeystoreFactory(FingerprintModule module) {
    this.module = module;
  }

  @Override
  public KeyStore get() {
    return provideInstance(module);
  }

  /**
   * No dependencies are resolved here; the call goes straight to the module.
   */
  public static KeyStore provideInstance(FingerprintModule module) {
    return proxyProvidesKeystore(module);
  }

  public static FingerprintModule_ProvidesKeystoreFactory create(FingerprintModule module) {
    return new FingerprintModule_ProvidesKeystoreFactory(module);
  }

  /**
   * The null check means a missing KeyStore fails at injection time, not inside getKey or
   * getCipher.
   */
  public static KeyStore proxyProvidesKeystore(FingerprintModule instance) {
    return Preconditions.checkNotNull(
        instance.providesKeystore(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
