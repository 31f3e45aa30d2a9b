/*
 * Subtracts a price offset from enterPrice: desiredAmount / (amountPerPrice × quantity) /
 * contractSize, each division at eight decimals half-up. The offset is rounded by
 * MathUtil.roundTowardsZero at pricingPrecision, and the difference is passed through
 * MathUtil.clean. For example, 300 / (10 × 3) / 2 = 5, so an enterPrice of 50 gives 45.
 */
package com.bralatro.ticket.standard.calculators.stoploss.price;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class UnitDesignatedAmountBasedStopLossPriceCalculator {
    public BigDecimal calculate(BigDecimal desiredAmount,
                                BigDecimal amountPerPrice,
                                BigDecimal enterPrice,
                                int quantity,
                                BigDecimal contractSize,
                                int pricingPrecision) {
        return MathUtil.clean(
                enterPrice.subtract(
                        MathUtil.roundTowardsZero(desiredAmount.divide(amountPerPrice.multiply(new BigDecimal(quantity)), 8, RoundingMode.HALF_UP).divide(contractSize, 8, RoundingMode.HALF_UP),
                                pricingPrecision)));
    }
}
