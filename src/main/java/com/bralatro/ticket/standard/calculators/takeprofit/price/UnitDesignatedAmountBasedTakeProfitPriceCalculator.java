/*
 * Turns a take-profit amount back into a price by dividing it first by priceStep × units and then
 * by rateOfExchange, each step rounded HALF_UP to 8 decimals. The gap, cut to pricePrecision with
 * MathUtil.roundTowardsZero, is added to basePrice before MathUtil.clean.
 */
package com.bralatro.ticket.standard.calculators.takeprofit.price;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class UnitDesignatedAmountBasedTakeProfitPriceCalculator {

    public BigDecimal calculate(BigDecimal basePrice, BigDecimal priceStep,
                                BigDecimal amount, int units, BigDecimal rateOfExchange, int pricePrecision) {
        BigDecimal unitsAsBigDecimal = new BigDecimal(String.valueOf(units));
        // Throws ArithmeticException when priceStep or units is zero; e.g. amount 150, step 2 and
        // 10 units give 7.5.
        BigDecimal initialPriceDifference = amount.divide(priceStep.multiply(unitsAsBigDecimal),
                                                                                                                    8,
                                                                                                                    RoundingMode.HALF_UP);
        // Rounding twice can differ in the eighth decimal from a single division by the full
        // product, and a zero rateOfExchange throws. Continuing the example, 7.5 / 1.5 = 5, so
        // base 100 yields 105.
        BigDecimal finalPriceDifference = initialPriceDifference.divide(rateOfExchange,
                                                                        8,
                                                                        RoundingMode.HALF_UP);
        BigDecimal amountBasedTakeProfitPrice = basePrice.add(MathUtil.roundTowardsZero(finalPriceDifference, pricePrecision));
        return MathUtil.clean(amountBasedTakeProfitPrice);
    }
}
