/*
 * Checks a limit price against the market price for a buy or sell order and records the result on
 * an IValidatable under the key "limitPrice". The static round method picks the rounding
 * direction. validate runs one of three checks: it rejects a non-positive limit, compares against
 * the rounded market price when the spread is not positive, or otherwise compares against a
 * spread-shifted bound that an optional boundary price can loosen. Each call either adds one
 * Validation or calls removeValidationFor with the same key, so calling it again after inputs
 * change replaces the earlier outcome.
 */
package com.bralatro.ticket.standard.validators;

import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.common.validators.ValidationParameter;

import java.math.BigDecimal;

public class LimitPriceValidator {

    /**
     * Buy orders go through MathUtil.roundDown and sell orders through MathUtil.roundUp at the
     * given scale; validate rounds every market-derived bound this way before comparing.
     */
    public static BigDecimal round(BigDecimal amount, int scale, boolean isBuyOrder) {
        return isBuyOrder ? MathUtil.roundDown(amount, scale) : MathUtil.roundUp(amount, scale);
    }

    public void validate(
            IValidatable validatable,
            boolean isBuyOrder,
            BigDecimal marketPrice,
            BigDecimal limitPrice,
            BigDecimal limitOrderSpread,
            BigDecimal boundaryPrice,
            int scale)
    {
        // The sign makes one subtraction yield market minus spread for a buy and market plus
        // spread for a sell.
        final int rangeDirection = isBuyOrder ? +1 : -1;
        Validation validation = null;

        // A non-positive limit fails before any other input is read; a null limitPrice throws
        // NullPointerException here instead.
        if (limitPrice.compareTo(BigDecimal.ZERO) <= 0) {
            validation = new Validation();
            validation.validationMessageKey = "TargetPriceZero";
        } else if (limitOrderSpread.compareTo(BigDecimal.ZERO) <= 0) {
            // With no positive spread the limit must lie strictly past the rounded market price,
            // below it for a buy and above it for a sell, so an exact match fails.
            BigDecimal marketPriceRounded = round(marketPrice, scale, isBuyOrder);
            if (isBuyOrder && limitPrice.compareTo(marketPriceRounded) >= 0) {
                validation = new Validation();
                validation.validationMessageKey = "TargetPriceBelow";
                validation.validationMessageParameters.add(new ValidationParameter(marketPriceRounded));
            } else if (!isBuyOrder && limitPrice.compareTo(marketPriceRounded) <= 0) {
                validation = new Validation();
                validation.validationMessageKey = "TargetPriceAbove";
                validation.validationMessageParameters.add(new ValidationParameter(marketPriceRounded));
            }
        } else  {
            // Example: a buy with market 100.50 and spread 0.25 gives 100.50 − 0.25 × 1 = 100.25
            // before rounding; a sell gives 100.75.
            BigDecimal limitRange = marketPrice.subtract(limitOrderSpread.multiply(new BigDecimal(rangeDirection)));
            BigDecimal limitRangeRounded = round(limitRange, scale, isBuyOrder);

            BigDecimal limitBuffer = limitRangeRounded;
            // The boundary only loosens the bound: max for a buy and min for a sell means the
            // limit passes if it meets either the spread bound or the boundary, which is not
            // rounded.
            if (!MathUtil.isNull(boundaryPrice)) {
                if (isBuyOrder) {
                    limitBuffer = MathUtil.max(limitBuffer, boundaryPrice);
                } else {
                    limitBuffer = MathUtil.min(limitBuffer, boundaryPrice);
                }
            }

            // Unlike the no-spread check, the bound itself is accepted here, and a failing message
            // carries the bound as its parameter.
            if (isBuyOrder && limitPrice.compareTo(limitBuffer) > 0) {
                validation = new Validation();
                validation.validationMessageKey = "TargetPriceAtOrBelow";
                validation.validationMessageParameters.add(new ValidationParameter(limitBuffer));
            } else if (!isBuyOrder && limitPrice.compareTo(limitBuffer) < 0) {
                validation = new Validation();
                validation.validationMessageKey = "TargetPriceAtOrAbove";
                validation.validationMessageParameters.add(new ValidationParameter(limitBuffer));
            }
        }

        if (validation != null) {
            validation.validationKey = "limitPrice";
            validatable.addValidation(validation);
        } else {
            validatable.removeValidationFor("limitPrice");
        }
    }
}
