/*
 * Converts a target price into a take-profit amount by multiplying priceStep, rateOfExchange,
 * units and the signed gap targetPrice − basePrice, then applying MathUtil.clean.
 */
package com.bralatro.ticket.standard.calculators.takeprofit.amount;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class APPDesignatedPriceBasedTakeProfitAmountCalculator {

    public BigDecimal calculate(BigDecimal targetPrice, BigDecimal basePrice, BigDecimal priceStep, int units, BigDecimal rateOfExchange) {
        // Despite its name this holds the unit count; e.g. step 2, rate 1.5, 10 units and target
        // 105 over base 100 give 2 × 1.5 × 10 × 5 = 150.
        BigDecimal basePriceAsBigDecimal = new BigDecimal(String.valueOf(units));
        return MathUtil.clean(priceStep.multiply(rateOfExchange).multiply(basePriceAsBigDecimal).multiply(targetPrice.subtract(basePrice)));
    }

}
