/*
 * Computes an amount as the per-unit knock-out price, which is the strike-to-low-price gap signed
 * by direction and scaled by lastBasicStepRaw, multiplied by the quantity.
 */
package com.bralatro.ticket.knockouts.calculators;

import com.bralatro.common.model.Direction;

import java.math.BigDecimal;

public class KnockOutsAmountCalculator
{
    public BigDecimal calculate(Direction direction, BigDecimal quantity, BigDecimal strikePrice, BigDecimal lowPrice, BigDecimal lastBasicStepRaw, Integer defaultQuantityDecimalPlaces)
    {

        BigDecimal priceOfKoRaw = BigDecimal.ZERO;
        if (direction == Direction.BUY)
        {
            priceOfKoRaw = strikePrice
                .subtract(lowPrice)
                .multiply(lastBasicStepRaw);
        }
        else if (direction == Direction.SELL)
        {
            priceOfKoRaw = lowPrice
                .subtract(strikePrice)
                .multiply(lastBasicStepRaw);
        }

        // If direction is neither BUY nor SELL, including null, the price stays zero and so does
        // the result; e.g. BUY, strike 10, low 8, step 1, quantity 5 gives 10.
        return priceOfKoRaw.multiply(quantity);
    }
}
