/*
 * Turns points into an amount by spreading them over the underlying quantity, then scaling by
 * price units and the underlying multiplier.
 */
package com.bralatro.ticket.standard.calculators.stoploss.amount;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class UnitDesignatedPointsBasedAmountCalculator {

    public BigDecimal calculate(BigDecimal points,
                                BigDecimal priceUnits,
                                int underlyingQty,
                                BigDecimal underlyingMultiplier) {
        // The division keeps 8 places with HALF_UP, and an underlying quantity of 0 throws. Points
        // 10 over quantity 3 give 3.33333333.
        return MathUtil.clean(points.divide(
                new BigDecimal(underlyingQty), 8, BigDecimal.ROUND_HALF_UP)
                .multiply(priceUnits)
                .multiply(underlyingMultiplier));
    }
}
