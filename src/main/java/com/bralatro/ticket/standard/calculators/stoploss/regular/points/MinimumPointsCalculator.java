/*
 * Converts the distance between openPrice and stopLossPrice into points by multiplying it by
 * pointSize. Direction 1 computes openPrice minus the stop, and others compute the stop minus
 * openPrice. The result then goes through MathUtil.roundUp to zero places and MathUtil.max with 1.
 */
package com.bralatro.ticket.standard.calculators.stoploss.regular.points;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class MinimumPointsCalculator {

    public BigDecimal calculate(BigDecimal openPrice, BigDecimal stopLossPrice, int transactionDirection, BigDecimal pointSize) {
        return transactionDirection == 1 ?
                MathUtil.max(1, MathUtil.roundUp(openPrice.subtract(stopLossPrice).multiply(pointSize), 0)) :
                MathUtil.max(1, MathUtil.roundUp(stopLossPrice.subtract(openPrice).multiply(pointSize), 0));
    }

}
