/*
 * Builds fingerprint crypto objects and system services from a FingerprintModule as a Dagger
 * component and injects them into FingerprintDialogHelper. The Builder must receive a module
 * before build; initialize then wraps each module factory in a DoubleCheck provider, so every
 * dependency is created on first use and the same instance is reused for the component's lifetime.
 * Injection reads each provider in turn and hands the values to the helper's member injector.
 */
package com.bralatro.android.authentication.fast.fingerprint;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerFingerprintComponent implements FingerprintComponent {
  private Provider<KeyStore> providesKeystoreProvider;
  private Provider<KeyGenerator> providesKeyGeneratorProvider;
  private Provider<Cipher> providesCipherProvider;
  private Provider<Context> providesContextProvider;
  private Provider<SharedPreferences> providesSharedPreferencesProvider;
  private Provider<FingerprintManager> providesFingerprintManagerProvider;

  private DaggerFingerprintComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Providers are created in dependency order: the cipher provider takes the keystore provider,
    // and the shared-preferences and fingerprint-manager providers take the context provider, so
    // those must exist before the ones that use them.
    this.providesKeystoreProvider =
        DoubleCheck.provider(FingerprintModule_ProvidesKeystoreFactory.create(builder.fingerprintModule));

    this.providesKeyGeneratorProvider =
        DoubleCheck.provider(
            FingerprintModule_ProvidesKeyGeneratorFactory.create(builder.fingerprintModule));

    this.providesCipherProvider =
        DoubleCheck.provider(
            FingerprintModule_ProvidesCipherFactory.create(
                builder.fingerprintModule, providesKeystoreProvider));

    this.providesContextProvider =
            DoubleCheck.provider(FingerprintModule_ProvidesContextFactory.create(builder.fingerprintModule));

    this.providesSharedPreferencesProvider =
        DoubleCheck.provider(
            FingerprintModule_ProvidesSharedPreferencesFactory.create(
                builder.fingerprintModule, providesContextProvider));

    this.providesFingerprintManagerProvider =
        DoubleCheck.provider(
            FingerprintModule_ProvidesFingerprintManagerFactory.create(
                builder.fingerprintModule, providesContextProvider));
  }

  @Override
  public void inject(FingerprintDialogHelper fingerprintInjectionHelper) {
    injectFingerprintDialogHelper(fingerprintInjectionHelper);
  }

  private FingerprintDialogHelper injectFingerprintDialogHelper(
      FingerprintDialogHelper instance) {
    // Each get here creates any dependency not built yet, including the keystore behind the
    // cipher.
    FingerprintDialogHelper_MembersInjector.injectMKeyStore(instance, providesKeystoreProvider.get());
    FingerprintDialogHelper_MembersInjector.injectMKeyGenerator(instance, providesKeyGeneratorProvider.get());
    // The cipher provider is memoized by DoubleCheck, so the encrypt and decrypt fields both
    // receive the same Cipher object from one component.
    FingerprintDialogHelper_MembersInjector.injectMEncryptCipher(instance, providesCipherProvider.get());
    FingerprintDialogHelper_MembersInjector.injectMDecryptCipher(instance, providesCipherProvider.get());
    FingerprintDialogHelper_MembersInjector.injectMSharedPreferences(instance, providesSharedPreferencesProvider.get());
    FingerprintDialogHelper_MembersInjector.injectMFingerprintManager(instance, providesFingerprintManagerProvider.get());
    return instance;
  }

  public static final class Builder {
    private FingerprintModule fingerprintModule;

    private Builder() {
    }

    public FingerprintComponent build() {
      // Fails fast with an IllegalStateException naming the module class, since every provider
      // needs the module.
      if (fingerprintModule == null) {
        throw new IllegalStateException(
            FingerprintModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerFingerprintComponent(this);
    }

    public Builder fingerprintModule(FingerprintModule fingerprintModule) {
      // A null module is rejected here with an exception instead of being caught later in build.
      this.fingerprintModule = Preconditions.checkNotNull(fingerprintModule);
      return this;
    }
  }
}
