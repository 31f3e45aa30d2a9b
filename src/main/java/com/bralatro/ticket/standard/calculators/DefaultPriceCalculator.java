/*
 * Discounts a working price by rate × nights × units and rounds the result up or down to the given
 * precision, as roundUp selects.
 */
package com.bralatro.ticket.standard.calculators;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class DefaultPriceCalculator {
    public BigDecimal calculate(BigDecimal currentWorkingPrice, BigDecimal interestRate, int noOfNights, int numberOfUnits,
            boolean roundUp, int precision) {

        // Example: rate 0.001, 2 nights and 5 units give 0.01, so price 100 becomes 99 before
        // rounding.
        BigDecimal correction = interestRate.multiply(new BigDecimal(noOfNights)).multiply(new BigDecimal(numberOfUnits));
        if (roundUp) {
            return MathUtil.roundUp(currentWorkingPrice.multiply(BigDecimal.ONE.subtract(correction)), precision);
        }
        return MathUtil.roundDown(currentWorkingPrice.multiply(BigDecimal.ONE.subtract(correction)), precision);
    }
}
