/*
 * Checks a stop-loss price against a strike price: a BUY price must be strictly above the strike
 * and a SELL price strictly below it. A failure is added under "stopLossPrice", and a pass clears
 * that key. This is the same key the other stop-loss validators write, so whichever runs last
 * decides what is left there.
 */
package com.bralatro.ticket.standard.validators.stoploss;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.common.validators.ValidationParameter;

import java.math.BigDecimal;

public class StopLossPriceStrikePriceValidator {

    public void validate(
            IValidatable validatable,
            Direction direction,
            BigDecimal strikePrice,
            BigDecimal price,
            Integer dp)
    {
        // A null strike returns without adding or clearing anything, so any earlier
        // "stopLossPrice" entry stays in place.
        if (strikePrice == null)
            return;
        Validation validation = null;
        // Equality fails in both directions. Direction values other than BUY and SELL produce no
        // validation and reach the clear path.
        if (direction == Direction.BUY && price.compareTo(strikePrice) <= 0) {
            validation = new Validation();
            validation.validationMessageKey = "TargetPriceAtOrAbove";
            validation.validationMessageParameters.add(new ValidationParameter(strikePrice));
        } else if (direction == Direction.SELL && price.compareTo(strikePrice) >= 0) {
            validation = new Validation();
            validation.validationMessageKey = "TargetPriceAtOrBelow";
            validation.validationMessageParameters.add(new ValidationParameter(strikePrice));
        }
        if (validation != null) {
            validation.validationKey = "stopLossPrice";
            validatable.addValidation(validation);
        } else {
            validatable.removeValidationFor("stopLossPrice");
        }
    }
}
