/*
 * Checks a manually entered price against a band around the market price and records at most one
 * validation under the key manualPrice, removing it when the price passes.
 */
package com.bralatro.ticket.standard.validators;

import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.common.validators.ValidationParameter;
import com.bralatro.ticket.standard.calculators.DefaultPriceCalculator;

import java.math.BigDecimal;

public class ManualPriceValidator {
	DefaultPriceCalculator defaultPriceCalculator;

	public ManualPriceValidator(DefaultPriceCalculator defaultPriceCalculator) {
		this.defaultPriceCalculator = defaultPriceCalculator;
	}

	public void validate(IValidatable validatable,
	                     BigDecimal marketPrice,
	                     BigDecimal manualPrice,
	                     BigDecimal manualBufferPercentage,
	                     int priceNumberOfDecimals) {
		String validationKey = "manualPrice";
		int directionMultiplier = 1;
		// Both band edges come from the injected calculator with the same buffer but opposite
		// direction multipliers and flags; directionMultiplier is fixed at 1, so the band does not
		// depend on trade side.
		BigDecimal maximum = defaultPriceCalculator.calculate(
				marketPrice, manualBufferPercentage, -directionMultiplier, 1, true, priceNumberOfDecimals);
		BigDecimal minimum = defaultPriceCalculator.calculate(
				marketPrice, manualBufferPercentage, directionMultiplier, 1, false, priceNumberOfDecimals);
		Validation validation = null;

		if (manualPrice.compareTo(BigDecimal.ZERO) <= 0) {
			validation = new Validation();
			validation.validationMessageKey = "TargetPriceZero";
		} else if (manualPrice.compareTo(minimum) < 0 || manualPrice.compareTo(maximum) > 0) {
			validation = new Validation();
			validation.validationMessageKey = "manualPriceExceeded";
			validation.validationMessageParameters.add(new ValidationParameter(manualBufferPercentage.multiply(new BigDecimal(100)), "PERCENTAGE"));
			validation.severity = "WARNING";
		}

		if (validation != null) {
			validation.validationKey = validationKey;
			validatable.addValidation(validation);
		} else {
			validatable.removeValidationFor(validationKey);
		}
	}
}
