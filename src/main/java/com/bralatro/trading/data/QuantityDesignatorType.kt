/*
 * Enumerates five quantity designator values, with NONE as an explicit choice rather than a null.
 */
package com.bralatro.trading.data

enum class QuantityDesignatorType {
    NONE,
    AMOUNTPERPOINT,
    UNITS,
    AMOUNT,
    KNOCKOUTS
}
