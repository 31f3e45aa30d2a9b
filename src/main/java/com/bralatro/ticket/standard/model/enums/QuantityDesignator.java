/*
 * Quantity designators; ticket models take one and pass it on when they look up visitors.
 */
package com.bralatro.ticket.standard.model.enums;

public enum QuantityDesignator {

	UNITS,
	AMOUNT_PER_POINT,
    KNOCKOUTS
}
