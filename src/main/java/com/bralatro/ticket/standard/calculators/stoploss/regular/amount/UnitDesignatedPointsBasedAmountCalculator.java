/*
 * Divides numberOfPoints by amountPerPoint at eight decimals half-up, then multiplies by
 * contractSize and additionalConversion before MathUtil.clean, for example 50 / 5 × 10 × 1 = 100.
 * A zero amountPerPoint throws ArithmeticException.
 */
package com.bralatro.ticket.standard.calculators.stoploss.regular.amount;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class UnitDesignatedPointsBasedAmountCalculator {

    public BigDecimal calculate(BigDecimal numberOfPoints, BigDecimal contractSize, BigDecimal amountPerPoint, BigDecimal additionalConversion) {
        return MathUtil.clean(
                numberOfPoints.divide(amountPerPoint, 8, RoundingMode.HALF_UP)
                        .multiply(contractSize)
                        .multiply(additionalConversion));
    }
}
