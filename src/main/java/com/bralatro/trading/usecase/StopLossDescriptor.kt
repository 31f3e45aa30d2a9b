/*
 * Describes a stop loss as one of three fixed variants, each giving a triggering side and a
 * possibly null price that callers can read without checking which variant they hold.
 */
package com.bralatro.trading.usecase

import com.bralatro.trading.data.TriggeringSideType
import java.math.BigDecimal
import org.threeten.bp.Instant

sealed class StopLossDescriptor {
    abstract val triggeringSide: TriggeringSideType
    abstract val price: BigDecimal?

    data class Regular(
        override val price: BigDecimal,
        override val triggeringSide: TriggeringSideType
    ) : StopLossDescriptor()

    data class Guaranteed(
        override val price: BigDecimal,
        override val triggeringSide: TriggeringSideType,
        val premiumPerUnit: BigDecimal? = null,
        val premiumFxRevalRate: BigDecimal,
        val premiumRefundPercentage: BigDecimal? = null,
        val premiumAppToUnits: BigDecimal? = null
    ) : StopLossDescriptor()

    data class Trailing(
        override val triggeringSide: TriggeringSideType,
        val bestPrice: BigDecimal?,
        val distance: BigDecimal,
        val bestPriceTime: Instant
    ) : StopLossDescriptor() {
        // A trailing stop has no fixed price, so price is copied from bestPrice when the object is
        // built and is null whenever bestPrice is null.
        override val price: BigDecimal? = bestPrice
    }
}
