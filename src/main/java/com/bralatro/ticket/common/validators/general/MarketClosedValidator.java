/*
 * Raises the unsupported-order-type error when either flag is true and clears it only when both
 * are false; e.g. marketClosed true with orderTypeUnsupported false still adds it.
 */
package com.bralatro.ticket.common.validators.general;

import com.bralatro.ticket.common.validators.IValidatable;

public class MarketClosedValidator extends BaseGeneralValidator
{
    public void validate(final IValidatable validatable, boolean marketClosed, boolean orderTypeUnsupported)
    {
        if (!marketClosed && !orderTypeUnsupported)
        {
            removeValidationMessage(validatable, "orderTypeUnsuportedWhenMarketClosed");
        }
        else
        {
            addValidationMessage(validatable, "orderTypeUnsuportedWhenMarketClosed");
        }
    }
}
