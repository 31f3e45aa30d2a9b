/*
 * Divides desiredAmount by amountPerPoint, then by contractSize × quantity, each step at eight
 * decimals half-up, for example 100 / 10 / (1 × 5) = 2, before MathUtil.round to zero places. A
 * zero quantity throws ArithmeticException.
 */
package com.bralatro.ticket.standard.calculators.stoploss.points;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class UnitDesignatedAmountBasedPointsCalculator {

    public BigDecimal calculate(BigDecimal desiredAmount, BigDecimal amountPerPoint, int quantity, BigDecimal contractSize) {
        return MathUtil.round(
                desiredAmount.divide(amountPerPoint, 8, RoundingMode.HALF_UP).divide(contractSize.multiply(new BigDecimal(quantity)), 8, RoundingMode.HALF_UP),
                0);
    }

}
