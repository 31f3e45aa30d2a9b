/*
 * Subtracts from enterPrice the offset desiredAmount / (amountPerPoint × quantity) / pointSize,
 * each step at eight decimals half-up, then applies MathUtil.round at pricingPrecision and
 * MathUtil.clean. For example, 60 / (2 × 3) / 0.5 = 20, so an enterPrice of 120 yields 100.
 */
package com.bralatro.ticket.standard.calculators.stoploss.regular.price;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class UnitDesignatedAmountBasedStopLossPriceCalculator {
    public BigDecimal calculate(BigDecimal desiredAmount,
                                BigDecimal amountPerPoint,
                                BigDecimal enterPrice,
                                int quantity,
                                BigDecimal pointSize,
                                int pricingPrecision) {
        return MathUtil.clean(
                enterPrice.subtract(
                        MathUtil.round(desiredAmount.divide(amountPerPoint.multiply(new BigDecimal(quantity)), 8, RoundingMode.HALF_UP).divide(pointSize, 8, RoundingMode.HALF_UP),
                                pricingPrecision)));
    }
}
