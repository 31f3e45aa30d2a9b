/*
 * Computes a margin from the delivery price as the product of quantity, margin rate, quantity
 * multiplier and an optional conversion, then passes it to MathUtil.clean.
 */
package com.bralatro.ticket.standard.calculators.margin;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class UnitDesignatedMarginCalculator {

    public BigDecimal calculate(BigDecimal deliveryPrice,
                                BigDecimal quantity,
                                BigDecimal marginRate,
                                BigDecimal quantityMultiplier,
                                BigDecimal conversionMultiplier) {
        // Only the conversion gets a default, 1 when null. Delivery price 20, quantity 5, rate 0.1
        // and multiplier 2 give 20.
        BigDecimal conversion = conversionMultiplier == null ? BigDecimal.ONE : conversionMultiplier;
        return MathUtil.clean(deliveryPrice.multiply(quantity)
                .multiply(marginRate).multiply(quantityMultiplier).multiply(conversion));
    }
}
