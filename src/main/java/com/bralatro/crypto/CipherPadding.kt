/*
 * Each key holds the padding name used in transformation strings.
 */
package com.bralatro.crypto

enum class CipherPadding(val key: String) {
    ISO("ISO10126Padding"),
    NONE("NoPadding"),
    PKCS5("PKCS5Padding")
}
