package com.bralatro.ticket.standard.validators.stoploss;

import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.common.validators.ValidationParameter;

import java.math.BigDecimal;

/**
 * Checks a manually entered stop loss against the target price, the opposite market price and a
 * minimum distance. At most one validation is kept, under "stopLossPrice".
 */
public class ManualEntryStopLossPriceValidator {

    /**
     * Buy rounds down and sell rounds up, both through MathUtil. The same direction is used for
     * the target and for the distance bound.
     */
    public static BigDecimal round(BigDecimal number, int numberOfDecimals, boolean isBuy) {
        return isBuy ? MathUtil.roundDown(number, numberOfDecimals) : MathUtil.roundUp(number, numberOfDecimals);
    }

    /**
     * Validates the stop loss price is not higher the target price and not
     * less than the target price minus a minimum distance.
     * 
     * @param validatable A validatable
     * @param buy A buy
     * @param targetPrice The target price
     * @param oppositeMarketPrice The opposite market price
     * @param conditionalOrder Is the order conditional
     * @param stopLossPrice The stop loss price
     * @param stopLossMinDistance The stop loss minimum distance
     * @param overrideValidationPrice The override validation price
     * @param priceNumberOfDecimals Number of decimals in the price
     */
    public void validate(IValidatable validatable, boolean buy, BigDecimal targetPrice, BigDecimal oppositeMarketPrice, boolean conditionalOrder, BigDecimal stopLossPrice, BigDecimal stopLossMinDistance, BigDecimal overrideValidationPrice, int priceNumberOfDecimals) {
        final String validationKey = "stopLossPrice";
        final int sign = buy ? 1 : -1;
        Validation v = null;
        BigDecimal validationPrice = round(targetPrice, priceNumberOfDecimals, buy);
        // Prices at or below zero are rejected before any comparison and carry no parameter. A
        // null stopLossPrice throws here.
        if (stopLossPrice.compareTo(BigDecimal.ZERO) <= 0) {
            v = new Validation();
            v.validationMessageKey = "TargetPriceZero";
        } else if (buy && stopLossPrice.compareTo(validationPrice) >= 0) {
            v = new Validation();
            v.validationMessageKey = "TargetPriceBelow";
            v.validationMessageParameters.add(new ValidationParameter(validationPrice));
        } else if (!buy && stopLossPrice.compareTo(validationPrice) <= 0) {
            v = new Validation();
            v.validationMessageKey = "TargetPriceAbove";
            v.validationMessageParameters.add(new ValidationParameter(validationPrice));
        }
        // Runs only after the target checks have passed, and only for non-conditional orders. A
        // failure against the market price sets the message; a pass leaves v empty.
        if (v == null && !conditionalOrder) {
            validationPrice = oppositeMarketPrice;
            if (buy && stopLossPrice.compareTo(validationPrice) >= 0) {
                v = new Validation();
                v.validationMessageKey = "TargetPriceBelow";
                v.validationMessageParameters.add(new ValidationParameter(validationPrice));
            } else if (!buy && stopLossPrice.compareTo(validationPrice) <= 0) {
                v = new Validation();
                v.validationMessageKey = "TargetPriceAbove";
                v.validationMessageParameters.add(new ValidationParameter(validationPrice));
            }
        }

        // Reached only when no earlier check produced a validation, so a price that passed them
        // gets the distance check.
        if (v == null) {
            // The bound is the target minus the distance for buy and plus the distance for sell.
            // For example, buy with target 100.00 and distance 0.50 gives 99.50.
            validationPrice = targetPrice.subtract(stopLossMinDistance.multiply(new BigDecimal(sign)));

            validationPrice = round(validationPrice, priceNumberOfDecimals, buy);

            // Buy keeps the higher of the two bounds, sell the lower.
            if (!MathUtil.isNull(overrideValidationPrice)) {
                if (buy) {
                    validationPrice = MathUtil.max(validationPrice, overrideValidationPrice);
                } else {
                    validationPrice = MathUtil.min(validationPrice, overrideValidationPrice);
                }
            }

            if (buy && stopLossPrice.compareTo(validationPrice) > 0) {
                v = new Validation();
                v.validationMessageKey = "priceWithinDistance";
                v.validationMessageParameters.add(new ValidationParameter(validationPrice));
            } else if (!buy && stopLossPrice.compareTo(validationPrice) < 0) {
                v = new Validation();
                v.validationMessageKey = "priceWithinDistance";
                v.validationMessageParameters.add(new ValidationParameter(validationPrice));
            }
            // Only a "priceWithinDistance" message from this block gets severity WARNING.
            if (v != null) {
                v.severity = "WARNING";
            }
        }

        // Passing every check removes any earlier validation for the key, so an old result does
        // not stay after the price is corrected.
        if (v != null) {
            v.validationKey = validationKey;
            validatable.addValidation(v);
        } else {
            validatable.removeValidationFor(validationKey);
        }
    }

}
