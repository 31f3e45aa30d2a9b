/*
 * Warns when a price falls inside the bid-offer spread, and stores the warning under the caller's
 * validation type.
 */
package com.bralatro.ticket.standard.validators;

import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.common.validators.Validation;

import java.math.BigDecimal;

public class SpreadValidator {
	public void validate(IValidatable validatable, String validationType, BigDecimal bid, BigDecimal offer, BigDecimal price) {
		// Cleared first so the warning goes once the price leaves the spread; both edges count as
		// inside.
		validatable.removeValidationFor(validationType);
		if (price.compareTo(bid) >= 0 && price.compareTo(offer) <= 0) {
			Validation validation = new Validation();
			validation.validationKey = validationType;
			validation.validationMessageKey = "manualConditionalPriceInSpread";
			validation.severity = "WARNING";
			validatable.addValidation(validation);
		}
	}
}
