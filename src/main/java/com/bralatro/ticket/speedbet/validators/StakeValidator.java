package com.bralatro.ticket.speedbet.validators;

import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.common.validators.ValidationParameter;

import java.math.BigDecimal;

public class StakeValidator {

    public void validate(IValidatable model, BigDecimal stake,
                         BigDecimal minimumQuantity, BigDecimal maximumStake,
                         BigDecimal maxTradeSizeProportion,
                         BigDecimal availableEquity, BigDecimal cashBalance) {
        // A null stake clears any earlier stake error instead of adding one, and every later check
        // is skipped.
        if (stake == null) {
            model.removeValidationFor("speedbetStake");
            return;
        }

        if (availableEquity != null && cashBalance != null) {
            // Stake prompted cannot be > less of available equity or Cash Balance
            BigDecimal actualAvailableBalance = availableEquity.compareTo(cashBalance) > 0 ? cashBalance : availableEquity;
            // The limit is the smaller of equity and cash, e.g. equity 300 and cash 200 give 200.
            // On failure it returns, so the min/max error is never added as well.
            if (stake.compareTo(actualAvailableBalance) > 0) {
                // Request was for prompted stake but there is only x amount of money in the account.
                // You may not place an order for more than the amount of available funds in there.
                Validation validation = new Validation();
                validation.setValidationKey("speedbetStake");
                validation.validationMessageKey = "speedbetStakeExceedsAvailableCash";
                validation.severity = "ERROR";
                model.addValidation(validation);
                return;
            }
        }


        // The cap is maximumStake times the proportion, cut to 0 decimals, e.g. 333 × 0.5 = 166.5
        // gives 166. Both values must be non-null here.
        maximumStake = maximumStake.multiply(maxTradeSizeProportion);
        maximumStake = MathUtil.truncate(maximumStake, 0);
        // Stake prompted has to be within the Min & Max trade size numbers
        if (stake.compareTo(minimumQuantity) < 0 || stake.compareTo(maximumStake) > 0) {
            Validation validation = new Validation();
            validation.setValidationKey("speedbetStake");
            validation.validationMessageKey = "speedbetStakeOutsideMinMax";
            validation.severity = "ERROR";
            validation.validationMessageParameters.add(new ValidationParameter(minimumQuantity));
            validation.validationMessageParameters.add(new ValidationParameter(maximumStake));
            model.addValidation(validation);
        } else {
            model.removeValidationFor("speedbetStake");
        }
    }
}
