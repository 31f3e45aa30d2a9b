/*
 * Divides an amount by a rate to 8 places with HALF_UP rounding.
 */
package com.bralatro.ticket.standard.calculators.revaluation;

import java.math.BigDecimal;

public class ValuatedAmountCalculator {
    public BigDecimal calculate(BigDecimal amount, BigDecimal rate) {
        // A zero rate throws ArithmeticException.
        return amount.divide(rate, 8, BigDecimal.ROUND_HALF_UP);
    }
}
