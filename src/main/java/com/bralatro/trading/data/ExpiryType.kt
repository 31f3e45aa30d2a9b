/*
 * Enumerates the two expiry types that ExpiryTypeKt maps to and from protos.
 */
package com.bralatro.trading.data

enum class ExpiryType {
    AUTO_ROLL,
    CASH_SETTLE
}
