/*
 * Computes a knock-out strike a percentage away from a price, with the percent given as a
 * fraction: below the price for BUY and above it for SELL. The result is rounded to the price
 * precision toward the price.
 */
package com.bralatro.ticket.knockouts.calculators.percent;

import com.bralatro.common.model.Direction;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class KnockOutsStrikePricePercentCalculator
{
    public BigDecimal calculate(final Direction i_Direction,
            final BigDecimal i_Price,
            final BigDecimal i_Percent,
            final Integer i_PricePrecision)
    {
        // Directions other than BUY and SELL return zero.
        BigDecimal result = BigDecimal.ZERO;
        if (i_Direction == Direction.BUY)
        {
            // Example: 1.23456 × 0.9 = 1.111104, which CEILING at 4 places makes 1.1112. SELL with
            // 1.1 gives 1.358016, which FLOOR makes 1.3580.
            result = i_Price.multiply(BigDecimal.ONE.subtract(i_Percent))
                    .setScale(i_PricePrecision, RoundingMode.CEILING);
        }
        else if (i_Direction == Direction.SELL)
        {
            result = i_Price.multiply(BigDecimal.ONE.add(i_Percent))
                    .setScale(i_PricePrecision, RoundingMode.FLOOR);
        }
        return result;
    }
}
