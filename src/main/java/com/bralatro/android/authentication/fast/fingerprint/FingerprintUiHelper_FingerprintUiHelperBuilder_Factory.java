/*
 * Dagger factory that supplies FingerprintUiHelperBuilder instances. get reads the
 * FingerprintManager provider on every call and returns a new builder each time. create wraps a
 * provider in a factory, and newFingerprintUiHelperBuilder builds one directly from a manager
 * already at hand.
 */
package com.bralatro.android.authentication.fast.fingerprint;

import android.hardware.fingerprint.FingerprintManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FingerprintUiHelper_FingerprintUiHelperBuilder_Factory implements Factory<FingerprintUiHelper.FingerprintUiHelperBuilder> {
  private final Provider<FingerprintManager> fingerprintManagerProvider;

  public FingerprintUiHelper_FingerprintUiHelperBuilder_Factory(Provider<FingerprintManager> fingerprintManagerProvider) {
    this.fingerprintManagerProvider = fingerprintManagerProvider;
  }

  @Override
  public FingerprintUiHelper.FingerprintUiHelperBuilder get() {
    return provideInstance(fingerprintManagerProvider);
  }

  public static FingerprintUiHelper.FingerprintUiHelperBuilder provideInstance(Provider<FingerprintManager> fingerprintManagerProvider) {
    // Nothing is cached here, so two get calls give two distinct builders.
    return new FingerprintUiHelper.FingerprintUiHelperBuilder(fingerprintManagerProvider.get());
  }

  public static FingerprintUiHelper_FingerprintUiHelperBuilder_Factory create(Provider<FingerprintManager> fingerprintManagerProvider) {
    return new FingerprintUiHelper_FingerprintUiHelperBuilder_Factory(fingerprintManagerProvider);
  }

  public static FingerprintUiHelper.FingerprintUiHelperBuilder newFingerprintUiHelperBuilder(FingerprintManager fingerprintManager) {
    return new FingerprintUiHelper.FingerprintUiHelperBuilder(fingerprintManager);
  }
}
