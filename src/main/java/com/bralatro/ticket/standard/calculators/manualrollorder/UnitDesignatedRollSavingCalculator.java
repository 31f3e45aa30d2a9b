/*
 * Computes a roll saving from the delivery price as half the bid-minus-offer difference, scaled by
 * the quantity multiplier.
 */
package com.bralatro.ticket.standard.calculators.manualrollorder;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class UnitDesignatedRollSavingCalculator {

    public BigDecimal calculate(BigDecimal deliveryPrice,
                                BigDecimal offer,
                                BigDecimal bid,
                                BigDecimal quantityMultiplier) {
         // The formula is the same as the sale-price version, but the multiplications go through
         // MathUtil.multiply rather than BigDecimal.multiply.
         return MathUtil.clean(MathUtil.multiply(MathUtil.multiply(deliveryPrice,
                 MathUtil.divide(MathUtil.subtract(bid, offer), 2)),
                 quantityMultiplier));
    }
}
