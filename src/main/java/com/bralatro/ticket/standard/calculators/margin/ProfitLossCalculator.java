/*
 * Computes a profit or loss from the absolute bid-offer gap times quantity, quantity multiplier,
 * price and conversion, raised by a percentage and rounded to 2 places.
 */
package com.bralatro.ticket.standard.calculators.margin;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class ProfitLossCalculator {
    public BigDecimal calculate(BigDecimal qty,
                                BigDecimal quantityMultiplier,
                                BigDecimal offerPrice, BigDecimal bidPrice,
                                BigDecimal plIncrease,
                                BigDecimal price, BigDecimal usdConversionMultiplier) {

        // A null conversion counts as 1. The other factors have no default.
        BigDecimal conversion = usdConversionMultiplier == null ? BigDecimal.ONE : usdConversionMultiplier;
        // Because of abs the result does not depend on which of offer and bid is larger. Qty 2,
        // gap 3, multiplier 10, price 1 and increase 0 give 60.00.
        BigDecimal profitLoss = qty.multiply(MathUtil.abs(offerPrice.subtract(bidPrice)))
                .multiply(quantityMultiplier)
                .multiply(price)
                .multiply(conversion);
        return MathUtil.round(MathUtil.isNull(profitLoss) ? BigDecimal.ZERO : profitLoss.multiply(BigDecimal.ONE.add(plIncrease)), 2);
    }
}
