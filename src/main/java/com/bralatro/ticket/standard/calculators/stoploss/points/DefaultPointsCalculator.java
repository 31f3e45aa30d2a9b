/*
 * Multiplies an integer point count by pointSize, for example 25 × 0.01 = 0.25, and passes the
 * product to MathUtil.roundDown at pricingPrecision.
 */
package com.bralatro.ticket.standard.calculators.stoploss.points;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class DefaultPointsCalculator {

    public BigDecimal calculate(int points, BigDecimal pointSize, int pricingPrecision) {
        return MathUtil.roundDown(new BigDecimal(points).multiply(pointSize), pricingPrecision);
    }

}
