/*
 * Divides desiredAmount by amountPerPoint, then by quantity × contractSize, both at eight decimals
 * half-up, before MathUtil.round to zero places. For example, 500 / 5 / (2 × 10) = 5.
 */
package com.bralatro.ticket.standard.calculators.stoploss.regular.points;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class UnitDesignatedAmountBasedPointsCalculator {

    public BigDecimal calculate(BigDecimal desiredAmount, BigDecimal amountPerPoint, BigDecimal quantity, BigDecimal contractSize) {
        return MathUtil.round(
                desiredAmount.divide(amountPerPoint, 8, RoundingMode.HALF_UP).divide(quantity.multiply(contractSize), 8, RoundingMode.HALF_UP),
                0);
    }

}
