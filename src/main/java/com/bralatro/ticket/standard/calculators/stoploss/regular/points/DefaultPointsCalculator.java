/*
 * Multiplies openPrice by pointSize, for example 1.2345 × 10000 = 12345.0000, and passes the
 * product to MathUtil.roundDown at pricingPrecision.
 */
package com.bralatro.ticket.standard.calculators.stoploss.regular.points;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class DefaultPointsCalculator {

    public BigDecimal calculate(BigDecimal openPrice, BigDecimal pointSize, int pricingPrecision) {
        return MathUtil.roundDown(openPrice.multiply(pointSize), pricingPrecision);
    }

}
