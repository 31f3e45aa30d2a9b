/*
 * Dagger module whose provider methods each yield one singleton. The Context given to the
 * constructor is the root, and the system services and preferences are derived from it. The key
 * store and the key generator both name the Android key store provider, so keys the generator
 * creates live in the store the other provider returns. Lookup failures become RuntimeExceptions
 * carrying their cause, so the graph fails when such a binding is first requested. Restricted to
 * API 23 because FingerprintManager and KeyProperties exist only from that level.
 */
package com.bralatro.android.authentication.fast.fingerprint;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.security.keystore.KeyProperties;
import android.view.inputmethod.InputMethodManager;

import dagger.Module;
import dagger.Provides;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.inject.Singleton;

/**
 * The objects fingerprint unlock works with: the Android key store and an AES key generator for it,
 * the AES/CBC/PKCS7 cipher FingerprintDialogHelper initialises, the default shared preferences that
 * hold the encrypted password (SecurityStateMachine clears the same ones), and the system services.
 */
@Module
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintModule {
    /**
     * Provider name shared by the key store and the key generator, so both work with the same
     * platform store.
     */
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";

    private final Context context;

    public FingerprintModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public Context providesContext() {
        return context;
    }

    @Provides
    @Singleton
    public FingerprintManager providesFingerprintManager(Context context) {
        // The class-based getSystemService overload needs API 23, which the class annotation
        // covers.
        return context.getSystemService(FingerprintManager.class);
    }

    @Provides
    @Singleton
    public KeyguardManager providesKeyguardManager(Context context) {
        return context.getSystemService(KeyguardManager.class);
    }

    @Provides
    @Singleton
    public InputMethodManager providesInputMethodManager(Context context) {
        // The lookup by service name returns Object, hence the cast.
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Provides
    @Singleton
    public SharedPreferences providesSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Provides
    @Singleton
    public KeyStore providesKeystore() {
        try {
            // The store is returned unloaded, so KeyStore.load must be called on it before any key
            // is read.
            return KeyStore.getInstance(ANDROID_KEY_STORE);
        } catch (KeyStoreException e) {
            throw new RuntimeException("Failed to get an instance of KeyStore", e);
        }
    }

    @Provides
    @Singleton
    public KeyGenerator providesKeyGenerator() {
        try {
            // The generator is returned uninitialised and must be initialised with a key spec
            // before generateKey.
            return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            throw new RuntimeException("Failed to get an instance of KeyGenerator", e);
        }
    }

    @Provides
    @Singleton
    public Cipher providesCipher(KeyStore keyStore) {
        try {
            // The cipher is returned uninitialised, and as a singleton the same Cipher object is
            // shared by every injection point.
            return Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get an instance of Cipher", e);
        }
    }
}
