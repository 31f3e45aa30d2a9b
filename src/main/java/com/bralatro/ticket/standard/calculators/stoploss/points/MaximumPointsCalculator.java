/*
 * Only transactionDirection 1 gets a computed bound: openPrice × stopOrderPriceFactorMax goes
 * through MathUtil.roundDown to zero places, then MathUtil.max with 1. Any other direction returns
 * Integer.MAX_VALUE.
 */
package com.bralatro.ticket.standard.calculators.stoploss.points;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class MaximumPointsCalculator {

    public BigDecimal calculate(BigDecimal openPrice, int transactionDirection, BigDecimal stopOrderPriceFactorMax) {
        return transactionDirection == 1 ?
                MathUtil.max(1, MathUtil.roundDown(openPrice.multiply(stopOrderPriceFactorMax), 0)) :
                new BigDecimal(Integer.MAX_VALUE);
    }

}
