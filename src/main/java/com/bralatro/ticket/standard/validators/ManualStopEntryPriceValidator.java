/*
 * Validates a manually entered stop-entry price and records at most one validation under the key
 * stopEntryPrice. Checks run in order and stop at the first failure: non-positive price, wrong
 * side of the market, then closer than the minimum distance; there is no spread warning here. When
 * every check passes, any earlier stopEntryPrice validation is removed.
 */
package com.bralatro.ticket.standard.validators;

import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.common.validators.ValidationParameter;

import java.math.BigDecimal;

public class ManualStopEntryPriceValidator {
	/**
	 * Rounding runs opposite to the limit validator: the buy branch rounds up and the sell branch
	 * rounds down.
	 */
	public static BigDecimal round(BigDecimal number, int numberOfDecimals, boolean isBuy) {
		return isBuy ? MathUtil.roundUp(number, numberOfDecimals) : MathUtil.roundDown(number, numberOfDecimals);
	}

	public void validate(IValidatable validatable,
	                     boolean isBuy,
	                     BigDecimal marketPrice,
	                     BigDecimal oppositeMarketPrice,
	                     BigDecimal stopEntryPrice,
	                     BigDecimal stopEntryMinDistance,
	                     BigDecimal overrideValidationPrice,
	                     int priceNumberOfDecimals) {
		String validationKey = "stopEntryPrice";
		int directionMultiplier = (isBuy) ? 1 : -1;
		BigDecimal validationPrice;
		Validation validation = null;
		if (stopEntryPrice.compareTo(BigDecimal.ZERO) <= 0) {
			validation = new Validation();
			validation.validationMessageKey = "TargetPriceZero";
		}
		// The market price itself is allowed: a buy stop must be at or above the rounded market
		// price and a sell stop at or below it.
		if (validation == null) {
			validationPrice = round(marketPrice, priceNumberOfDecimals, isBuy);
			if (isBuy && stopEntryPrice.compareTo(validationPrice) < 0) {
				validation = new Validation();
				validation.validationMessageKey = "TargetPriceAtOrAbove";
				validation.validationMessageParameters.add(new ValidationParameter(validationPrice));
			} else if (!isBuy && stopEntryPrice.compareTo(validationPrice) > 0) {
				validation = new Validation();
				validation.validationMessageKey = "TargetPriceAtOrBelow";
				validation.validationMessageParameters.add(new ValidationParameter(validationPrice));
			}
		}

		// Skipped when the distance is not positive. Buy example at two decimals: opposite 99.95
		// plus distance 0.50 gives 100.45, so a stop at 100.20 warns with 100.45. An override of
		// 100.10 lowers a buy threshold through min and the warning goes; sells use max.
		if (validation == null && stopEntryMinDistance.compareTo(BigDecimal.ZERO) > 0) {
			validationPrice = round(oppositeMarketPrice.add(stopEntryMinDistance.multiply(new BigDecimal(directionMultiplier))),
					priceNumberOfDecimals, isBuy);
			if (!MathUtil.isNull(overrideValidationPrice)) {
				if (isBuy) {
					validationPrice = MathUtil.min(validationPrice, overrideValidationPrice);
				} else {
					validationPrice = MathUtil.max(validationPrice, overrideValidationPrice);
				}
			}
			if (isBuy && stopEntryPrice.compareTo(validationPrice) < 0) {
				validation = new Validation();
				validation.validationMessageKey = "priceWithinDistance";
				validation.validationMessageParameters.add(new ValidationParameter(validationPrice));
				validation.severity = "WARNING";
			} else if (!isBuy && stopEntryPrice.compareTo(validationPrice) > 0) {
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
