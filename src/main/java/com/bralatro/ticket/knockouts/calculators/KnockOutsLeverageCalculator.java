/*
 * Computes leverage as the bid price divided by its distance to the strike, signed by direction
 * and floored to two decimals.
 */
package com.bralatro.ticket.knockouts.calculators;

import com.bralatro.common.model.Direction;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class KnockOutsLeverageCalculator
{
    public BigDecimal calculate(Direction direction, BigDecimal priceBid, BigDecimal strikePriceRaw, BigDecimal lastBasicStepRaw, Integer defaultLevelDecimalPlaces)
    {
        BigDecimal priceOfKoRaw = BigDecimal.ZERO;
        if (direction == Direction.BUY)
        {
            priceOfKoRaw = priceBid.subtract(strikePriceRaw);
        }
        else if (direction == Direction.SELL)
        {
            priceOfKoRaw = strikePriceRaw.subtract(priceBid);
        }

        // Equal prices, or a direction that is neither BUY nor SELL, give zero instead of dividing
        // by zero.
        if (priceOfKoRaw.compareTo(BigDecimal.ZERO) == 0)
            return BigDecimal.ZERO;

        BigDecimal leverageRaw = priceBid.divide(priceOfKoRaw, 2, RoundingMode.FLOOR);

        // A leverage under 1, including a negative one when the bid is on the other side of the
        // strike, returns null; e.g. BUY, bid 100, strike 80 gives 5.00.
        if (leverageRaw.compareTo(BigDecimal.ONE) < 0)
        {
            return null;
        }

        return leverageRaw;
    }
}
