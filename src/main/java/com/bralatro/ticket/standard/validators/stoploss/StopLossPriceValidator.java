/*
 * Checks a stop-loss price against the market price and records the result under "stopLossPrice".
 * validate rejects a non-positive stop price, compares strictly with the rounded market price when
 * the spread is not positive, and otherwise compares with a spread-shifted bound that an optional
 * alternative boundary can loosen. A buy stop must sit below the market and a sell stop above it.
 * Each call either adds one Validation or calls removeValidationFor, so it overwrites the outcome
 * of any earlier call on the same IValidatable.
 */
package com.bralatro.ticket.standard.validators.stoploss;

import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.common.validators.ValidationParameter;

import java.math.BigDecimal;

public class StopLossPriceValidator {

    /**
     * Buys use MathUtil.roundDown and sells MathUtil.roundUp at dp decimal places; every
     * market-derived bound in validate passes through here.
     */
    public static BigDecimal round(BigDecimal amount, int scale, boolean isBuyOrder) {
        return isBuyOrder ? MathUtil.roundDown(amount, scale) : MathUtil.roundUp(amount, scale);
    }

    public void validate(
            IValidatable validatable,
            boolean isBuyOrder,
            BigDecimal marketPrice,
            BigDecimal stopPrice,
            BigDecimal stopLossSpread,
            BigDecimal alternativeBoundary,
            int dp)
    {
        Validation validation = null;
        // The sign makes the subtraction below give market minus spread for a buy and market plus
        // spread for a sell.
        final int rangeDirection = isBuyOrder ? +1 : -1;
        // A non-positive stop price fails first; a null stopPrice throws NullPointerException
        // here.
        if (stopPrice.compareTo(BigDecimal.ZERO) <= 0) {
            validation = new Validation();
            validation.validationMessageKey = "TargetPriceZero";
        } else if (stopLossSpread.compareTo(BigDecimal.ZERO) <= 0) {
            // With no positive spread, a buy stop must be strictly below the rounded market price
            // and a sell stop strictly above it, so an exact match fails.
            BigDecimal marketPriceRounded = round(marketPrice, dp, isBuyOrder);
            if (isBuyOrder && stopPrice.compareTo(marketPriceRounded) >= 0) {
                validation = new Validation();
                validation.validationMessageKey = "TargetPriceBelow";
                validation.validationMessageParameters.add(new ValidationParameter(marketPriceRounded));
            } else if (!isBuyOrder && stopPrice.compareTo(marketPriceRounded) <= 0) {
                validation = new Validation();
                validation.validationMessageKey = "TargetPriceAbove";
                validation.validationMessageParameters.add(new ValidationParameter(marketPriceRounded));
            }
        } else  {
            // Example: a buy with market 1.2500 and spread 0.0010 gives 1.2490 before rounding; a
            // sell gives 1.2510.
            BigDecimal stopRange = marketPrice.subtract(stopLossSpread.multiply(new BigDecimal(rangeDirection)));
            BigDecimal stopRangeRounded = round(stopRange, dp, isBuyOrder);

            BigDecimal stopBuffer = stopRangeRounded;
            // The alternative boundary only loosens the bound: max for a buy and min for a sell
            // let the stop pass if it meets either value, and the boundary is not rounded.
            if (!MathUtil.isNull(alternativeBoundary)) {
                if (isBuyOrder) {
                    stopBuffer = MathUtil.max(stopBuffer, alternativeBoundary);
                } else {
                    stopBuffer = MathUtil.min(stopBuffer, alternativeBoundary);
                }
            }

            // The bound itself is accepted here, and the failing message carries it as its
            // parameter.
            if (isBuyOrder && stopPrice.compareTo(stopBuffer) > 0) {
                validation = new Validation();
                validation.validationMessageKey = "TargetPriceAtOrBelow";
                validation.validationMessageParameters.add(new ValidationParameter(stopBuffer));
            } else if (!isBuyOrder && stopPrice.compareTo(stopBuffer) < 0) {
                validation = new Validation();
                validation.validationMessageKey = "TargetPriceAtOrAbove";
                validation.validationMessageParameters.add(new ValidationParameter(stopBuffer));
            }
        }

        // The same key is written by the guaranteed and strike-price stop-loss checks, so
        // whichever runs last decides the stored outcome.
        if (validation != null) {
            validation.validationKey = "stopLossPrice";
            validatable.addValidation(validation);
        } else {
            validatable.removeValidationFor("stopLossPrice");
        }
    }
}
