/*
 * Computes a margin as the exact product of price, quantity, margin rate and quantity multiplier,
 * then passes it to MathUtil.clean.
 */
package com.bralatro.ticket.standard.calculators.margin;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class APPDesignatedMarginCalculator {

    public BigDecimal calculate(BigDecimal price,
                                BigDecimal quantity,
                                BigDecimal marginRate,
                                BigDecimal qtyMultiplier) {
        // These are plain BigDecimal multiplications, so a null argument throws
        // NullPointerException.
        return MathUtil.clean(price.multiply(quantity).multiply(marginRate).multiply(qtyMultiplier));
    }
}
