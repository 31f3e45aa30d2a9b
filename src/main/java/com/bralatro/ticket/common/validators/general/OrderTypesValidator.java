/*
 * Flags the "noOrderTypesAvailable" error when the list of available order types is null or empty
 * and clears it otherwise, so each call brings the validatable in line with the current list.
 */
package com.bralatro.ticket.common.validators.general;

import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;

import java.util.List;

public class OrderTypesValidator extends BaseGeneralValidator
{
    public void validate(final IValidatable validatable, List<ParentOrderState> availableOrderTypes)
    {
        if (availableOrderTypes == null || availableOrderTypes.isEmpty())
        {
            addValidationMessage(validatable, "noOrderTypesAvailable");
        }
        else
        {
            removeValidationMessage(validatable, "noOrderTypesAvailable");
        }
    }
}
