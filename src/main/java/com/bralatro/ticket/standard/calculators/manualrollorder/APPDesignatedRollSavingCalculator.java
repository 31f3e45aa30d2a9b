/*
 * Computes a roll saving as half the bid-minus-offer difference, scaled by the sale price and the
 * quantity multiplier.
 */
package com.bralatro.ticket.standard.calculators.manualrollorder;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class APPDesignatedRollSavingCalculator {

    public BigDecimal calculate(BigDecimal salePrice, BigDecimal offerPrice, BigDecimal bidPrice, BigDecimal quantityMultiplier) {
         // The bid comes first in the subtraction, which is the reverse of the spread calculators,
         // and the product goes through MathUtil.clean.
         return MathUtil.clean(MathUtil.divide(MathUtil.subtract(bidPrice, offerPrice), 2)
                 .multiply(salePrice)
                 .multiply(quantityMultiplier));
    }
}
