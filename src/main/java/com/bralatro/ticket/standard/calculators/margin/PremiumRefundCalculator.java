/*
 * Gives back the part of a premium that matches the proposed deal's share of the total close
 * estimate, with costs taken off.
 */
package com.bralatro.ticket.standard.calculators.margin;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;

public class PremiumRefundCalculator {
    public BigDecimal calculate(BigDecimal premium,
                                BigDecimal totalCloseEstimate,
                                BigDecimal proposedDealCloseEstimate,
                                BigDecimal costs) {

        // The ratio keeps 8 places with HALF_UP rounding, and a zero total throws. Premium 100,
        // proposed 1, total 3 and costs 3 give 33.333333 - 3 before rounding.
        BigDecimal refund = premium
                .multiply(proposedDealCloseEstimate.divide(totalCloseEstimate, 8, BigDecimal.ROUND_HALF_UP))
                .subtract(costs);
        return MathUtil.round(MathUtil.isNull(refund) ? BigDecimal.ZERO : refund, 2);
    }
}
