/*
 * Supplies the KeyGenerator that FingerprintDialogHelper uses to create its Key Store key. The
 * module method takes no arguments, and every get() calls it again. A null result is rejected with
 * a NullPointerException.
 */
package com.bralatro.android.authentication.fast.fingerprint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.crypto.KeyGenerator;

@SuppressWarnings("QualifierName")
public final class FingerprintModule_ProvidesKeyGeneratorFactory
    implements Factory<KeyGenerator> {
  private final FingerprintModule module;

  public FingerprintModule_ProvidesKeyGeneratorFactory(FingerprintModule module) {
    this.module = module;
  }

  @Override
  public KeyGenerator get() {
    return provideInstance(module);
  }

  /**
   * No dependencies are resolved here; the call goes straight to the module.
   */
  public static KeyGenerator provideInstance(FingerprintModule module) {
    return proxyProvidesKeyGenerator(module);
  }

  public static FingerprintModule_ProvidesKeyGeneratorFactory create(FingerprintModule module) {
    return new FingerprintModule_ProvidesKeyGeneratorFactory(module);
  }

  /**
   * The null check means a failed generator lookup fails at injection time, not later when
   * createKey runs.
   */
  public static KeyGenerator proxyProvidesKeyGenerator(FingerprintModule instance) {
    return Preconditions.checkNotNull(
        instance.providesKeyGenerator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
