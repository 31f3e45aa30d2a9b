/*
 * Computes a margin from the absolute gap between the offer and bid closes, scaled by quantity,
 * price and conversion, then raised by a percentage.
 */
package com.bralatro.ticket.standard.calculators.margin;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class PrimeMarginCalculator {
    public BigDecimal calculate(BigDecimal qty,
                                BigDecimal offerClose, BigDecimal bidClose,
                                BigDecimal marginPercentageIncrease,
                                BigDecimal price, BigDecimal usdConversionMultiplier) {

        // The conversion multiplier has no default, so null throws. Qty 2, closes 5 and 3, price
        // 10 and conversion 1 give 40.
        BigDecimal margin = qty.multiply(MathUtil.abs(offerClose.subtract(bidClose)))
                .multiply(price)
                .multiply(usdConversionMultiplier);
        // Multiplying by one plus the increase turns 40 with an increase of 0.1 into 44.0.
        return MathUtil.round(MathUtil.isNull(margin) ? BigDecimal.ZERO : margin.multiply(BigDecimal.ONE.add(marginPercentageIncrease)), 2);
    }
}
