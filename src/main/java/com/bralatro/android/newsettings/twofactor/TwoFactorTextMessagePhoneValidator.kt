package com.bralatro.android.newsettings.twofactor

// Allowed range for the phone number length
private const val PHONE_NUM_MAX_LENGTH = 16

private const val PHONE_NUM_MIN_LENGTH = 5

class TwoFactorTextMessagePhoneValidator {

    /**
     * Trims all leading '0' characters. If null give empty string.
     */
    fun removePhoneNumberLeadingZeros(phoneNumber: String?): String =
        phoneNumber?.trimStart('0') ?: ""

    /**
     * Validates that the length is within the allowed range.
     */
    fun isPhoneNumberValid(phoneNumber: String?): Boolean =
        phoneNumber?.run {
            // Both bounds are inclusive, so 5 to 16 characters pass; leading zeros count unless
            // removed first.
            length in PHONE_NUM_MIN_LENGTH..PHONE_NUM_MAX_LENGTH
        } ?: false
}
