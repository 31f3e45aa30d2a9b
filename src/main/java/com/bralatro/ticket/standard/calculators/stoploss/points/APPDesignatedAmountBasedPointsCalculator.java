/*
 * Turns a desired amount into a point count by dividing desiredAmount by amountPerPoint at eight
 * decimals, half-up, then applying MathUtil.roundTowardsZero at pricingPrecision. A zero
 * amountPerPoint throws ArithmeticException.
 */
package com.bralatro.ticket.standard.calculators.stoploss.points;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class APPDesignatedAmountBasedPointsCalculator {

    public BigDecimal calculate(BigDecimal desiredAmount, BigDecimal amountPerPoint, Integer pricingPrecision) {
        return MathUtil.roundTowardsZero(
                desiredAmount.divide(amountPerPoint, 8, RoundingMode.HALF_UP), pricingPrecision);
    }

}
