/*
 * Sets the six @Inject fields of FingerprintDialogHelper from five providers; the helper's
 * constructor reaches it through the application component on API 23 and later. Both cipher fields
 * are filled from one Cipher provider, which is asked once for each field. Whether the two fields
 * then hold the same object depends on that provider's scoping. All other fields map one to one
 * onto their own provider.
 */
package com.bralatro.android.authentication.fast.fingerprint;

import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;

import dagger.MembersInjector;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.inject.Provider;

@SuppressWarnings("QualifierName")
public final class FingerprintDialogHelper_MembersInjector
    implements MembersInjector<FingerprintDialogHelper> {
  /**
   * The providers are kept and asked again on every injectMembers call.
   */
  private final Provider<KeyStore> mKeyStoreProvider;
  private final Provider<KeyGenerator> mKeyGeneratorProvider;
  /**
   * One provider serves both cipher fields, as its name says.
   */
  private final Provider<Cipher> mDecryptCipherAndMEncryptCipherProvider;
  private final Provider<SharedPreferences> mSharedPreferencesProvider;
  private final Provider<FingerprintManager> mFingerprintManagerProvider;

  public FingerprintDialogHelper_MembersInjector(
      Provider<KeyStore> mKeyStoreProvider,
      Provider<KeyGenerator> mKeyGeneratorProvider,
      Provider<Cipher> mDecryptCipherAndMEncryptCipherProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<FingerprintManager> mFingerprintManagerProvider) {
    this.mKeyStoreProvider = mKeyStoreProvider;
    this.mKeyGeneratorProvider = mKeyGeneratorProvider;
    this.mDecryptCipherAndMEncryptCipherProvider = mDecryptCipherAndMEncryptCipherProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mFingerprintManagerProvider = mFingerprintManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<FingerprintDialogHelper> create(
      Provider<KeyStore> mKeyStoreProvider,
      Provider<KeyGenerator> mKeyGeneratorProvider,
      Provider<Cipher> mDecryptCipherAndMEncryptCipherProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<FingerprintManager> mFingerprintManagerProvider) {
    return new FingerprintDialogHelper_MembersInjector(
        mKeyStoreProvider,
        mKeyGeneratorProvider,
        mDecryptCipherAndMEncryptCipherProvider,
        mSharedPreferencesProvider,
        mFingerprintManagerProvider);
  }

  /**
   * Each call asks every provider for a value and assigns it straight to the target's fields.
   */
  @Override
  public void injectMembers(FingerprintDialogHelper instance) {
    injectMKeyStore(instance, mKeyStoreProvider.get());
    injectMKeyGenerator(instance, mKeyGeneratorProvider.get());
    // get is called twice in a row, once for the encrypt field and once for the decrypt field.
    injectMEncryptCipher(instance, mDecryptCipherAndMEncryptCipherProvider.get());
    injectMDecryptCipher(instance, mDecryptCipherAndMEncryptCipherProvider.get());
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    injectMFingerprintManager(instance, mFingerprintManagerProvider.get());
  }

  /**
   * Each static method assigns one field directly; this works because those fields are protected,
   * public or package-private and this class is in the same package.
   */
  public static void injectMKeyStore(FingerprintDialogHelper instance, KeyStore mKeyStore) {
    instance.mKeyStore = mKeyStore;
  }

  public static void injectMKeyGenerator(
      FingerprintDialogHelper instance, KeyGenerator mKeyGenerator) {
    instance.mKeyGenerator = mKeyGenerator;
  }

  public static void injectMEncryptCipher(FingerprintDialogHelper instance, Cipher mEncryptCipher) {
    instance.mEncryptCipher = mEncryptCipher;
  }

  public static void injectMDecryptCipher(FingerprintDialogHelper instance, Cipher mDecryptCipher) {
    instance.mDecryptCipher = mDecryptCipher;
  }

  public static void injectMSharedPreferences(
      FingerprintDialogHelper instance, SharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }

  public static void injectMFingerprintManager(
      FingerprintDialogHelper instance, FingerprintManager mFingerprintManager) {
    instance.mFingerprintManager = mFingerprintManager;
  }
}
