/*
 * Multiplies dealAmount by asp and rounds the product to unitDP decimal places with
 * MathUtil.round.
 */
package com.bralatro.ticket.standard.calculators;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class APPDesignatedUnitsCalculator {
    public BigDecimal calculate(BigDecimal dealAmount, BigDecimal asp, int unitDP) {
        return MathUtil.round(dealAmount.multiply(asp), unitDP);
    }
}
