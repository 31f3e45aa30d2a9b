/*
 * Carries a numeric value for a validation message, with an optional type tag; PERCENTAGE is the
 * only named type. Fields are set only through the constructors.
 */
package com.bralatro.ticket.common.validators;

import java.math.BigDecimal;

public class ValidationParameter {

    private BigDecimal valueBigDecimal;

    public static final String PERCENTAGE = "PERCENTAGE";

    private String type;

    /**
     * Leaves type null.
     */
    public ValidationParameter(BigDecimal valueBigDecimal) {
        this.valueBigDecimal = valueBigDecimal;
    }

    public ValidationParameter(BigDecimal valueBigDecimal, String type) {
        this.valueBigDecimal = valueBigDecimal;
        this.type = type;
    }

    public BigDecimal getValueBigDecimal() {
        return valueBigDecimal;
    }

    public String getType() {
        return type;
    }
}
