/*
 * Computes a single leg's spread as the offer-minus-bid difference passed with 2 to
 * MathUtil.divide, then multiplied by the multiplier.
 */
package com.bralatro.ticket.standard.calculators.manualrollorder;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class RollSpreadCalculator {

    public BigDecimal calculate(BigDecimal bid, BigDecimal offer, BigDecimal multiplier) {
        return MathUtil.multiply(
                MathUtil.divide(MathUtil.subtract(offer, bid), 2),

                multiplier);
    }
}
