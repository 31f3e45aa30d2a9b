/*
 * Raises "orderTypeUnsuportedWhenMarketClosed" when isOptionAvailable is true and the order is a
 * stop-entry or limit order, or both. In every other case it clears that message through the base
 * helper.
 */
package com.bralatro.ticket.standard.validators.gslo;

import com.bralatro.ticket.common.validators.IValidatable;

public class GSLOMarketClosedValidator extends BaseGSLOValidator {

    public void validate(IValidatable validatable, boolean isOptionAvailable, boolean isOrderTypeStopEntry, boolean isOrderTypeLimit){

        if(isOptionAvailable && (isOrderTypeStopEntry || isOrderTypeLimit)){
            addValidationMessage(validatable, "orderTypeUnsuportedWhenMarketClosed");
        } else {
            removeValidationMessage(validatable, "orderTypeUnsuportedWhenMarketClosed");
        }
    }
}
