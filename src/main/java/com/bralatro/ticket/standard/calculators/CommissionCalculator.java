/*
 * Adjusts an amount by a commission, taken either in basis points of the amount or as a fixed unit
 * figure, adding it for side BUY and subtracting it for any other side.
 */
package com.bralatro.ticket.standard.calculators;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class CommissionCalculator {

    public BigDecimal calculate(String commissionType, BigDecimal amount, BigDecimal commissionBips,
            BigDecimal commissionUnits, String side, int precision) {
        // Any type other than BASISPOINTS, including null, uses the unit figure.
        return "BASISPOINTS".equals(commissionType)
                ? getBips(amount, commissionBips, side, precision)
                : getUnits(amount, commissionUnits, side);
    }

    private BigDecimal getBips(BigDecimal amount, BigDecimal commissionBips, String side, int defaultPrecision) {
        // The commission is amount / 10000 × bips, truncated to the precision; for example amount
        // 20000, 5 bips and precision 2 give 10.00, so BUY yields 20010 and SELL 19990.
        BigDecimal commissionByBips = MathUtil.truncate(MathUtil.multiply(MathUtil.divide(amount, 10000), commissionBips), defaultPrecision);
        return "BUY".equals(side) ? MathUtil.clean(amount.add(commissionByBips)) : MathUtil.clean(amount.subtract(commissionByBips));
    }

    private BigDecimal getUnits(BigDecimal amount, BigDecimal commissionUnits, String side) {
        return "BUY".equals(side) ? MathUtil.clean(amount.add(commissionUnits)) : MathUtil.clean(amount.subtract(commissionUnits));
    }
}
