/*
 * Turns stop-loss points into an amount by multiplying them by the price units and cleaning the
 * result through MathUtil.clean.
 */
package com.bralatro.ticket.standard.calculators.stoploss.amount;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class APPDesignatedPointsBasedAmountCalculator {

    public BigDecimal calculate(BigDecimal points, BigDecimal priceUnits) {
        return MathUtil.clean(points.multiply(priceUnits));
    }
}
