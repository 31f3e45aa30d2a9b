/*
 * Checks that the commission calculator adds a basis-point or fixed charge to an amount on a buy,
 * and takes it off on a sell or when no direction is given.
 */
package com.bralatro.ticket.standard.calculators;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

public class CommissionCalculatorTest {

    private final CommissionCalculator calculator = new CommissionCalculator();

    @Test
    public void basisPointsAreAddedOnBuyAndTakenOffOnSell() {
        BigDecimal amount = new BigDecimal("5000");
        BigDecimal bips = new BigDecimal("3");

        // 3 basis points of 5000 is 5000 x 3 / 10000 = 1.5, so a buy comes to 5001.5 and a sell to
        // 4998.5.
        assertEquals(0, new BigDecimal("5001.5").compareTo(calculator.calculate("BASISPOINTS", amount, bips, BigDecimal.ONE, "BUY", 2)));
        assertEquals(0, new BigDecimal("4998.5").compareTo(calculator.calculate("BASISPOINTS", amount, bips, BigDecimal.ONE, "SELL", 2)));
    }

    @Test
    public void anyOtherTypeChargesFixedUnits() {
        BigDecimal amount = new BigDecimal("100");

        // With UNITS the third argument (10) has no effect, and the fourth (7) is added as it
        // stands: 100 + 7 = 107.
        assertEquals(0, new BigDecimal("107").compareTo(calculator.calculate("UNITS", amount, BigDecimal.TEN, new BigDecimal("7"), "BUY", 2)));
        // A null type also charges fixed units, and a null direction takes the 7 off as a sell
        // does: 100 - 7 = 93.
        assertEquals(0, new BigDecimal("93").compareTo(calculator.calculate(null, amount, BigDecimal.TEN, new BigDecimal("7"), null, 2)));
    }
}
