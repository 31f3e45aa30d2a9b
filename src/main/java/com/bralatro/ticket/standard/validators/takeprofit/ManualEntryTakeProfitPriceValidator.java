package com.bralatro.ticket.standard.validators.takeprofit;

import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.common.validators.ValidationParameter;

import java.math.BigDecimal;

/**
 * Mirrors the stop loss check: a manually entered take profit must lie past the target on the
 * profit side. At most one validation is kept, under "takeProfitPrice".
 */
public class ManualEntryTakeProfitPriceValidator {

    /**
     * Rounding runs opposite to the stop loss validator: buy rounds up, sell rounds down.
     */
    public static BigDecimal round(BigDecimal number, int numberOfDecimals, boolean isBuy) {
        return isBuy ? MathUtil.roundUp(number, numberOfDecimals) : MathUtil.roundDown(number, numberOfDecimals);
    }

    /**
     * Validates the take profit price is not lower the target price and not
     * greater than the target price plus a minimum distance.
     *  @param validatable A validatable
     * @param buy A buy
     * @param targetPrice The target price
     * @param oppositeMarketPrice The opposite market price
     * @param conditionalOrder Is the order conditional
     * @param takeProfitPrice The take profit price
     * @param takeProfitMinDistance The take profit minimum distance
     * @param overrideValidationPrice The override validation price
     * @param priceNumberOfDecimals Number of decimals in the price
     */
    public void validate(IValidatable validatable, boolean buy, BigDecimal targetPrice, BigDecimal oppositeMarketPrice, boolean conditionalOrder, BigDecimal takeProfitPrice, BigDecimal takeProfitMinDistance, BigDecimal overrideValidationPrice, int priceNumberOfDecimals) {
        final String validationKey = "takeProfitPrice";
        final int sign = buy ? 1 : -1;
        Validation v = null;
        BigDecimal validationPrice = round(targetPrice, priceNumberOfDecimals, buy);
        // Zero or negative prices fail first and carry no parameter. A null takeProfitPrice throws
        // here.
        if (takeProfitPrice.compareTo(BigDecimal.ZERO) <= 0) {
            v = new Validation();
            v.validationMessageKey = "TargetPriceZero";
        } else if (buy && takeProfitPrice.compareTo(validationPrice) <= 0) {
            v = new Validation();
            v.validationMessageKey = "TargetPriceAbove";
            v.validationMessageParameters.add(new ValidationParameter(validationPrice));
        } else if (!buy && takeProfitPrice.compareTo(validationPrice) >= 0) {
            v = new Validation();
            v.validationMessageKey = "TargetPriceBelow";
            v.validationMessageParameters.add(new ValidationParameter(validationPrice));
 		}
        // Runs only after the target checks have passed, and only for non-conditional orders. A
        // failure against the market price sets the message; a pass leaves v empty.
        if (v == null && !conditionalOrder) {
            validationPrice = oppositeMarketPrice;
            if (buy && takeProfitPrice.compareTo(validationPrice) <= 0) {
                v = new Validation();
                v.validationMessageKey = "TargetPriceAbove";
                v.validationMessageParameters.add(new ValidationParameter(validationPrice));
    		} else if (!buy && takeProfitPrice.compareTo(validationPrice) >= 0) {
                v = new Validation();
                v.validationMessageKey = "TargetPriceBelow";
                v.validationMessageParameters.add(new ValidationParameter(validationPrice));
            }
        }

    	// The distance bound is checked only once the earlier checks have passed.
    	if (v == null) {
            // Buy adds the distance and sell subtracts it. For example, sell with target 50.00 and
            // distance 0.25 gives 49.75, which is then rounded down.
            validationPrice = targetPrice.add(takeProfitMinDistance.multiply(new BigDecimal(sign)));

            validationPrice = round(validationPrice, priceNumberOfDecimals, buy);

            // Buy keeps the lower of the two bounds, sell the higher.
            if (!MathUtil.isNull(overrideValidationPrice)) {
                if (buy) {
                    validationPrice = MathUtil.min(validationPrice, overrideValidationPrice);
                } else {
                    validationPrice = MathUtil.max(validationPrice, overrideValidationPrice);
                }
            }

            if (buy && takeProfitPrice.compareTo(validationPrice) < 0) {
                v = new Validation();
                v.validationMessageKey = "priceWithinDistance";
                v.validationMessageParameters.add(new ValidationParameter(validationPrice));
    		} else if (!buy && takeProfitPrice.compareTo(validationPrice) > 0) {
                v = new Validation();
                v.validationMessageKey = "priceWithinDistance";
                v.validationMessageParameters.add(new ValidationParameter(validationPrice));
    		}
			// Only a distance violation is set here, and it becomes a
			// WARNING.
			if (v != null) {
				v.severity = "WARNING";
			}
        }

    	// Removing by key clears a stale result once the price passes.
    	if (v != null) {
            v.validationKey = validationKey;
            validatable.addValidation(v);
    	} else {
            validatable.removeValidationFor(validationKey);
    	}
    }

}
