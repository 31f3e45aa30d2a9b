/*
 * Turns a take-profit amount back into a price. The amount is divided by priceStep × lotSize ×
 * units (HALF_UP, 8 decimals), the gap is cut to pricePrecision with MathUtil.roundTowardsZero and
 * added to basePrice, and the sum is cleaned.
 */
package com.bralatro.ticket.standard.calculators.takeprofit.price;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class APPDesignatedAmountBasedTakeProfitPriceCalculator {
    
    public BigDecimal calculate(BigDecimal basePrice, BigDecimal priceStep, 
                                BigDecimal amount, int units, BigDecimal lotSize, int pricePrecision) {
        BigDecimal unitsAsBigDecimal = new BigDecimal(String.valueOf(units));
        // A zero priceStep, lotSize or units makes the divisor zero, and divide throws
        // ArithmeticException; e.g. amount 150, step 2, lot 1.5 and 10 units give a gap of 150 /
        // 30 = 5, so base 100 yields 105.
        BigDecimal priceDifference = amount.divide((priceStep.multiply(lotSize)).multiply(unitsAsBigDecimal),
		        8,
		        RoundingMode.HALF_UP);
        BigDecimal amountBasedTakeProfitPrice = basePrice.add(MathUtil.roundTowardsZero(priceDifference, pricePrecision));
        return MathUtil.clean(amountBasedTakeProfitPrice);
    }
}
