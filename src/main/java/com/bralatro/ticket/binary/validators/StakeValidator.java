/*
 * Checks a binary stake under the "binaryStake" key. It first tests whether the cash offset would
 * take available cash below zero, then whether the stake lies between the minimum and a maximum
 * derived from maximum quantity. A failed cash check returns at once, so the min/max check is not
 * run in that case.
 */
package com.bralatro.ticket.binary.validators;

import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.common.validators.ValidationParameter;

import java.math.BigDecimal;

public class StakeValidator {

    public void validate(IValidatable validatable,
                         BigDecimal stake,
                         BigDecimal cashOffset,
                         BigDecimal min,
                         BigDecimal maximumQuantity,
                         BigDecimal maxTradeSizeProportion,
                         Integer quantityDecimals,
                         BigDecimal availableEquity,
                         BigDecimal cashBalance) {

        // A null stake clears the error and skips every check, the cash check included.
        if (stake == null) {
            validatable.removeValidationFor("binaryStake");
            return;
        } else if (availableEquity == null || cashBalance == null) {
            // skip available cash validation, if no data is available
        } else {
            // Available cash is the smaller of equity and cash balance. For example, equity 500
            // and balance 300 give 300, and an offset of -350 makes 300 + (-350) negative, which
            // fails.
            BigDecimal availableCash = (availableEquity.compareTo(cashBalance) > 0)
                    ? cashBalance
                    : availableEquity;
            if (cashOffset != null && availableCash.add(cashOffset).compareTo(BigDecimal.ZERO) < 0) {
                Validation validation = new Validation();
                validation.setValidationKey("binaryStake");
                validation.validationMessageKey = "binaryStakeExceedsAvailableCash";
                validation.severity = "ERROR";

                validatable.addValidation(validation);
                return;
            }
        }

        // Example: maximum quantity 1000 with proportion 0.25 gives 250 before truncation to
        // quantityDecimals. maximumQuantity, maxTradeSizeProportion and min must be non-null here.
        BigDecimal maxStakeSize = MathUtil.truncate(maximumQuantity.multiply(maxTradeSizeProportion), quantityDecimals);
        // Both bounds are inclusive. On failure the message carries min and the computed maximum
        // as parameters.
        if (stake.compareTo(min) >= 0 && stake.compareTo(maxStakeSize) <= 0) {
            validatable.removeValidationFor("binaryStake");
        } else {
            Validation validation = new Validation();
            validation.setValidationKey("binaryStake");
            validation.validationMessageKey = "binaryStakeOutsideMinMax";
            validation.severity = "ERROR";
            validation.validationMessageParameters.add(new ValidationParameter(min));
            validation.validationMessageParameters.add(new ValidationParameter(maxStakeSize));

            validatable.addValidation(validation);
        }
    }
}
