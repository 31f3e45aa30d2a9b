/*
 * Returns zero for every call; it takes no inputs and holds no state.
 */
package com.bralatro.ticket.standard.calculators;

import java.math.BigDecimal;

public class APPCalculator {
    public BigDecimal calculate() {
        return BigDecimal.ZERO;
    }
}
