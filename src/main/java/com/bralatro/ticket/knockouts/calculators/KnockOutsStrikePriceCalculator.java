/*
 * Places the strike the fraction 1/leverage of the bid away from the bid, below for BUY and above
 * for SELL.
 */
package com.bralatro.ticket.knockouts.calculators;

import com.bralatro.common.model.Direction;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class KnockOutsStrikePriceCalculator
{
    public BigDecimal calculate(Direction direction, BigDecimal priceBid, BigDecimal leverage, BigDecimal priceOfKoRaw, Integer defaultLevelDecimalPlaces)
    {
        BigDecimal strikePriceRaw = BigDecimal.ZERO;
        if (direction == Direction.BUY)
        {
            // The offset is rounded up to defaultLevelDecimalPlaces; e.g. bid 100, leverage 3 and
            // two places give 66.66. A zero leverage throws, and other directions return zero.
            strikePriceRaw = priceBid
                .subtract(priceBid.divide(leverage, defaultLevelDecimalPlaces, RoundingMode.CEILING));
        }
        else if (direction == Direction.SELL)
        {
            strikePriceRaw = priceBid
                .add(priceBid.divide(leverage, defaultLevelDecimalPlaces, RoundingMode.CEILING));
        }

        return strikePriceRaw;
    }
}
