package com.bralatro.android.util.helpers;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Password-based encryption of the small secrets the app keeps on disk. The key is derived from
 * the password with PBKDF2 and a random salt; the text is encrypted with AES in CBC mode under a
 * random IV. The result is one Base64 line holding salt, IV and cipher text, so it can be written
 * to a file and read back line by line.
 */
public class CryptoHelper {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String KEY_DERIVATION = "PBKDF2WithHmacSHA1";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int ITERATIONS = 1000;
    private static final int KEY_BITS = 256;
    private static final int SALT_BYTES = 16;
    private static final int IV_BYTES = 16;
    /**
     * The security provider behind the old swipe file format. Android N removed it, so files in
     * that format can only be read where it still exists.
     */
    private static final String OLD_PROVIDER = "Crypto";

    public static String encrypt(String password, String plainText) throws Exception {
        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[SALT_BYTES];
        random.nextBytes(salt);
        byte[] iv = new byte[IV_BYTES];
        random.nextBytes(iv);

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, deriveKey(password, salt), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(plainText.getBytes(UTF8));

        byte[] result = new byte[SALT_BYTES + IV_BYTES + encrypted.length];
        System.arraycopy(salt, 0, result, 0, SALT_BYTES);
        System.arraycopy(iv, 0, result, SALT_BYTES, IV_BYTES);
        System.arraycopy(encrypted, 0, result, SALT_BYTES + IV_BYTES, encrypted.length);
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    /**
     * Returns null when the text is not something encrypt produced or the password is wrong.
     */
    public static String decrypt(String password, String encryptedText) {
        try {
            byte[] data = Base64.decode(encryptedText, Base64.NO_WRAP);
            if (data.length <= SALT_BYTES + IV_BYTES) {
                return null;
            }
            byte[] salt = new byte[SALT_BYTES];
            System.arraycopy(data, 0, salt, 0, SALT_BYTES);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, deriveKey(password, salt), new IvParameterSpec(data, SALT_BYTES, IV_BYTES));
            byte[] decrypted = cipher.doFinal(data, SALT_BYTES + IV_BYTES, data.length - SALT_BYTES - IV_BYTES);
            return new String(decrypted, UTF8);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean doesOldDecryptionMethodExist() {
        return Security.getProvider(OLD_PROVIDER) != null;
    }

    private static SecretKeySpec deriveKey(String password, byte[] salt) throws Exception {
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, ITERATIONS, KEY_BITS);
        byte[] key = SecretKeyFactory.getInstance(KEY_DERIVATION).generateSecret(spec).getEncoded();
        return new SecretKeySpec(key, "AES");
    }
}
