/*
 * Validates a manually entered limit price and records at most one validation under the key
 * limitPrice. Checks run in a fixed order and stop at the first failure: non-positive price, wrong
 * side of the market, inside the spread, then closer than the minimum distance. When every check
 * passes, any earlier limitPrice validation is removed, so each call leaves only the current
 * result.
 */
package com.bralatro.ticket.standard.validators;

import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.common.validators.ValidationParameter;

import java.math.BigDecimal;

public class ManualLimitPriceValidator {
	public static BigDecimal round(BigDecimal number, int numberOfDecimals, boolean isBuy) {
		return isBuy ? MathUtil.roundDown(number, numberOfDecimals) : MathUtil.roundUp(number, numberOfDecimals);
	}

	public void validate(IValidatable validatable,
	                     boolean isBuy,
	                     BigDecimal marketPrice,
	                     BigDecimal oppositeMarketPrice,
	                     BigDecimal limitPrice,
	                     BigDecimal limitEntryMinDistance,
	                     BigDecimal overrideValidationPrice,
	                     int priceNumberOfDecimals) {
		String validationKey = "limitPrice";
		int directionMultiplier = isBuy ? 1 : -1;
		Validation validation = null;
		// A non-positive price is an error with no severity set; limitPrice must be non-null
		// because compareTo is called on it.
		if (limitPrice.compareTo(BigDecimal.ZERO) <= 0) {
			validation = new Validation();
			validation.validationMessageKey = "TargetPriceZero";
		}
		BigDecimal validationPrice;

		// A buy limit must be strictly below the rounded market price and a sell limit strictly
		// above it; the rounded price becomes the message parameter.
		if (validation == null) {
			validationPrice = round(marketPrice, priceNumberOfDecimals, isBuy);
			if (isBuy && limitPrice.compareTo(validationPrice) >= 0) {
				validation = new Validation();
				validation.validationMessageKey = "TargetPriceBelow";
				validation.validationMessageParameters.add(new ValidationParameter(validationPrice));
			} else if (!isBuy && limitPrice.compareTo(validationPrice) <= 0) {
				validation = new Validation();
				validation.validationMessageKey = "TargetPriceAbove";
				validation.validationMessageParameters.add(new ValidationParameter(validationPrice));
			}
		}

		// Bid and offer are the lower and higher of the two prices whatever the side, and a price
		// on either edge counts as inside the spread.
		BigDecimal bid = MathUtil.min(marketPrice, oppositeMarketPrice);
		BigDecimal offer = MathUtil.max(marketPrice, oppositeMarketPrice);
		if (validation == null && limitPrice.compareTo(bid) >= 0 && limitPrice.compareTo(offer) <= 0) {
			validation = new Validation();
			validation.validationMessageKey = "manualConditionalPriceInSpread";
			validation.severity = "WARNING";
			validation.validationKey = validationKey;
		}

		// Skipped when the distance is not positive. Buy example at two decimals: opposite 100.00
		// minus distance 0.50 gives 99.50, so a limit of 99.70 warns with 99.50. An override of
		// 99.80 raises a buy threshold through max and the warning goes; sells use min.
		if (validation == null && limitEntryMinDistance.compareTo(BigDecimal.ZERO) > 0) {
			validationPrice = round(oppositeMarketPrice.subtract(limitEntryMinDistance.multiply(new BigDecimal(directionMultiplier))),
					priceNumberOfDecimals, isBuy);
			if (!MathUtil.isNull(overrideValidationPrice)) {
				if (isBuy) {
					validationPrice = MathUtil.max(validationPrice, overrideValidationPrice);
				} else {
					validationPrice = MathUtil.min(validationPrice, overrideValidationPrice);
				}
			}
			if (isBuy && limitPrice.compareTo(validationPrice) > 0) {
				validation = new Validation();
				validation.validationMessageKey = "priceWithinDistance";
				validation.validationMessageParameters.add(new ValidationParameter(validationPrice));
				validation.severity = "WARNING";
			} else if (!isBuy && limitPrice.compareTo(validationPrice) < 0) {
				validation = new Validation();
				validation.validationMessageKey = "priceWithinDistance";
				validation.validationMessageParameters.add(new ValidationParameter(validationPrice));
				validation.severity = "WARNING";
			}
		}

		if (validation != null) {
			validation.validationKey = validationKey;
			validatable.addValidation(validation);
		} else {
			validatable.removeValidationFor(validationKey);
		}
	}
}
