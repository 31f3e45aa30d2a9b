/*
 * Derives a stop-loss price by subtracting a quotient from enterPrice: desiredAmount /
 * (amountPerPrice × feeTransactionDirection × position), computed at eight decimals half-up. The
 * quotient is rounded by MathUtil.roundTowardsZero at pricingPrecision, and the difference goes
 * through MathUtil.clean. For example, 200 / (10 × 1 × 4) = 5, so an enterPrice of 105 gives 100.
 * A negative feeTransactionDirection makes the quotient negative, which puts the price above
 * enterPrice.
 */
package com.bralatro.ticket.standard.calculators.stoploss.price;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class APPDesignatedAmountBasedStopLossPriceCalculator {
    public BigDecimal calculate(BigDecimal desiredAmount,
                                BigDecimal amountPerPrice,
                                BigDecimal enterPrice,
                                int position,
                                BigDecimal feeTransactionDirection,
                                int pricingPrecision) {
        return MathUtil.clean(
                enterPrice.subtract(
                        MathUtil.roundTowardsZero(desiredAmount.divide(amountPerPrice.multiply(feeTransactionDirection).multiply(new BigDecimal(position)),
                                8,
                                RoundingMode.HALF_UP),
                                pricingPrecision)));
    }
}
