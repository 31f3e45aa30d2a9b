/*
 * Gives the distance from strike to price, signed by direction and scaled by lastBasicStepRaw.
 */
package com.bralatro.ticket.knockouts.calculators;

import com.bralatro.common.model.Direction;

import java.math.BigDecimal;

public class KnockOutsPriceLadderCalculator
{
    public BigDecimal calculate(BigDecimal priceRaw, BigDecimal strikePrice, Direction direction, BigDecimal lastBasicStepRaw)
    {
        switch (direction)
        {
            case BUY:
                return priceRaw.subtract(strikePrice).multiply(lastBasicStepRaw);
            case SELL:
                return strikePrice.subtract(priceRaw).multiply(lastBasicStepRaw);
            // A direction other than BUY or SELL yields null, while a null direction makes the
            // switch throw NullPointerException.
            default:
                return null;
        }
    }
}
