/*
 * Derives a take-profit price by scaling basePrice by 1 + percentage × direction. Direction 1
 * rounds the result to pricePrecision with MathUtil.roundTowardsZero, and every other direction
 * uses MathUtil.roundAwayFromZero.
 */
package com.bralatro.ticket.standard.calculators.takeprofit.price;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class DefaultTakeProfitPriceCalculator {

    protected static final int INCREASING = 1;
    
    public BigDecimal calculate(BigDecimal basePrice, BigDecimal percentage, int direction, int pricePrecision) {

        // Direction is also the sign applied to percentage: base 100 with percentage 0.05 gives
        // 105 for 1 and 95 for -1, while 0 leaves basePrice unchanged before rounding.
        if (direction == INCREASING) {
            return MathUtil.roundTowardsZero(basePrice.multiply(BigDecimal.ONE.add(percentage.multiply(new BigDecimal(direction)))), pricePrecision);
        } else {
            return MathUtil.roundAwayFromZero(basePrice.multiply(BigDecimal.ONE.add(percentage.multiply(new BigDecimal(direction)))), pricePrecision);
        }
    }
    
}
