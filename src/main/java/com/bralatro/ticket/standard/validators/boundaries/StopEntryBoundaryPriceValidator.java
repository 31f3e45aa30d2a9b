/*
 * Derives a limit from the market price, an offset chosen by priceSide, and rounding to dp decimal
 * places. It then checks that the boundary price is set and lies at or above that limit for a buy,
 * or at or below it for a sell. The result is added or cleared under "boundaryPrice", so a later
 * call replaces the outcome of an earlier one.
 */
package com.bralatro.ticket.standard.validators.boundaries;

import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.common.validators.ValidationParameter;

import java.math.BigDecimal;

public class StopEntryBoundaryPriceValidator {

    public void validate(
            IValidatable validatable,
            BigDecimal marketPrice,
            BigDecimal price,
            boolean isBuyOrder,
            String priceSide,
            BigDecimal spread,
            BigDecimal spreadRange,
            BigDecimal bidAskPrice,
            int dp)
    {
        // A priceSide other than "MID", "BID" or "ASK" leaves the offset at zero, so the limit is
        // just the rounded market price.
        BigDecimal priceOffset = BigDecimal.ZERO;

        if ("MID".equals(priceSide)) {
            // Example: spreadRange 0.6 and spread 0.2 give 0.4, so a buy at market 100 gets a
            // limit of 100.4 before clean and rounding.
            priceOffset = spreadRange.subtract(spread);
        }

        BigDecimal priceLimit;
        if (isBuyOrder) {
            if ("BID".equals(priceSide)) {
                // "BID" on a buy, like "ASK" on a sell, replaces the MID offset, while "BID" on a
                // sell or "ASK" on a buy leaves the offset at zero.
                priceOffset = bidAskPrice.subtract(spread);
            }
            // Buys add the offset and round up; sells subtract it and round down, so in both
            // directions the offset pushes the limit away from the market.
            priceLimit = marketPrice.add(priceOffset);
            priceLimit = MathUtil.clean(priceLimit);
            priceLimit = MathUtil.roundUp(priceLimit,  dp);
        } else {
            if ("ASK".equals(priceSide)) {
                priceOffset = bidAskPrice.subtract(spread);
            }
            priceLimit = marketPrice.subtract(priceOffset);
            priceLimit = MathUtil.clean(priceLimit);
            priceLimit = MathUtil.roundDown(priceLimit, dp);
        }

        // The limit is computed before price is checked, so marketPrice and whatever inputs the
        // chosen side reads must be non-null even when price is unset.
        Validation validation = null;
        if (MathUtil.isNull(price)) {
            validation = new Validation();
            validation.validationMessageKey = "boundaryNotSet";
        } else if (isBuyOrder && price.compareTo(priceLimit) < 0) {
            validation = new Validation();
            validation.validationMessageParameters.add(new ValidationParameter(priceLimit));
            validation.validationMessageKey = "BoundaryAtOrAbove";
        } else if (!isBuyOrder && price.compareTo(priceLimit) > 0) {
            validation = new Validation();
            validation.validationMessageParameters.add(new ValidationParameter(priceLimit));
            validation.validationMessageKey = "BoundaryAtOrBelow";
        }

        if (validation != null) {
            validation.validationKey = "boundaryPrice";
            validatable.addValidation(validation);
        } else {
            validatable.removeValidationFor("boundaryPrice");
        }
    }
}
