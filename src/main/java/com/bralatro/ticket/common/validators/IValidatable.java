/*
 * Contract for an object that keeps Validation entries grouped by a validation type string and
 * reports whether it is valid.
 */
package com.bralatro.ticket.common.validators;

import java.util.List;

public interface IValidatable {
    boolean isValid();

    List<Validation> getValidationsFor(String validationType);

    void addValidation(Validation validation);

    void removeValidationFor(String validationType);

    void removeValidationFor(String previousValidationID, String currentValidationID);
}
