/*
 * Converts desiredAmount into points by dividing by amountPerPoint at eight decimals half-up, then
 * applying MathUtil.round to zero places. For example, 75 / 2 = 37.5 before rounding.
 */
package com.bralatro.ticket.standard.calculators.stoploss.regular.points;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class APPDesignatedAmountBasedPointsCalculator {

    public BigDecimal calculate(BigDecimal desiredAmount, BigDecimal amountPerPoint) {
        return MathUtil.round(
                desiredAmount.divide(amountPerPoint, 8, RoundingMode.HALF_UP),
                0);
    }

}
