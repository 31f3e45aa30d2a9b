/*
 * Computes a knock-out strike a number of points away from a price: below it for BUY and above it
 * for SELL. Points become price units by dividing them by the point multiplier at the price
 * precision.
 */
package com.bralatro.ticket.knockouts.calculators.points;

import com.bralatro.common.model.Direction;

import java.math.BigDecimal;

public class KnockOutsStrikePricePointsCalculator
{
    public BigDecimal calculate(final Direction i_Direction,
            final BigDecimal i_Price,
            final BigDecimal i_PointMultiplier,
            final BigDecimal i_Points,
            final Integer i_PricePrecision)
    {
        BigDecimal result = BigDecimal.ZERO;
        if (i_Direction == Direction.BUY)
        {
            // The quotient is floored for BUY and raised to the ceiling for SELL, so 25/3 at 2
            // places gives 8.33 or 8.34. A zero multiplier throws ArithmeticException.
            result = i_Price.subtract(i_Points.divide(i_PointMultiplier, i_PricePrecision, BigDecimal.ROUND_FLOOR));
        }
        else if (i_Direction == Direction.SELL)
        {
            result = i_Price.add(i_Points.divide(i_PointMultiplier, i_PricePrecision, BigDecimal.ROUND_CEILING));
        }
        return result;
    }
}
