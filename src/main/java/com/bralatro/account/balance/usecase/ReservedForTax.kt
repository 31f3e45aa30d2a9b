/*
 * Models the amount reserved for tax, given from both close and mid prices; only Unknown leaves
 * these values null.
 */
package com.bralatro.account.balance.usecase

import java.math.BigDecimal

sealed class ReservedForTax {
    abstract val valueFromClosePrice: BigDecimal?
    abstract val valueFromMidPrice: BigDecimal?

    sealed class Eligible : ReservedForTax() {
        // Eligible, but the amount is not known yet, so callers must handle both values being
        // null.
        object Unknown : Eligible() {
            override val valueFromClosePrice: BigDecimal? = null
            override val valueFromMidPrice: BigDecimal? = null
        }

        data class Value(
            override val valueFromClosePrice: BigDecimal,
            override val valueFromMidPrice: BigDecimal
        ) : Eligible()
    }

    /**
     * Not eligible reads as a zero reserve, unlike Unknown.
     */
    object NotEligible : ReservedForTax() {
        override val valueFromClosePrice: BigDecimal = BigDecimal.ZERO
        override val valueFromMidPrice: BigDecimal = BigDecimal.ZERO
    }
}
