/*
 * Names are inserted verbatim into cipher transformation and key algorithm strings.
 */
package com.bralatro.crypto

enum class CipherAlgorithm {
    AES, DES
}
