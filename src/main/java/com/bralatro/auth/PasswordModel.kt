/*
 * Holds one password only in encrypted form. set encrypts it and atomically replaces any earlier
 * value, and get decrypts it on each call and returns null until set is called.
 */
package com.bralatro.auth

import com.bralatro.crypto.CipherEncrypter
import java.util.concurrent.atomic.AtomicReference

class PasswordModel(
        private val encrypter: CipherEncrypter = CipherEncrypter()
) {
    private val encryptedPassword: AtomicReference<ByteArray?> = AtomicReference()

    fun set(password: String) {
        encryptedPassword.set(encrypter.encrypt(password))
    }

    fun get(): String? = encryptedPassword.get()?.let { encrypter.decrypt(it) }
}
