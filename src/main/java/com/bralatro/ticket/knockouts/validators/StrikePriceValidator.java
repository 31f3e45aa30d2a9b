/*
 * Checks a knock-out strike price against the spot price and records or clears a single
 * "strikePrice" error on the callback. A null strike clears any error. Otherwise the first failing
 * rule adds an error and returns early. The error is removed at the end only if every check
 * passed.
 */
package com.bralatro.ticket.knockouts.validators;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.common.validators.ValidationParameter;

import java.math.BigDecimal;

public class StrikePriceValidator {

    public void validate(IValidatable callback, Direction direction,
                         BigDecimal strikePrice, BigDecimal bullStrikePrice, BigDecimal spotPrice, BigDecimal askSniperOffset) {

        // Clear previous price errors
        if (strikePrice == null) {
            removeValidationError(callback);
            return;
        }

        // A null offset counts as zero. A non-zero offset moves the limit to spot minus or plus
        // the offset, and makes that limit itself acceptable instead of exclusive.
        boolean sniper = false;
        if (askSniperOffset == null) {
            askSniperOffset = BigDecimal.ZERO;
        }
        if (askSniperOffset.compareTo(BigDecimal.ZERO) != 0) {
            sniper = true;
        }

        if (direction == Direction.BUY) {

            // For a bull, price cannot be bigger than spot-sniperOffset or spot
            // or zero (must be positive)
            BigDecimal maxPrice = spotPrice.subtract(askSniperOffset);
            // spotPrice must be non-null here. For BUY with spot 100 and no offset, a strike of
            // 100 fails and 99 passes. With an offset of 2 the limit is 98, so 98 passes and 98.5
            // fails. A strike of zero or below fails after that.
            int comp = strikePrice.compareTo(maxPrice);
            if (sniper && comp > 0) {
                addValidationError(callback, "strikePriceAtOrBelow", maxPrice);
                return;
            }
            else if (!sniper && comp >= 0) {
                addValidationError(callback, "strikePriceBelow", spotPrice);
                return;
            }
            else if (strikePrice.compareTo(BigDecimal.ZERO) <= 0) {
                addValidationError(callback, "strikePriceAbove", BigDecimal.ZERO);
                return;
            }

        }
        else if (direction == Direction.SELL) {

            // For a bear, price cannot be smaller than spot+sniperOffset or
            // spot, and must stay below twice the bull strike price
            BigDecimal maxPrice = spotPrice.add(askSniperOffset);
            // For SELL with spot 100 and no offset, the strike must be above 100. bullStrikePrice
            // is read only after the spot checks pass. For example, a bull strike of 60 gives a
            // limit of 120, so a strike of 120 fails.
            int comp = strikePrice.compareTo(maxPrice);
            if (sniper && comp < 0) {
                addValidationError(callback, "strikePriceAtOrAbove", maxPrice);
                return;
            }
            else if (!sniper && comp <= 0) {
                addValidationError(callback, "strikePriceAbove", spotPrice);
                return;
            }
            else {
                BigDecimal tooBig = bullStrikePrice.multiply(BigDecimal.valueOf(2));
                if (strikePrice.compareTo(tooBig) >= 0) {
                    addValidationError(callback, "strikePriceBelow", tooBig);
                    return;
                }
            }

        }

        // Directions other than BUY and SELL skip every check and clear the error.
        removeValidationError(callback);

    }

    /**
     * The limit that was broken becomes the message's only parameter.
     */
    private void addValidationError(IValidatable callback, String errKey, BigDecimal parameter) {
        Validation v = new Validation();
        v.setValidationKey("strikePrice");
        v.validationMessageKey = errKey;
        v.severity = "ERROR";
        v.validationMessageParameters.add(new ValidationParameter(parameter));
        callback.addValidation(v);
    }

    private void removeValidationError(IValidatable validatable) {
        validatable.removeValidationFor("strikePrice");
    }

}
