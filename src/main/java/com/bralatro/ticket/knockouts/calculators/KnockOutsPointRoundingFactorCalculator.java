/*
 * Derives a whole-number price rounding factor from tick size and contract size, returning null if
 * either is missing.
 */
package com.bralatro.ticket.knockouts.calculators;

import com.bralatro.common.utils.math.BigDecimalMath;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class KnockOutsPointRoundingFactorCalculator
{
    private final int SCALE = 16;
    private final BigDecimal ZERO_POINT_ZERO_ONE = new BigDecimal("0.01");

    public BigDecimal calculate(BigDecimal tickSize, BigDecimal contractSize)
    {
        if (tickSize == null || contractSize == null)
        {
            return null;
        }

        BigDecimal defaultValue = tickSize.multiply(contractSize);
        // The basis-point value is 100 / (tick × contract) to two decimals, at least 0.01; a zero
        // product makes the division throw.
        BigDecimal basPointValue = BigDecimal.ONE.divide(defaultValue, SCALE, RoundingMode.HALF_UP)
                  .multiply(BigDecimal.valueOf(100))
                  .setScale(2, RoundingMode.HALF_UP);

        BigDecimal basisPointValue = BigDecimalMath.max(basPointValue, ZERO_POINT_ZERO_ONE);
        // The step count floors 1 / basisPointValue, then is divided by ten and rounded up; e.g.
        // tick 1 and contract 10000 give 0.01, 100 and a factor of 10, while any value above 1
        // gives 0.
        BigDecimal strikeStepValue = BigDecimal.ONE.divide(basisPointValue, 0, RoundingMode.FLOOR);

        BigDecimal priceRoundingFactor = strikeStepValue.divide(BigDecimal.TEN, SCALE, RoundingMode.HALF_UP)
                          .setScale(0, RoundingMode.CEILING);

        return priceRoundingFactor;
    }
}
