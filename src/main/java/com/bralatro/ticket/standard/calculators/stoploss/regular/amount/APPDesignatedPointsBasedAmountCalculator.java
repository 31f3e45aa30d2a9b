/*
 * Multiplies numberOfPoints by amountPerPoint, for example 40 × 2.5 = 100, and hands the exact
 * product to MathUtil.clean without any rounding here.
 */
package com.bralatro.ticket.standard.calculators.stoploss.regular.amount;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class APPDesignatedPointsBasedAmountCalculator {

    public BigDecimal calculate(BigDecimal numberOfPoints, BigDecimal amountPerPoint) {
        return MathUtil.clean(numberOfPoints.multiply(amountPerPoint));
    }

}
