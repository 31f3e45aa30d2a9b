/*
 * Multiplies a valuated amount by a rate exactly, with no rounding.
 */
package com.bralatro.ticket.standard.calculators.revaluation;

import java.math.BigDecimal;

public class RevaluatedAmountCalculator {
    public BigDecimal calculate(BigDecimal valuatedAmount, BigDecimal rate) {
        return valuatedAmount.multiply(rate);
    }
}
