package com.bralatro.crypto

import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/*
   The IV is generated once per instance and is not exported, so data encrypted
   by an instance can only be decrypted by that same instance.
*/

class CipherEncrypter(
        algorithm: CipherAlgorithm = CipherAlgorithm.AES,
        mode: CipherMode = CipherMode.CBC,
        padding: CipherPadding = CipherPadding.PKCS5,
        secretKey: ByteArray = ByteArray(16).also { SecureRandom().nextBytes(it) }
) {
    // The defaults give "AES/CBC/PKCS5Padding". Enum names go in verbatim.
    private val cipher = Cipher.getInstance("$algorithm/$mode/${padding.key}")

    private val iv: ByteArray
    private val ivSpec: IvParameterSpec
    private val secretKeySpec = SecretKeySpec(secretKey, "$algorithm")

    init {
        // The IV length is the cipher's block size, 16 bytes for AES.
        iv = ByteArray(cipher.blockSize).also { SecureRandom().nextBytes(it) }
        ivSpec = IvParameterSpec(iv)
    }

    fun encrypt(text: String): ByteArray {
        // This one Cipher is re-initialised on every call and shared with decrypt, so calls must
        // not overlap.
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec)
        return cipher.doFinal(text.toByteArray())
    }

    fun decrypt(encrypted: ByteArray): String {
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec)
        return String(cipher.doFinal(encrypted))
    }
}
