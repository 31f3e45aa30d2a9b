/*
 * Checks a stop-loss price against a guaranteed stop-loss price, which is rounded to dp decimal
 * places, and records the result under "stopLossPrice". A non-positive price or an unset
 * guaranteed price fails first. After that, a buy price must not exceed the rounded guarantee and
 * a sell price must not fall below it.
 */
package com.bralatro.ticket.standard.validators.stoploss;

import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.common.validators.ValidationParameter;

import java.math.BigDecimal;

public class ClosedMarketGuaranteedStopLossValidator {

    /**
     * Buys round the guaranteed price with MathUtil.roundDown and sells with MathUtil.roundUp.
     */
    public static BigDecimal round(BigDecimal amount, int scale, boolean isBuyOrder) {
        return isBuyOrder ? MathUtil.roundDown(amount, scale) : MathUtil.roundUp(amount, scale);
    }

    public void validate(IValidatable validatable, boolean isBuyOrder, BigDecimal guaranteedStopLossPrice, BigDecimal price, int dp) {
        // This starts unassigned, and every branch below assigns it, including the explicit null.
        // Java's definite-assignment rule needs that before the check at the end.
        Validation validation;
        if (price.compareTo(BigDecimal.ZERO) <= 0) { // TargetPriceZero
            validation = new Validation();
            validation.validationMessageKey = "TargetPriceZero";
        } else if (MathUtil.isNull(guaranteedStopLossPrice)) { // GuaranteedStopNotAvailable
            validation = new Validation();
            validation.validationMessageKey = "guaranteedStopLossNotAvailable";
        } else  {
            // Only the guaranteed price is rounded; price is compared as given. Example: a buy
            // with a rounded guarantee of 99.50 accepts 99.50 and 99.00 but rejects 99.60.
            BigDecimal guaranteeRange = round(guaranteedStopLossPrice, dp, isBuyOrder);

            if (isBuyOrder && price.compareTo(guaranteeRange) > 0) {
                validation = new Validation();
                validation.validationMessageKey = "TargetPriceAtOrBelow";
                validation.validationMessageParameters.add(new ValidationParameter(guaranteeRange));
            } else if (!isBuyOrder && price.compareTo(guaranteeRange) < 0) {
                validation = new Validation();
                validation.validationMessageKey = "TargetPriceAtOrAbove";
                validation.validationMessageParameters.add(new ValidationParameter(guaranteeRange));
            } else {
                validation = null;
            }
        }

        if (validation != null) {
            validation.validationKey = "stopLossPrice";
            validatable.addValidation(validation);
        } else {
            validatable.removeValidationFor("stopLossPrice");
        }
    }
}
