/*
 * Helpers for the general validators: adding builds an ERROR Validation under the shared key
 * "generalValidationError" with the given message key, and removing clears the entry matching that
 * key and message key.
 */
package com.bralatro.ticket.common.validators.general;

import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.common.validators.Validation;

public abstract class BaseGeneralValidator
{    
    protected void addValidationMessage(IValidatable validatable, String messageKey)
    {
        Validation validation = new Validation();
        validation.setValidationKey("generalValidationError");
        validation.setValidationMessageKey(messageKey);
        validation.setSeverity("ERROR");
        validatable.addValidation(validation);
    }
    
    protected void removeValidationMessage(IValidatable validatable, String messageKey)
    {
        // Removal matches on the same fixed key that the add helper writes, so the message key
        // alone picks the entry.
        validatable.removeValidationFor("generalValidationError", messageKey);
    }
}
