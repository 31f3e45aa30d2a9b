/*
 * Converts an amount into a quantity by dividing it by the per-unit knock-out price, floored to
 * defaultQuantityDecimalPlaces.
 */
package com.bralatro.ticket.knockouts.calculators;

import com.bralatro.common.model.Direction;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class KnockOutsQuantityCalculator
{
    public BigDecimal calculate(Direction direction, BigDecimal amount, BigDecimal strikePriceRaw, BigDecimal priceBid, BigDecimal lastBasicStepRaw, Integer defaultQuantityDecimalPlaces)
    {
        BigDecimal priceOfKoRaw = BigDecimal.ZERO;
        if (direction == Direction.BUY)
        {
            priceOfKoRaw = strikePriceRaw
                .subtract(priceBid)
                .multiply(lastBasicStepRaw);
        }
        else if (direction == Direction.SELL)
        {
            priceOfKoRaw = priceBid
                .subtract(strikePriceRaw)
                .multiply(lastBasicStepRaw);
        }

        // A zero price, from equal strike and bid or a direction other than BUY or SELL, yields
        // zero; e.g. BUY, strike 110, bid 100, step 0.1, amount 7 and one place give 7.0.
        return priceOfKoRaw.compareTo(BigDecimal.ZERO) != 0
            ? amount.divide(priceOfKoRaw, defaultQuantityDecimalPlaces, RoundingMode.FLOOR)
            : BigDecimal.ZERO;
    }
}
