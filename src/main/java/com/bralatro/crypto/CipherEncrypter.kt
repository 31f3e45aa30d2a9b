package com.bralatro.crypto

import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/*
   A fresh IV is generated for each message and stored ahead of its ciphertext.
   The IV length follows the cipher's block size, and decrypt reads it back from there.
*/

class CipherEncrypter(
        algorithm: CipherAlgorithm = CipherAlgorithm.AES,
        mode: CipherMode = CipherMode.CBC,
        padding: CipherPadding = CipherPadding.PKCS5,
        secretKey: ByteArray = ByteArray(16).also { SecureRandom().nextBytes(it) }
) {
    // The defaults give "AES/CBC/PKCS5Padding". Enum names go in verbatim.
    private val cipher = Cipher.getInstance("$algorithm/$mode/${padding.key}")

    private val secretKeySpec = SecretKeySpec(secretKey, "$algorithm")

    fun encrypt(text: String): ByteArray {
        // This one Cipher is re-initialised on every call and shared with decrypt, so calls must
        // not overlap.
        val messageIv = ByteArray(cipher.blockSize).also { SecureRandom().nextBytes(it) }
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, IvParameterSpec(messageIv))
        return messageIv + cipher.doFinal(text.toByteArray())
    }

    fun decrypt(encrypted: ByteArray): String {
        val ivSize = cipher.blockSize
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, IvParameterSpec(encrypted, 0, ivSize))
        return String(cipher.doFinal(encrypted, ivSize, encrypted.size - ivSize))
    }
}
