/*
 * Holds a generated TOTP secret key and its QR code image bytes.
 */
package com.bralatro.android.tasks.totp

data class TOTPData(
    val secretKey: String,
    val qrCodeImage: List<Byte>
)
