/*
 * Shared helpers for guaranteed-stop-loss checks. Subclasses either add an ERROR-severity
 * Validation under the key "guaranteedStopLoss" with their own message key, or clear it by passing
 * that shared key together with the same message key.
 */
package com.bralatro.ticket.standard.validators.gslo;

import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.common.validators.Validation;

public abstract class BaseGSLOValidator {


    protected void addValidationMessage(IValidatable validatable, String validationMessageKey){
        Validation validation = new Validation();
        validation.setValidationKey("guaranteedStopLoss");
        validation.setValidationMessageKey(validationMessageKey);
        validation.setSeverity("ERROR");

        validatable.addValidation(validation);
    }


    protected void removeValidationMessage(IValidatable validatable, String validationMessageKey){
        validatable.removeValidationFor("guaranteedStopLoss", validationMessageKey);
    }
}
