/*
 * Widens a working price by a fractional percentage, up and rounded up for the upper boundary,
 * down and rounded down otherwise; for example 100 with 0.02 gives 102 or 98.
 */
package com.bralatro.ticket.standard.calculators.boundaries;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class PercentageBasedBoundaryPriceCalculator {

    public BigDecimal calculate(BigDecimal currentWorkingPrice, BigDecimal percentage, boolean upperBoundary, int precision) {
        return upperBoundary
                ? MathUtil.roundUp(MathUtil.clean(currentWorkingPrice.multiply(BigDecimal.ONE.add(percentage))), precision)
                : MathUtil.roundDown(MathUtil.clean(currentWorkingPrice.multiply(BigDecimal.ONE.subtract(percentage))), precision);
    }
}
