/*
 * Computes an expected commission in basis points or per unit, scales it by the instrument point
 * value and rounds it to two decimals.
 */
package com.bralatro.ticket.standard.calculators;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class ExpectedCommissionCalculator {

    private static final BigDecimal BIPS_DIVISOR = new BigDecimal(10000);

    public BigDecimal calculate(BigDecimal quantity, BigDecimal price, String commissionType,
            BigDecimal commissionBipsThreshold, BigDecimal commissionBips, BigDecimal commission,
            BigDecimal commissionUnits, BigDecimal minimumCommission, BigDecimal instrumentPointValue) {

        if ("BASISPOINTS".equals(commissionType)) {
            // With a zero threshold, the commission is at least price × bips / 10000, held to
            // eight places; for example price 200 and 5 bips give 0.1.
            if (commissionBipsThreshold.compareTo(BigDecimal.ZERO) == 0) {
                commission = MathUtil.max(commission, price.multiply(commissionBips).divide(BIPS_DIVISOR, 8, BigDecimal.ROUND_HALF_UP));
            } else {
                // Otherwise only the part of the price above the threshold earns bips, added to
                // the passed commission; at or below the threshold the commission stays as passed.
                if (price.compareTo(commissionBipsThreshold) > 0) {
                    commission = commission.add(price.subtract(commissionBipsThreshold)
                            .multiply(commissionBips.divide(BIPS_DIVISOR, 8, BigDecimal.ROUND_HALF_UP)));
                }
            }
        } else {
            // Non-basis-point types charge quantity × units, but never less than
            // minimumCommission.
            commission = MathUtil.max(minimumCommission, quantity.multiply(commissionUnits));
        }

        // When MathUtil.isNull reports the commission, zero is used before scaling.
        return MathUtil.round((MathUtil.isNull(commission) ? BigDecimal.ZERO : commission).multiply(instrumentPointValue), 2);
    }
}
