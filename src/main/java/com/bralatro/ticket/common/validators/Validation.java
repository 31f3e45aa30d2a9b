/*
 * Holds one validation result: an identifying key, a message key that ValidationUtil translates, a
 * severity string, and numeric parameters for the message. Fields are public and also exposed
 * through getters and setters. equals and hashCode both cover all four fields with null-safe
 * checks, so they stay consistent.
 */
package com.bralatro.ticket.common.validators;

import java.util.ArrayList;
import java.util.List;

public class Validation {
    /**
     * Severity is a plain string, so equals compares it case-sensitively against whatever was set.
     */
    public static final String ERROR = "ERROR";
    public static final String WARNING = "WARNING";

    public String validationKey;

    public String validationMessageKey;

    public String severity;

    public List<ValidationParameter> validationMessageParameters;

    /**
     * Starts with ERROR severity and an empty, modifiable parameter list, so callers can add
     * parameters without a null check.
     */
    public Validation() {
        severity = Validation.ERROR;
        validationMessageParameters = new ArrayList<ValidationParameter>();
    }

    public String getValidationKey() {
        return validationKey;
    }

    public void setValidationKey(String validationKey) {
        this.validationKey = validationKey;
    }

    public String getValidationMessageKey() {
        return validationMessageKey;
    }

    public void setValidationMessageKey(String validationMessageKey) {
        this.validationMessageKey = validationMessageKey;
    }

    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public List<ValidationParameter> getValidationMessageParameters() {
        return validationMessageParameters;
    }

    /**
     * Replaces the list reference. Passing null leaves the parameter list null, which equals and
     * hashCode handle.
     */
    public void setValidationMessageParameters(
            List<ValidationParameter> validationMessageParameters) {
        this.validationMessageParameters = validationMessageParameters;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Validation)) {
            return false;
        }

        final Validation that = (Validation) o;

        if (severity != null ? !severity.equals(that.severity) : that.severity != null) {
            return false;
        }
        if (validationKey != null ? !validationKey.equals(that.validationKey) : that.validationKey != null) {
            return false;
        }
        if (validationMessageKey != null ? !validationMessageKey.equals(that.validationMessageKey) : that.validationMessageKey != null) {
            return false;
        }
        // List.equals compares parameters element by element in order, so the same values in a
        // different order are unequal.
        if (validationMessageParameters != null ? !validationMessageParameters.equals(that.validationMessageParameters) : that.validationMessageParameters != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals checks using the usual 31 multiplier, with a
        // null field contributing 0.
        int result = validationKey != null ? validationKey.hashCode() : 0;
        result = 31 * result + (validationMessageKey != null ? validationMessageKey.hashCode() : 0);
        result = 31 * result + (severity != null ? severity.hashCode() : 0);
        result = 31 * result + (validationMessageParameters != null ? validationMessageParameters.hashCode() : 0);
        return result;
    }


}
