/*
 * Returns (amount − entryPrice) × point × quantity × exchangeRate, unrounded; for example 105
 * against 100, point 1, quantity 2 and rate 1 give 10.
 */
package com.bralatro.ticket.standard.calculators;

import java.math.BigDecimal;

public class ProfitLossCalculator {

    public BigDecimal calculate(BigDecimal amount, BigDecimal point, BigDecimal quantity, BigDecimal entryPrice, BigDecimal exchangeRate) {
        return exchangeRate.multiply(quantity.multiply(point.multiply(amount.subtract(entryPrice))));
    }
}
