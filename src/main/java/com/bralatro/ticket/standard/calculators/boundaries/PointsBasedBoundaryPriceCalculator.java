/*
 * Moves a working price by points converted to a price offset, up and rounded up when reverse is
 * set, down and rounded down otherwise, then shifts it by a spread picked from the triggering
 * side.
 */
package com.bralatro.ticket.standard.calculators.boundaries;

import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.standard.calculators.TriggeringSideID;

import java.math.BigDecimal;

public class PointsBasedBoundaryPriceCalculator {
    public BigDecimal calculate(BigDecimal points, BigDecimal currentWorkingPrice, boolean reverse, String triggeringSide, BigDecimal upperBoundaryPrice,
            BigDecimal lowerBoundaryPrice, BigDecimal fillingPrice, BigDecimal instrumentPointValue, int precision) {
        BigDecimal spread = BigDecimal.ZERO;
        if (TriggeringSideID.MID.equals(triggeringSide)) {
            spread = lowerBoundaryPrice.subtract(upperBoundaryPrice);
        }
        // The offset is points / instrumentPointValue to eight places; for example 50 points at
        // 10000 give 0.005. A zero point value throws ArithmeticException.
        BigDecimal offset = points.divide(instrumentPointValue, 8, BigDecimal.ROUND_HALF_UP);
        if (reverse) {
            // BID replaces the spread only when reverse is set, ASK only when it is not, and MID
            // applies in both directions.
            if (TriggeringSideID.BID.equals(triggeringSide)) {
                spread = fillingPrice.subtract(upperBoundaryPrice);
            }
            return MathUtil.roundUp(MathUtil.clean(currentWorkingPrice.add(offset).add(spread)), precision);
        } else {
            if (TriggeringSideID.ASK.equals(triggeringSide)) {
                spread = fillingPrice.subtract(upperBoundaryPrice);
            }
            return MathUtil.roundDown(MathUtil.clean(currentWorkingPrice.subtract(offset).subtract(spread)), precision);
        }
    }
}
