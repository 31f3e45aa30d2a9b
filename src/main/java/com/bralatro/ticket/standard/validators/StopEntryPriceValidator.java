/*
 * Checks a stop-entry price against the market price and records the result under the key
 * "stopEntryPrice". Its structure matches the limit-price check with directions reversed, so buy
 * stops must sit above the market and sell stops below it. validate rejects a non-positive stop
 * price, compares strictly with the rounded market price when the spread is not positive, and
 * otherwise compares with a spread-shifted bound that the optional price argument can loosen. Each
 * call ends by either adding one Validation or calling removeValidationFor.
 */
package com.bralatro.ticket.standard.validators;

import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.common.validators.ValidationParameter;

import java.math.BigDecimal;

public class StopEntryPriceValidator {

    /**
     * Rounding is the reverse of the limit check: MathUtil.roundUp for buys and MathUtil.roundDown
     * for sells.
     */
    public static BigDecimal round(BigDecimal amount, int scale, boolean isBuyOrder) {
        return isBuyOrder ? MathUtil.roundUp(amount, scale) : MathUtil.roundDown(amount, scale);
    }

    public void validate(
            IValidatable validatable,
            boolean isBuyOrder,
            BigDecimal marketPrice,
            BigDecimal stopPrice,
            BigDecimal orderSpread,
            BigDecimal price,
            int dp)
    {
        final int rangeDirection = isBuyOrder ? +1 : -1;
        Validation validation = null;

        // A non-positive stop price fails before the spread or market price is looked at.
        if (stopPrice.compareTo(BigDecimal.ZERO) <= 0) {
            validation = new Validation();
            validation.validationMessageKey = "TargetPriceZero";
        } else if (orderSpread.compareTo(BigDecimal.ZERO) <= 0) {
            // With no positive spread a buy stop must be strictly above the rounded market price
            // and a sell stop strictly below it; equality fails.
            BigDecimal marketPriceRounded = round(marketPrice, dp, isBuyOrder);
            if (isBuyOrder && stopPrice.compareTo(marketPriceRounded) <= 0) {
                validation = new Validation();
                validation.validationMessageKey = "TargetPriceAbove";
                validation.validationMessageParameters.add(new ValidationParameter(marketPriceRounded));
            } else if (!isBuyOrder && stopPrice.compareTo(marketPriceRounded) >= 0) {
                validation = new Validation();
                validation.validationMessageKey = "TargetPriceBelow";
                validation.validationMessageParameters.add(new ValidationParameter(marketPriceRounded));
            }
        } else  {
            // Here the spread is added: a buy with market 100.50 and spread 0.25 gives 100.75
            // before rounding, and a sell gives 100.25.
            BigDecimal stopRange = marketPrice.add(orderSpread.multiply(new BigDecimal(rangeDirection)));
            BigDecimal stopRangeRounded = round(stopRange, dp, isBuyOrder);

            BigDecimal stopBuffer = stopRangeRounded;
            // price can only loosen the bound: min for a buy and max for a sell, so the stop
            // passes if it meets either the spread bound or price, which is not rounded.
            if (!MathUtil.isNull(price)) {
                if (isBuyOrder) {
                    stopBuffer = MathUtil.min(stopBuffer, price);
                } else {
                    stopBuffer = MathUtil.max(stopBuffer, price);
                }
            }

            // The bound itself is accepted, and the failing message carries the bound as its
            // parameter.
            if (isBuyOrder && stopPrice.compareTo(stopBuffer) < 0) {
                validation = new Validation();
                validation.validationMessageKey = "TargetPriceAtOrAbove";
                validation.validationMessageParameters.add(new ValidationParameter(stopBuffer));
            } else if (!isBuyOrder && stopPrice.compareTo(stopBuffer) > 0) {
                validation = new Validation();
                validation.validationMessageKey = "TargetPriceAtOrBelow";
                validation.validationMessageParameters.add(new ValidationParameter(stopBuffer));
            }
        }

        if (validation != null) {
            validation.validationKey = "stopEntryPrice";
            validatable.addValidation(validation);
        } else {
            validatable.removeValidationFor("stopEntryPrice");
        }
    }
}
