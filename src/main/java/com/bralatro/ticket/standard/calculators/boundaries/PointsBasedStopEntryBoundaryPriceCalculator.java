/*
 * Gives a stop-entry boundary price with the same arithmetic as the points-based boundary
 * calculator: points become an offset, the side picks a spread, and reverse chooses direction and
 * rounding.
 */
package com.bralatro.ticket.standard.calculators.boundaries;

import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.standard.calculators.TriggeringSideID;

import java.math.BigDecimal;

public class PointsBasedStopEntryBoundaryPriceCalculator {

    public BigDecimal calculate(BigDecimal points, BigDecimal currentWorkingPrice, boolean reverse, String triggeringSide, BigDecimal upperBoundaryPrice,
            BigDecimal lowerBoundaryPrice, BigDecimal fillingPrice, BigDecimal instrumentPointValue, int precision) {
        // Computed first, so a zero instrumentPointValue throws before any side check.
        BigDecimal offset = points.divide(instrumentPointValue, 8, BigDecimal.ROUND_HALF_UP);
        BigDecimal spread = BigDecimal.ZERO;
        if (TriggeringSideID.MID.equals(triggeringSide)) {
            // When lower is below upper this spread is negative, which pulls the reversed price
            // down and pushes the forward price up.
            spread = lowerBoundaryPrice.subtract(upperBoundaryPrice);
        }
        if (reverse) {
            // With reverse, BID uses fill minus upper; for example price 1.2, offset 0.005, fill
            // 1.2052 and upper 1.205 give 1.2052 before rounding.
            if (TriggeringSideID.BID.equals(triggeringSide)) {
                spread = fillingPrice.subtract(upperBoundaryPrice);
            }
            return MathUtil.roundUp(MathUtil.clean(currentWorkingPrice.add(offset).add(spread)), precision);
        } else {
            // Without reverse, ASK uses fill minus upper, subtracted from the lowered price.
            if (TriggeringSideID.ASK.equals(triggeringSide)) {
                spread = fillingPrice.subtract(upperBoundaryPrice);
            }
            return MathUtil.roundDown(MathUtil.clean(currentWorkingPrice.subtract(offset).subtract(spread)), precision);
        }
    }
}
