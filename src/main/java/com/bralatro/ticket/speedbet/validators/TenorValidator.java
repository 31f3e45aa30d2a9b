/*
 * Checks that the ticket's expiry names a tradable tenor, clearing the speedbetInvalidTenor
 * validation when it does and adding an ERROR validation under that key otherwise.
 */
package com.bralatro.ticket.speedbet.validators;

import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.speedbet.model.OrderTicketTenorModel;

import java.util.Map;

public class TenorValidator {
    public void validate(IValidatable model, Map<String, OrderTicketTenorModel> tenorData, Integer expiry) {
        // The tenor map is keyed by the expiry as a decimal string, so expiry 500 looks up "500";
        // a missing or untradable tenor adds the error.
        OrderTicketTenorModel tenor = tenorData.get(String.valueOf(expiry));
        if (tenor != null && tenor.isTradable()) {
            model.removeValidationFor("speedbetInvalidTenor");
        } else {
            Validation validation = new Validation();
            validation.setValidationKey("speedbetInvalidTenor");
            validation.validationMessageKey = "speedbetInvalidTenor";
            validation.severity = "ERROR";
            model.addValidation(validation);
        }
    }
}
