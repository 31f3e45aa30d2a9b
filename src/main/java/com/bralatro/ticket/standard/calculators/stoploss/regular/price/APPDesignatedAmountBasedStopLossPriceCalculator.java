/*
 * Subtracts from enterPrice the quotient desiredAmount / (amountPerPoint × pointSize × position),
 * computed at eight decimals half-up and sent through MathUtil.roundDown at pricingPrecision, then
 * MathUtil.clean. For example, 100 / (10 × 0.5 × 4) = 5, so an enterPrice of 20 becomes 15. A zero
 * position throws ArithmeticException.
 */
package com.bralatro.ticket.standard.calculators.stoploss.regular.price;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class APPDesignatedAmountBasedStopLossPriceCalculator {
    public BigDecimal calculate(BigDecimal desiredAmount,
                                BigDecimal amountPerPoint,
                                BigDecimal enterPrice,
                                int position,
                                BigDecimal pointSize,
                                int pricingPrecision) {
        return MathUtil.clean(
                enterPrice.subtract(
                        MathUtil.roundDown(desiredAmount.divide(amountPerPoint.multiply(pointSize).multiply(new BigDecimal(position)),
                                8,
                                RoundingMode.HALF_UP),
                                pricingPrecision)));
    }
}
