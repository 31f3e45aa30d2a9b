/*
 * Computes the expected commission for a knock-out amount under one of two schemes, basis points
 * when commissionType is "BASISPOINTS" and a per-deal rate otherwise, then rounds the result to
 * commissionAmountPrecision.
 */
package com.bralatro.ticket.knockouts.calculators;

import com.bralatro.ticket.common.utils.MathUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class KnockOutsExpectedCommissionCalculator
{
    public BigDecimal calculate(BigDecimal amount, String commissionType, BigDecimal oneWay, BigDecimal unitCost, BigDecimal minimumCommission, BigDecimal commissionAmount, BigDecimal commissionThreshold, int commissionAmountPrecision, BigDecimal units, BigDecimal divisor, BigDecimal lastBasicStepRaw)
    {
        BigDecimal commission;
        // Any other type, including null, takes the per-deal branch: the larger of
        // commissionThreshold and amount times commissionAmount times units/divisor, with the
        // division kept to eight decimals.
        if ("BASISPOINTS".equals(commissionType))
        {
            BigDecimal unitsValue = amount
                .multiply(units)
                .multiply(lastBasicStepRaw);

            // A zero oneWay charges unitsValue times unitCost in basis points, never below
            // minimumCommission; e.g. unitsValue 200000 and unitCost 5 give 100, so a minimum of
            // 50 yields 100.
            if (oneWay.compareTo(BigDecimal.ZERO) == 0)
            {
                commission = MathUtil.max(minimumCommission, unitsValue
                    .multiply(unitCost)
                    .divide(new BigDecimal(10000), 8, RoundingMode.HALF_UP));
            }
            else if (unitsValue.compareTo(oneWay) > 0)
            {
                // Above a non-zero oneWay, the minimum is charged plus basis points on the excess
                // only; at or below oneWay, only the minimum applies.
                commission = minimumCommission
                    .add(unitsValue
                        .subtract(oneWay)
                        .multiply(unitCost
                            .divide(new BigDecimal(10000), 8, RoundingMode.HALF_UP)));
            }
            else
            {
                commission = minimumCommission;
            }

        }
        else
        {
            //PER_DEAL
            commission = MathUtil.max(commissionThreshold, amount
                .multiply(commissionAmount)
                .multiply(units
                    .divide(divisor, 8, RoundingMode.HALF_UP)));
        }
        return MathUtil.round(MathUtil.isNull(commission) ? BigDecimal.ZERO : commission, commissionAmountPrecision);
    }
}
