/*
 * Singleton-scoped Dagger component built from FingerprintModule that injects
 * FingerprintDialogHelper instances.
 */
package com.bralatro.android.authentication.fast.fingerprint;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules =  FingerprintModule.class)
public interface FingerprintComponent {
  void inject(FingerprintDialogHelper fingerprintInjectionHelper);
}
