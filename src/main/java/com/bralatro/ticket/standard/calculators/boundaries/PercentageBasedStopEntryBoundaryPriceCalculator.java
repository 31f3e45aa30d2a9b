/*
 * Moves the working price up or down by a percentage, then shifts it by a spread chosen from the
 * triggering side. Upper results round up and lower results round down.
 */
package com.bralatro.ticket.standard.calculators.boundaries;

import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.standard.calculators.TriggeringSideID;

import java.math.BigDecimal;

public class PercentageBasedStopEntryBoundaryPriceCalculator {

    public BigDecimal calculate(BigDecimal currentWorkingPrice, BigDecimal percentage, boolean upperBoundary, String triggeringSide, BigDecimal upperBoundaryPrice,
            BigDecimal lowerBoundaryPrice, BigDecimal fillingPrice, int precision) {
        BigDecimal spread = BigDecimal.ZERO;
        // MID uses lower minus upper boundary price as the spread in both directions; other sides
        // start at zero.
        if (TriggeringSideID.MID.equals(triggeringSide)) {
            spread = lowerBoundaryPrice.subtract(upperBoundaryPrice);
        }
        if (upperBoundary) {
            // On the upper side, BID uses fillingPrice minus upperBoundaryPrice; for example 100,
            // 0.01, fill 101.5 and upper 101 give 101.5.
            if (TriggeringSideID.BID.equals(triggeringSide)) {
                spread = fillingPrice.subtract(upperBoundaryPrice);
            }
            return MathUtil.roundUp(MathUtil.clean(currentWorkingPrice.multiply(BigDecimal.ONE.add(percentage)).add(spread)), precision);
        } else {
            // On the lower side, ASK uses the same fill-minus-upper difference, subtracted.
            if (TriggeringSideID.ASK.equals(triggeringSide)) {
                spread = fillingPrice.subtract(upperBoundaryPrice);
            }
            return MathUtil.roundDown(MathUtil.clean(currentWorkingPrice.multiply(BigDecimal.ONE.subtract(percentage)).subtract(spread)), precision);
        }
    }
}
