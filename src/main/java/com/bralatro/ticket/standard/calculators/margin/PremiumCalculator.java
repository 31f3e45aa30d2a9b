/*
 * Computes a premium as price times quantity times premium percentage, converted by an optional
 * multiplier and rounded to 2 places.
 */
package com.bralatro.ticket.standard.calculators.margin;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class PremiumCalculator {
    public BigDecimal calculate(BigDecimal price,
                                BigDecimal qty, BigDecimal premiumPercentage,
                                BigDecimal usdConversionMultiplier) {

        // When the conversion multiplier is null it counts as 1, so price 50, quantity 10 and
        // percentage 0.02 give 10.00.
        BigDecimal conversion = usdConversionMultiplier == null ? BigDecimal.ONE : usdConversionMultiplier;
        BigDecimal premium = price.multiply(qty)
                .multiply(premiumPercentage)
                .multiply(conversion);
        return MathUtil.round(MathUtil.isNull(premium) ? BigDecimal.ZERO : premium, 2);
    }
}
