/*
 * Checks a take-profit price against the order price and records the result on the validatable
 * under the key "takeProfitPrice". When no points distance is given, the target must lie strictly
 * beyond the rounded order price. When a points distance is given, the price is moved by that many
 * points in the trade's direction, and the target may sit at or beyond it. For buys, a breach
 * price can pull that limit down; for sells, it can raise it.
 */
package com.bralatro.ticket.standard.validators.takeprofit;

import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.common.validators.ValidationParameter;

import java.math.BigDecimal;

public class TakeProfitPriceValidator {
    /**
     * Buys go through MathUtil.roundUp and sells through MathUtil.roundDown, so the side chosen
     * decides which way a price between ticks is moved.
     */
    public static BigDecimal round(BigDecimal newPrice, int decimalPlaces, boolean isBuy) {
        return isBuy ? MathUtil.roundUp(newPrice, decimalPlaces) : MathUtil.roundDown(newPrice, decimalPlaces);
    }

    /**
     * takeProfitPrice must be non-null, because compareTo is called on it. takeProfitPoints must
     * also be non-null whenever the price is positive. Every call either adds exactly one
     * validation or removes the existing one.
     */
    public void validate(IValidatable validatable, boolean isBuy, BigDecimal price, BigDecimal takeProfitPrice, BigDecimal takeProfitPoints, BigDecimal breachPrice, int priceNumberOfDecimals) {
        Validation validation = null;
        // Multiplier +1 for buys and -1 for sells, so the points distance is added above the price
        // for a buy and below it for a sell.
        int directionMultiplier = isBuy ? 1 : -1;
        if (takeProfitPrice.compareTo(BigDecimal.ZERO) <= 0) {
            validation = new Validation();
            validation.validationMessageKey = "TargetPriceZero";
        } else {
            BigDecimal roundedTargetPrice;
            // With zero or negative points, the plain rounded order price is the limit, and
            // equality is rejected. For a buy with price 1.2000 at 4 decimals, a target of 1.2000
            // fails and 1.2001 passes.
            if (takeProfitPoints.compareTo(BigDecimal.ZERO) <= 0) {
                roundedTargetPrice = round(price, priceNumberOfDecimals, isBuy);
                if (isBuy && takeProfitPrice.compareTo(roundedTargetPrice) <= 0) {
                    validation = new Validation();
                    validation.validationMessageKey = "TargetPriceAbove";
                    validation.validationMessageParameters.add(new ValidationParameter(roundedTargetPrice));
                } else if (!isBuy && takeProfitPrice.compareTo(roundedTargetPrice) >= 0) {
                    validation = new Validation();
                    validation.validationMessageKey = "TargetPriceBelow";
                    validation.validationMessageParameters.add(new ValidationParameter(roundedTargetPrice));
                }
            } else {
                // Example for a buy: price 1.2000, points 0.0050 and 4 decimals give 1.2050. A
                // breach price of 1.2030 then lowers the limit to 1.2030 through min. For a sell
                // with the same inputs, the limit is 1.1950, and a breach price of 1.1970 raises
                // it through max.
                roundedTargetPrice = round(price.add(takeProfitPoints.multiply(new BigDecimal(directionMultiplier))), priceNumberOfDecimals, isBuy);
                if (!MathUtil.isNull(breachPrice)) {
                    if (isBuy) {
                        roundedTargetPrice = MathUtil.min(roundedTargetPrice, breachPrice);
                    } else {
                        roundedTargetPrice = MathUtil.max(roundedTargetPrice, breachPrice);
                    }
                }

                if (isBuy && takeProfitPrice.compareTo(roundedTargetPrice) < 0) {
                    validation = new Validation();
                    validation.validationMessageKey = "TargetPriceAtOrAbove";
                    validation.validationMessageParameters.add(new ValidationParameter(roundedTargetPrice));
                } else if (!isBuy && takeProfitPrice.compareTo(roundedTargetPrice) > 0) {
                    validation = new Validation();
                    validation.validationMessageKey = "TargetPriceAtOrBelow";
                    validation.validationMessageParameters.add(new ValidationParameter(roundedTargetPrice));
                }
            }
        }

        // Clearing on success matters: without removeValidationFor, an earlier error for this key
        // would stay on the validatable after the user corrected the price.
        if (validation != null) {
            validation.validationKey = "takeProfitPrice";
            validatable.addValidation(validation);
        } else {
            validatable.removeValidationFor("takeProfitPrice");
        }
    }
}
