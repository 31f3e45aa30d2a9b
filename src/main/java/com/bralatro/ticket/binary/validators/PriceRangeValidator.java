/*
 * Flags a binary price that falls outside the open range from 0 to 100 for the chosen side. It
 * adds or removes the "binaryPriceRange" error on the validatable.
 */
package com.bralatro.ticket.binary.validators;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.common.validators.Validation;

import java.math.BigDecimal;

public class PriceRangeValidator {

    public void validate(IValidatable validatable, Direction direction, BigDecimal buyPrice, BigDecimal sellPrice) {
        if (direction == Direction.BUY) {
            // For BUY the value under test is sellPrice, so buyPrice is overwritten and holds the
            // checked price for either direction from here on.
            buyPrice = sellPrice;
        }

        // A missing price clears any earlier error instead of reporting one.
        if (buyPrice == null) {
            validatable.removeValidationFor("binaryPriceRange");
        } else if ((direction == Direction.BUY && buyPrice.compareTo(ONE_HUNDRED) >= 0) ||
                (direction == Direction.SELL && buyPrice.compareTo(BigDecimal.ZERO) <= 0)) {
            // Reached by a BUY with a checked price of 100 or more, or a SELL at 0 or below. A
            // SELL at 100 passes.
            Validation validation = createValidation();
            validatable.addValidation(validation);
        } else {
            validatable.removeValidationFor("binaryPriceRange");
        }
    }

    private Validation createValidation() {
        Validation validation = new Validation();
        validation.setValidationKey("binaryPriceRange");
        validation.validationMessageKey = "binaryPriceRangeInvalid";
        validation.severity = "ERROR";

        return validation;
    }

    private static final BigDecimal ONE_HUNDRED = new BigDecimal("100");
}
